/*
 * Adds a toolbar and a left navigation drawer to the data activity base. setContentView(int)
 * places each subclass layout inside a shared base layout. The parent's onCreate builds that
 * layout, and this onCreate then wires the toolbar, the DrawerLayout toggle and the drawer menu
 * fragment. The fragment calls SlidingMenuItemClick when an entry is tapped, and that method opens
 * the matching screen. The toolbar home button opens or closes the drawer, and the drawer is
 * closed whenever the activity resumes.
 */
package com.galvimex.andfluminense.abstracts;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fragment.SlidingExpandableListFragment;
import com.galvimex.andfluminense.phone.AlertsActivity;
import com.galvimex.andfluminense.phone.CreditsActivity;
import com.galvimex.andfluminense.phone.FacebookWebActivity;
import com.galvimex.andfluminense.phone.FotoFanActivity;
import com.galvimex.andfluminense.phone.HomeActivity;
import com.galvimex.andfluminense.phone.InstagramActivity;
import com.galvimex.andfluminense.phone.MatchesActivity;
import com.galvimex.andfluminense.phone.NewsActivity;
import com.galvimex.andfluminense.phone.PhotosActivity;
import com.galvimex.andfluminense.phone.ShareActivity;
import com.galvimex.andfluminense.phone.TwitterNewsActivity;
import com.galvimex.andfluminense.phone.VideosActivity;
import com.galvimex.andfluminense.phone.club.TitlesActivity;
import com.galvimex.andfluminense.phone.club.history.HistoryActivity;
import com.galvimex.andfluminense.phone.club.squad.SquadActivity;
import com.galvimex.andfluminense.phone.club.stadium.StadiumActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class NetcoDataActivityWithDrawer extends NetcoDataActivity implements com.slidingmenu.lib.fragment.SlidingMenuClickCallback {

    /**
     * The container in layout_base that holds the subclass content.
     */
    private ViewGroup baseContainer;
    protected SlidingExpandableListFragment mFrag;
    protected DrawerLayout mDrawerLayout;
    protected ActionBarDrawerToggle mDrawerToggle;
    protected Toolbar toolbar;

    /**
     * Resource id of the drawer entry shown as the current screen.
     */
    public abstract int getRibbonMenuId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs the subclass setContentView(), so the toolbar, drawer and
        // fragment looked up below must already exist.
        super.onCreate(savedInstanceState);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_action_navigation_menu);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new DrawerToggleImpl(this, this, mDrawerLayout);
        // The toggle is registered as the drawer listener so its state follows the drawer opening
        // and closing.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mFrag = (SlidingExpandableListFragment) getSupportFragmentManager().findFragmentById(R.id.left_drawer);
        mFrag.setDisplayArrows(true);
        mFrag.setMenuClickCallback(this);
        // Drawer entries come from the ribbon_menu resource, whose ids are handled in
        // SlidingMenuItemClick.
        mFrag.setMenuItems(R.menu.ribbon_menu);
        mFrag.setCurrentItem(getRibbonMenuId());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passed on so the toggle keeps its indicator in step after rotation.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Every screen shares layout_base; the subclass layout is inflated into it instead of
        // replacing it.
        super.setContentView(R.layout.layout_base);
        baseContainer = (ViewGroup) findViewById(R.id.baseContainer);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with the container as parent but not attaching it lets layout params resolve
        // against baseContainer before addView.
        final View content = inflater.inflate(layoutResId, baseContainer, false);
        // Index 0 places the content ahead of any children baseContainer already has.
        baseContainer.addView(content, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer gets the first chance at the item; anything it does not handle goes to the
        // base class.
        if (onOptionsItemSelected(mDrawerToggle, mDrawerLayout, item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private static boolean onOptionsItemSelected(ActionBarDrawerToggle mDrawerToggle,
                                                 DrawerLayout mDrawerLayout, MenuItem item) {
        // Acts only on the home button while the drawer indicator is shown; in any other case it
        // returns false so normal menu handling continues.
        if (item != null && item.getItemId() == android.R.id.home
                && mDrawerToggle.isDrawerIndicatorEnabled()) {
            if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //close menu on resume
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        }

    }

    @Override
    public boolean SlidingMenuItemClick(int ordinal) {
        // Stays false for ids not listed below, so the caller knows the click was not handled.
        boolean result = false;
        // The ordinal argument holds the clicked entry's menu resource id, as the case labels
        // show.
        switch (ordinal) {
            case R.id.ribbon_menu_home:
                result = true;
                HomeActivity.launch(this);
                break;

            case R.id.ribbon_menu_news:
                result = true;
                NewsActivity.launch(this);
                break;

            case R.id.ribbon_menu_match:
                result = true;
                MatchesActivity.launchWithDrawer(this);
                break;

            case R.id.ribbon_menu_alerts:
                result = true;
                AlertsActivity.launch(this);
                break;

            case R.id.ribbon_menu_videos:
                result = true;
                VideosActivity.launch(this);
                break;

            case R.id.ribbon_menu_photos:
                result = true;
                PhotosActivity.launch(this);
                break;

            case R.id.ribbon_menu_twitter:
                result = true;
                TwitterNewsActivity.launch(this);
                break;

            case R.id.ribbon_menu_facebook:
                result = true;
                FacebookWebActivity.getLaunchIntent(this, getString(R.string.facebook_web_url), getString(R.string.facebook));
                break;

            case R.id.ribbon_menu_instagram:
                result = true;
                InstagramActivity.launch(this);
                break;

            case R.id.ribbon_menu_fotofan:
                // Only the permissions that are not yet granted are collected.
                final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                final List<String> permissionsToRequest = new ArrayList<String>();
                for (int i = 0; i < permissions.length; i++) {
                    final String permission = permissions[i];
                    if (ContextCompat.checkSelfPermission(NetcoDataActivityWithDrawer.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionsToRequest.add(permission);
                    }
                }

                final boolean hasPermissions = permissionsToRequest.isEmpty();
                if (!hasPermissions) {
                    // If anything is missing, a permission request is made with request code 101
                    // and nothing is launched from this click.
                    ActivityCompat.requestPermissions(NetcoDataActivityWithDrawer.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 101);
                }
                if (hasPermissions) {
                    FotoFanActivity.launch(NetcoDataActivityWithDrawer.this);
                }
                // Reported as handled whether or not the screen opened.
                result = true;
                break;

            case R.id.ribbon_menu_portal:
                FacebookWebActivity.getLaunchIntent(this, "https://sociofutebol.com/usuario/login?ReturnUrl=%2fsociotorcedor%2fconta#/dashboard/conta", getString(R.string.menu_portal));
                result = true;
                break;

            case R.id.ribbon_menu_elenco:
                result = true;
                SquadActivity.launch(this);
                break;

            case R.id.ribbon_menu_estadio:
                result = true;
                StadiumActivity.launch(this);
                break;

            case R.id.ribbon_menu_titles:
                result = true;
                TitlesActivity.launch(this);
                break;

            case R.id.ribbon_menu_history:
                result = true;
                HistoryActivity.launch(this);
                break;

            case R.id.ribbon_menu_credits:
                result = true;
                CreditsActivity.launch(this);
                break;

            case R.id.ribbon_menu_share:
                result = true;
                ShareActivity.launch(this);
                break;
        }//switch
        return result;
    }

}
