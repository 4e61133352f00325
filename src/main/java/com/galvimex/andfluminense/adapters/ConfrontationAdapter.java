/*
 * Feeds an expandable list in which each group row shows one match between two teams (logos,
 * names, scores, date) and each child row shows one event from that match's events list. Callers
 * pass data in through setConfrontations, which copies it into the adapter's own list and triggers
 * a redraw. Every other method reads that list by group and child position. Both view methods
 * first inflate a row and tag it with a holder, or take the holder back from a recycled row, and
 * then set every field again.
 */
package com.galvimex.andfluminense.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.andfluminense.helpers.DateFormatter;
import com.galvimex.gsm.bo.ConfrontationEvent;
import com.galvimex.gsm.bo.GameEvent;

import java.util.ArrayList;
import java.util.List;

public final class ConfrontationAdapter extends BaseExpandableListAdapter
{
    /**
     * Owned copy of the data: setConfrontations clears and refills it rather than replacing it, so
     * later changes to the caller's list do not show here.
     */
    private List<ConfrontationEvent> confrontations = new ArrayList<ConfrontationEvent>();

    @Override
    public final Object getChild(final int groupPosition, final int childPosition)
    {
        return getEvent(groupPosition, childPosition);
    }

    @Override
    public final Object getGroup(final int groupPosition)
    {
        return getConfrontation(groupPosition);
    }

    public final void setConfrontations(List<ConfrontationEvent> data)
    {
        // A null argument leaves the list empty, so the list shows no groups.
        confrontations.clear();
        if (data != null)
        {
            confrontations.addAll(data);
        }
        // Makes the list ask again for counts and rebind its rows; without it the old rows stay on
        // screen.
        notifyDataSetChanged();
    }

    private GameEvent getEvent(final int groupPosition, final int childPosition)
    {
        // Throws IndexOutOfBoundsException if either position is out of range; positions come from
        // getGroupCount and getChildrenCount.
        return confrontations.get(groupPosition).events.get(childPosition);
    }

    @Override
    public final long getChildId(final int groupPosition, final int childPosition)
    {
        return 0;
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent)
    {
        final ConfrontationChildHolder holder;
        // Only a fresh view gets a new holder; a recycled view already carries the holder tagged
        // to it below.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.confrontation_child_list_item, parent, false);
            holder = new ConfrontationChildHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ConfrontationChildHolder)convertView.getTag();
        }
        final GameEvent event = getEvent(groupPosition, childPosition);
        // Child rows use their group's index, so all events of one match get the same even flag as
        // that match's group row.
        holder.row.setEven(groupPosition % 2 == 0);
        // The score must have exactly two parts around a dash: "2 - 1" splits into "2 " and " 1",
        // trimmed to 2 and 1. Any other shape, such as "2-1-0" or text without a dash, clears both
        // score fields.
        final String[] scores = event.score.split("-");
        if (scores.length == 2)
        {
            holder.team1Score.setText(scores[0].trim());
            holder.team2Score.setText(scores[1].trim());
        }
        else
        {
            // Clearing is needed because a recycled row may still show the previous event's
            // scores.
            holder.team1Score.setText(null);
            holder.team2Score.setText(null);
        }
        // Only the scoring side's name and minute are shown. Each branch sets all four
        // visibilities because a recycled row may carry the opposite state.
        if (event.isHomeTeam)
        {
            holder.name1.setText(event.playerName);
            holder.time1.setText(formatMinute(event));

            holder.name1.setVisibility(View.VISIBLE);
            holder.time1.setVisibility(View.VISIBLE);
            holder.name2.setVisibility(View.GONE);
            holder.time2.setVisibility(View.GONE);
        }
        else
        {
            holder.name2.setText(event.playerName);
            holder.time2.setText(formatMinute(event));

            holder.name1.setVisibility(View.GONE);
            holder.time1.setVisibility(View.GONE);
            holder.name2.setVisibility(View.VISIBLE);
            holder.time2.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Minute 45 with addedTime 2 gives 45'+2; zero or negative added time gives just 45'.
     */
    private static String formatMinute(final GameEvent event)
    {
        String minute = event.minute + "'";
        if (event.addedTime > 0)
        {
            minute += "+" + event.addedTime;
        }
        return minute;

    }

    @Override
    public final int getChildrenCount(final int groupPosition)
    {
        // Reads the events list of that match directly, so it must not be null.
        return confrontations.get(groupPosition).events.size();
    }

    private ConfrontationEvent getConfrontation(final int index)
    {
        return confrontations.get(index);
    }

    @Override
    public final int getGroupCount()
    {
        return confrontations != null ? confrontations.size() : 0;
    }

    @Override
    public final long getGroupId(final int groupPosition)
    {
        return 0;
    }

    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent)
    {
        final ConfrontationGroupHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.confrontation_group_list_item, parent, false);
            holder = new ConfrontationGroupHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ConfrontationGroupHolder)convertView.getTag();
        }
        final ConfrontationEvent confrontation = getConfrontation(groupPosition);
        holder.row.setEven(groupPosition % 2 == 0);

        holder.team1Logo.setUrl(TeamImageUrls.getTeamLogoUrl(confrontation.homeTeamId, confrontation.homeTeamLogoKey));
        holder.team2Logo.setUrl(TeamImageUrls.getTeamLogoUrl(confrontation.awayTeamId, confrontation.awayTeamLogoKey));
        holder.team1Name.setText(confrontation.homeTeamName);
        holder.team2Name.setText(confrontation.awayTeamName);
        holder.team1Score.setText(String.valueOf(confrontation.homeScore));
        holder.team2Score.setText(String.valueOf(confrontation.awayScore));
        holder.competitionTime.setText(DateFormatter.format("dd/MM/yy - HH'H'", confrontation.date));
        // INVISIBLE hides the competition text but keeps its space in the layout.
        holder.competition.setVisibility(View.INVISIBLE);
        holder.expander.setImageResource(isExpanded ? R.drawable.ic_minus : R.drawable.ic_plus);
        // Expander and divider are hidden first and shown only when the match has events. Both
        // must be reset here because the row may be recycled from a group that had events.
        holder.expander.setVisibility(View.INVISIBLE);
        holder.divider.setVisibility(View.INVISIBLE);
        if (getChildrenCount(groupPosition) != 0)
        {
            holder.expander.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isChildSelectable(final int groupPosition, final int childPosition)
    {
        return true;
    }

}
