/*
 * Holds the header, image and text views of one history row, found once by id when HistoryAdapter
 * inflates the row. Only this package can construct it, while any bindView implementation reads
 * its public fields.
 */
package com.galvimex.andfluminense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;

public final class HistoryHolder
{
    public final TextView header;
    public final ImageView image;
    public final TextView text;

    HistoryHolder(View itemView)
    {
        header = (TextView)itemView.findViewById(R.id.header);
        image = (ImageView)itemView.findViewById(R.id.image);
        text = (TextView)itemView.findViewById(R.id.text);
    }
}
