/*
 * Opens the screen that matches a media source id chosen in the MediaSourcesFragment pager,
 * starting each activity from the fragment's host activity.
 */
package com.galvimex.andfluminense.fragment;

import com.galvimex.andfluminense.phone.FacebookWebActivity;
import com.galvimex.andfluminense.phone.PhotosActivity;
import com.galvimex.andfluminense.phone.TwitterNewsActivity;
import com.galvimex.andfluminense.phone.VideosActivity;

final class MediaSourceClickListener implements PageSelectionListener
{
    final MediaSourcesFragment fragment;

    MediaSourceClickListener(MediaSourcesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int pid)
    {
        // Ids 1 to 4 each start one of the activities below, in that order. Any other id matches
        // no case, so nothing is launched.
        switch(pid)
        {
            case 1:
                VideosActivity.launch(fragment.getActivity());
                break;
            case 2:
                PhotosActivity.launch(fragment.getActivity());
                break;
            case 3:
                TwitterNewsActivity.launch(fragment.getActivity());
                break;
            case 4:
                FacebookWebActivity.launch(fragment.getActivity());
                break;
        }
    }

}
