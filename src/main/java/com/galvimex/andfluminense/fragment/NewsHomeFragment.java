/*
 * Shows the newest news items in a carousel behind a view switcher, with buttons that share one
 * click listener. onResume and refresh both send a GET_NEWS request capped at NB_HOME_NEWS items.
 * The success callback trims the result and hands it to updateNews, which shows the carousel and
 * rewinds it. A local broadcast receiver is registered from onStart to onStop, so a refresh can be
 * triggered while the fragment is started.
 */
package com.galvimex.andfluminense.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.bo.Feed;
import com.galvimex.andfluminense.data.PagingBundles;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.utils.carousel.CarouselViewPager;

import java.util.ArrayList;

public class NewsHomeFragment extends NetcoDataFragment
{
    /**
     * Upper bound on the items shown. It is passed in the request bundle and enforced again when
     * the results are copied.
     */
    private final int NB_HOME_NEWS = 5;
    private LocalBroadcastManager mLocalBroadcastManager;

    CarouselViewPager mPager;
    private FeedPagerAdapter mAdapter;
    private ViewSwitcher mViewSwitcher;

    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * PrevNextFragment's filter uses the identical action string, so one broadcast with this
     * action reaches both receivers.
     */
    public final static IntentFilter mRefreshFilter = new IntentFilter("action_home_refresh");

    private View.OnClickListener mOnClickListener = new NewsHomeClickListener(this);
    private BroadcastReceiver mRefreshReceiver = new NewsRefreshReceiver(this);

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Obtained here because onStart needs it, and onAttach runs before onStart.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fgt_news_home, container, false);

        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.viewPagerSwitcher);

        this.mAdapter = new FeedPagerAdapter(this, getActivity());

        this.mPager = (CarouselViewPager) view.findViewById(R.id.carousel_view_pager);
        this.mPager.setAdapter(this.mAdapter);
        this.mPager.setOnPageChangeListener(this.mOnPageChangeListener);
        
        view.findViewById(R.id.btn_home_twitter).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.btn_home_all_news).setOnClickListener(mOnClickListener);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // This runs on every resume, so returning to the screen reloads the items.
        loadRequest(WorkerType.GET_NEWS, PagingBundles.createPageBundle(NB_HOME_NEWS, 0));
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle bundle)
    {
        switch (type)
        {
            case GET_NEWS:
                ArrayList<Parcelable> list = bundle.getParcelableArrayList("result");
                ArrayList<Feed> news = new ArrayList<Feed>();
                // A null or empty result leaves the switcher and the carousel as they were.
                if (list != null && list.size() > 0)
                {
                    // Copies at most NB_HOME_NEWS entries. With 8 results only indices 0 to 4 are
                    // kept; with 3 results all three are kept.
                    for (int i = 0; i < NB_HOME_NEWS && i < list.size(); i++)
                    {
                        news.add((Feed) list.get(i));
                    }

                    if (list != null)
                    {
                        this.updateNews(news);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle bundle)
    {
    }

    public void refresh()
    {
        loadRequest(WorkerType.GET_NEWS, PagingBundles.createPageBundle(NB_HOME_NEWS, 1));
        // Child 0 of the switcher stays shown until new data arrives, when updateNews switches to
        // child 1.
        mViewSwitcher.setDisplayedChild(0);
    }

    private void updateNews(final ArrayList<Feed> news)
    {
        mViewSwitcher.setDisplayedChild(1);
        this.mAdapter.setFeeds(news);
        this.mPager.setCurrentItem(0);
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
        // Unregistered before super.onStop, pairing with onStart so broadcasts are not handled
        // while the fragment is stopped.
        mLocalBroadcastManager.unregisterReceiver(mRefreshReceiver);
        super.onStop();
    }
}
