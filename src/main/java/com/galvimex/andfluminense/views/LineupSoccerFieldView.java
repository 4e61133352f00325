/*
 * Draws a team's lineup as numbered pins over a soccer field image. Player positions arrive on a
 * 100 x 70 grid; addPlayerPos scales them by mScaleX and mScaleY, mirrors them for the away side
 * and centres each pin on its point. setData clears the old pins, picks the field image and posts
 * a runnable with the players, so that work runs after setData returns.
 * calculateLayoutParamsForPopup places the name popup next to a tapped pin.
 */
package com.galvimex.andfluminense.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.gsm.bo.LineupPlayer;
import com.galvimex.utils.FullWidthImageView;

import java.util.List;

public class LineupSoccerFieldView extends RelativeLayout {

    private static final float WIDTH_FOOTBALL_FIELD = 100.f;
    private static final float HEIGHT_FOOTBALL_FIELD = 70.f;
    private int mPinWidth;
    private int mPinHeight;
    /**
     * Pixels per grid unit; this class never sets them, so they must hold real values before
     * addPlayerPos runs.
     */
    float mScaleX;
    float mScaleY;
    private int mOffsetY;
    private Context mContext;
    private OnClickListener mOnClickListener = new PlayerPinClickListener(this);
    private FullWidthImageView mField;
    private boolean mIsHome;
    private boolean mIsHomeFluminense;

    RelativeLayout mPinsContainer;

    /**
     * Name popup, built in initialize; this class uses it to measure the width of a name and to
     * read the popup's height.
     */
    TextView mPlayerName;


    public LineupSoccerFieldView(Context context) {
        super(context);
        mContext = context;
        initialize(mContext);
    }

    public LineupSoccerFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize(mContext);
    }

    public LineupSoccerFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initialize(mContext);
    }

    @SuppressLint("NewApi")
    public void setData(List<LineupPlayer> lineupPlayers, boolean homefield, boolean isHomeFluminense) {
        // Clearing the pins first restarts the pin ids, which are the child count at insertion, at
        // 0.
        mPinsContainer.removeAllViews();
        mIsHome = homefield;

        if (mIsHome) {
            mField.setImageResource(R.drawable.lineups_field_up);
        } else {
            mField.setImageResource(R.drawable.lineups_field_down);
        }

        mIsHomeFluminense = isHomeFluminense;

        post(new PlayersLayoutRunnable(this, lineupPlayers, homefield));
    }

    private void initialize(Context context) {

        LayoutInflater.from(context).inflate(R.layout.custom_soccer_field_view, this);
        mPinsContainer = (RelativeLayout) findViewById(R.id.pins_container);
        mField = (FullWidthImageView) findViewById(R.id.field);

        Drawable d = context.getResources().getDrawable(R.drawable.lineups_home_pin);
        // Both pin kinds are centred using the home pin's size.
        mPinWidth = d.getIntrinsicWidth();
        mPinHeight = d.getIntrinsicHeight();

        mPlayerName = new TextView(mContext);
        mPlayerName.setBackgroundResource(R.drawable.lineups_player_popup_bkg);
        mPlayerName.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mOffsetY = context.getResources().getDimensionPixelOffset(R.dimen.match_lineup_player_offsetY);
    }


    final void addPlayerPos(LineupPlayer player, boolean isHome) {

        int x, y;
        int xPosition = player.positionX.position;
        int yPosition = player.positionY.position;

        if (isHome) {
            x = Math.round(((float) xPosition) * mScaleX);
            y = mOffsetY + Math.round(((float) yPosition) * mScaleY);
        } else {
            // Away positions are mirrored on both axes, and the offset is subtracted instead of
            // added.
            x = Math.round((WIDTH_FOOTBALL_FIELD - xPosition) * mScaleX);
            y = -mOffsetY + Math.round((HEIGHT_FOOTBALL_FIELD - yPosition) * mScaleY);
        }
        // Example with scale 10, offset 20 and a 40 x 60 pin: a home player at (50, 10) lands at
        // (500, 120), giving margins (480, 90); an away player at the same grid point gives (500,
        // 580), then (480, 550).
        x -= (mPinWidth / 2);
        y -= (mPinHeight / 2);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;

        TextView pin = getPin(player, isHome);
        pin.setOnClickListener(mOnClickListener);
        pin.setId(mPinsContainer.getChildCount());

        mPinsContainer.addView(pin, lp);
    }


    private TextView getPin(LineupPlayer player, boolean homefield) {

        int idButton = 0;
        TextView button = (TextView) View.inflate(mContext, R.layout.lineups_player_pin, null);

        // Fluminense players get the home pin, the opponents the grey one
        if (homefield && mIsHomeFluminense) {
            idButton = 0;
        } else if (!mIsHomeFluminense && !homefield) {
            idButton = 0;
        } else {
            idButton = 1;
        }

        final int[] IDS = {R.drawable.lineups_home_pin, R.drawable.lineup_away_pic_grey};
        button.setBackgroundResource(IDS[idButton]);

        button.setTag(player);

        if (!TextUtils.isEmpty(player.number)) {
            button.setText(player.number);
        }

        return button;
    }

    final RelativeLayout.LayoutParams calculateLayoutParamsForPopup(View view) {
        LineupPlayer player = (LineupPlayer) view.getTag();

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = view.getLeft();

        float textWidth = mPlayerName.getPaint().measureText(player.name) + mPlayerName.getPaddingLeft();
        float textWidthPadding = textWidth + mPlayerName.getPaddingRight();

        // Centres the popup on the pin: the pin's left edge plus half the pin width, minus half
        // the popup width, made relative to the container's left padding.
        int left = (int) (view.getLeft() + (mPinWidth / 2) - (textWidthPadding / 2.f) - mPinsContainer.getPaddingLeft());
        // Example: a pin at 10 with width 40 and a popup 120 wide give 10 + 20 - 60 = -30, which
        // is clamped to 0.
        left = Math.max(0, left);

        int rightMax = mPinsContainer.getWidth() - mPinsContainer.getPaddingLeft()
                - mPinsContainer.getPaddingRight();

        float right = left + textWidthPadding;
        // A popup that would pass the container's inner width is shifted so its right edge meets
        // that limit: with a limit of 300, a left of 240 and a width of 120, the left moves to
        // 180.
        if (right > rightMax) {
            left = (int) (rightMax - textWidthPadding);
        }

        lp.leftMargin = left;

        // Home lineups put the popup just under the pin and away lineups just above it, using the
        // popup's current height.
        if (mIsHome) {
            lp.topMargin = view.getBottom() - mPinsContainer.getPaddingTop();
        } else {
            lp.topMargin = view.getTop() - mPlayerName.getHeight() - mPinsContainer.getPaddingTop();
        }
        return lp;
    }
}
