/*
 * Shows a given player list as an animated expandable list beside a radio group of shirt numbers,
 * one button per player whose id equals its list index. The fragment owns the views and row
 * heights, and three listener classes reach into its package-private fields. A radio check scrolls
 * to the group and expands it, and a tap on a group either collapses it and clears the check or
 * checks the matching button. The expand listener keeps only one group open, and a tap on a child
 * opens the details screen.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.adapters.PlayerListAdapter;
import com.galvimex.andfluminense.bo.Player;
import com.galvimex.andfluminense.phone.club.squad.PlayerDetailsActivity;
import com.galvimex.andfluminense.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class SquadFragment extends Fragment {

    public static final String PARAM_PLAYERS = "param_players";

    /**
     * Also read by SquadGroupExpandListener to test whether a group has children.
     */
    PlayerListAdapter mAdapter = new PlayerListAdapter();

    RadioGroup mRadioGroup;

    AnimatedExpandableListView mAnimateExpandList;

    /**
     * Pixel heights read in onViewCreated; SquadRadioCheckListener uses them to centre an expanded
     * group.
     */
    int mPlayerItemHeight;

    int mPlayerChildItemHeight;

    /**
     * Both listeners are built with the fragment, but they use views that exist only after
     * onViewCreated.
     */
    private ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new SquadGroupExpandListener(this);
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new SquadRadioCheckListener(this);

    public static SquadFragment newInstance(final List<Player> playerList) {
        final SquadFragment fragment = new SquadFragment();

        final Bundle args = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList requires one; a null playerList
        // throws here.
        args.putParcelableArrayList(PARAM_PLAYERS, new ArrayList<>(playerList));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_squad, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPlayerItemHeight = getResources().getDimensionPixelSize(R.dimen.player_group_item_height);
        mPlayerChildItemHeight = getResources().getDimensionPixelSize(R.dimen.player_child_item_height);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);

        // Present only when the fragment was built by newInstance.
        final ArrayList<Player> playerList = getArguments().getParcelableArrayList(PARAM_PLAYERS);

        mAnimateExpandList = (AnimatedExpandableListView) view.findViewById(R.id.animated_expandable_list_view);

        mAnimateExpandList.setAdapter(mAdapter);
        mAdapter.setPlayers(playerList);

        mAnimateExpandList.setOnGroupClickListener(new SquadGroupClickListener(this));
        mAnimateExpandList.setOnGroupExpandListener(mOnGroupExpandListener);
        // A tap on a player's opened row pages through this position's players from that one.
        mAnimateExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                PlayerDetailsActivity.launch(getActivity(), playerList, groupPosition);
                return true;
            }
        });

        addNumberButtons(playerList);
    }

    /**
     * Button ids run 0 to n-1, matching group positions, so the listeners use a checked id
     * directly as a group position. Id -1 is free for "nothing checked".
     */
    private void addNumberButtons(final List<Player> playerList) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        int counter = 0;
        for (Player player : playerList) {
            final RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.list_item_player_number, mRadioGroup, false);
            // Concatenating with "" turns the int shirt number into text.
            radioButton.setText("" + player.shirtNumber);
            radioButton.setId(counter);
            mRadioGroup.addView(radioButton);
            counter++;
        }
    }
}
