/*
 * Binds History items into HistoryAdapter rows. Picasso loads the image cropped to a circle, the
 * text shows the description parsed from HTML, and the header shows the title.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.text.Html;
import android.view.View;

import com.galvimex.andfluminense.adapters.HistoryAdapter;
import com.galvimex.andfluminense.adapters.HistoryHolder;
import com.galvimex.andfluminense.bo.History;
import com.squareup.picasso.Picasso;

final class HistoryEventsAdapter extends HistoryAdapter
{
    HistoryEventsAdapter()
    {
    }

    @Override
    protected final void bindView(View view, HistoryHolder holder, Object object)
    {
        // HistoryAdapter hands items over as Object, so any item that is not a History makes this
        // cast throw ClassCastException.
        History history = (History) object;

        Picasso.with(view.getContext()).load(history.imageUrl)
                .transform(new CircleTransformation())
                .into(holder.image);

        holder.text.setText(Html.fromHtml(history.description));
        holder.header.setText(history.title);
    }
}
