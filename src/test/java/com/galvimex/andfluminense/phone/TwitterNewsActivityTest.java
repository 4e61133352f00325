/*
 * Robolectric tests for the Twitter screen's three tabs (club account, hashtag search and the
 * signed-in user's tab) against the replacement server, whose tweets, likes and retweets are held
 * in TwitterData. Before each test both user and app sessions are cleared, so every test begins
 * signed out and without a guest session. Tests open the screen from the home activity and reach
 * each tab's fragment by a tag ending in ":position". What the server holds comes from serverIds
 * and from request counts, and what the screen shows comes from the lists' item ids, so the two
 * can be compared directly. toggle clicks a row button and waits for its new label, and the dialog
 * case reads the send button's remaining-character count.
 */
package com.galvimex.andfluminense.phone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.dialog.SendTweetDialog;
import com.galvimex.replacement.ReplacementServer;
import com.galvimex.replacement.TwitterData;
import com.galvimex.twitternetcolibv2.adapter.TweetRecyclerAdapter;
import com.galvimex.twitternetcolibv2.fragment.BaseTwitterListFragment;
import com.galvimex.twitternetcolibv2.fragment.TwitterHashTagRecyclerFragment;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Twitter screen's three tabs against the replacement server, the row actions and the tweet dialog. */
@RunWith(RobolectricTestRunner.class)
public class TwitterNewsActivityTest {

    /**
     * Requests to this host are counted by path patterns.
     */
    private static final String API = "api.twitter.com";
    /**
     * Ids from the library's row layout for the like and retweet buttons.
     */
    private static final int LIB_LIKE = com.galvimex.twitternetcolibv2.R.id.like_tweet;
    private static final int LIB_RETWEET = com.galvimex.twitternetcolibv2.R.id.retweet_tweet;
    private ReplacementServer mServer;
    private TwitterNewsActivity mActivity;

    @Before
    public void signOut() {
        mServer = AppHost.server();
        // Both sessions are cleared: the user session so actions ask for login, and the app
        // session so a guest login is made again.
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
        TwitterCore.getInstance().getAppSessionManager().clearActiveSession();
    }

    @Test
    public void tabsShowServerTweetsRetryExpiredGuestAndRefresh() throws Exception {
        // A baseline of first-page timeline and search requests, taken before the screen opens.
        final long firstPages = firstPages();
        TwitterData.EXPIRED_GUEST_ANSWERS.set(1);
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_twitter);
        mActivity = AppHost.startNext();
        final ListView account = list(0);
        final ListView hashtag = list(1);
        // Both lists must have rows before their contents are compared.
        AppHost.waitFor(() -> account.getChildCount() > 0 && hashtag.getChildCount() > 0);
        final ViewGroup strip = (ViewGroup) mActivity.mTablayout.getChildAt(0);
        for (int i = 0; i < 3; i++) { // each tab's icon is laid out
            assertTrue(((ViewGroup) strip.getChildAt(i)).getChildAt(0).getWidth() > 0);
        }
        final String club = mActivity.getString(R.string.twitter_account_name);
        // The hashtag is matched case-insensitively and must end at a word boundary.
        final Pattern tag = Pattern.compile("(?i)" + mActivity.getString(R.string.twitter_hashtag) + "\\b");
        // The account tab shows the club's tweets that are not replies, and the hashtag tab shows
        // tweets containing the tag that are not retweets. Both are in server order, newest first.
        assertEquals(serverIds(t -> club.equals(t.getString("user")) && !t.has("in_reply_to_status_id")), ids(account));
        assertEquals(serverIds(t -> tag.matcher(t.getString("text")).find() && !t.has("retweet_of")), ids(hashtag));
        assertTrue(AppHost.texts(account).contains(((Tweet) account.getItemAtPosition(0)).text));
        // One tab's first page met the expired guest token (89): a new guest login and one retry.
        assertEquals(firstPages + 3, firstPages());
        // Signed out, the third tab's switcher shows child 0.
        assertEquals(0, ((ViewSwitcher) tab(2).getView().findViewById(com.galvimex.twitternetcolibv2.R.id.reply_tweet)).getDisplayedChild());

