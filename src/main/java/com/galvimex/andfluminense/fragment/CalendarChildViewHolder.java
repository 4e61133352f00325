/*
 * Holds the three MonthViews of a calendar_child row, found once by id, so CalendarAdapter can
 * keep the holder in the row's tag and rebind recycled rows without looking them up again; the
 * casts require those ids to be MonthViews.
 */
package com.galvimex.andfluminense.fragment;

import android.view.View;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.views.calendar.MonthView;

final class CalendarChildViewHolder {
    public final MonthView monthView1;
    public final MonthView monthView2;
    public final MonthView monthView3;

    public CalendarChildViewHolder(View itemView) {
        this.monthView1 = (MonthView) itemView.findViewById(R.id.month_view1);
        this.monthView2 = (MonthView) itemView.findViewById(R.id.month_view2);
        this.monthView3 = (MonthView) itemView.findViewById(R.id.month_view3);
    }

}
