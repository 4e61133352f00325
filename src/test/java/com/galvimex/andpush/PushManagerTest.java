/*
 * Tests the push registration and version check that PushManager.initPush runs, reached here
 * through HomeActivity's start or by calling it directly. State is read back from three places:
 * the SharedPreferences file "GCM_PREFS" (IS_REGISTERED, registrationId, lastVersionCheck), the
 * PushData maps of devices and versions, and the latest AlertDialog. An entry placed in
 * PushData.VERSIONS chooses which update dialog comes back.
 */
package com.galvimex.andpush;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.phone.HomeActivity;
import com.galvimex.replacement.PushData;
import com.galvimex.replacement.ReplacementServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's start registers the device on the push server and checks the app's version. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file that PushManager writes, read here to see registration and when
     * the version was last checked.
     */
    private final SharedPreferences mPrefs = mApp.getSharedPreferences("GCM_PREFS", 0);

    @After
    public void noUpdate() {
        // The version entry stays in a static map, so removing it keeps one test's update state
        // from carrying into the next.
        PushData.VERSIONS.remove(mApp.getPackageName());
    }

    @Test
    public void homeRegistersDeviceAndShowsForcedUpdate() throws Exception {
        final ReplacementServer server = AppHost.server();
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, "push-1");
        PushData.VERSIONS.put(mApp.getPackageName(), new int[] {2, 2});
        final Activity home = AppHost.start(new Intent(mApp, HomeActivity.class));
        // Registration and the forced-update dialog finish separately, so both are waited on
        // before any assert.
        AppHost.waitFor(() -> mPrefs.getInt("IS_REGISTERED", -1) == 1 && ShadowAlertDialog.getLatestAlertDialog() != null);
        // the device stands on the push server under the registration id that the app keeps
        final JSONObject device = PushData.DEVICES.get(mPrefs.getString("registrationId", null));
        assertEquals("push-1", device.getString("device_uuid"));
        assertEquals("android", device.getString("platform"));
        assertEquals(mApp.getPackageName(), device.getString("bundle"));
        assertEquals("andfluminense", server.requestsTo("www.pushalerts.example", "/services/registerdevice").get(0)
                .headers.get("x-api-client-id"));

        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mApp.getString(R.string.forced_update_message), shadowOf(dialog).getMessage().toString());
        // A forced update hides the negative button, so the only way left is to cancel, and
        // cancelling finishes home.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        dialog.cancel();
        AppHost.pump();
        assertTrue(home.isFinishing());
        // Nothing is written to lastVersionCheck after a forced update, so the check comes back on
        // the next start.
        assertEquals(-1, mPrefs.getLong("lastVersionCheck", -1));
    }

    @Test
    public void refusedSignatureLeavesDeviceUnregisteredAndShowsNoDialog() {
        AppHost.server();
        PushData.VERSIONS.put(mApp.getPackageName(), new int[] {2, 2});
        // The last argument is the secret; a wrong one leaves IS_REGISTERED at 0 and adds no
        // device under the id built from the package and "555".
        PushManager.initPush(Robolectric.buildActivity(Activity.class).setup().get(), "555", "not-the-secret");
        AppHost.waitFor(() -> mPrefs.getInt("IS_REGISTERED", -1) == 0);
        // The absence checks run only after settle, so a late device entry or a late dialog would
        // still be caught.
        AppHost.settle(300);
        assertFalse(PushData.DEVICES.containsKey("reg-com.galvimex.andfluminense-555"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void optionalUpdateOffersLaterAndWaitsForTheInterval() {
        AppHost.server();
        PushData.VERSIONS.put(mApp.getPackageName(), new int[] {1, 2});
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushManager.initPush(activity, "555", mApp.getString(R.string.nsapi_secret));
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mApp.getString(R.string.optional_update_message), shadowOf(dialog).getMessage().toString());
        // The negative button is the "later" choice: it closes the dialog, leaves the activity
        // running and stores a time in lastVersionCheck.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.pump();
        assertFalse(dialog.isShowing() || activity.isFinishing());
        assertTrue(mPrefs.getLong("lastVersionCheck", -1) > 0);
        ShadowAlertDialog.reset();
        // The second call comes right after the stored check time, inside the interval, so no new
        // dialog is expected.
        PushManager.initPush(activity, "555", mApp.getString(R.string.nsapi_secret));
        AppHost.settle(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
