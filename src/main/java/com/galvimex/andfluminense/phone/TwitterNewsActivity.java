/*
 * Drawer screen with a tab strip over a pager of Twitter pages, with tabs and pages kept in step
 * through setupWithViewPager. The layout set in setContentView must already be in place when
 * onCreate looks up the pager and tabs after super.onCreate. Each activity result is passed to
 * every fragment the fragment manager holds, so pages can handle results of activities they
 * started.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;

import java.util.List;

public class TwitterNewsActivity extends NetcoDataActivityWithDrawer {

    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx, TwitterNewsActivity.class));
    }

    TabLayout mTablayout;
    private ViewPager mPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.twitter));

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new TwitterPagerAdapter(this, getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        mPager.setOffscreenPageLimit(3);

        mTablayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs share the full width and do not scroll.
        mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);

        mTablayout.setupWithViewPager(mPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment gets the same result; each one has to ignore request codes it did not
        // send.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_twitter;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_twitter_news);
    }
}
