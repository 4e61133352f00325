/*
 * Backs a sectioned calendar list of matches. setSections flattens each section into a header
 * String followed by its Match objects, and one spacer row is always added after all items.
 * getItemViewType picks a row's type from its position and from the item's class. For match rows,
 * getView binds the date, teams, logos, score or start time, the competition colour and an alerts
 * button. The alerts button gets the click listener only after setAlerts has run, and the button's
 * tag carries the AlertMatch that the listener receives.
 */
package com.galvimex.andfluminense.phone;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.AlertMatch;
import com.galvimex.andfluminense.bo.Competition;
import com.galvimex.andfluminense.helpers.DateFormatter;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.gsm.bo.Match;
import com.galvimex.utils.sections.ListSectionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MatchListAdapter extends BaseAdapter implements ListSectionCallback {

    /**
     * Flattened rows: String entries are section headers and every other entry is a Match.
     * getItemViewType and getView both rely on this split.
     */
    private List<Object> items = new ArrayList<Object>();

    /**
     * The number of sections from the last setSections call, reported through ListSectionCallback.
     */
    private int sectionCount;

    /**
     * Alerts keyed by match id; an upcoming match with no entry here shows the deactivated bell.
     */
    private Map<Long, AlertMatch> mAlerts = new HashMap<Long, AlertMatch>();

    /**
     * Merged into by addCompetitions and never cleared, so colours from earlier calls remain. A
     * match whose competition id is missing gets a bar colour of 0.
     */
    private Map<Long, Competition> competitions = new HashMap<Long, Competition>();

    private View.OnClickListener clickListener;
    /**
     * False until the first setAlerts call. Until then, upcoming matches show the disabled bell
     * and their button has no listener.
     */
    private boolean alertsLoaded;

    MatchListAdapter(View.OnClickListener clickListener, byte unused) {
        this(clickListener);
    }

    MatchListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void addCompetitions(Map<Long, Competition> competitionsMap) {
        competitions.putAll(competitionsMap);
        notifyDataSetChanged();
    }

    // Flattens the sections into a single list: each header title followed by its matches
    public void setSections(List<Pair<String, List<Match>>> sections) {
        sectionCount = sections.size();
        items.clear();
        for (Pair<String, List<Match>> section : sections) {
            items.add(section.first);
            for (Match match : section.second) {
                items.add(match);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null map still marks alerts as loaded, so every upcoming match then gets a deactivated
     * alert toggle.
     */
    public void setAlerts(Map<Long, AlertMatch> alerts) {
        mAlerts.clear();
        alertsLoaded = true;
        if (alerts != null) {
            mAlerts.putAll(alerts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One more than the items, for the trailing spacer row, so an empty list still has a count
        // of 1.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The spacer position, items.size(), returns null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is built only when none is recycled. Reporting four view types keeps a recycled
        // view matched to its row type.
        if (convertView == null) {
            int type = getItemViewType(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (type) {
                case 0: {
                    convertView = inflater.inflate(R.layout.list_item_header, parent, false);
                    break;
                }
                case 3: {
                    convertView = new View(parent.getContext());
                    convertView.setMinimumHeight(parent.getResources()
                            .getDimensionPixelOffset(R.dimen.competitions_bar_height));
                    break;
                }
                default: {
                    convertView = inflater.inflate(R.layout.calendar_list_item_match, parent, false);
                    // Match types 1 and 2 share this layout and its holder.
                    convertView.setTag(new MatchViewHolder(convertView, (byte) 0));
                }
            }
        }
        int type = getItemViewType(position);
        Object object = getItem(position);
        switch (type) {
            case 0:
                String header = (String) object;
                ((TextView) convertView).setText(header);
                break;
            case 1:
            case 2:
                Match match = (Match) object;
                MatchViewHolder holder = (MatchViewHolder) convertView.getTag();

                long startDate;
                // dateTime is used when it is positive. Otherwise the day-only date is used, and
                // the start time below shows the unknown-time text.
                if (match.dateTime > 0) {
                    startDate = match.dateTime;
                } else {
                    startDate = match.date;
                }

                if (competitions.containsKey(match.competitionId)) {
                    holder.colorBar.setBackgroundColor(competitions.get(match.competitionId).color);
                } else {
                    holder.colorBar.setBackgroundColor(0);
                }

                holder.day.setText(DateFormatter.format("dd", startDate));
                holder.dayOfWeek.setText(DateFormatter.format("EEE", startDate));
                holder.team1Name.setText(match.homeTeamName);
                holder.team2Name.setText(match.awayTeamName);
                // The button is reset to the disabled look with no tag and no listener, because a
                // recycled view may still carry another match's state.
                holder.alertsButton.setBackgroundColor(convertView.getResources().getColor(R.color.disabled_dark_green));
                holder.alertsButton.setTag(null);
                holder.alertsButton.setOnClickListener(null);
                holder.alertsIcon.setImageResource(R.drawable.ic_alerts_bell_disabled);
                // Finished or live matches show the score and the time. Other matches show the
                // start time and, once alerts are loaded, the alert toggle.
                if (match.isFinished() || match.live) {
                    holder.scoreContainer.setVisibility(View.VISIBLE);
                    holder.competitionTime.setVisibility(View.VISIBLE);
                    holder.startTime.setVisibility(View.GONE);

                    holder.team1Score.setText(String.valueOf(match.homeScore));
                    holder.team2Score.setText(String.valueOf(match.awayScore));
                    holder.competitionTime.setText(DateFormatter.format("HH:mm", startDate));
                } else {
                    holder.scoreContainer.setVisibility(View.INVISIBLE);
                    holder.competitionTime.setVisibility(View.INVISIBLE);
                    holder.startTime.setVisibility(View.VISIBLE);

                    if (match.dateTime > 0) {
                        holder.startTime.setText(DateFormatter.format("HH:mm", startDate));
                    } else {
                        holder.startTime.setText(R.string.match_time_unknown);
                    }

                    if (alertsLoaded) {
                        holder.alertsButton.setOnClickListener(clickListener);
                        if (mAlerts.containsKey(match.id)) {
                            holder.alertsButton.setTag(mAlerts.get(match.id));
                            holder.alertsButton.setBackgroundColor(convertView.getResources().getColor(R.color.colorPrimary));
                            holder.alertsIcon.setImageResource(R.drawable.ic_alerts_bell_activated);
                        } else {
                            // A new AlertMatch with all flags false is set as the tag, so the
                            // click listener still receives the match id when no alert exists.
                            holder.alertsButton.setTag(new AlertMatch(match.id, false, false, false));
                            holder.alertsButton.setBackgroundColor(convertView.getResources().getColor(R.color.disabled_dark_green));
                            holder.alertsIcon.setImageResource(R.drawable.ic_alerts_bell_deactivated);
                        }
                    }
                }

                if (match.live) {
                    // Live matches replace the competition name with a fixed label followed by the
                    // live status.
                    holder.competition.setText("AO VIVO-" + match.getLiveStatus());
                } else {
                    holder.competition.setText(match.competitionName);
                }

                holder.team1Logo.setUrl(TeamImageUrls.getTeamLogoUrl(match.homeTeamId, match.homeTeamLogoKey));
                holder.team2Logo.setUrl(TeamImageUrls.getTeamLogoUrl(match.awayTeamId, match.awayTeamLogoKey));
                break;
        }
        return convertView;
    }

    // 0: section header, 1/2: match rows (alternating), 3: bottom spacer
    @Override
    public int getItemViewType(int position) {
        // With sections [("A", [m1, m2])], items are A, m1, m2 and the count is 4: position 0 is
        // type 0, position 1 is type 1, position 2 is type 2 and position 3 is the spacer, type 3.
        // Match types alternate by position parity, not by index within a section.
        return position == getCount() - 1 ? 3
                : (getItem(position) instanceof String) ? 0 : (position % 2 == 0 ? 2 : 1);
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        // Headers and the spacer are not clickable.
        return type != 0 && type != 3;
    }

    @Override
    public boolean isSection(int i) {
        return getItemViewType(i) == 0;
    }

    @Override
    public int getSectionCount() {
        return sectionCount;
    }
}
