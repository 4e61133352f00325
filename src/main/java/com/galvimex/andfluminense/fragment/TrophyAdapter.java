/*
 * RecyclerView adapter that shows a header row, then one row per TrophyItem. Even-indexed items
 * appear in the right container and odd ones in the left, each side with its own background color
 * and arrow. A null list yields no rows at all, not even the header.
 */
package com.galvimex.andfluminense.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;

import java.util.List;

final class TrophyAdapter extends RecyclerView.Adapter<TrophyViewHolder> {
    private List<TrophyItem> trophies;

    public TrophyAdapter(List<TrophyItem> trophies) {
        this.trophies = trophies;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the header, which appears only at position 0.
        return position == 0 ? 1 : 0; // header
    }

    @Override
    public int getItemCount() {
        // Adds one to the list size for the header row.
        return trophies != null ? trophies.size() + 1 : 0;
    }

    @Override
    public TrophyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1
                ? new TrophyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trophy_item_header, parent, false))
                : new TrophyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_trophy, parent, false));
    }

    @Override
    public void onBindViewHolder(TrophyViewHolder holder, int position) {
        if (position != 0) {
            // Turns the adapter position into a list index: position 1 is trophies index 0.
            position--;

            final TrophyItem item = trophies.get(position);
            final int titleLayout;
            final int backgroundResource;
            final View container;
            // Both visibilities are set on every bind because holders are recycled across
            // parities. Index 0 shows the right side with title_even and the left arrow, while
            // index 1 mirrors that; INVISIBLE keeps the hidden side's space.
            if (position % 2 == 0) {
                holder.leftTrophyView.setVisibility(View.INVISIBLE);
                holder.rightTrophyView.setVisibility(View.VISIBLE);
                // Holds a resolved color value, not a resource id.
                backgroundResource = holder.itemView.getResources().getColor(R.color.title_even);
                container = holder.rightTrophyView;
                titleLayout = R.drawable.title_arrow_left;
            } else {
                holder.leftTrophyView.setVisibility(View.VISIBLE);
                holder.rightTrophyView.setVisibility(View.INVISIBLE);
                backgroundResource = holder.itemView.getResources().getColor(R.color.title_odd);
                container = holder.leftTrophyView;
                titleLayout = R.drawable.title_arrow_right;
            }

            holder.itemView.setBackgroundColor(backgroundResource);

            final TextView yearView = (TextView) container.findViewById(R.id.year);
            // Builds a String because setText with a bare int would treat it as a resource id.
            yearView.setText("" + item.year);

            final TextView nameView = (TextView) container.findViewById(R.id.name);
            nameView.setText(item.name);

            final View titleContainer = container.findViewById(R.id.title_container);
            titleContainer.setBackgroundResource(titleLayout);
        }
    }
}
