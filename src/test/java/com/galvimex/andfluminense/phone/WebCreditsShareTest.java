/*
 * Checks the drawer destinations of HomeActivity that show web pages, credits and share actions.
 * It does this by reading the intents that the activities start, through Robolectric's application
 * shadow. Each test opens its screen from the mHome set up in openHome and then clicks buttons.
 * After each click, next() pulls the intent that was started, and the assert helpers compare its
 * action, data, type, package and extras. The web page checks call the WebView's clients by hand,
 * since the shadow WebView records the URL but runs no page load.
 */
package com.galvimex.andfluminense.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages, credits, share: reached from the drawer, each button starts its intent. */
@RunWith(RobolectricTestRunner.class)
public class WebCreditsShareTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.galvimex.andfluminense";
    /**
     * Set up anew before each test, after the server is started, so every test starts from a fresh
     * home screen.
     */
    private HomeActivity mHome;

    @Before
    public void openHome() {
        AppHost.server();
        mHome = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @Test
    public void drawerPagesLoadTheirUrlAndMarkTheirItem() {
        mHome.SlidingMenuItemClick(R.id.ribbon_menu_facebook);
        final FacebookWebActivity page = AppHost.startNext();
        // The Facebook entry loads the URL string resource and uses the facebook string as both
        // the title and the checked drawer item.
        assertPage(page, page.getString(R.string.facebook_web_url), page.getString(R.string.facebook));
        // The portal item of the page's own drawer comes back to this instance (singleTop).
        page.SlidingMenuItemClick(R.id.ribbon_menu_portal);
        // Robolectric records the started intent but does not route it, so the test takes it from
        // the application shadow and hands it to the same page's onNewIntent; pump then runs the
        // main-thread work this triggers.
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(page, next());
        AppHost.pump();
        assertPage(page, "https://sociofutebol.com/usuario/login?ReturnUrl=%2fsociotorcedor%2fconta#/dashboard/conta",
                page.getString(R.string.menu_portal));

        // a page's confirm() that the user closes with the back key gets its answer: false
        final WebView web = (WebView) page.findViewById(R.id.webview);
        // A JsResult with no receiver is enough here, since the Robolectric shadow records whether
        // it was confirmed or cancelled.
        final JsResult result = new JsResult(null);
        // The chrome client must return true, which means it shows its own dialog; that dialog is
        // the latest AlertDialog that is closed on the next line.
        assertTrue(shadowOf(web).getWebChromeClient().onJsConfirm(web, shadowOf(web).getLastLoadedUrl(), "Sair?", result));
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        AppHost.pump();
        assertTrue(shadowOf(result).wasCancelled());
    }

    @Test
    public void creditsLogosOpenTheirSites() {
        mHome.SlidingMenuItemClick(R.id.ribbon_menu_credits);
        final Activity credits = AppHost.startNext();
        credits.findViewById(R.id.footballman_logo).performClick();
        // The logo opens a VIEW intent for the visit_website resource, which is the same URL that
        // the share screen's visitOurWebSite button uses further down.
        assertView(next(), credits.getString(R.string.visit_website));
        credits.findViewById(R.id.opta_logo).performClick();
        assertView(next(), credits.getString(R.string.opta_url));
    }

    @Test
    public void shareButtonsStartTheirIntents() {
        mHome.SlidingMenuItemClick(R.id.ribbon_menu_share);
        final Activity share = AppHost.startNext();
        final String message = share.getString(R.string.share_news_message);
        assertShareTo(share, R.id.shareViaFacebook, "com.facebook.katana", STORE);
        // The two apps get different bodies: the first gets only the store URL, while the second
        // gets the share message, a blank line, and then the URL.
        assertShareTo(share, R.id.shareViaTwitter, "com.twitter.android", message + "\n\n" + STORE);

        share.findViewById(R.id.shareViaMail).performClick();
        final Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // SENDTO with a bare mailto: URI leaves the recipient to the user, and the message serves
        // as the subject.
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals(message, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(message + "\n\n" + STORE, mail.getStringExtra(Intent.EXTRA_TEXT));

        share.findViewById(R.id.rateThisApp).performClick();
        assertView(next(), STORE);
        share.findViewById(R.id.visitOurWebSite).performClick();
        assertView(next(), share.getString(R.string.visit_website));

        share.findViewById(R.id.reportBug).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, in the way a chooser does, so
        // the address and body are read from the inner intent.
        final Intent bug = (Intent) next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList("mailto", share.getString(R.string.support_email_receiver)),
                Arrays.asList(bug.getScheme(), bug.getData().getSchemeSpecificPart()));
        // The bug report body carries the device's Android release taken from Build.VERSION, so it
        // is matched with contains rather than compared whole.
        assertTrue(bug.getStringExtra(Intent.EXTRA_TEXT).contains("Android: " + android.os.Build.VERSION.RELEASE));
    }

    /** The URL asked of the WebView, the loading switcher around a page load, the title and the marked drawer item. */
    private static void assertPage(FacebookWebActivity page, String url, String name) {
        final WebView web = (WebView) page.findViewById(R.id.webview);
        final ViewSwitcher switcher = (ViewSwitcher) page.findViewById(R.id.content_switcher);
        final WebViewClient client = shadowOf(web).getWebViewClient();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView does no loading, so the test calls the page callbacks itself. Child 0
        // of the switcher is shown from onPageStarted and child 1 from onPageFinished.
        client.onPageStarted(web, url, null);
        assertEquals(0, switcher.getDisplayedChild());
        client.onPageFinished(web, url);
        assertEquals(1, switcher.getDisplayedChild());
        assertEquals(name, page.getSupportActionBar().getTitle());
        // Exactly one drawer row, the one named like the title, may be in the checked state.
        assertEquals(Arrays.asList(name), checkedItems(page));
    }

    /**
     * Collects the label of each drawer group row whose drawable state holds state_checked, in
     * group order.
     */
    private static List<String> checkedItems(Activity activity) {
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.rbm_listview);
        final ExpandableListAdapter adapter = list.getExpandableListAdapter();
        final List<String> checked = new ArrayList<String>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // A null convert view makes the adapter build a fresh row, whose drawable state shows
            // the checked flag as the adapter sets it now.
            final View row = adapter.getGroupView(i, false, null, list);
            for (int state : row.getDrawableState()) {
                if (state == android.R.attr.state_checked) {
                    checked.add(((TextView) row.findViewById(R.id.rbm_item_text)).getText().toString());
                }
            }
        }
        return checked;
    }

    private static void assertShareTo(Activity share, int button, String app, String text) {
        share.findViewById(button).performClick();
        final Intent chooser = next();
        // The button starts a chooser, and the real SEND intent is its EXTRA_INTENT, which is
        // checked for action, MIME type, target package and text.
        final Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(share.getString(R.string.chooser_text), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals(Arrays.asList(Intent.ACTION_SEND, "text/plain", app, text),
                Arrays.asList(send.getAction(), send.getType(), send.getPackage(), send.getStringExtra(Intent.EXTRA_TEXT)));
    }

    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    /**
     * Reads the application's shadow, so an intent started by any of the activities in these tests
     * is found in the same queue.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
