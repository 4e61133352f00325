/*
 * Turns each incoming GCM data message into a system notification. onHandleIntent parses the JSON
 * in the "content" extra into a PushAlert. It asks createIntent which activity a tap should open:
 * NotificationActivity for "msg" alerts, SplashActivity otherwise. It asks getSoundUri for a
 * custom sound and falls back to the device defaults when there is none. From Honeycomb on it
 * builds with the framework Notification.Builder, and below that with NotificationCompat; both
 * paths post under a random id, and the wakeful intent is completed at the end whether or not
 * anything was shown.
 */
package com.galvimex.andfluminense;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.galvimex.andfluminense.data.request.AssetCopier;
import com.galvimex.andpush.PushAlert;
import com.galvimex.andpush.PushIntentFactory;
import com.galvimex.andpush.PushSoundProvider;
import com.galvimex.andpush.StringIds;

import java.io.File;
import java.util.Random;

import org.json.JSONObject;

/**
 * Serves as its own PushIntentFactory and PushSoundProvider, so the push handling below calls its
 * own overrides of those interfaces.
 */
public class GCMIntentService extends IntentService implements PushIntentFactory, PushSoundProvider {

    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Bundle extras = intent.getExtras();
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        final String messageType = gcm.getMessageType(intent);

        // Only non-empty messages of type "gcm" (regular data messages, not deleted-messages or
        // send-error notices) are shown; anything else falls straight through to the completion
        // call.
        if (!extras.isEmpty() && "gcm".equals(messageType)) {
            Intent intentForBroadcast = new Intent(this, SplashActivity.class);
            try {
                // A missing or malformed "content" extra throws here, and the catch below logs it
                // so no notification is posted.
                final JSONObject json = new JSONObject(intent.getStringExtra("content"));
                final PushAlert alert = new PushAlert(json);
                intentForBroadcast = createIntent(alert);
                if (intentForBroadcast != null) {
                    // A unique data URI from the uptime clock keeps this intent from matching an
                    // earlier one under Intent.filterEquals. Without it, PendingIntent.getActivity
                    // with request code 0 and no flags would hand back an older PendingIntent
                    // carrying a previous alert's extras.
                    intentForBroadcast.setData(Uri.parse("foobar://" + SystemClock.elapsedRealtime()));
                } else {
                    // Non-"msg" alerts open the splash screen; this intent has no extras, so
                    // reusing one PendingIntent for all of them loses nothing.
                    intentForBroadcast = new Intent(this, SplashActivity.class);
                }
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    final Notification.Builder notificationBuilder = new Notification.Builder(this);
                    notificationBuilder.setContentTitle(getString(StringIds.notificationTitle));
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSmallIcon(R.drawable.ic_notification);

                    notificationBuilder.setContentText(alert.alert);
                    // BigTextStyle exists in the framework only from API 16, so on API 11 to 15
                    // the text stays a single collapsed line.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(alert.alert));
                    }

                    notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intentForBroadcast, 0));

                    if (!TextUtils.isEmpty(alert.sound)) {
                        final Uri soundUri = getSoundUri(this, alert);
                        if (soundUri != null) {
                            notificationBuilder.setSound(soundUri);
                        } else {
                            // -1 is Notification.DEFAULT_ALL (default sound, vibration and
                            // lights), used when the alert names no usable custom sound:
                            // "default", a non-numeric name, or another club's sound.
                            notificationBuilder.setDefaults(-1);
                        }
                    } else {
                        notificationBuilder.setDefaults(-1);
                    }

                    final Notification notification = notificationBuilder.getNotification();

                    final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // A random id per notification means a new push normally adds a notification
                    // instead of replacing the previous one.
                    notificationManager.notify(new Random().nextInt(), notification);

                } else {
                    final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
                    notificationBuilder.setContentTitle(getString(StringIds.notificationTitle));
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                    notificationBuilder.setContentText(alert.alert);
                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(alert.alert));
                    notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intentForBroadcast, 0));

                    if (!TextUtils.isEmpty(alert.sound)) {
                        final Uri soundUri = getSoundUri(this, alert);
                        if (soundUri != null) {
                            notificationBuilder.setSound(soundUri);
                        } else {
                            notificationBuilder.setDefaults(-1);
                        }
                    } else {
                        notificationBuilder.setDefaults(-1);
                    }

                    final Notification n = notificationBuilder.build();
                    final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.notify(new Random().nextInt(), n);
                }
            } catch (Exception e) {
                // Any failure while parsing or posting drops just this message; execution
                // continues to the completion call.
                Log.w("GCMIntentService", "push message not shown", e);
            }
        }
        // Completes the wakeful hand-off from GCMReceiver for every intent, including empty,
        // non-"gcm" and failed ones.
        GCMReceiver.completeWakefulIntent(intent);
    }

    @Override
    public final Intent createIntent(PushAlert pushAlert) {
        Intent alertIntent = null;
        if (!TextUtils.isEmpty(pushAlert.type)) {
            if (pushAlert.type.equalsIgnoreCase("msg")) {
                alertIntent = new Intent(this, NotificationActivity.class);
                alertIntent.putExtra(NotificationActivity.EXTRA_ALERT, pushAlert);
            }
        }
        return alertIntent;
    }

    @Override
    public final Uri getSoundUri(Context context, PushAlert pushAlert) {
        Uri soundUri = null;
        if (!TextUtils.isEmpty(pushAlert.sound)
                && !pushAlert.sound.equals("default")) {
            try {
                final long clubId = Long.parseLong(context.getString(R.string.team_id));
                // replace removes every "club_" occurrence, not only a leading one, before
                // parsing.
                final long soundId = Long.parseLong(pushAlert.sound.replace("club_", ""));
                // Only the club's own sound is used, copied to internal storage on first use
                if (clubId == soundId) {
                    final File soundFile = new File(context.getFilesDir() + "/" + pushAlert.sound + ".mp3");
                    if (!soundFile.exists()) {
                        // The bundled asset is copied only when the file isn't there yet; later
                        // pushes reuse the stored copy.
                        AssetCopier.copyAsset(this, pushAlert.sound + ".mp3");
                    }
                    // The URI is built from the path whether or not the copy step produced a file.
                    soundUri = Uri.fromFile(soundFile);
                }
            } catch (Exception ignored) {
            }
        }
        return soundUri;
    }
}
