/*
 * Shows one player passed in through the arguments: a header, photo, profile fields and a short
 * stats list built locally without any request. newInstance stores the player as a parcelable, and
 * onViewCreated reads it back, fills the text views, then hands the rows to PlayerStatsAdapter.
 * Nationality is always shown as "--". Both request callbacks are empty.
 */
package com.galvimex.andfluminense.fragment.club.squad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.bo.Player;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.asyncimageview.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailsFragment extends NetcoDataFragment {

    private static final String EXTRA_PLAYER = "extra_player";

    private PlayerStatsAdapter mAdapter;

    /**
     * Arguments must come from here; onViewCreated reads the player from them without a null
     * check.
     */
    public static PlayerDetailsFragment newInstance(final Player player) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_PLAYER, player);
        final PlayerDetailsFragment fragment = new PlayerDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.player_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing player gives null, and the next line then throws a NullPointerException.
        final Player player = getArguments().getParcelable(EXTRA_PLAYER);

        ((TextView) view.findViewById(R.id.player_name_header)).setText(player.playerName);
        ((TextView) view.findViewById(R.id.player_stats_header)).setText(getString(R.string.club_squad_details_stats));

        ((AsyncImageView) view.findViewById(R.id.image)).setUrl(player.imageUrl);
        ((TextView) view.findViewById(R.id.position)).setText(player.playerPosition);
        ((TextView) view.findViewById(R.id.nationality)).setText("--");
        ((TextView) view.findViewById(R.id.birthday)).setText(player.birthDate);
        ((TextView) view.findViewById(R.id.shirt_number)).setText(String.valueOf(player.shirtNumber));

        // A null or empty height or weight becomes "--", so both fill the same format string, such
        // as "1,85" and "--".
        String height = TextUtils.isEmpty(player.playerHeight) ? "--" : player.playerHeight;
        String weight = TextUtils.isEmpty(player.playerWeight) ? "--" : player.playerWeight;
        ((TextView) view.findViewById(R.id.height_weight)).setText(getString(R.string.club_squad_details_height_weight, height, weight));

        mAdapter = new PlayerStatsAdapter();
        ListView list = (ListView) view.findViewById(R.id.list);
        list.setAdapter(mAdapter);

        setListData(player);
    }

    /**
     * Builds two or three rows: total matches, then saves or goals, then previous club only when
     * lastTeam is non-empty.
     */
    private void setListData(Player player) {
        List<PlayerStatItem> items = new ArrayList<>();
        items.add(new PlayerStatItem(getString(R.string.club_squad_details_total_matches), String.valueOf(player.matchCount)));

        // Exact, case-sensitive match on the position text; for that position goalCount is shown
        // under the saves label.
        if (TextUtils.equals(player.playerPosition, "Goleiro")) {
            items.add(new PlayerStatItem(getString(R.string.club_squad_details_saves), String.valueOf(player.goalCount)));
        } else {
            items.add(new PlayerStatItem(getString(R.string.club_squad_details_goals), String.valueOf(player.goalCount)));
        }

        if (!TextUtils.isEmpty(player.lastTeam)) {
            items.add(new PlayerStatItem(getString(R.string.club_squad_details_previous_club), player.lastTeam));
        }

        mAdapter.setItems(items);
    }

    /**
     * This fragment sends no requests, so neither callback has work to do.
     */
    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle data) {

    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle data) {

    }

}
