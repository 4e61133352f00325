/*
 * Finds the left and right trophy containers and an image view once per holder for TrophyAdapter.
 * A field is null if the inflated layout lacks that id, and TrophyAdapter reads these fields only
 * for non-header rows.
 */
package com.galvimex.andfluminense.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvimex.andfluminense.R;

final class TrophyViewHolder extends RecyclerView.ViewHolder {
    public final View leftTrophyView;
    public final View rightTrophyView;
    public final View imageView;

    public TrophyViewHolder(View itemView) {
        super(itemView);

        leftTrophyView = itemView.findViewById(R.id.left_trophy);
        rightTrophyView = itemView.findViewById(R.id.right_trophy);
        imageView = itemView.findViewById(R.id.image);
    }
}
