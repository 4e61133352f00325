/*
 * Binds news feeds grouped into date sections to a list. Each section header shows its Long title
 * formatted as a day and month, and each item row shows the feed's image, publish time and title.
 * Rows alternate between two layouts counted across section boundaries, using view types 2 and 3,
 * and getLoadingView supplies the loader row layout. Header positions are disabled so only news
 * rows react to taps.
 */
package com.galvimex.andfluminense.phone;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.LoadMoreListener;
import com.galvimex.andfluminense.abstracts.SectionedAdapter;
import com.galvimex.andfluminense.bo.Feed;
import com.galvimex.andfluminense.helpers.DateFormatter;

import java.text.DateFormat;
import java.util.Date;

final class NewsDateSectionAdapter extends SectionedAdapter<Long, Feed> {

    public NewsDateSectionAdapter(final LoadMoreListener pListener) {
        super(pListener);
    }

    @Override
    protected final int getSubViewType(final int pSectionNumber, final int pPosition) {
        // the item's index across all sections picks the alternating row layout
        int base = pPosition;
        // Adds the item counts of all earlier sections; e.g. sections of 3 and 4 items put
        // position 1 of section 1 at index 3 + 1 = 4.
        for (int i = 0; i < pSectionNumber; i++) {
            base += getSection(i).getItemCount();
        }
        // Even indexes get type 3 and odd ones type 2; getItemView maps type 2 to the odd layout
        // and the rest to the even layout, so index 4 uses the even one.
        return (base % 2) == 0 ? 3 : 2;
    }

    @Override
    protected final int getSpecialViewTypeCount() {
        // Matches the two item view types, 2 and 3, that getSubViewType returns.
        return 2;
    }

    @Override
    public final boolean isEnabled(final int pPosition) {
        // Section header positions are not clickable.
        return !isSection(pPosition);
    }

    @Override
    public final View getSectionView(final int pSectionNumber, final View pConvertView,
            final ViewGroup pParent) {
        View view = pConvertView;
        // A recycled header is reused as is; the header layout's root must be a TextView for the
        // cast below.
        if (view == null) {
            view = LayoutInflater.from(pParent.getContext()).inflate(R.layout.list_item_header,
                    pParent, false);
        }
        final TextView headerView = (TextView)view;
        // The section's Long title is formatted through DateFormatter as the day number, the
        // literal word de, then the full month name.
        headerView.setText(DateFormatter.format("d 'de' MMMM",
                getSection(pSectionNumber).getTitle().longValue()));
        return view;
    }

    @Override
    public final View getLoadingView(final ViewGroup pParent) {
        // A fresh loader view is inflated on every call, with no convert view to reuse.
        return LayoutInflater.from(pParent.getContext()).inflate(R.layout.list_item_loader,
                pParent, false);
    }

    @Override
    public final View getItemView(final int pSectionNumber, final int pPosition, final int pViewType,
            final View pConvertView, final ViewGroup pParent) {
        NewsViewHolder holder;
        View view = pConvertView;
        if (view == null) {
            // pViewType comes from getSubViewType: 2 picks the odd layout, any other value the
            // even one.
            if (pViewType == 2) {
                view = LayoutInflater.from(pParent.getContext()).inflate(
                        R.layout.list_item_news_odd, pParent, false);
            } else {
                view = LayoutInflater.from(pParent.getContext()).inflate(
                        R.layout.list_item_news_even, pParent, false);
            }
            holder = new NewsViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries its NewsViewHolder in the tag, so its views are not
            // looked up again.
            holder = (NewsViewHolder)view.getTag();
        }

        final Feed feed = getSection(pSectionNumber).getItem(pPosition);
        // The placeholder background is reset on every bind because a recycled row may have had it
        // cleared by an earlier image load.
        holder.image.setBackgroundResource(R.drawable.default_detail_news_img);
        // A new listener per bind ties the load callback to this row's holder, which clears the
        // placeholder on success.
        holder.image.setOnImageLoadedListener(new NewsImageLoadedListener(this, holder));
        // Without an image URL no load starts and the placeholder background stays.
        if (!TextUtils.isEmpty(feed.imageUrl)) {
            holder.image.setUrl(feed.imageUrl);
        }
        // The time uses the device locale's short time format, e.g. 14:05 or 2:05 PM.
        holder.time.setText(DateFormat.getTimeInstance(DateFormat.SHORT)
                .format(new Date(feed.publishDate)));
        holder.title.setText(feed.title);
        return view;
    }
}
