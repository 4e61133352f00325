/*
 * Robolectric tests of the Instagram screens, reached from the home drawer and served by
 * ReplacementServer, whose InstagramData maps record tokens, likes and comments by id. open() has
 * to run first: it sets mServer, opens the grid and waits for its first tiles. signIn plays the
 * OAuth callback by calling the WebView client directly and waits for the token exchange request.
 * The tests check the query values of the recorded requests, the broadcasts counted by
 * broadcasts(), and the contents of the server's maps.
 */
package com.galvimex.andfluminense.phone;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.netcoinstagramlib.InstagramHelper;
import com.galvimex.netcoinstagramlib.bo.InstagramFeed;
import com.galvimex.netcoinstagramlib.session.SessionHelper;
import com.galvimex.replacement.InstagramData;
import com.galvimex.replacement.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The club's Instagram grid, sign-in, a post's details with like and comment, the web page. */
@RunWith(RobolectricTestRunner.class)
public class InstagramTest {

    /**
     * Path pattern of the club's recent-media request, passed to requestsTo.
     */
    private static final String GRID = "/v1/users/1234567/media/recent/?";
    /**
     * Set by open(), so signIn and the tests can read the recorded requests only after open() has
     * run.
     */
    private ReplacementServer mServer;

    private InstagramActivity open() {
        mServer = AppHost.server();
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Opens the screen the way the drawer's Instagram item does.
        home.SlidingMenuItemClick(R.id.ribbon_menu_instagram);
        final InstagramActivity grid = AppHost.startNext();
        // Returns only after the first page of tiles has arrived.
        AppHost.waitFor(() -> grid.mAdapter.getItemCount() > 0);
        return grid;
    }

    /**
     * Gives the view an exact 1080 by 1920 size and lays it out, so its children exist and
     * getChildAt can reach the first tile.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Plays the sign-in page's redirect with its query, then waits until the exchange is answered. */
    private WebView signIn(InstagramActivity grid, String query) {
        // This menu item opens the sign-in web page.
        shadowOf(grid).clickMenuItem(R.id.instagram_login);
        final InstagramWebActivity web = AppHost.startNext();
        // The count is taken before the redirect, so the wait below needs one new exchange
        // request.
        final int exchanges = mServer.requestsTo("api.instagram.com", "/oauth/access_token").size();
        // The callback URL is taken over by the client, which returns true, and the sign-in
        // activity finishes.
        assertTrue(shadowOf(web.mWebView).getWebViewClient().shouldOverrideUrlLoading(web.mWebView, "http://www.tricolor.example/instagram/oauth?" + query));
        assertTrue(web.isFinishing());
        AppHost.waitFor(() -> mServer.requestsTo("api.instagram.com", "/oauth/access_token").size() > exchanges);
        return web.mWebView;
    }

