/*
 * Shows club history as swipeable pages, one HistoryEventWebDetailsFragment per History item.
 * onViewCreated finds the switcher and the pager and starts a GET_HISTORY request. On success, the
 * result list is wrapped in a HistoryPagerAdapter built on the child fragment manager, and the
 * switcher moves to its second child.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.bo.History;
import com.galvimex.andfluminense.data.WorkerType;

import java.util.List;

public class HistoryFragment extends NetcoDataFragment
{
    private ViewSwitcher mViewSwitcher;
    private ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.content_switcher);
        mViewPager = (ViewPager)view.findViewById(R.id.view_pager);

        loadRequest(WorkerType.GET_HISTORY, null);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle bundle)
    {
        switch (type)
        {
            case GET_HISTORY:
                List<History> histories = bundle.getParcelableArrayList("result");
                // A null or empty list leaves the pager without an adapter, but the switcher below
                // still moves to the second child.
                if (histories != null && !histories.isEmpty()) {
                    // The child fragment manager ties the page fragments to this fragment's
                    // lifecycle instead of the activity's.
                    HistoryPagerAdapter adapter = new HistoryPagerAdapter(getChildFragmentManager(), histories);
                    mViewPager.setAdapter(adapter);
                }
                mViewSwitcher.setDisplayedChild(1);
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle bundle)
    {

    }
}
