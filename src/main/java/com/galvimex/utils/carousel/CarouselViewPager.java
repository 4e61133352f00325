package com.galvimex.utils.carousel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the home carousels (latest news, previous and next match).
 */
public class CarouselViewPager extends ViewPager {

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
