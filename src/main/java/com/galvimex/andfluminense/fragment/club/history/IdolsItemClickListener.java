/*
 * Opens HistoryIdolsDetailsActivity for a tapped idol row. It passes the page's mIdols list as it
 * stands at click time, together with the row position.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andfluminense.phone.club.history.HistoryIdolsDetailsActivity;

final class IdolsItemClickListener implements AdapterView.OnItemClickListener
{
    final IdolsPage page;

    IdolsItemClickListener(IdolsPage page)
    {
        this.page = page;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        HistoryIdolsDetailsActivity.launch(parent.getContext(), page.mIdols, position);
    }
}
