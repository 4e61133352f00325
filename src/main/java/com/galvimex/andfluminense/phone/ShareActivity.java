/*
 * Drawer screen that hosts a ShareFragment declared in its layout and passes every activity result
 * on to that fragment. Results of activities started from here reach the activity first, and
 * without this forwarding the fragment would not see them. No data requests are made, so both
 * request callbacks are empty.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.fragment.ShareFragment;

public class ShareActivity extends NetcoDataActivityWithDrawer {

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, ShareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ctx.startActivity(intent);
    }

    private ShareFragment mShareFragment;

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_share;
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle bundle) {
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle bundle) {
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_share);
        setTitle(R.string.menu_share);
        // Stays null if the layout holds no fragment with this id; forwarding then does nothing.
        mShareFragment = (ShareFragment) getSupportFragmentManager().findFragmentById(R.id.share_fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The base class handles the result first, then the fragment gets the same values.
        super.onActivityResult(requestCode, resultCode, intent);
        if (mShareFragment != null) {
            mShareFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