        // Both lists reached their end (an older page added nothing); the two-minute refresh still finds new tweets.
        final long fresh = TwitterData.add(club, "Treino aberto amanhã. " + mActivity.getString(R.string.twitter_hashtag), null).getLong("id");
        // Moving the clock two minutes fires the periodic refresh. The new tweet is by the club
        // and contains the hashtag, so it must reach position 0 in both lists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        AppHost.waitFor(() -> account.getItemIdAtPosition(0) == fresh && hashtag.getItemIdAtPosition(0) == fresh);
    }

    @Test
    public void actionsAskForLoginThenLikeAndRetweetChangeRowAndServer() {
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Here the screen is opened from the home button instead of the menu.
        home.findViewById(R.id.btn_home_twitter).performClick();
        mActivity = AppHost.startNext();
        final ListView account = list(0);
        AppHost.waitFor(() -> account.getChildCount() > 0);
        final Tweet tweet = (Tweet) account.getItemAtPosition(0);
        // A baseline count of favorites requests. A like while signed out must not add to it.
        final int favorites = mServer.requestsTo(API, "/1\\.1/favorites/.*").size();

        row(account, LIB_LIKE).performClick();
        // Liking while signed out shows a dialog with the library's login-required message instead
        // of sending a request.
        final AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mActivity.getString(com.galvimex.twitternetcolibv2.R.string.tw__login_required_message), shadowOf(prompt).getMessage());
        AppHost.pump();
        assertEquals(favorites, mServer.requestsTo(API, "/1\\.1/favorites/.*").size());
        // Confirming the prompt must leave an active user session.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.pump();
        assertTrue(TwitterCore.getInstance().getSessionManager().getActiveSession() != null);

        // Each toggle waits for the row's label and count to change. Like and retweet add 1, and
        // undoing them returns the count to the tweet's original value.
        toggle(account, LIB_LIKE, "Curtido " + (tweet.favoriteCount + 1));
        assertTrue(TwitterData.LIKES.contains(tweet.id));
        toggle(account, LIB_RETWEET, "Retweetado " + (tweet.retweetCount + 1));
        assertTrue(TwitterData.RETWEETS.containsKey(tweet.id));
        // The unretweet answer has no retweeted_status: the row is reloaded by id.
        toggle(account, LIB_RETWEET, "Retweetar " + tweet.retweetCount);
        assertFalse(TwitterData.RETWEETS.containsKey(tweet.id));
        toggle(account, LIB_LIKE, "Curtir " + tweet.favoriteCount);
        assertFalse(TwitterData.LIKES.contains(tweet.id));
        row(account, com.galvimex.twitternetcolibv2.R.id.reply_tweet).performClick();
        // Reply opens the web intent with "@screenName " prefilled and URL-encoded.
        assertEquals("https://twitter.com/intent/tweet?text=" + Uri.encode("@" + tweet.user.screenName + " "),
                shadowOf(mActivity).getNextStartedActivity().getDataString());
    }

    @Test
    public void signedInUserSeesHomeTimelineAndSendsTweet() {
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_twitter);
        mActivity = AppHost.startNext();
        // Tapping the screen name on the third tab signs in, and that tab then shows the home
        // timeline.
        tab(2).getView().findViewById(com.galvimex.twitternetcolibv2.R.id.screenname_text).performClick();
        final ListView mine = list(2);
        AppHost.waitFor(() -> mine.getCount() > 0);
        final List<String> authors = new ArrayList<String>();
        for (int i = 0; i < mine.getCount(); i++) {
            authors.add(((Tweet) mine.getItemAtPosition(i)).user.screenName);
        }
        // The home timeline must include the signed-in user's own tweets and those of one other
        // listed author, and none from the third author.
        assertTrue(authors.contains(TwitterData.me) && authors.contains("torcida_tricolor") && !authors.contains("jornal_esporte"));

        final String text = mActivity.getString(R.string.twitter_hashtag) + " Vamos!";
        final SendTweetDialog dialog = SendTweetDialog.newInstance(mActivity.getString(R.string.twitter_hashtag));
        dialog.show(mActivity.getSupportFragmentManager(), "tweet");
        AppHost.pump();
        final AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((EditText) ((ViewGroup) alert.findViewById(android.R.id.custom)).getChildAt(0)).append("Vamos!");
        final Button send = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        // The send button shows how many of 140 characters are left. For example, a 4-character
        // tag gives a 10-character text and shows 130.
        assertEquals(mActivity.getString(R.string.twitter_send, 140 - text.length()), send.getText().toString());
        send.performClick();
        // The tweet counts as sent once the server holds a tweet by the signed-in user with
        // exactly this text.
        AppHost.waitFor(() -> !serverIds(t -> TwitterData.me.equals(t.getString("user"))
                && text.equals(t.getString("text"))).isEmpty());
    }

    @Test
    public void tabIconsComeBackAfterRotation() {
        // setup followed by recreate stands in for a rotation. The new tab layout must get its
        // icons set again.
        final TwitterNewsActivity rotated = Robolectric.buildActivity(TwitterNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TwitterNewsActivity.class)).setup().recreate().get();
        AppHost.pump();
        for (int i = 0; i < 3; i++) {
            assertNotNull(rotated.mTablayout.getTabAt(i).getIcon());
        }
    }

    /** A tab's view made again (as when a pager drops a far page, or on return from the back stack) loads its tweets again. */
    @Test
    public void tabViewMadeAgainShowsItsTweetsAgain() {
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_twitter);
        mActivity = AppHost.startNext();
        AppHost.waitFor(() -> list(0).getCount() > 0);
        final List<Long> shown = ids(list(0));
        final FragmentManager fragments = mActivity.getSupportFragmentManager();
        final Fragment account = tab(0);
        // Detaching and attaching destroys and rebuilds the fragment's view. The rebuilt list must
        // show the same ids in the same order.
        fragments.beginTransaction().detach(account).commitNow();
        fragments.beginTransaction().attach(account).commitNow();
        AppHost.waitFor(() -> list(0).getCount() > 0);
        assertEquals(shown, ids(list(0)));
    }

    /** The library's recycler form of the hashtag tab, on the Twitter screen: its end reached, the refresh still puts new tweets on top. */
    @Test
    public void hashtagRecyclerAtItsEndRefreshesNewTweetsOnTop() throws Exception {
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_twitter);
        mActivity = AppHost.startNext();
        final String hashtag = mActivity.getString(R.string.twitter_hashtag);
        final int before = mServer.requestsTo(API, "/1\\.1/search/tweets\\.json").size();
        final TwitterHashTagRecyclerFragment fragment = TwitterHashTagRecyclerFragment.newInstance(hashtag);
        // The library fragment is added directly over the screen's content.
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(com.galvimex.twitternetcolibv2.R.id.time_text);
        final SwipeRefreshLayout spinner = (SwipeRefreshLayout) fragment.getView().findViewById(com.galvimex.twitternetcolibv2.R.id.user_image);
        // The first page does not fill the list, so it asks for the older page, which adds nothing: the end.
        AppHost.waitFor(() -> mServer.requestsTo(API, "/1\\.1/search/tweets\\.json").stream().skip(before)
                .anyMatch(r -> r.query.containsKey("max_id")) && !spinner.isRefreshing());
        // The item count once the end is reached. The refresh must add exactly one to it.
        final int count = list.getAdapter().getItemCount();

        final long fresh = TwitterData.add(mActivity.getString(R.string.twitter_account_name), "Ingressos à venda. " + hashtag, null).getLong("id");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == count + 1 && !spinner.isRefreshing());
        // An exact measure and layout attach rows as children. Checking each row's text against
        // the tweet at its adapter position catches rows left bound to their old item after the
        // insert at the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        assertEquals(fresh, list.getAdapter().getItemId(0));
        for (int i = 0; i < list.getChildCount(); i++) { // each row shows the tweet at its place
            final View row = list.getChildAt(i);
            assertEquals(((TweetRecyclerAdapter) list.getAdapter()).getTweets().get(list.getChildAdapterPosition(row)).text,
                    ((TextView) row.findViewById(com.galvimex.twitternetcolibv2.R.id.tw__tweet_text)).getText().toString());
        }
    }

    /**
     * Counts user-timeline and search requests without max_id, that is first pages, since
     * older-page requests carry max_id.
     */
    private long firstPages() {
        return mServer.requestsTo(API, "/1\\.1/(statuses/user_timeline|search/tweets)\\.json").stream()
                .filter(r -> !r.query.containsKey("max_id")).count();
    }

    /**
     * Tab fragments are found by a tag ending in ":position". If none matches, the test fails with
     * an AssertionError.
     */
    private Fragment tab(int position) {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().endsWith(":" + position)) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + position);
    }

    /**
     * Each tab's ListView is looked up under this library id.
     */
    private ListView list(int position) {
        return (ListView) ((BaseTwitterListFragment) tab(position)).getView()
                .findViewById(com.galvimex.twitternetcolibv2.R.id.username_text);
    }

    /** The button of the list's first row. */
    private static TextView row(ListView list, int button) {
        return (TextView) list.getChildAt(0).findViewById(button);
    }

    /**
     * Returns only once the first row's button shows the expected label, so the server's answer
     * has been applied to the row.
     */
    private static void toggle(ListView list, int button, String label) {
        row(list, button).performClick();
        AppHost.waitFor(() -> label.equals(row(list, button).getText().toString()));
    }

    /**
     * The list's item ids in position order, for comparison with serverIds.
     */
    private static List<Long> ids(ListView list) {
        final List<Long> ids = new ArrayList<Long>();
        for (int i = 0; i < list.getCount(); i++) {
            ids.add(list.getItemIdAtPosition(i));
        }
        return ids;
    }

    /**
     * Unlike a plain predicate, test may throw, so JSONObject getters can be used inside the
     * lambdas.
     */
    private interface Filter {
        boolean test(JSONObject tweet) throws Exception;
    }

    /** The server's tweets that pass, newest first. */
    private static List<Long> serverIds(Filter filter) {
        final List<Long> ids = new ArrayList<Long>();
        try {
            // Tweets are visited in descending key order. Any exception from a filter is rethrown
            // unchecked, so callers need no try.
            for (JSONObject tweet : TwitterData.TWEETS.descendingMap().values()) {
                if (filter.test(tweet)) {
                    ids.add(tweet.getLong("id"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }
}
