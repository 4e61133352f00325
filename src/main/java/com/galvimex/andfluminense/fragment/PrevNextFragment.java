/*
 * Shows previous and upcoming matches in a carousel with a circle indicator, and offers a
 * live-match menu item. onViewCreated wires the pager and indicator and sends a
 * GET_PREV_NEXT_MATCH request. The success callback scans the result for a live match, refreshes
 * the options menu, fills the adapter and swaps the progress view for the content. A local
 * receiver for the same refresh action as NewsHomeFragment is registered from onStart to onStop.
 */
package com.galvimex.andfluminense.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.phone.MatchesActivity;
import com.galvimex.gsm.bo.Match;
import com.galvimex.utils.carousel.CarouselViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class PrevNextFragment extends NetcoDataFragment
{
    private LocalBroadcastManager mLocalBroadcastManager;

    MatchesPagerAdapter mAdapter;
    private CarouselViewPager mPager;

    private CirclePageIndicator mIndicator;
    TextView mTitle;
    private View mProgress;
    private View mContainer;
    /**
     * Holds the last match with live set in the latest non-empty result, or null. It is read when
     * the menu item is tapped.
     */
    private Match mLiveMacth;
    /**
     * Controls the visibility of the live menu item in onPrepareOptionsMenu. It stays false until
     * a result containing a live match arrives.
     */
    private boolean mHasLiveMatch = false;

    public final static IntentFilter mRefreshFilter = new IntentFilter("action_home_refresh");

    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private BroadcastReceiver mRefreshReceiver = new PrevNextReceiver(this);

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        // The cast throws ClassCastException if the host activity does not implement the page
        // change listener interface.
        mOnPageChangeListener = (ViewPager.OnPageChangeListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fgt_prev_next, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        this.mTitle = (TextView) view.findViewById(R.id.title);
        this.mAdapter = new MatchesPagerAdapter(getFragmentManager());
        this.mPager = (CarouselViewPager) view.findViewById(R.id.pager);
        this.mPager.setAdapter(this.mAdapter);

        this.mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        this.mIndicator.setViewPager(this.mPager);

        mProgress = findViewById(R.id.progress);
        mContainer = findViewById(R.id.container);

        // Page changes are observed through the indicator rather than set on the pager directly.
        this.mIndicator.setOnPageChangeListener(mPageChangeListener);

        // The request is sent each time the view is created, and it passes a null bundle.
        loadRequest(WorkerType.GET_PREV_NEXT_MATCH, null);
    }
    
    /**
     * This field is initialized at construction, before onViewCreated reads it, even though it is
     * declared below that method.
     */
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener = new PrevNextPageListener(this);
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.home_live_menu, menu);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        mLocalBroadcastManager.registerReceiver(mRefreshReceiver, mRefreshFilter);
    }

    @Override
    public void onStop()
    {
        mLocalBroadcastManager.unregisterReceiver(mRefreshReceiver);
        super.onStop();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.live_match);
        if (menuItem != null)
        {
            // The menu may be inflated before any data arrives. Visibility therefore comes from
            // the cached flag and is recomputed when supportInvalidateOptionsMenu runs after a
            // load.
            menuItem.setVisible(mHasLiveMatch);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch (item.getItemId())
        {
            case R.id.live_match:
                // With no activity or no live match, the tap is still reported as handled by
                // returning true.
                if ((getActivity() != null) && (mLiveMacth != null))
                {
                    MatchesActivity.launch(getActivity(), mLiveMacth);
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle bundle)
    {

    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle bundle)
    {
        switch (type)
        {
            case GET_PREV_NEXT_MATCH:
                List<Match> matches = bundle.getParcelableArrayList("result");
                // A null or empty list leaves the previous matches, the live flag and the progress
                // view untouched.
                if ((matches != null) && !matches.isEmpty())
                {
                    mHasLiveMatch = false;
                    mLiveMacth = null;
                    // cache the value as the action bar may not be yet created
                    for (Match match : matches)
                    {
                        // If several matches are live, the last one in the list wins.
                        if (match.live)
                        {
                            mHasLiveMatch = true;
                            mLiveMacth = match;
                        }
                    }
                    if (getActivity() != null)
                    {
                        // force update of the menu to see the live icon
                        getActivity().supportInvalidateOptionsMenu();
                    }
                    mAdapter.setMatches(matches);
                    mProgress.setVisibility(View.GONE);
                    mContainer.setVisibility(View.VISIBLE);
                    // Runs the page listener for page 0 by hand, because the pager shows the first
                    // page without a swipe having selected it.
                    mPageChangeListener.onPageSelected(0);
                }
                break;
            default:
                break;
        }

    }

}
