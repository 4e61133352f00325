/*
 * Shows a stadium's history image and description, both taken from the Stadium placed in the
 * arguments by newInstance.
 */
package com.galvimex.andfluminense.fragment.club.stadium;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.Stadium;
import com.galvimex.asyncimageview.AsyncImageView;

/**
 * Stadium history fragment
 */
public class StadiumHistoryFragment extends Fragment {
    /**
     * Bundle key that must match between newInstance and onViewCreated.
     */
    private static final String EXTRA_STADIUM = "extra_stadium";

    public static StadiumHistoryFragment newInstance(Stadium stadium) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_STADIUM, stadium);
        final StadiumHistoryFragment fragment = new StadiumHistoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stadium_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read in onViewCreated, so the arguments must have been set by newInstance; a fragment
        // built without them has no stadium to show.
        final Stadium stadium = getArguments().getParcelable(EXTRA_STADIUM);

        AsyncImageView image = (AsyncImageView) view.findViewById(R.id.image);
        // The image URL is handed to AsyncImageView, which loads it itself.
        image.setUrl(stadium.historyImageUrl);

        TextView desc = (TextView) view.findViewById(R.id.desc);
        desc.setText(stadium.description);
    }
}
