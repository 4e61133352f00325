/*
 * Pages through a list of news items passed in the launching intent, one page per item, starting
 * at the chosen index. The header shows the date and image of the current page, and a page
 * listener calls updateDate when the page changes. The options menu cycles a text zoom level,
 * announced by broadcast, and shares the current item through a system chooser. This screen makes
 * no network requests, so both request callbacks do nothing.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithUp;
import com.galvimex.andfluminense.bo.Feed;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.fragment.ShareFragment;
import com.galvimex.andfluminense.helpers.DateFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewsDetailsActivity extends NetcoDataActivityWithUp {

    private static final String EXTRA_NEWS = "extra_news";
    private static final String EXTRA_INDEX = "extra_index";
    private static final int MAX_ZOOM_LVL = 4;
    private static final int FONT_INCREMENT = 4;

    public static void launch(Context ctx, List<Feed> news, int index) {
        Intent intent = new Intent(ctx, NewsDetailsActivity.class);
        // The list is copied into an ArrayList because the intent extra needs one.
        intent.putParcelableArrayListExtra(EXTRA_NEWS, new ArrayList<Feed>(news));
        intent.putExtra(EXTRA_INDEX, index);
        ctx.startActivity(intent);
    }

    private TextView mDate;
    private ImageView image;
    private NewsDetailsPagerAdapter mAdapter;
    private ViewPager mPager;
    private List<Feed> mNews;
    /**
     * Its title is blanked and the expanded title made transparent, so the collapsing toolbar
     * shows no text.
     */
    protected CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent toolbar lets the header image show through.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The start index is applied only on a fresh start; after a restore the pager keeps its
        // own page.
        if (savedInstanceState == null) {
            mPager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
        }
        // Relies on mPager and mNews having been set in setContentView before this runs.
        updateDate(mPager.getCurrentItem());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_detail_menu, menu);
        return true;
    }

    /**
     * Cycles 0 to MAX_ZOOM_LVL - 1 and starts at 0, the default size.
     */
    private int mZoomLevel;
    private int mDefaultTextSize;
    private int mDefaultTitleSize;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles its items first; only unhandled items reach the switch.
        boolean handled = super.onOptionsItemSelected(item);
        if (!handled) {
            switch (item.getItemId()) {
                case R.id.textZoomButton:
                    // Level steps 0, 1, 2, 3 and back to 0; at level 2 the extra size is 4 * 2 = 8
                    // sp, turned into pixels for this screen's density.
                    mZoomLevel = (mZoomLevel + 1) % MAX_ZOOM_LVL;
                    int increment = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, FONT_INCREMENT * mZoomLevel, getResources().getDisplayMetrics());
                    int textSize = mDefaultTextSize + increment;
                    int titleSize = mDefaultTitleSize + increment;
                    zoomTextOnAllViewPagerChild(mPager, textSize, titleSize);
                    handled = true;
                    break;
                case R.id.shareButton:
                    Feed news = mNews.get(mPager.getCurrentItem());
                    // The shared text is a fixed message plus the app's store link; only the
                    // subject comes from the current item.
                    String txt = String.format(Locale.ENGLISH, "%s\n\n%s", getString(R.string.share_news_message), ShareFragment.getMarketUrl(getPackageName()));
                    String subject = news.title;
                    String title = getString(R.string.share_this_article);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, txt);
                    // Title and subject are added only when the current item has a non-empty
                    // title.
                    if (!TextUtils.isEmpty(subject)) {
                        share.putExtra(Intent.EXTRA_TITLE, subject);
                        share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    }
                    startActivity(Intent.createChooser(share, title));
                    handled = true;
                    break;
            }
        }
        return handled;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_news_detail);

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("");
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        // The news list comes only from the intent extra set by launch.
        mNews = getIntent().getParcelableArrayListExtra(EXTRA_NEWS);
        // Base sizes in pixels that the zoom increments are added to.
        mDefaultTextSize = getResources().getDimensionPixelSize(R.dimen.default_text_size);
        mDefaultTitleSize = getResources().getDimensionPixelSize(R.dimen.default_title_size);
        mDate = (TextView) findViewById(R.id.date);
        image = (ImageView) findViewById(R.id.image);
        mAdapter = new NewsDetailsPagerAdapter(getSupportFragmentManager());
        mAdapter.setFeeds(mNews);
        mPager = (ViewPager) findViewById(R.id.pager);

        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new NewsDetailsPageListener(NewsDetailsActivity.this));
    }

    /* package */ final void updateDate(int position) {
        // Day, short month, then hour and minutes with a literal h, for example 07 MAR - 18h30
        // once uppercased.
        String news_date_format = "dd MMM '-' HH'h'mm";
        mDate.setText(DateFormatter.format(news_date_format, mNews.get(position).publishDate).toUpperCase());
        // Items without an image URL show the default drawable, which is also the placeholder
        // while Picasso loads.
        if(mNews.get(position) != null && !TextUtils.isEmpty(mNews.get(position).imageUrl)) {
            Picasso.with(this)
                    .load(mNews.get(position)
                            .imageUrl)
                    .placeholder(R.drawable.default_detail_news_img)
                    .into(image);
        } else {
            image.setImageResource(R.drawable.default_detail_news_img);
        }
    }

    private void zoomTextOnAllViewPagerChild(ViewPager pager, int textSize, int titleSize) {
        // Only broadcasts the zoom action; the computed sizes are not sent with it.
        sendBroadcast(new Intent("com.galvimex.newslib.ZOOM_PLUS"));
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle bundle) {
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle bundle) {
    }
}
