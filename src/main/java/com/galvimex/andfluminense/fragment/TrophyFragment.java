/*
 * Lists a trophy's individual title wins, sorted, one item per number found in each title's dates
 * string. onCreate reads the Trophy from the arguments and expands each title with splitTrophies.
 * It then sorts the items with TrophyComparator before any view exists. onViewCreated hands that
 * same list to an adapter on a vertical RecyclerView.
 */
package com.galvimex.andfluminense.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.Trophy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrophyFragment extends Fragment {

    public static final String PARAM_TROPHY = "param_trophy";

    private Trophy mTrophy;
    private RecyclerView mRecyclerView;

    private List<TrophyItem> mTrophyItems = new ArrayList<TrophyItem>();

    private Comparator<TrophyItem> mComparator = new TrophyComparator(this);

    public static TrophyFragment newInstance(final Trophy trophy) {
        final TrophyFragment fragment = new TrophyFragment();
        final Bundle bundle = new Bundle();

        bundle.putParcelable(PARAM_TROPHY, trophy);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTrophy = getArguments().getParcelable(PARAM_TROPHY);

        // mTrophy and its titles must be non-null here; each title adds zero or more items.
        for (final Trophy.Title iter : mTrophy.titles) {
            splitTrophies(iter);
        }

        Collections.sort(mTrophyItems, mComparator);
    }

    private void splitTrophies(final Trophy.Title iter) {
        final String competition = iter.competition;
        final String date = iter.dates;
        // Example: "1995 - 2012" splits into "1995 " and " 2012", which trim and parse to two
        // items with the same competition.
        final String[] splittedDates = date.split("-");

        if (splittedDates != null) {
            for (final String split : splittedDates) {
                try {
                    // Parts that are not plain integers throw and are skipped, such as the empty
                    // middle part of "1990--1991" or any text, so a title can add no items at all.
                    final int num = Integer.parseInt(split.trim());
                    mTrophyItems.add(new TrophyItem(competition, num));
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trophy, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets the list already sorted in onCreate.
        mRecyclerView.setAdapter(new TrophyAdapter(mTrophyItems));
    }
}
