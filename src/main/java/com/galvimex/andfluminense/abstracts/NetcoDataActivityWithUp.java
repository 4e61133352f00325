/*
 * A data activity base whose toolbar shows a back arrow. The home button calls onUpClicked, which
 * starts the declared parent activity with the stack above it cleared and then finishes this
 * activity.
 */
package com.galvimex.andfluminense.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.galvimex.andfluminense.R;

public abstract class NetcoDataActivityWithUp extends NetcoDataActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without a toolbar skip this setup.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_white);
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onUpClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void onUpClicked() {
        // Needs a parent activity declared for this activity, because NavUtils returns null when
        // none is declared.
        Intent data = NavUtils.getParentActivityIntent(this);
        // CLEAR_TOP brings an existing parent instance to the top and removes the activities above
        // it, rather than stacking a new copy.
        data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(data);
        finish();
    }

}
