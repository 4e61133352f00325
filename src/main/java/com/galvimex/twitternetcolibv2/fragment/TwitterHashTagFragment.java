/*
 * Search fragment for a hashtag query, supplied either as a newInstance argument or as an
 * attribute on the fragment's XML tag, that loads search results through the SDK search service.
 * The subclass hook load receives maxId from the base class and passes it on, so null fetches the
 * newest results and a value pages back. Whenever an arguments Bundle is set, its value takes
 * precedence over the inflated attribute.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.twitternetcolibv2.AttrIds;
import com.twitter.sdk.android.core.models.Search;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.Callback;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TwitterHashTagFragment extends BaseTwitterSearchListFragment {

    public static final String EXTRA_HASHTAG = "extra_hashtag";

    // Stores the hashtag under EXTRA_HASHTAG, where getSearchQuery reads it back.
    public static TwitterHashTagFragment newInstance(String hashtag) {
        Bundle args = new Bundle();
        args.putString(EXTRA_HASHTAG, hashtag);

        TwitterHashTagFragment fragment = new TwitterHashTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String mSearchQuery;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

        // The query is the string of the one requested attribute, AttrIds.colorControlNormal, read
        // from the fragment's XML tag; it is null when that attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{AttrIds.colorControlNormal});
        mSearchQuery = a.getString(0);
        a.recycle();
    }

    @Override
    protected void load(Long maxId, Callback<Search> callback) {
        String query = getSearchQuery();
        // Positional call: the query first, 50 in the count slot, maxId for paging back and the
        // callback last, with every other parameter left null.
        TwitterCore.getInstance()
          .getApiClient()
          .getSearchService()
          .tweets(query,
                  null,
                  null,
                  null,
                  null,
                  50,
                  null,
                  null,
                  maxId,
                  null,
                  callback);
    }

    // When an arguments Bundle exists its EXTRA_HASHTAG value is returned even if null, so a
    // Bundle without that key hides the XML query.
    protected String getSearchQuery() {
        if (getArguments() != null) {
            return getArguments().getString(EXTRA_HASHTAG);
        }
        return mSearchQuery;
    }
}
