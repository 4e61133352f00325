/*
 * Fills the stadium info screen from the Stadium in the arguments: image, name, address, opening
 * year and capacity. newInstance must be used to create it, because onViewCreated reads the
 * stadium from the arguments without checking for it.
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
 * Stadium information fragment
 */
public class StadiumInfoFragment extends Fragment {
    /**
     * Same key string as the other stadium fragments, but private to this class, so only
     * newInstance and onViewCreated here rely on it.
     */
    private static final String EXTRA_STADIUM = "extra_stadium";

    public static StadiumInfoFragment newInstance(Stadium stadium) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_STADIUM, stadium);
        final StadiumInfoFragment fragment = new StadiumInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stadium_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reading the stadium after the view exists lets every findViewById below find its target
        // in the inflated stadium_info_fragment layout.
        final Stadium stadium = getArguments().getParcelable(EXTRA_STADIUM);

        AsyncImageView image = (AsyncImageView) view.findViewById(R.id.image);
        image.setUrl(stadium.imageUrl);

        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(stadium.name);

        TextView address = (TextView) view.findViewById(R.id.address);
        address.setText(stadium.address);

        TextView opened = (TextView) view.findViewById(R.id.opened);
        opened.setText(stadium.openedYear);

        TextView capacity = (TextView) view.findViewById(R.id.capacity);
        // Capacity goes through a format string resource, so the surrounding words and number
        // format come from the resource rather than being built in code.
        capacity.setText(getString(R.string.stadium_info_capacity_count, stadium.capacity));
    }
}
