/*
 * Starts the app from its launch intent and checks the hand-over from the splash to Home by moving
 * the main looper's clock with idleFor instead of waiting in real time. One test looks at the
 * splash just before and just at three seconds, then at the Home screen it starts. The other
 * rebuilds the splash partway through its delay and counts the Home starts that follow.
 */
package com.galvimex.andfluminense;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvimex.andfluminense.phone.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher shows the splash, which hands over to Home after three seconds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToHome() {
        AppHost.server();
        final Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity splash = AppHost.start(launcher);
        assertTrue(splash instanceof SplashActivity);
        // 2900 ms is 100 ms short of the three-second delay, so the splash must still be running
        // here; the next idleFor adds the missing 100 ms to reach exactly 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(!splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // Builds the activity the splash asked for, which must be Home and must already hold its
        // toolbar and drawer.
        final Activity home = AppHost.startNext();
        assertEquals(HomeActivity.class, home.getClass());
        assertNotNull(home.findViewById(R.id.toolbar));
        assertNotNull(home.findViewById(R.id.drawer_layout));
    }

    @Test
    public void splashRotatedDuringItsDelayOpensHomeOnce() {
        AppHost.server();
        final Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() creates, starts and resumes the splash, and recreate() tears it down and
        // rebuilds it as a rotation does, so both instances live through part of the same delay.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedActivity removes each intent it returns, so the check after this one sees
        // only a second start if there was one.
        assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }
}
