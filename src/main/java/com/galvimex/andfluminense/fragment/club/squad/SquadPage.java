/*
 * Loads the squad and shows it in two linked lists: shirt numbers through SquadPlayerAdapter and
 * an animated expandable player list through PlayerListAdapter. Both lists start at the same
 * index, players × 100, and scrollListPositionToCenter moves both to one position, checks the
 * number and expands the group 300 ms later. The listener classes share the package-private
 * fields. The ViewSwitcher shows the players through ShowPlayersRunnable, which runs 200 ms after
 * a successful load.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.adapters.PlayerListAdapter;
import com.galvimex.andfluminense.bo.Player;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class SquadPage extends NetcoDataFragment {

    /**
     * Sets the starting row; with 25 players both lists open at index 2500.
     */
    public static final int ITEMS_HALF_MULTIPLICATOR = 100;
    public static final int ITEMS_MULTIPLICATOR = ITEMS_HALF_MULTIPLICATOR * 2;
    PlayerListAdapter mAdapter = new PlayerListAdapter();
    ListView mNumberListView;
    AnimatedExpandableListView mAnimateExpandList;
    ViewSwitcher mSwitcher;
    int mPlayersCount;
    public int mLastExpandedGroupPosition;
    private int mPlayerItemHeight;
    /**
     * Measured height of the fragment's root view at load time, used as the visible height when
     * centring.
     */
    private int mNumberListHeight;
    private int mNumberItemHeight;
    private int mPlayerChildItemHeight;
    private SquadPlayerAdapter mNumbersAdapter = new SquadPlayerAdapter();
    private ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new SquadPageGroupExpandListener(this);
    private AdapterView.OnItemClickListener mOnNumberClickListener = new SquadItemClickListener(this);

    public static SquadPage newInstance() {
        return new SquadPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.squad_page, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNumberListView = (ListView) view.findViewById(R.id.list_view);
        mNumberItemHeight = getResources().getDimensionPixelSize(R.dimen.player_number_height);
        mPlayerItemHeight = getResources().getDimensionPixelSize(R.dimen.player_group_item_height);
        mPlayerChildItemHeight = getResources().getDimensionPixelSize(R.dimen.player_child_item_height);

        mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);

        mAnimateExpandList = (AnimatedExpandableListView) view.findViewById(R.id.animated_expandable_list_view);

        mAnimateExpandList.setAdapter(mAdapter);

        mAnimateExpandList.setOnGroupClickListener(new SquadPageGroupClickListener(this));
        mAnimateExpandList.setOnGroupExpandListener(mOnGroupExpandListener);

        mNumberListView.setOnItemClickListener(mOnNumberClickListener);
        mNumberListView.setAdapter(mNumbersAdapter);
        mNumberListView.setOnScrollListener(new SquadScrollListener(this));

        // GET_SQUAD takes no parameters, so the bundle is empty.
        loadRequest(WorkerType.GET_SQUAD, new Bundle());
    }

    /**
     * Offsets centre the row: a 1000 px root with 100 px number rows gives a top offset of 450.
     * The player offset counts group plus child height so the expanded group ends up centred.
     * Before Ice Cream Sandwich, setSelection jumps with no offset.
     */
    final void scrollListPositionToCenter(final int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final int numberOffset = (mNumberListHeight - mNumberItemHeight) / 2;
            mNumberListView.smoothScrollToPositionFromTop(position, numberOffset, 300);
            final int playerOffset = (mNumberListHeight - (mPlayerItemHeight + mPlayerChildItemHeight)) / 2;
            mAnimateExpandList.smoothScrollToPositionFromTop(position, playerOffset, 300);
        } else {
            mNumberListView.setSelection(position);
            mAnimateExpandList.setSelection(position);
        }
        mNumberListView.setItemChecked(position, true);
        // The 300 ms delay matches the scroll duration, so the group expands once it is in place.
        mAnimateExpandList.postDelayed(new SquadPageExpandGroupRunnable(this, position), 300);
    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType type, final Bundle data) {
        // If the view is gone by the time the reply arrives, the reply is dropped.
        if (getView() != null) {
            switch (type) {
                case GET_SQUAD:
                    // Read here rather than in onViewCreated; this is 0 if the view has not been
                    // laid out yet.
                    mNumberListHeight = getView().getMeasuredHeight();
                    List<Player> players = data.getParcelableArrayList("result");
                    // A null result becomes empty, so both adapters get no rows and the start
                    // position is 0.
                    if (players == null) {
                        players = new ArrayList<>();
                    }

                    mPlayersCount = players.size();

                    mAdapter.setPlayers(players);
                    mNumbersAdapter.setItems(players);

                    // Both lists get the same index, so one position refers to the same player in
                    // each and later scrolls stay in step.
                    mNumberListView.setSelection(mPlayersCount * ITEMS_HALF_MULTIPLICATOR);
                    mAnimateExpandList.setSelection(mPlayersCount * ITEMS_HALF_MULTIPLICATOR);

                    mSwitcher.postDelayed(new ShowPlayersRunnable(this), 200);

                    break;
            }
        }
    }

    @Override
    public void onRequestFinishedError(final WorkerType type, final Bundle data) {
        // On error the switcher changes at once, with no delayed runnable.
        mSwitcher.setDisplayedChild(1);
    }
}
