/*
 * Shows the club's history events in a list. onViewCreated wires a HistoryEventsAdapter and an
 * EventsItemClickListener to the list, then starts a GET_HISTORY request through
 * NetcoDataFragment. The success callback stores the parcelable result in mHistories, which the
 * click listener later passes on, and feeds it to the adapter. Both callbacks flip the
 * ViewSwitcher to its second child.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.bo.History;
import com.galvimex.andfluminense.data.WorkerType;

import java.util.List;

public class EventsPage extends NetcoDataFragment
{
    private ViewSwitcher mSwitcher;
    private ListView mListView;

    private HistoryEventsAdapter mAdapter;

    /**
     * Package-private so EventsItemClickListener can read it. It stays null until a successful
     * response with a bundle arrives.
     */
    List<History> mHistories;

    public static EventsPage newInstance()
    {
        return new EventsPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
       return inflater.inflate(R.layout.history_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mSwitcher = (ViewSwitcher) view.findViewById(R.id.content_switcher);

        mAdapter = new HistoryEventsAdapter();
        mListView = (ListView) view.findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new EventsItemClickListener(this));

        loadRequest(WorkerType.GET_HISTORY, new Bundle());
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle bundle)
    {
        // Switched before the null check, so the second child is shown even when no data came
        // back.
        mSwitcher.setDisplayedChild(1);

        if (bundle == null)
            return;

        switch (type)
        {
            case GET_HISTORY:
                mHistories = bundle.getParcelableArrayList("result");
                mAdapter.setItems(mHistories);
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle bundle)
    {
        mSwitcher.setDisplayedChild(1);
    }
}
