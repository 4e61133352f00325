package com.galvimex.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages up and down: touches are fed to it with x and y swapped, and every page
 * is moved from its horizontal slot to the matching vertical one.
 */
public class VerticalViewPager extends ViewPager implements ViewPager.PageTransformer {

    public VerticalViewPager(Context context) {
        super(context);
        setPageTransformer(false, this);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setTranslationY(position * page.getHeight());
    }

    private MotionEvent swapXY(MotionEvent ev) {
        final float width = getWidth();
        final float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
