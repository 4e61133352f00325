/*
 * Detail screen for one History item. newInstance stores the item in the arguments under
 * EXTRA_ITEM, and bindView shows its image URL, its title and its description parsed from HTML.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.os.Bundle;
import android.text.Html;

import com.galvimex.andfluminense.bo.History;

public class HistoryEventDetailsFragment extends HistoryDetailsFragment<History>
{
    public static HistoryEventDetailsFragment newInstance(History history)
    {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ITEM, history);
        HistoryEventDetailsFragment fragment = new HistoryEventDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindView(History history)
    {
        mImageView.setUrl(history.imageUrl);
        mTitle.setText(history.title);
        mDesc.setText(Html.fromHtml(history.description));
    }
}
