/*
 * Detail screen for one Idol. newInstance stores the idol under EXTRA_ITEM, and bindView shows its
 * image, its player name and its player description parsed from HTML, in the views that
 * HistoryDetailsFragment found.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.os.Bundle;
import android.text.Html;

import com.galvimex.andfluminense.bo.Idol;

public class HistoryIdolsDetailsFragment extends HistoryDetailsFragment<Idol>
{
    public static HistoryIdolsDetailsFragment newInstance(Idol idol)
    {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ITEM, idol);
        HistoryIdolsDetailsFragment fragment = new HistoryIdolsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindView(Idol idol)
    {
        mImageView.setUrl(idol.imageUrl);
        mTitle.setText(idol.playerName);
        mDesc.setText(Html.fromHtml(idol.playerDescription));
    }
}