    /**
     * Counts every broadcast sent since the test began that carries the given action.
     */
    private static int broadcasts(String action) {
        int n = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            n += action.equals(intent.getAction()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void clubGridPagesByNextUrlRefreshesAndOpensAPostOnTheWeb() {
        final InstagramActivity grid = open();
        final RecyclerView list = (RecyclerView) grid.findViewById(R.id.list);
        layout(list);
        // the first page does not fill the grid, so its scroll listener asks for the next_url
        AppHost.waitFor(() -> grid.mAdapter.getItemCount() == 8);
        final List<ReplacementServer.Request> pages = mServer.requestsTo("api.instagram.com", GRID);
        // The first page is asked for with the client id.
        assertEquals("tricolor-instagram-client", pages.get(0).query.get("client_id"));
        // The second request carries max_id, so the grid follows the first page's next_url.
        assertEquals("1803_1234567", pages.get(1).query.get("max_id"));
        // The second page brings no next_url, so the grid stops asking.
        assertFalse(grid.mHasMore);
        final View tile = list.getChildAt(0).findViewById(R.id.feed);
        // Each tile's tag holds its feed item, and the first tile is post 1808.
        assertEquals("1808_1234567", ((InstagramFeed) tile.getTag()).id);
        assertEquals(Arrays.asList("1530", "102"), AppHost.texts(tile));

        // A refresh reloads only the first page, which holds six of the eight posts, so mHasMore
        // is true again.
        new InstagramRefreshListener(grid).onRefresh();
        AppHost.waitFor(() -> grid.mAdapter.getItemCount() == 6);
        assertTrue(grid.mHasMore);

        // The tile was found before the refresh. Its click opens the post's page in the web
        // screen.
        tile.performClick();
        final InstagramWebActivity web = AppHost.startNext();
        assertEquals("https://www.instagram.com/p/1808/", shadowOf(web.mWebView).getLastLoadedUrl());

        // a page's confirm() that the user closes with the back key gets its answer: false
        final JsResult result = new JsResult(null);
        assertTrue(shadowOf(web.mWebView).getWebChromeClient().onJsConfirm(web.mWebView, "https://www.instagram.com/p/1808/", "Sair?", result));
        // Pressing back cancels the dialog, and cancelling the dialog cancels the pending
        // JsResult.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        AppHost.pump();
        assertTrue(shadowOf(result).wasCancelled());
    }

    @Test
    public void signedInGridOpensDetailsWhereLikeAndCommentReachTheServer() {
        final InstagramActivity grid = open();
        final WebView page = signIn(grid, "code=fan-code-1");
        // The sign-in page had loaded the authorize URL before the redirect.
        assertEquals(InstagramHelper.getAuthorizeUrl(grid), shadowOf(page).getLastLoadedUrl());
        AppHost.waitFor(() -> broadcasts(InstagramHelper.ACTION_USER_CONNECTED) == 1);
        final String token = SessionHelper.getAccessToken(grid);
        // The server maps the issued token to user 7654321.
        assertEquals("7654321", InstagramData.TOKENS.get(token));

        // The signed-in part of the screen has a grid of its own.
        final GridView mine = (GridView) grid.findViewById(R.id.instagram_signed_in).findViewById(R.id.list);
        AppHost.waitFor(() -> mine.getAdapter().getCount() == 8);
        ReplacementServer.Request load = null;
        // Keeps the last grid request that carried an access token, which is the signed-in load.
        for (ReplacementServer.Request request : mServer.requestsTo("api.instagram.com", GRID)) {
            load = request.query.containsKey("access_token") ? request : load;
        }
        assertEquals(Arrays.asList(token, "30"), Arrays.asList(load.query.get("access_token"), load.query.get("count")));
        // Clicks position 1, so the details pager should open on that same post.
        mine.performItemClick(mine.getAdapter().getView(1, null, mine), 1, 1);

        final InstagramDetailsActivity details = AppHost.startNext();
        final ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // The tag that FragmentPagerAdapter gives the fragment of page 1.
        final View post = details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
        final Button like = (Button) post.findViewById(R.id.like_button);
        // The like button becomes visible only once the post's data has loaded.
        AppHost.waitFor(() -> like.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Instagram", "tricolorfc", "http://www.clubsite.example"), AppHost.texts(post).subList(0, 3));
        assertTrue(AppHost.texts(post).containsAll(Arrays.asList("tricolorfc Base campeã estadual sub-17.", "base campeao", "Curtir")));

        // The label changes at once, and the server's like list gains the user afterwards.
        like.performClick();
        assertEquals("Descurtir", like.getText().toString());
        AppHost.waitFor(() -> InstagramData.LIKES.containsKey("1807_1234567") && InstagramData.LIKES.get("1807_1234567").contains("7654321"));
        // A second click removes the like, so the post's list becomes empty.
        like.performClick();
        assertEquals("Curtir", like.getText().toString());
        AppHost.waitFor(() -> InstagramData.LIKES.get("1807_1234567").isEmpty());

        post.findViewById(R.id.comment_button).performClick();
        AppHost.pump();
        // The comment button opens a dialog whose custom view holds the text field as its first
        // child.
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("Vamos, Tricolor!");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> InstagramData.COMMENTS.containsKey("1807_1234567"));
        assertEquals("Vamos, Tricolor!", InstagramData.COMMENTS.get("1807_1234567").get(0).optString("text"));

        // another list given to the pager's adapter replaces the pages already made
        final List<InstagramFeed> feeds = details.getIntent().getParcelableArrayListExtra("feeds");
        // The list from the intent is reversed, so page 1 gets a different post.
        Collections.reverse(feeds);
        ((InstagramPhotoPagerAdapter) pager.getAdapter()).setFeeds(feeds);
        AppHost.pump();
        final View replaced = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        // Waits until the replaced page shows the new post's user name and caption.
        AppHost.waitFor(() -> AppHost.texts(replaced).contains(feeds.get(1).user.name + " " + feeds.get(1).caption));
    }

    @Test
    public void logoutForgetsTheTokenAndADeniedAccessSignsNobodyIn() {
        final InstagramActivity grid = open();
        final WebView page = signIn(grid, "code=fan-code-2");
        // An ordinary Instagram URL is not taken over, so the WebView loads it itself.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.instagram.com/accounts/login/"));
        AppHost.waitFor(() -> broadcasts(InstagramHelper.ACTION_USER_CONNECTED) == 1);

        // When signed in, the same menu item signs out: the token is gone and one disconnected
        // broadcast is sent.
        shadowOf(grid).clickMenuItem(R.id.instagram_login);
        assertNull(SessionHelper.getAccessToken(grid));
        assertEquals(1, broadcasts(InstagramHelper.ACTION_USER_DISCONNECTED));

        // the user denies the access: the redirect carries no code
        signIn(grid, "error=access_denied");
        // Leaves time for any late work to finish before the token and broadcasts are checked.
        AppHost.settle(500);
        assertNull(SessionHelper.getAccessToken(grid));
        // The only connected broadcast is still the one from the first sign-in.
        assertEquals(1, broadcasts(InstagramHelper.ACTION_USER_CONNECTED));
    }
}
