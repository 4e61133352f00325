/*
 * Backs the competition list with its own list of Competition rows and reuses row views through a
 * CompetitionViewHolder kept in each view's tag. Each row shows the competition name and either a
 * fixed icon or a circle filled with the competition's color.
 */
package com.galvimex.andfluminense.dialog;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.Competition;

import java.util.ArrayList;
import java.util.List;

final class CompetitionAdapter extends BaseAdapter {

    private List<Competition> competitions;

    CompetitionAdapter() {
        competitions = new ArrayList<Competition>();
    }

    /**
     * Replaces the rows with a copy of the given list, treats null as empty, and tells the list
     * view to redraw.
     */
    public void setCompetitions(List<Competition> competitions) {
        this.competitions.clear();
        if (competitions != null) {
            this.competitions.addAll(competitions);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return competitions.size();
    }

    @Override
    public Object getItem(int i) {
        return getCompetition(i);
    }

    public Competition getCompetition(int i) {
        return competitions.get(i);
    }

    /**
     * Ids are just positions, so they change whenever setCompetitions changes the list.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompetitionViewHolder holder;
        // A recycled view already carries its holder in its tag, so the child lookups run only
        // once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.competition_list_item, parent, false);
            holder = new CompetitionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompetitionViewHolder) convertView.getTag();
        }
        Competition item = getCompetition(position);

        holder.title.setText(item.name);
        // An id of 0 marks the "all competitions" entry
        if (item.competitionId == 0L) {
            holder.image.setBackgroundResource(R.drawable.ic_competitions);
        } else {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            shapeDrawable.getPaint().setColor(item.color);
            holder.image.setBackgroundDrawable(shapeDrawable);
        }

        return convertView;
    }
}
