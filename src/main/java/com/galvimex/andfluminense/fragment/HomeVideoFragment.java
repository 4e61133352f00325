/*
 * Shows a preview of the first item of the video feed: its thumbnail, publication day and month,
 * and title. onViewCreated sends a paged GET_VIDEOS request. The success handler fills the views,
 * switches to the content child and makes the whole view clickable. Errors are ignored, so the
 * switcher keeps its first child.
 */
package com.galvimex.andfluminense.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataFragment;
import com.galvimex.andfluminense.bo.VideoFeed;
import com.galvimex.andfluminense.data.PagingBundles;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.PtLocale;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeVideoFragment extends NetcoDataFragment {

    private Context mAppContext;

    private ViewSwitcher mViewSwitcher;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The thumbnail is loaded later through Picasso with this application context rather than
        // the activity.
        mAppContext = activity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_videos, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.view_switcher);
        loadRequest(WorkerType.GET_VIDEOS, PagingBundles.createPageBundle(1, 1));
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle resultData) {
        switch (type) {
            case GET_VIDEOS:
                ArrayList<VideoFeed> videoFeeds = resultData.getParcelableArrayList("result");
                // The view can be gone when the result arrives, and an empty or null feed leaves
                // the first child shown; only the first entry is used.
                if (getView() != null && videoFeeds != null && !videoFeeds.isEmpty()) {
                    VideoFeed videoFeed = videoFeeds.get(0);
                    ImageView preview       = (ImageView) getView().findViewById(R.id.preview);
                    TextView publicationDay = (TextView)  getView().findViewById(R.id.publication_time_day);
                    TextView publicationMonth = (TextView)  getView().findViewById(R.id.publication_time_month);
                    TextView title          = (TextView)  getView().findViewById(R.id.title);

                    Picasso.with(mAppContext)
                            .load(videoFeed.thumbnailUrl)
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.default_detail_news_img)
                            .into(preview);

                    // Day and month are formatted with the Portuguese locale, uppercased, and
                    // prefixed with a space; for example, a day 5 prints as " 05".
                    SimpleDateFormat sdfDay = new SimpleDateFormat("dd", PtLocale.portuguese);
                    SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM", PtLocale.portuguese);
                    publicationDay.setText(" " + sdfDay.format(new Date(videoFeed.publishDate)).toUpperCase());
                    publicationMonth.setText(" " + sdfMonth.format(new Date(videoFeed.publishDate)).toUpperCase());
                    title.setText(videoFeed.title);

                    // The content is shown only after every field has been set.
                    mViewSwitcher.setDisplayedChild(1);

                    // The click listener is attached to the whole root view, and only after a
                    // video has been loaded.
                    getView().setOnClickListener(new HomeVideoClickListener(this));
                }
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle errorData) {

    }
}
