/*
 * Shows a list of Parcelable items, passed in through the launching intent, as swipeable pages and
 * opens on a chosen index. Subclasses supply the pager adapter that turns each item into a
 * fragment. This class fills that adapter, attaches it to the pager and closes the screen on up.
 * No request is made here, so both request callbacks are empty.
 */
package com.galvimex.andfluminense.phone.club;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithUp;
import com.galvimex.andfluminense.data.WorkerType;

public abstract class DetailsActivity<T extends Parcelable> extends NetcoDataActivityWithUp {

    /**
     * Intent extra key for the ArrayList of items; the subclasses' launch methods fill it.
     */
    protected static final String EXTRA_ITEMS = "extra_items";
    protected static final String EXTRA_POSITION = "extra_position";

    private ListPagerAdapter<T> mAdapter;
    private ViewPager mPager;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_viewpager);

        // A fresh adapter is needed on each call, because it is filled here before it is attached
        // to the pager.
        mAdapter = getPagerAdapter();
        mAdapter.setItems(getIntent().<T>getParcelableArrayListExtra(EXTRA_ITEMS));

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        // When the extra is absent the pager opens on page 0; false jumps straight to the page
        // without the scroll animation.
        mPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
    }

    protected abstract ListPagerAdapter<T> getPagerAdapter();

    @Override
    protected void onUpClicked() {
        finish();
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle bundle) {}

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle bundle) {}
}
