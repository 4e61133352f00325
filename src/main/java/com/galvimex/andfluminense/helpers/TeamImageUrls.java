/*
 * Builds image URLs on a media host, where team images are filed in folders of 1000 ids. Each
 * folder is named after the next multiple of 1000 above the id. Size codes from ImageSize choose a
 * folder postfix. The class also derives photo-variant URLs from a PhotoFeed's base URL and
 * extension, and applies the shared color scheme and listener to a SwipeRefreshLayout.
 */
package com.galvimex.andfluminense.helpers;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.PhotoFeed;

public final class TeamImageUrls {

    public static String getTeamLogoUrl(long teamId, boolean isCategoryApp) {
        String url;
        if (isCategoryApp) {
            // teamId / 1000 is integer division on a long, so floor changes nothing. For teamId
            // 2345 this gives 2 + 1 = 3, and the folder is "3000".
            int divisor = (int) (1 + Math.floor(teamId / 1000));
            url = String.format("http://media.example/gsm_medias/soccer/teams/%s/%s.png",
                    String.valueOf(divisor * 1000),
                    String.valueOf(teamId));
            Log.d("AppHelper", "AppHelper getTeamLogoUrl " + url);
        } else {
            // Non-category apps always get the single generic logo, whatever the team id.
            url = "http://media.example/gsm_medias/soccer/teams_50x50/generic.png";
        }
        return url;
    }

    public static String getTeamPhotoUrl(long teamId, int size) {
        String strTeamId = Long.toString(teamId);
        String postfix = "";
        // sizeDefault, and any code not matched below, leaves the postfix empty. For teamId 2345,
        // size20x20 gives ".../teams_20x20/3000/2345.png" and sizeDefault gives
        // ".../teams/3000/2345.png".
        if (size == ImageSize.size20x20) {
            postfix = "_20x20";
        } else if (size == ImageSize.size25x25) {
            postfix = "_25x25";
        } else if (size == ImageSize.size50x50) {
            postfix = "_50x50";
        } else if (size == ImageSize.sizeRandomOne) {
            postfix = "_rndone";
        }
        // This reaches the same folder as the logo method by way of double division: 2345 / 1000.0
        // = 2.345, floored to 2, plus 1 gives 3, so the folder is 3000.
        long divisor = (long) (Math.floor(teamId / 1000.0) + 1.0);
        String url = String.format("http://media.example/gsm_medias/soccer/teams%s/%s/%s.png",
                postfix,
                Long.toString(divisor * 1000L),
                strTeamId);
        Log.d("AppHelper", "AppHelper getTeamPhotoUrl " + url);
        return url;
    }

    public static String getNormalPhotoUrl(PhotoFeed feed) {
        // The variant letter goes between the base URL and the extension. bigUrl "x" with
        // extension "jpg" becomes "x_n.jpg", and getLargePhotoUrl makes "x_z.jpg".
        return feed.bigUrl + "_n." + feed.originalExtension;
    }

    public static String getLargePhotoUrl(PhotoFeed feed) {
        return feed.bigUrl + "_z." + feed.originalExtension;
    }

    public static void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout, OnRefreshListener listener) {
        // Set the color scheme for the SwipeRefreshLayout.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        // Set the OnRefreshListener for the SwipeRefreshLayout - this will get called when the SwipeRefreshLayout is
        // pulled for a refresh.
        swipeRefreshLayout.setOnRefreshListener(listener);
    }
}
