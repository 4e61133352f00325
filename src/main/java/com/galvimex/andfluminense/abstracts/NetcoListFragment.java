/*
 * Base list fragment that fills the ListView with id list through a subclass-built adapter.
 * onViewCreated takes one of three paths. It reuses an adapter still held by this instance, or
 * rebuilds rows from the list saved in onSaveInstanceState, or fetches fresh data through refresh
 * and the subclass's makeRequest. Results go to setAdapter, which creates the adapter once and
 * afterwards only replaces its data. ViewStateUtils switches between the content, empty and
 * progress views.
 */
package com.galvimex.andfluminense.abstracts;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.foxykeep.datadroid.adapter.ArrayListAdapter;
import com.foxykeep.datadroid.util.ViewStateUtils;
import com.galvimex.andfluminense.R;

import java.util.ArrayList;

public abstract class NetcoListFragment extends NetcoDataFragment implements
        AdapterView.OnItemClickListener {

    /**
     * Bundle key for the adapter's saved rows, written in onSaveInstanceState and read in
     * onViewCreated.
     */
    protected static final String SAVED_INSTANCE_STATE_LIST = "SAVED_INSTANCE_STATE_LIST";

    protected ListView mListView;
    protected ListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only ArrayListAdapter adapters have their data saved. Its elements must be Parcelable for
        // putParcelableArrayList.
        if (mAdapter instanceof ArrayListAdapter) {
            ArrayListAdapter adapter = (ArrayListAdapter) mAdapter;
            ArrayList list = adapter.getData();
            outState.putParcelableArrayList(SAVED_INSTANCE_STATE_LIST, list);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the list lookup, so subclasses bind their own views first.
        setViewVariables(view);

        mListView = (ListView) view.findViewById(R.id.list);
        if (mListView != null) {
            mListView.setOnItemClickListener(this);
            if (mAdapter != null) {
                // addHeader runs before setAdapter on each path that attaches an adapter.
                addHeader();
                mListView.setAdapter(mAdapter);
                if (mAdapter.getCount() != 0) {
                    ViewStateUtils.showContent(getView());
                } else {
                    ViewStateUtils.showEmpty(getView());
                }
            } else if (savedInstanceState != null) {
                // If no list was saved, the list stays unfilled and no request is made.
                ArrayList<?> arrayList = savedInstanceState
                        .getParcelableArrayList(SAVED_INSTANCE_STATE_LIST);
                if (arrayList != null) {
                    setAdapter(arrayList);
                }
            } else {
                // First creation: no progress view is forced, and makeRequest fetches the data.
                refresh(false);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setDataInAdapter(ListAdapter adapter, ArrayList arrayList) {
        if (adapter instanceof ArrayListAdapter) {
            ArrayListAdapter newAdapter = (ArrayListAdapter) adapter;
            newAdapter.setData(arrayList);
        }
    }

    public abstract ListAdapter createAdapter(ArrayList<?> arrayList);

    public abstract void setViewVariables(View view);

    /**
     * showProgressBar switches to the progress view before the request starts; results come back
     * through the subclass.
     */
    public void refresh(boolean showProgressBar) {
        if (showProgressBar) {
            ViewStateUtils.showProgress(getView());
        }
        makeRequest();
    }

    public abstract void makeRequest();

    /**
     * Hook that runs right before an adapter is attached; on older Android versions, ListView
     * headers must be added before setAdapter.
     */
    public void addHeader() {

    }

    /**
     * A null list and an empty list both end in ViewStateUtils.showEmpty. Once an adapter exists,
     * later calls only pass the data to it.
     */
    protected void setAdapter(ArrayList<?> arrayList) {
        if (arrayList != null) {
            if (mAdapter == null) {
                mAdapter = createAdapter(arrayList);
                addHeader();
                mListView.setAdapter(mAdapter);
            } else {
                setDataInAdapter(mAdapter, arrayList);
            }

            if (arrayList.size() != 0) {
                ViewStateUtils.showContent(getView());
            } else {
                ViewStateUtils.showEmpty(getView());
            }
        } else {
            ViewStateUtils.showEmpty(getView());
        }
    }
}
