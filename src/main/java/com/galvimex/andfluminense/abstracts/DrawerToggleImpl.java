/*
 * Wraps ActionBarDrawerToggle for one DrawerLayout, passing the drawer_open and drawer_close
 * string resources. onDrawerOpened and onDrawerClosed have empty bodies and do not call the
 * superclass versions.
 */
package com.galvimex.andfluminense.abstracts;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.galvimex.andfluminense.R;

final class DrawerToggleImpl extends ActionBarDrawerToggle {

	final NetcoDataActivityWithDrawer drawer;

	DrawerToggleImpl(NetcoDataActivityWithDrawer drawer, Activity activity, DrawerLayout mDrawerLayout) {
		super(activity, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
		this.drawer = drawer;
	}
	
	@Override
	public final void onDrawerClosed(View drawerView) {
	}
	
	@Override
	public final void onDrawerOpened(View drawerView) {
	}
}
