/*
 * Single player pin whose layout and pin image depend on whether it belongs to the home side; it
 * shows the player's number and keeps the player for later lookup. The side must be fixed before
 * initialize inflates the layout, so only the side-taking constructor sets it, and the other
 * constructors keep the home default.
 */
package com.galvimex.andfluminense.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.gsm.bo.LineupPlayer;

public class PlayerPosItemView extends RelativeLayout {

    private TextView mPosition;

    private LineupPlayer mPlayer;

    private boolean mIsHome = true;

    public PlayerPosItemView(Context context) {
        super(context);
        initialize(context);
    }

    public PlayerPosItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PlayerPosItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public PlayerPosItemView(Context context, boolean isHome) {
        super(context);
        // This is set before initialize so that the away layout and pin are chosen; the field
        // initializer has already run at this point, so it cannot overwrite the value.
        mIsHome = isHome;
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (mIsHome) {
            inflater.inflate(R.layout.custom_player_pos_item_view, this);
        } else {
            inflater.inflate(R.layout.custom_player_pos_item_view_away, this);
        }

        mPosition = (TextView) findViewById(R.id.position);
        if (mIsHome) {
            mPosition.setBackgroundResource(R.drawable.lineups_home_pin);
        } else {
            mPosition.setBackgroundResource(R.drawable.lineups_away_pin);
        }

        setOnClickListener(new PlayerPosClickListener(this));
    }

    public void showName() {

    }

    public void hideName() {

    }


    public void startFadeIn() {

    }

    public void setPlayerDatas(LineupPlayer player) {
        mPlayer = player;

        if (!TextUtils.isEmpty(mPlayer.number)) {
            mPosition.setText(mPlayer.number);
        } else {
            // Clearing the text explicitly removes any number left by an earlier player when the
            // new number is empty.
            mPosition.setText("");
        }
    }

    public LineupPlayer getPlayer() {
        // Null until setPlayerDatas has been called.
        return mPlayer;
    }
}
