/*
 * Builds the five fragments of a match's pager. Position 0 is a countdown or a timeline depending
 * on whether the match has started. It is followed by line-ups, confrontation, stats and a Twitter
 * timeline for the account in R.string.twitter_account_name.
 */
package com.galvimex.andfluminense.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.fragment.ConfrontationFragment;
import com.galvimex.andfluminense.fragment.CountDownFragment;
import com.galvimex.andfluminense.fragment.LineUpsFragment;
import com.galvimex.andfluminense.fragment.StatsFragment;
import com.galvimex.andfluminense.fragment.TimeLineFragment;
import com.galvimex.gsm.bo.Match;
import com.galvimex.twitternetcolibv2.fragment.TwitterTimelineFragment;

final class MatchesPagerAdapter extends FragmentStatePagerAdapter {
	private Match mMatch;
	final MatchesActivity activity;
	
	public MatchesPagerAdapter(MatchesActivity activity, FragmentManager fm, Match match) {
		super(fm);
		this.activity = activity;
		mMatch = match;
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment fragment;
		switch (position) {
			case 1:
				fragment = LineUpsFragment.newInstance(mMatch);
				break;
			case 2:
				// Only the two team ids are passed here, not the whole match.
				fragment = ConfrontationFragment.newInstance(mMatch.homeTeamId, mMatch.awayTeamId);
				break;
			case 3:
				fragment = StatsFragment.newInstance(mMatch);
				break;
			case 4:
				fragment = TwitterTimelineFragment.newInstance(activity.getString(R.string.twitter_account_name));
				break;
			default:
				// Any position other than 1 to 4 lands here; isMatchStarted is read each time the
				// page is built, so a rebuilt page follows the match's current state.
				fragment = !activity.isMatchStarted()
				?	CountDownFragment.newInstance(mMatch)
				:	TimeLineFragment.newInstance(mMatch);
			break;
		}
		return fragment;
	}

	@Override
	public final int getCount() {
		return 5;
	}

	
	@Override
	public final int getItemPosition(Object object) {
	    // On notifyDataSetChanged this makes the pager destroy and rebuild every page, so page 0
	    // can change from countdown to timeline.
	    return POSITION_NONE;
	}
	
	@Override
	public final CharSequence getPageTitle(int position) {
		return null;
	}
}
