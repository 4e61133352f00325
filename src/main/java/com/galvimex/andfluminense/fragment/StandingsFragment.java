/*
 * Shows standings for one chosen competition. A ViewPager backed by StandingsPagerAdapter and a
 * RadioGroup of tabs keep each other in step through page-change and checked-change listeners that
 * call syncRadioGroup and syncViewPager. A GET_COMPETITIONS request loads the competitions. Each
 * onStart reads the selected competition from CompetitionPrefs, and the first loaded competition
 * is used when none is saved. updateUI refreshes the footer's name and color marker and then the
 * pager.
 */
package com.galvimex.andfluminense.fragment;

import android.content.SharedPreferences;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.bo.Competition;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.CompetitionPrefs;

import java.util.List;

public class StandingsFragment extends NetcoDataFragment {

    private ViewSwitcher mSwitcher;

    private StandingsPagerAdapter mAdapter;

    private ImageView mColor;

    private TextView mCompetitionName;

    List<Competition> mCompetitions;

    Competition mSelectedCompetition;

    private RadioGroup mRadiogroupHeader;

    private ViewPager mPager;

    /**
     * Built with the fragment. It is registered in onStart and unregistered in onStop, so it only
     * hears preference changes while the fragment is started.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mPreferenceChangeListener = new StandingsPreferenceListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.standings_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new StandingsPagerAdapter(this, getChildFragmentManager());

        mSwitcher = (ViewSwitcher) view.findViewById(R.id.content_switcher);
        mColor = (ImageView) view.findViewById(R.id.competition_color);
        mCompetitionName = (TextView) view.findViewById(R.id.competition_name);

        findViewById(R.id.competitions).setOnClickListener(new StandingsChooseClickListener(this));

        findViewById(R.id.calendar_btn).setVisibility(View.GONE);

        mPager = (ViewPager) findViewById(R.id.pager);
        // Up to three pages on each side of the current one stay alive.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new StandingsPageChangeListener(this));

        mRadiogroupHeader = (RadioGroup) findViewById(R.id.radiogroup_header);
        mRadiogroupHeader.setOnCheckedChangeListener(new StandingsRadioListener(this));

        // The first tab starts checked.
        syncRadioGroup(0);

        // The request result arrives in onRequestFinishedSuccess or onRequestFinishedError.
        loadRequest(WorkerType.GET_COMPETITIONS, new Bundle());
    }

    @Override
    public void onStart() {
        super.onStart();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefs.registerOnSharedPreferenceChangeListener(mPreferenceChangeListener);

        // Re-read on every start so that a choice saved elsewhere is picked up. A null result
        // leaves the choice to the loaded competition list.
        mSelectedCompetition = CompetitionPrefs.getStandingsCompetition(getActivity());

        if (mSelectedCompetition != null) {
            updateUI();
        }

        // The adapter is refreshed even when no competition is selected yet.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefs.unregisterOnSharedPreferenceChangeListener(mPreferenceChangeListener);
    }

    final void syncViewPager(int index) {
        mPager.setCurrentItem(index);
    }

    /**
     * The index is a child index of the group, so the group's child at that position must be a
     * RadioButton or the cast throws.
     */
    final void syncRadioGroup(int index) {
        ((RadioButton) mRadiogroupHeader.getChildAt(index)).setChecked(true);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle resultData) {
        // Success and error both switch the ViewSwitcher to its second child.
        mSwitcher.setDisplayedChild(1);
        if (resultData != null) {
            switch (type) {
                case GET_COMPETITIONS:
                    mCompetitions = resultData.getParcelableArrayList("result");
                    // The first competition is used only when no saved choice exists, so a saved
                    // preference always wins. With no saved choice and a list [X, Y], X is
                    // selected.
                    if (mSelectedCompetition == null && mCompetitions != null && !mCompetitions
                            .isEmpty()) {
                        mSelectedCompetition = mCompetitions.get(0);
                        updateUI();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType orderId, Bundle resultData) {
        mSwitcher.setDisplayedChild(1);
    }

    /**
     * The footer is updated before the pages are refreshed. Callers must ensure
     * mSelectedCompetition is not null, because updateFooter reads it directly.
     */
    final void updateUI() {
        updateFooter();
        mAdapter.notifyDataSetChanged();
    }

    private void updateFooter() {
        mCompetitionName.setText(mSelectedCompetition.name);
        // Competition id 0 gets a fixed icon. Any other id gets an oval filled with that
        // competition's color.
        if (mSelectedCompetition.competitionId == 0) {
            mColor.setBackgroundResource(R.drawable.ic_competitions);
        } else {
            final ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(mSelectedCompetition.color);
            mColor.setBackgroundDrawable(circle);
        }
    }

}
