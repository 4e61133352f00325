/*
 * Sends a view intent for the URL held in the opta_url string resource when the view is clicked,
 * and leaves the choice of app to the system.
 */
package com.galvimex.andfluminense.phone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvimex.andfluminense.R;

final class OptaClickListener implements View.OnClickListener {

    final CreditsActivity activity;

    OptaClickListener(CreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL is read from the activity's resources on each click, so it follows the current
        // configuration.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getResources().getString(R.string.opta_url)));
        activity.startActivity(browserIntent);
    }
}
