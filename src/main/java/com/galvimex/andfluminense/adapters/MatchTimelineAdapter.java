/*
 * Feeds a list view with match timeline events, one row per event. updateEvents takes the list
 * stored under "result" in a Bundle and refreshes the view. getView inflates a row or reuses one,
 * keeps the row's subviews in a TimelineViewHolder stored as the view tag, and then fills the row.
 * Each row gets alternate shading, a localized event label, the minute, the player or the event
 * text, an icon chosen by event and card type, and the team logo. Until a list arrives, the
 * adapter reports zero rows.
 */
package com.galvimex.andfluminense.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.gsm.DrawableIds;
import com.galvimex.gsm.bo.TimelineEvent;
import com.galvimex.utils.EvenRelativeLayout;

import java.util.List;

public final class MatchTimelineAdapter extends BaseAdapter {

    /**
     * Null until updateEvents receives a bundle that holds a list; getCount treats null as empty.
     */
    private List<TimelineEvent> events;

    private LayoutInflater mInflater;

    private Context mContext;

    private final String minuteFormat;

    public MatchTimelineAdapter(Context ctx) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        minuteFormat = mContext.getString(R.string.timeline_min_format);
        // Passing null changes nothing, so events stays null and the list starts empty.
        updateEvents(null);
    }

    /**
     * A null bundle, or one without a "result" list, is ignored: the current rows stay and no
     * refresh happens.
     */
    public void updateEvents(Bundle inBundle) {
        if (inBundle != null) {
            List<TimelineEvent> items = inBundle.getParcelableArrayList("result");
            if (items != null) {
                events = items;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean hasStableIds() {
        // Every row reports id 0, which is why ids are declared unstable.
        return false;
    }

    @Override
    public int getCount() {
        return events != null ? events.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TimelineViewHolder holder = null;
        View v = convertView;

        if (v == null) {

            // The inflated root is later cast to EvenRelativeLayout, so the item layout's root
            // must be that type.
            v = mInflater.inflate(R.layout.match_timeline_list_item, parent, false);

            holder = new TimelineViewHolder(this);
            holder.minuteView = (TextView) v.findViewById(R.id.minute);
            holder.commentView = (TextView) v.findViewById(R.id.comment);
            holder.typeView = (TextView) v.findViewById(R.id.event_type);
            holder.logoView = (AsyncImageView) v.findViewById(R.id.logo);
            holder.evenLayout = (EvenRelativeLayout) v;

            // Tagging the holder lets recycled views skip the findViewById lookups.
            v.setTag(holder);
        } else {
            holder = (TimelineViewHolder) v.getTag();
        }

        TimelineEvent e = events.get(position);

        // Shading alternates by position: rows 0, 2 and 4 are even, rows 1 and 3 are odd.
        holder.evenLayout.setEven(position % 2 == 0);

        // Known raw types become localized labels, and both substitution types share one label.
        // Any other type is shown unchanged.
        String type = e.type;
        if (TextUtils.equals("Goals", type)) {
            type = mContext.getString(R.string.event_type_goals);
        } else if (TextUtils.equals("Times", type)) {
            type = mContext.getString(R.string.event_type_times);
        } else if (TextUtils.equals("Bookings", type)) {
            type = mContext.getString(R.string.event_type_cards);
        } else if (TextUtils.equals("SubsIn", type)
                || TextUtils.equals("SubsOut", type)) {
            type = mContext.getString(R.string.event_type_substitution);
        }

        holder.typeView.setText(type);
        // The format string receives the event minute as its only argument.
        holder.minuteView.setText(mContext.getString(R.string.timeline_min_format, e.minute));

        // goals, substitutions and cards show the player, other events their text
        if (TextUtils.equals(e.type, "Goals")
                || TextUtils.equals(e.type, "SubsIn")
                || TextUtils.equals(e.type, "SubsOut")
                || TextUtils.equals(e.type, "Bookings")) {
            holder.commentView.setText(e.person);
        } else {
            holder.commentView.setText(e.content);
        }

        // The value stays 0 when no icon matches, such as an unknown type or a booking without a
        // card type. A resource id of 0 clears any left drawable left over from a recycled row.
        int drawable = 0;
        String eventType = e.type;
        String eventSupType = e.cardType;
        if (!TextUtils.isEmpty(eventType)) {
            if (eventType.equals("SubsIn")) {
                drawable = DrawableIds.subsInIcon;
            } else if (eventType.equals("SubsOut")) {
                drawable = DrawableIds.subsOutIcon;
            } else if (eventType.equals("Goals")) {
                drawable = DrawableIds.goalIcon;
            } else if (eventType.equals("Times")) {
                drawable = DrawableIds.timesIcon;
            } else if (eventType.equals("Bookings")) {
                // Bookings pick the icon from the card code: YC gives yellow, Y2C gives second
                // yellow and RC gives red. Other codes get no icon.
                if (!TextUtils.isEmpty(eventSupType)) {
                    if (eventSupType.equals("YC")) {
                        drawable = DrawableIds.yellowCardIcon;
                    } else if (eventSupType.equals("Y2C")) {
                        drawable = DrawableIds.secondYellowCardIcon;
                    } else if (eventSupType.equals("RC")) {
                        drawable = DrawableIds.redCardIcon;
                    }
                }
            }
        }

        holder.typeView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);

        // Set on every bind so that a recycled row shows this event's team logo.
        holder.logoView.setUrl(TeamImageUrls.getTeamLogoUrl(e.teamId, true));

        return v;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
