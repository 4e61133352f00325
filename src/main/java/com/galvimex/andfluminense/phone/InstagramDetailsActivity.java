/*
 * Reads the post list and start position that launch put in the intent extras. It shows the posts
 * in a ViewPager whose adapter uses the support fragment manager.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithUp;
import com.galvimex.netcoinstagramlib.bo.InstagramFeed;

import java.util.ArrayList;

/**
 * Pager of Instagram posts, one InstagramPhotoDetailsFragment each, opened at a given position.
 */
public class InstagramDetailsActivity extends NetcoDataActivityWithUp {

    private static final String EXTRA_FEEDS = "feeds";
    private static final String EXTRA_POSITION = "position";

    public static void launch(Context ctx, ArrayList<InstagramFeed> feeds, int position) {
        Intent intent = new Intent(ctx, InstagramDetailsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_FEEDS, feeds);
        intent.putExtra(EXTRA_POSITION, position);
        ctx.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_instagram_details);
        InstagramPhotoPagerAdapter adapter = new InstagramPhotoPagerAdapter(getSupportFragmentManager());
        adapter.setFeeds(getIntent().<InstagramFeed>getParcelableArrayListExtra(EXTRA_FEEDS));
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // false jumps straight to the post without a scroll animation; a missing position extra
        // opens the first post.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
    }
}
