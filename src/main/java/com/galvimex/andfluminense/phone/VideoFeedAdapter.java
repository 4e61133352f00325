/*
 * Binds video feed items to home list rows. It inflates a row or reuses one, loads the thumbnail
 * with Picasso and sets the title. It also writes the publication day and month, formatted in the
 * Portuguese locale, uppercased and each prefixed with a space.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.adapters.DataListAdapter;
import com.galvimex.andfluminense.bo.VideoFeed;
import com.galvimex.andfluminense.helpers.PtLocale;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

final class VideoFeedAdapter extends DataListAdapter<VideoFeed> {

    VideoFeedAdapter() {
    }

    VideoFeedAdapter(byte unused) {
        this();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.home_item_video, parent, false);
        }
        VideoFeed videoFeed = getItem(position);
        // Subviews are looked up on every bind, because this adapter keeps no view holder.
        final ImageView preview = (ImageView) convertView.findViewById(R.id.preview);
        final TextView day = (TextView) convertView.findViewById(R.id.publication_time_day);
        final TextView month = (TextView) convertView.findViewById(R.id.publication_time_month);
        final TextView title = (TextView) convertView.findViewById(R.id.title);
        // fit() sizes the image to the ImageView, centerCrop() fills it, and the placeholder shows
        // until the thumbnail arrives.
        Picasso.with(context).load(videoFeed.thumbnailUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.default_detail_news_img)
                .into(preview);
        // Both formatters use PtLocale.portuguese, so the month abbreviation comes out in that
        // locale before uppercasing.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", PtLocale.portuguese);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", PtLocale.portuguese);
        // publishDate is read as epoch milliseconds. A date on the 5th of a month becomes " 05".
        day.setText(" " + dayFormat.format(new Date(videoFeed.publishDate)).toUpperCase());
        month.setText(" " + monthFormat.format(new Date(videoFeed.publishDate)).toUpperCase());
        title.setText(videoFeed.title);
        return convertView;
    }
}
