/*
 * Opens HistoryEventsDetailsActivity for a tapped row. It passes the page's mHistories list as it
 * stands at click time, together with the row position.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andfluminense.phone.club.history.HistoryEventsDetailsActivity;

final class EventsItemClickListener implements AdapterView.OnItemClickListener
{
    final EventsPage page;

    EventsItemClickListener(EventsPage page)
    {
        this.page = page;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        HistoryEventsDetailsActivity.launch(parent.getContext(), page.mHistories, position);
    }
}
