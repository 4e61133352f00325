/*
 * Backs a ViewPager of media source cards built from FragmentNavItem entries. instantiateItem
 * inflates each page on demand with the item's title, icon and background image. The page's
 * foreground view carries the item id as its tag and shares one MediaSourceClickDispatcher, which
 * reads that tag and calls the listener field. The page view is itself the key object the pager
 * tracks, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.galvimex.andfluminense.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;

import java.util.ArrayList;
import java.util.List;

final class MediaSourcesPagerAdapter extends PagerAdapter
{
    private List<FragmentNavItem> items = new ArrayList<>();
    PageSelectionListener listener;
    /**
     * Shared by every page. It reaches listener through this adapter, so a listener assigned later
     * takes effect without rebinding the pages.
     */
    private View.OnClickListener clickListener = new MediaSourceClickDispatcher(this);
    public MediaSourcesPagerAdapter(PageSelectionListener listener)
    {
        this.listener = listener;
    }

    public final void setItems(List<FragmentNavItem> navItems)
    {
        items.clear();
        // A null list leaves the pager empty. Because the entries are copied into items, later
        // changes to the caller's list do not show until setItems runs again.
        if (navItems != null)
            items.addAll(navItems);

        notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object o)
    {
        return view == o;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        View item = View.inflate(container.getContext(), R.layout.item_media_source, null);
        FragmentNavItem navItem = items.get(position);
        TextView title = (TextView)item.findViewById(R.id.title);
        title.setText(navItem.title);
        title.setCompoundDrawablesWithIntrinsicBounds(0, navItem.icon, 0, 0);
        ImageView background = (ImageView)item.findViewById(R.id.image);
        background.setImageResource(navItem.image);
        View touchView = item.findViewById(R.id.foreground);
        touchView.setTag(navItem.id);
        touchView.setOnClickListener(clickListener);
        container.addView(item, 0);
        return item;
    }
}
