package com.galvimex.andfluminense;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the manifest's launcher activity under Robolectric, lets
 * the splash's timer run, starts what the app asks for, and prints and draws each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.server();
        final Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity splash = AppHost.start(launcher);
        show(splash, "1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        final Activity home = AppHost.startNext();
        AppHost.settle(3000);
        show(home, "2-home");
        ((android.support.v4.widget.DrawerLayout) home.findViewById(R.id.drawer_layout))
                .openDrawer(android.support.v4.view.GravityCompat.START, false);
        AppHost.settle(500);
        show(home, "3-drawer");
    }

    /** The ad library's example: a banner served by the ad server's stand-in. */
    @Test
    public void adExample() throws Exception {
        AppHost.server();
        final Activity example = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                com.garlelio.example.BannerExampleActivity.class));
        AppHost.settle(3000);
        show(example, "ad-example");
    }

    private static void show(Activity activity, String name) throws Exception {
        // Images are handed to the views on the main looper's clock (Picasso batches them).
        for (int i = 0; i < 10; i++) {
            AppHost.settle(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        System.out.println("== " + activity.getClass().getName());
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        final File png = new File("target/screens/" + name + ".png");
        AppHost.screenshot(activity, png);
        System.out.println("   (drawn to " + png + ")");
    }
}
