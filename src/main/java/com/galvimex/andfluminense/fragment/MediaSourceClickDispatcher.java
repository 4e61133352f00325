/*
 * Turns a click on a media source page into a page selection by reading the int id stored as the
 * view's tag and handing it to the adapter's listener, if one is set.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;

final class MediaSourceClickDispatcher implements View.OnClickListener
{
    final MediaSourcesPagerAdapter adapter;

    MediaSourceClickDispatcher(MediaSourcesPagerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v)
    {
        int pid = (int)v.getTag();
        if (adapter.listener != null)
            adapter.listener.onPageSelected(pid);
    }
}
