/*
 * Placeholder screen for the last meetings between two teams. newInstance stores both team ids in
 * the arguments and onCreate reads them back. The view is a fixed standby layout and no request is
 * ever started, so the two result callbacks have nothing to handle.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.data.WorkerType;

public class LastMeetingsFragment extends NetcoDataFragment {

    private static final String EXTRA_TEAM1_ID = "extra_team1_id";
    private static final String EXTRA_TEAM2_ID = "extra_team2_id";
    private long mTeam1Id;
    private long mTeam2Id;

    /**
     * The ids are stored as arguments so they survive recreation of the fragment.
     */
    public static final LastMeetingsFragment newInstance(long team1Id, long team2Id) {
        final Bundle args = new Bundle();
        args.putLong(EXTRA_TEAM1_ID, team1Id);
        args.putLong(EXTRA_TEAM2_ID, team2Id);

        final LastMeetingsFragment fragment = new LastMeetingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        mTeam1Id = args.getLong(EXTRA_TEAM1_ID);
        mTeam2Id = args.getLong(EXTRA_TEAM2_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_to_standby, null, false);
    }

    /**
     * The inflated standby layout is left as is: no views are bound and no load starts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle resultData) {
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle errorData) {
    }
}
