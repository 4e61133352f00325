/*
 * Shows the event timeline of one match in a list, reloading it on each resume and through a
 * periodic auto-refresh. onCreate takes the match from the arguments, and onCreateView builds the
 * list and adapter. onViewCreated passes the match to setMatch, which loads once and registers the
 * auto-refresh with id-based arguments. Each result updates the adapter and moves mViewSwitcher
 * from child 0, shown while a request is pending, to child 1.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.adapters.MatchTimelineAdapter;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.gsm.BundleFactory;
import com.galvimex.gsm.bo.Match;

public class TimeLineFragment extends NetcoDataFragment {

    private static final int REFRESH_PERIOD = 5000;

    private Match match;
    
    private static final String EXTRA_MATCH = "extra_match";
    
    private TextView mText;
    
    private ViewSwitcher mViewSwitcher;
    private ViewSwitcher mTimerSwitcher;
    private ListView mTimelineList;
    private MatchTimelineAdapter mAdapter;
    private int mIndex = -1;
    private Bundle mEvents = new Bundle();
    
    public static TimeLineFragment newInstance(Match match) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MATCH, match);
        final TimeLineFragment fragment = new TimeLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        match = args.getParcelable(EXTRA_MATCH);

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgt_timeline, null, false);
        mViewSwitcher = (ViewSwitcher)view.findViewById(R.id.viewSwitcher);
        final View emptyView = view.findViewById(R.id.empty);
        mTimelineList = (ListView)view.findViewById(R.id.lv_timeline);
        mTimelineList.setEmptyView(emptyView);
        mAdapter = new MatchTimelineAdapter(getActivity());
        mTimelineList.setAdapter(mAdapter);
        return view;
    }
    
    /**
     * A null match sets up no load and no auto-refresh, so the list stays as built.
     */
    private void setMatch(Match match) {
        this.match = match;
        if (this.match != null) {
            updateData();
            // These args are rebuilt here rather than shared with updateData; both are built from
            // the same match id.
            Bundle buildMatchArgs = BundleFactory.buildMatchArgs(this.match.id, "pt");
            addAutoRefresh(buildMatchArgs, REFRESH_PERIOD, WorkerType.GET_MATCH_TIMELINE);
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMatch(match);
    }

    /**
     * Switches to child 0 first, so the loading state shows until a success or error callback
     * switches to child 1.
     */
    public void updateData() {
        if (match != null) {
            mViewSwitcher.setDisplayedChild(0);
            Bundle buildMatchArgs = BundleFactory.buildMatchArgs(match.id, "pt");
            loadRequest(WorkerType.GET_MATCH_TIMELINE, buildMatchArgs);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the first display loads once from onViewCreated and again here.
        updateData();
    }
    
    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle data) {
        switch (workerType) {
            case GET_MATCH_TIMELINE:
                // The whole result bundle is kept and passed to the adapter; a null bundle leaves
                // the adapter with its previous events.
                mEvents = data;
                if (mEvents != null) {
                    mAdapter.updateEvents(mEvents);
                }
                break;
        }
        // Runs for any worker type, not only timeline results.
        mViewSwitcher.setDisplayedChild(1);
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle data) {
        // Leaves the loader for the list, which shows its empty view.
        mViewSwitcher.setDisplayedChild(1);
    }

}
