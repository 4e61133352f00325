/*
 * Caches the photo, text, icon and container views of a player group row. PlayerListAdapter
 * creates a holder when it inflates a group row and stores it as the view's tag, so recycled rows
 * reuse these lookups instead of searching the view tree again.
 */
package com.galvimex.andfluminense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;

final class PlayerGroupViewHolder {
    public final ImageView photoView;
    public final TextView nameView;
    public final TextView positionView;
    public final TextView birthdayView;
    public final TextView cityView;
    public final ImageView expandIcon;
    /**
     * Kept as a plain View because the adapter only changes its background colour to show whether
     * the group is expanded.
     */
    public final View infoContainer;

    public PlayerGroupViewHolder(View view) {
        photoView = (ImageView) view.findViewById(R.id.player_photo);
        nameView = (TextView) view.findViewById(R.id.player_name);
        positionView = (TextView) view.findViewById(R.id.player_position);
        birthdayView = (TextView) view.findViewById(R.id.player_birthday);
        cityView = (TextView) view.findViewById(R.id.player_city);
        expandIcon = (ImageView) view.findViewById(R.id.expand_icon);
        infoContainer = view.findViewById(R.id.info_container);
    }
}
