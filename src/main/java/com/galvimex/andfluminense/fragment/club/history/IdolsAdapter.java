/*
 * Binds Idol items into HistoryAdapter rows. It shows a circle-cropped image loaded through
 * Picasso, the player name as the header, and the position plus description as the text.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.text.Html;
import android.view.View;

import com.galvimex.andfluminense.adapters.HistoryAdapter;
import com.galvimex.andfluminense.adapters.HistoryHolder;
import com.galvimex.andfluminense.bo.Idol;
import com.squareup.picasso.Picasso;

final class IdolsAdapter extends HistoryAdapter
{
    IdolsAdapter()
    {
    }

    @Override
    protected final void bindView(View view, HistoryHolder holder, Object object)
    {
        Idol idol = (Idol) object;

        Picasso.with(view.getContext()).load(idol.imageUrl)
                .transform(new CircleTransformation())
                .into(holder.image);

        StringBuilder sb = new StringBuilder();
        // The position comes first, then a newline and the HTML-parsed description. toString drops
        // the spans, and trim strips surrounding whitespace such as a trailing newline from the
        // parsed HTML.
        sb.append(idol.playerPosition).append("\n").append(Html.fromHtml(idol.playerDescription));

        holder.text.setText(sb.toString().trim());
        holder.header.setText(idol.playerName);
    }
}
