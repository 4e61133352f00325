/*
 * Drives a two-group expandable list for a match lineup: group 0 is a collapsible table listing
 * home and away players side by side under four position sections, and group 1 is a soccer-field
 * view. Callers set the home and away lineups, then call buildSections. buildSections sorts
 * players into per-side position lists and fills three maps keyed by child position: section
 * titles, home names and away names. getChildrenCount, getChildType and getChildView only read
 * those lists and maps, so lineups set without a later buildSections do not reach the table.
 * setFieldLineups feeds the field view separately and refreshes the list.
 */
package com.galvimex.andfluminense.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.views.LineupSoccerFieldView;
import com.galvimex.gsm.bo.LineupPlayer;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LineupAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private Match mMatch;
    /**
     * Set from whether the home team id is 7, both in the constructor and in setFieldLineups, and
     * passed on to the field view.
     */
    private boolean isSoccer;
    /**
     * Players for the field view and the side flag that goes with them; these are separate from
     * the table data.
     */
    private List<LineupPlayer> fieldLineups;
    private boolean mIsHome;

    /**
     * Lineups as given by callers, null until set. The field group shows its noResult view while
     * either one is null.
     */
    private List<LineupPlayer> mHomeLineups;
    private List<LineupPlayer> mAwayLineups;

    /**
     * Per-side position lists, cleared and refilled only by buildSections.
     */
    private List<LineupPlayer> attackHome = new ArrayList<LineupPlayer>();
    private List<LineupPlayer> defenceHome = new ArrayList<LineupPlayer>();
    private List<LineupPlayer> midfieldHome = new ArrayList<LineupPlayer>();
    private List<LineupPlayer> goalkeeperHome = new ArrayList<LineupPlayer>();

    private List<LineupPlayer> attackAway = new ArrayList<LineupPlayer>();
    private List<LineupPlayer> defenceAway = new ArrayList<LineupPlayer>();
    private List<LineupPlayer> midfieldAway = new ArrayList<LineupPlayer>();
    private List<LineupPlayer> goalkeeperAway = new ArrayList<LineupPlayer>();

    /**
     * Keyed by child position within group 0. A position maps either to a section title or to
     * player names, never both, because players are numbered from one past their section's header.
     */
    private Map<Integer, String> homeNumbers = new HashMap<Integer, String>();
    private Map<Integer, String> awayNumbers = new HashMap<Integer, String>();
    private Map<Integer, String> sectionHeaders = new HashMap<Integer, String>();

    public LineupAdapter(Context context, Match match) {
        mContext = context;
        mMatch = match;
        isSoccer = mMatch.homeTeamId == 7;
    }

    @Override
    public int getGroupCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 0;
        switch (getGroupType(groupPosition)) {
            // The field group has no children.
            case 1:

                break;
            case 0:
                // one header row per section plus the longest side of each section
                result = 4;

                // With both lineups null the table still has its four header rows. Example: 2 home
                // and 3 away attackers, 4 and 4 defenders, 4 and 3 midfielders, 1 and 1 goalkeeper
                // gives 4 + 3 + 4 + 4 + 1 = 16 rows. Sizes reflect the last buildSections, not the
                // current lineups.
                if (mHomeLineups != null || mAwayLineups != null) {
                    result += Math.max(attackHome.size(), attackAway.size()) +
                            Math.max(defenceHome.size(), defenceAway.size()) +
                            Math.max(midfieldHome.size(), midfieldAway.size()) +
                            Math.max(goalkeeperHome.size(), goalkeeperAway.size());
                }
                break;
        }
        return result;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView;

        int type = getGroupType(groupPosition);
        // A recycled view is reused as is: because getGroupTypeCount and getGroupType are
        // overridden, the list only passes back a view of the same group type.
        if (v == null) {
            if (type == 1)
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lineup_soccer_field, parent, false);
            else if (type == 0)
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lineup_details_header, parent, false);
        }

        if (type == 1) {
            // Field data is pushed on every bind, so changes from setFieldLineups appear once its
            // notifyDataSetChanged rebinds this group.
            LineupSoccerFieldView soccerFiled = (LineupSoccerFieldView)v.findViewById(R.id.soccerfield);
            soccerFiled.setData(fieldLineups, mIsHome, isSoccer);

            // noResult shows when either side's lineup has not been set.
            if (mHomeLineups == null || mAwayLineups == null)
                v.findViewById(R.id.noResult).setVisibility(View.VISIBLE);
            else
                v.findViewById(R.id.noResult).setVisibility(View.GONE);
        } else if (type == 0) {
            ((ImageView) v.findViewById(R.id.imageViewRow)).setImageResource(isExpanded ?
                    R.drawable.navigation_expand : R.drawable.navigation_next_item);
        }
        return v;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Position 0 is the table and any other position is the field; with two groups that means
        // position 1.
        return groupPosition == 0 ? 0 : 1;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Child positions that are section-title keys are headers (type 0) and all others player
        // rows (type 1). Before any buildSections the map is empty, so every child is a player row
        // with no names.
        return (sectionHeaders.containsKey(childPosition)) ? 0 : 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;

        int type = getChildType(groupPosition, childPosition);
        // Each type gets its own layout and holder. Recycled views already carry the matching
        // holder, because getChildTypeCount and getChildType are overridden.
        if (v == null) {
            switch (type) {
                case 0:
                    LineupChildHeaderHolder headerHolder = new LineupChildHeaderHolder();
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lineup_details_child_header, parent, false);
                    headerHolder.homeTeamView = (TextView)v.findViewById(R.id.tvTeamHome);
                    headerHolder.awayTeamView = (TextView)v.findViewById(R.id.tvTeamAway);
                    headerHolder.positionView = (TextView)v.findViewById(R.id.tvPositonName);
                    v.setTag(headerHolder);
                    break;
                case 1:
                    LineupPlayerHolder playerHolder = new LineupPlayerHolder();
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lineup_details_child_player, parent, false);
                    playerHolder.homePlayerView = (TextView)v.findViewById(R.id.tvPlayerHome);
                    playerHolder.awayPlayerView = (TextView)v.findViewById(R.id.tvPlayerAway);
                    v.setTag(playerHolder);
                    break;
            }
        }

        switch (type) {
            case 0:
                LineupChildHeaderHolder header = (LineupChildHeaderHolder) v.getTag();
                header.positionView.setText(sectionHeaders.get(childPosition));
                header.homeTeamView.setText(mMatch.homeTeamName);
                header.awayTeamView.setText(mMatch.awayTeamName);
                break;
            case 1:
                LineupPlayerHolder player = (LineupPlayerHolder) v.getTag();
                // A side with fewer players in a section has no entry at this position. get then
                // returns null and the TextView shows empty text.
                player.awayPlayerView.setText(awayNumbers.get(childPosition));
                player.homePlayerView.setText(homeNumbers.get(childPosition));
                break;
            default:
                break;
        }
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private static final class LineupChildHeaderHolder {
        TextView homeTeamView;
        TextView awayTeamView;
        TextView positionView;
    }

    private static final class LineupPlayerHolder {
        TextView homePlayerView;
        TextView awayPlayerView;
    }

    public void setFieldLineups(List<LineupPlayer> players, boolean isHome) {
        // Stores the given list reference and side flag, recomputes the sport flag, and refreshes
        // so the field group rebinds.
        fieldLineups = players;
        mIsHome = isHome;
        isSoccer = mMatch.homeTeamId == 7;

        notifyDataSetChanged();
    }

    public void setHomeLineups(List<LineupPlayer> players) {
        // Only stores the list; the table does not change until buildSections runs.
        mHomeLineups = players;
    }

    public void setAwayLineups(List<LineupPlayer> players) {
        mAwayLineups = players;
    }

    /**
     * Groups the players by position and maps child positions to section headers and player names.
     */
    public void buildSections() {
        // Built again from the current lineups, so nothing from an earlier build stays.
        attackHome.clear();
        defenceHome.clear();
        midfieldHome.clear();
        goalkeeperHome.clear();
        attackAway.clear();
        defenceAway.clear();
        midfieldAway.clear();
        goalkeeperAway.clear();
        homeNumbers.clear();
        awayNumbers.clear();

        if (mHomeLineups != null) {
            for (LineupPlayer player : mHomeLineups) {
                sortPlayer(player, true);
            }
        }
        if (mAwayLineups != null) {
            for (LineupPlayer player : mAwayLineups) {
                sortPlayer(player, false);
            }
        }

        // Titles are keyed at the first position of each section, in the order attack, midfield,
        // defence, goalkeeper.
        sectionHeaders.clear();

        int index = 0;
        sectionHeaders.put(index, mContext.getString(R.string.lineup_attack_header));
        fillHomeNumbers(index, attackHome);
        fillAwayNumbers(index, attackAway);

        // Each section takes its header plus its longer side. Example: 3 home and 2 away attackers
        // put the attack header at 0 and attackers at 1 to 3, so midfield starts at 0 + 3 + 1 = 4.
        // With 4 and 4 midfielders at 5 to 8, defence starts at 4 + 4 + 1 = 9.
        index = index + Math.max(attackHome.size(), attackAway.size()) + 1;
        sectionHeaders.put(index, mContext.getString(R.string.lineup_midlefield_header));
        fillHomeNumbers(index, midfieldHome);
        fillAwayNumbers(index, midfieldAway);

        index = index + Math.max(midfieldHome.size(), midfieldAway.size()) + 1;
        sectionHeaders.put(index, mContext.getString(R.string.lineup_defence_header));
        fillHomeNumbers(index, defenceHome);
        fillAwayNumbers(index, defenceAway);

        index = index + Math.max(defenceHome.size(), defenceAway.size()) + 1;
        sectionHeaders.put(index, mContext.getString(R.string.lineup_goalkeeper_header));
        fillHomeNumbers(index, goalkeeperHome);
        fillAwayNumbers(index, goalkeeperAway);

        notifyDataSetChanged();
    }

    /**
     * Players whose position fits none of these cases are left out of the table, and counts and
     * numbering skip them. A null position throws NullPointerException from the enum switch.
     */
    private void sortPlayer(LineupPlayer player, boolean isHome) {
        switch (player.position) {
            case D1:
            case D2:
                if (isHome) {
                    defenceHome.add(player);
                } else {
                    defenceAway.add(player);
                }
                break;
            case DM:
            case M:
                if (isHome) {
                    midfieldHome.add(player);
                } else {
                    midfieldAway.add(player);
                }
                break;
            case A:
            case AM:
                if (isHome) {
                    attackHome.add(player);
                } else {
                    attackAway.add(player);
                }
                break;
            case GK:
                if (isHome) {
                    goalkeeperHome.add(player);
                } else {
                    goalkeeperAway.add(player);
                }
                break;
            default:
                break;
        }
    }

    private void fillHomeNumbers(int index, List<LineupPlayer> players) {
        // Players start one row after the section header, in list order, so with the attack header
        // at 0 the first attacker lands at 1.
        int number = index + 1;
        for (LineupPlayer player : players) {
            homeNumbers.put(number, player.name);
            number++;
        }
    }

    private void fillAwayNumbers(int index, List<LineupPlayer> players) {
        // Same numbering as the home side, so home and away players of one section share rows.
        int number = index + 1;
        for (LineupPlayer player : players) {
            awayNumbers.put(number, player.name);
            number++;
        }
    }
}
