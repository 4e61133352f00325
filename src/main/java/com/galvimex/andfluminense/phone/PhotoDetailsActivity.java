/*
 * Full-screen pager over a list of photos passed in the launching intent, opened at the chosen
 * position. It extends FragmentActivity directly, so two plain buttons stand in for an action bar:
 * one closes the screen and one starts sharing. Sharing is passed to the fragment of the current
 * page, and createShareIntent builds the plain-text intent from a photo's title and large image
 * URL.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ShareActionProvider;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.PhotoFeed;
import com.galvimex.andfluminense.fragment.PhotoDetailFragment;
import com.galvimex.andfluminense.helpers.TeamImageUrls;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailsActivity extends FragmentActivity {

    private static final String EXTRA_POSITION = "position";

    private static final String EXTRA_FEEDS = "feeds";

    public static void launch(Context ctx, List<PhotoFeed> photos, int position) {
        Intent intent = new Intent(ctx, PhotoDetailsActivity.class);
        // The list is copied into an ArrayList before being put into the intent.
        intent.putExtra(EXTRA_FEEDS, new ArrayList<PhotoFeed>(photos));
        intent.putExtra(EXTRA_POSITION, position);
        ctx.startActivity(intent);
    }

    private PhotoDetailsPagerAdapter mAdapter;

    private ViewPager mPager;

    List<PhotoFeed> mFeeds;

    ShareActionProvider mShareProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);

        mFeeds = getIntent().getParcelableArrayListExtra(EXTRA_FEEDS);

        mAdapter = new PhotoDetailsPagerAdapter(getSupportFragmentManager());
        mAdapter.setPhotos(mFeeds);
        mPager = (ViewPager) findViewById(R.id.pager);

        mPager.setAdapter(mAdapter);
        // Opens at the chosen photo with no scroll animation; without the extra it starts at 0.
        mPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        mPager.addOnPageChangeListener(new PhotoDetailsPageListener(this));

        // fake ActionBar
        findViewById(R.id.done).setOnClickListener(new PhotoDetailsCloseListener(this));
        findViewById(R.id.more).setOnClickListener(new PhotoDetailsShareListener(this));
    }

    public void sharePhoto() {
        // The adapter may not hold a fragment for this position yet, so a null result does
        // nothing.
        PhotoDetailFragment fragment = mAdapter.getFragment(mPager.getCurrentItem());
        if (fragment != null) {
            fragment.sharePhoto();
        }
    }

    final Intent createShareIntent(com.galvimex.andfluminense.bo.PhotoFeed photoFeed) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Text is the title, a newline, then the large image URL.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, photoFeed.title + "\n" + TeamImageUrls.getLargePhotoUrl(photoFeed));
        return shareIntent;
    }
}
