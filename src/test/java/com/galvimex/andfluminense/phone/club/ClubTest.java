/*
 * Tests the club screens that the drawer reaches from HomeActivity: squad, stadium, titles,
 * history and team stats. It also tests request parsing on empty replies and a custom radio
 * button. The open helper launches home, clicks a drawer item and returns the activity that was
 * started. The page helper gets the fragment view of a ViewPager position, so the other helpers
 * (list, texts, titles) can read what each page shows. Replies come from the server started in
 * setUp. Asserts come only after waitFor has seen the loaded state, and idle or pump move the main
 * looper past animations and posted work.
 */
package com.galvimex.andfluminense.phone.club;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.data.request.HistoryRequest;
import com.galvimex.andfluminense.data.request.IdolRequest;
import com.galvimex.andfluminense.data.request.PhotoFeedRequest;
import com.galvimex.andfluminense.data.request.SquadRequest;
import com.galvimex.andfluminense.data.request.StadiumRequest;
import com.galvimex.andfluminense.data.request.TrophyRequest;
import com.galvimex.andfluminense.data.request.VideoFeedRequest;
import com.galvimex.andfluminense.fragment.club.squad.ClubStatsPage;
import com.galvimex.andfluminense.fragment.club.squad.TeamStatsAdapter;
import com.galvimex.andfluminense.phone.HomeActivity;
import com.galvimex.andfluminense.views.AnimatedExpandableListView;
import com.galvimex.andfluminense.views.RadioButtonImage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Squad, stadium, titles, history: each opened from the drawer's club group. */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    /**
     * Shared by the permission grant, the location shadow and the started-activity queue, which
     * all work on the application.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
    }

    @Test
    public void squadHasOnePagePerPositionAndANumberOpensItsPlayer() {
        final Activity squad = open(R.id.ribbon_menu_elenco);
        // Child 1 of the switcher is the loaded content, so this waits until the squad has
        // arrived.
        AppHost.waitFor(() -> ((ViewSwitcher) squad.findViewById(R.id.view_switcher)).getDisplayedChild() == 1);
        final ViewPager pager = (ViewPager) squad.findViewById(R.id.view_pager);
        assertEquals(Arrays.asList("GOLEIRO", "ZAGUEIRO", "MEIO-CAMPO", "ATACANTE"), titles(pager.getAdapter()));
        final View page = page(pager, 0);
        final RadioGroup numbers = (RadioGroup) page.findViewById(R.id.radio_group);
        // Page 0 lists the two goalkeepers' numbers, 1 and 12, as radio buttons.
        assertEquals(Arrays.asList("1", "12"), AppHost.texts(numbers));
        final AnimatedExpandableListView list = (AnimatedExpandableListView) page.findViewById(R.id.animated_expandable_list_view);

        // check takes a view id, and the asserts show that ids 0 and 1 select groups 0 and 1 of
        // the expandable list.
        numbers.check(1);
        // Moves the main looper 1000 ms on, so the animated expansion ends before the expanded
        // state and the row texts are read.
        idle(1000);
        assertTrue(list.isGroupExpanded(1));
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("Tiago Mello", "18", "0", "Leao do Norte")));
        // a tap on the opened row opens the details at that player, among this position's players
        final View opened = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0))
                - list.getFirstVisiblePosition());
        final float y = opened.getY() + opened.getHeight() / 2;
        // A real DOWN and UP pair at the row's vertical middle goes through the list's own touch
        // handling, unlike performItemClick.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        idle(1000);
        final ViewPager players = (ViewPager) AppHost.startNext().findViewById(R.id.pager);
        // The details pager holds the 2 players of this position and opens at index 1, which is
        // where the tapped player stands.
        assertEquals(Arrays.asList(2, 1), Arrays.asList(players.getAdapter().getCount(), players.getCurrentItem()));
        assertEquals("Tiago Mello", AppHost.texts(page(players, 1)).get(0));
        // Choosing another number moves the expansion: group 0 opens and group 1 closes, so at
        // most one group is open in this case.
        numbers.check(0);
        idle(1000);
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));
    }

    @Test
    public void stadiumPagesFollowTheHeaderAndDirectionsStartAtTheUsersPosition() {
        final Activity stadium = open(R.id.ribbon_menu_estadio);
        final ViewPager pager = (ViewPager) stadium.findViewById(R.id.pager);
        // Three pages are expected, and the count rises only after the stadium reply has arrived.
        AppHost.waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("Estádio Tricolor", "Rua das Palmeiras 100, Rio de Janeiro", "1919", "21500 lugares"),
                AppHost.texts(page(pager, 0)));
        final RadioGroup header = (RadioGroup) stadium.findViewById(R.id.radiogroup_header);
        header.check(R.id.tab_2);
        AppHost.pump();
        // The header and the pager follow each other both ways: tab_2 shows page 1, and swiping to
        // page 2 checks tab_3.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppHost.texts(page(pager, 1)).get(0).startsWith("Opened in 1919"));
        pager.setCurrentItem(2);
        AppHost.pump();
        assertEquals(R.id.tab_3, header.getCheckedRadioButtonId());

        // The first tap asks for the location permission; the grant goes on to the first fix.
        page(pager, 2).performClick();
        final ShadowActivity.PermissionsRequest request = shadowOf(stadium).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant result is fed to the activity by hand, since the shadow only records the
        // request; the permission is granted on the application first, so the location calls that
        // follow are allowed.
        stadium.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        final Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-22.5);
        here.setLongitude(-43.25);
        // The simulated fix is the first one after the grant. Its coordinates, -22.5 and -43.25,
        // become saddr in the maps URL, and daddr is the stadium address from page 0 in
        // percent-encoded form.
        shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        AppHost.pump();
        final Intent maps = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?f=d&hl=en&saddr=-22.5,-43.25&daddr=Rua%20das%20Palmeiras%20100%2C%20Rio%20de%20Janeiro"
                + "&ie=UTF8&0&om=0&output=kml", maps.getDataString());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void titlesHaveOnePagePerCategoryWithItsYearsSorted() {
        final Activity titles = open(R.id.ribbon_menu_titles);
        AppHost.waitFor(() -> ((ViewSwitcher) titles.findViewById(R.id.content_switcher)).getDisplayedChild() == 1);
        final ViewPager pager = (ViewPager) titles.findViewById(R.id.view_pager);
        assertEquals(Arrays.asList("Estaduais", "Nacionais"), titles(pager.getAdapter()));
        // Page 0 shows each entry as a year followed by a competition, in rising year order: 1995,
        // 1995, 2005, 2012, 2017.
        assertEquals(Arrays.asList("1995", "Campeonato Estadual", "1995", "Taça Guanabara", "2005", "Campeonato Estadual",
                "2012", "Campeonato Estadual", "2017", "Taça Guanabara"), AppHost.texts(page(pager, 0)));
    }

    @Test
    public void historyPagesOpenTheirDetails() {
        final Activity history = open(R.id.ribbon_menu_history);
        final ViewPager pager = (ViewPager) history.findViewById(R.id.pager);
        // Both history pages are waited on together, because each list fills separately.
        AppHost.waitFor(() -> list(pager, 0).getCount() == 2 && list(pager, 1).getCount() == 2);
        assertEquals(Arrays.asList("Wagner Reis", "Atacante\nTop scorer of the 1984 title side.", "Aldo Castro",
                "Goleiro\nKept goal for fifteen seasons."), AppHost.texts(list(pager, 0)));
        click(list(pager, 0), 1);
        final Activity idol = AppHost.startNext();
        // Tapping row 1 opens the idol details at pager page 1. The trimmed texts there leave out
        // the position line that the list row shows.
        assertEquals(Arrays.asList("Aldo Castro", "Kept goal for fifteen seasons."),
                texts(page((ViewPager) idol.findViewById(R.id.pager), 1)));

        ((RadioGroup) history.findViewById(R.id.radiogroup_header)).check(R.id.tab_2);
        AppHost.pump();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("Fundação", "The club is founded by a group of students.", "Primeiro título",
                "First state championship."), texts(list(pager, 1)));
        click(list(pager, 1), 1);
        final Activity event = AppHost.startNext();
        final ViewPager events = (ViewPager) event.findViewById(R.id.pager);
        assertEquals(1, events.getCurrentItem());
        // The event details also open at the tapped row's index, 1.
        assertEquals("Primeiro título", AppHost.texts(page(events, 1)).get(0));
    }

    @Test
    public void feedRepliesWithoutTheirArrayGiveEmptyLists() throws Exception {
        for (com.foxykeep.datadroid.request.JsonRequest request : Arrays.asList(new HistoryRequest(mApp), new IdolRequest(mApp),
                new SquadRequest(mApp), new TrophyRequest(mApp), new PhotoFeedRequest(mApp), new VideoFeedRequest(mApp))) {
            // An empty JSON object gives an empty list under "result" for each of the six feed
            // requests, not a missing key.
            assertEquals(0, request.parse(new JSONObject("{}"), new Bundle()).getParcelableArrayList("result").size());
        }
        // The stadium request gives a single object, not a list, so an empty reply leaves "result"
        // null.
        assertNull(new StadiumRequest(mApp).parse(new JSONObject("{}"), new Bundle()).getParcelable("result"));
    }

    @Test
    @Config(qualifiers = "ar") // a device that writes Arabic digits: the seasons' address keeps ASCII ones
    public void teamStatsOfTwoSeasonsShowCombinedPercentages() {
        final FragmentActivity squad = open(R.id.ribbon_menu_elenco);
        final ClubStatsPage stats = ClubStatsPage.newInstance();
        // The stats page is added straight to the squad activity with commitNow, so that its view
        // and list adapter exist on the next line.
        squad.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();
        final TeamStatsAdapter rows = (TeamStatsAdapter) ((ListView) stats.getView().findViewById(R.id.list)).getAdapter();
        // 12-5-3 and 18-10-10: 58 matches, 60/25/15 % and 47/26/26 %
        AppHost.waitFor(() -> rows.getCount() == 4 && rows.getItem(0).value == 58);
        assertEquals(Arrays.asList(51, 26, 22), Arrays.asList(rows.getItem(1).value, rows.getItem(2).value, rows.getItem(3).value));
    }

    @Test
    public void imageRadioButtonStillDrawsItsImageWhenAttachedAgain() {
        final Activity stadium = open(R.id.ribbon_menu_estadio);
        final RadioButtonImage button = new RadioButtonImage(stadium, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.selectedImage, "@drawable/ic_live")
                .addAttribute(R.attr.unselectedImage, "@drawable/ic_plus").build());
        final ViewGroup content = (ViewGroup) stadium.findViewById(android.R.id.content);
        content.addView(button);
        content.removeView(button);
        // Adding, removing and adding the view again covers the case where it is attached a second
        // time.
        content.addView(button);
        button.layout(0, 0, 100, 100);
        // A one-element array lets the anonymous Canvas count calls from inside its methods.
        final int[] images = new int[1];
        // Both drawBitmap overloads count, so the assert holds whichever one the button uses, and
        // it must draw exactly one image.
        button.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                images[0]++;
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                images[0]++;
            }
        });
        assertEquals(1, images[0]);
    }

    /**
     * The generic return type lets each caller take the started activity as the type it needs,
     * such as FragmentActivity in the stats test.
     */
    private <T extends Activity> T open(int item) {
        final HomeActivity home = AppHost.start(new Intent(mApp, HomeActivity.class));
        home.SlidingMenuItemClick(item);
        return AppHost.startNext();
    }

    private static List<String> titles(PagerAdapter adapter) {
        final List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }

    /** The view of the pager's page at a position (the adapter hands back the page it holds). */
    private static View page(ViewPager pager, int position) {
        // instantiateItem gives back the fragment for that position, and finishUpdate lets the
        // adapter complete any fragment transaction it began, so that getView is not null.
        final Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return page.getView();
    }

    private static ListView list(ViewPager pager, int position) {
        return (ListView) page(pager, position).findViewById(R.id.list);
    }

    /** The texts shown under a view, without the blank lines that HTML leaves at their ends. */
    private static List<String> texts(View view) {
        // Trimming removes leading and trailing whitespace from each string, so the texts can be
        // compared exactly.
        return AppHost.texts(view).stream().map(String::trim).collect(Collectors.toList());
    }

    private static void click(ListView list, int position) {
        // The child view is taken with getChildAt(position), so it matches the item only while the
        // list is scrolled to the top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
