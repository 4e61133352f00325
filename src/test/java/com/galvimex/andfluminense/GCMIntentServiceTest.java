/*
 * Robolectric tests of push handling. A GCM receive broadcast should yield a notification, and
 * tapping it should start the matching activity. push builds the broadcast with its JSON "content"
 * extra, waits through AppHost.waitFor until exactly one notification exists, and returns it. A
 * "msg" push keeps a downloaded sound file and opens the message screen, which later shows the
 * server's full text. Any other type uses the default sound and opens the splash screen.
 */
package com.galvimex.andfluminense;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message becomes a notification whose tap opens the message with the server's full text. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager mNotifications =
            shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void pushOpensMessageWithFullText() throws Exception {
        // The replacement server supplies the sound file and the message's full text that this
        // test checks.
        AppHost.server();
        final Notification notification = push("club_7", "Escalação confirmada!", "msg");
        assertEquals("Escalação confirmada!", shadowOf(notification).getContentText());
        // The sound file is named after the push's "sound" field plus ".mp3" in the app's files
        // directory; a non-zero length shows it was written.
        final File sound = new File(mApp.getFilesDir(), "club_7.mp3");
        assertTrue(sound.length() > 0);
        assertEquals(Uri.fromFile(sound), notification.sound);

        // Sending the PendingIntent only records the activity start; startNext then builds that
        // activity.
        notification.contentIntent.send();
        final NotificationActivity screen = AppHost.startNext();
        final TextView text = (TextView) screen.findViewById(R.id.text);
        // The screen shows the alert at once, then waitFor pumps for up to ten seconds until the
        // server's longer text replaces it.
        assertEquals("Escalação confirmada!", text.getText().toString());
        AppHost.waitFor(() -> text.getText().toString().startsWith("Escalação confirmada para o jogo de domingo"));
    }

    @Test
    public void otherPushOpensTheAppWithDefaultSound() throws Exception {
        final Notification notification = push("club_9", "Novidades", "news");
        assertNull(notification.sound);
        // Without a sound file, the notification falls back to all platform defaults.
        assertEquals(Notification.DEFAULT_ALL, notification.defaults);
        notification.contentIntent.send();
        assertEquals(SplashActivity.class, AppHost.startNext().getClass());
    }

    /** Sends the push intent as the platform does and returns the notification it makes. */
    private Notification push(String sound, String alert, String type) {
        // Action, category and message_type are set as the platform sets them, so that the app's
        // receiver picks up the broadcast.
        mApp.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(mApp.getPackageName())
                .putExtra("message_type", "gcm").putExtra("content", "{\"aps\":{\"sound\":\"" + sound
                        + "\",\"alert\":\"" + alert + "\",\"xid\":\"501\",\"badge\":1,\"type\":\"" + type + "\"}}"));
        // The count must reach exactly one; otherwise waitFor fails after ten seconds.
        AppHost.waitFor(() -> mNotifications.size() == 1);
        return mNotifications.getAllNotifications().get(0);
    }
}
