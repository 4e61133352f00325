/*
 * Base for detail screens that show an image, a title and a description for one Parcelable item.
 * Once the views are found, the item is read from the arguments under EXTRA_ITEM and subclasses
 * fill the views in bindView. Their newInstance factories must therefore store the item under that
 * key.
 */
package com.galvimex.andfluminense.fragment.club.history;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.asyncimageview.AsyncImageView;

public abstract class HistoryDetailsFragment<T extends Parcelable> extends Fragment
{
    protected static final String EXTRA_ITEM = "extra_item";

    protected AsyncImageView mImageView;
    protected TextView mTitle;
    protected TextView mDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.history_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mImageView = (AsyncImageView) view.findViewById(R.id.image);
        mTitle = (TextView) view.findViewById(R.id.title);
        mDesc = (TextView) view.findViewById(R.id.desc);

        // Runs after the three view fields are assigned, so bindView can use them. The cast to T
        // is unchecked and relies on the subclass factory storing the matching type.
        bindView((T) getArguments().getParcelable(EXTRA_ITEM));
    }

    protected abstract void bindView(T t);
}
