/*
 * Shows the credits layout inside the drawer activity and makes the two logo images clickable
 * through their own listeners. It issues no data requests, so both result callbacks are empty.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.data.WorkerType;

public class CreditsActivity extends NetcoDataActivityWithDrawer {
    public static void launch(Context context) {
        Intent intent = new Intent(context, CreditsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_credits;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done after super.onCreate, since findViewById returns these logos only once the
        // activity_credits layout is in place.
        findViewById(R.id.footballman_logo).setOnClickListener(new VisitWebsiteClickListener(this));
        findViewById(R.id.opta_logo).setOnClickListener(new OptaClickListener(this));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_credits);
        setTitle(R.string.menu_credits);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle params) {
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle params) {
    }
}
