/*
 * Lists the given competitions in a title-less dialog, optionally followed by one extra entry, and
 * forwards a tapped row through CompetitionItemClickListener to the host activity. The list
 * travels in the fragment arguments, so it is still available when the dialog is rebuilt.
 */
package com.galvimex.andfluminense.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ListView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.Competition;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompetitionDialog extends DialogFragment {

    private static final String EXTRA_COMPETITINS = "extra_competitions";
    private static final String EXTRA_SHOW_ALL = "extra_show_all";

    public static ChooseCompetitionDialog newInstance(List<Competition> competitions, boolean showAll) {
        Bundle args = new Bundle();
        // The bundle stores only an ArrayList, so the caller's list is copied into one.
        args.putParcelableArrayList(EXTRA_COMPETITINS, new ArrayList<Competition>(competitions));
        args.putBoolean(EXTRA_SHOW_ALL, showAll);
        ChooseCompetitionDialog dialog = new ChooseCompetitionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.competitions_dialog);
        // Copied again, so the extra entry below goes into a local list and not into the one held
        // in the arguments.
        List<Competition> competitions = new ArrayList<Competition>(getArguments().<Competition>getParcelableArrayList(EXTRA_COMPETITINS));
        if (getArguments().getBoolean(EXTRA_SHOW_ALL, false)) {
            // Appended last, so it takes the highest position and is returned by position like any
            // other row.
            competitions.add(new Competition(0L, getString(R.string.calendar_footer_competitions), 0, 0L));
        }
        CompetitionAdapter adapter = new CompetitionAdapter();
        adapter.setCompetitions(competitions);
        ListView listView = (ListView) dialog.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CompetitionItemClickListener(this, adapter));
        return dialog;
    }
}
