/*
 * Feeds the sliding menu's expandable list from the fragment's menuItems, reading groups and
 * children from that shared list on every call. Both row builders reuse the SlidingMenuViewHolder
 * tagged on a recycled row, or inflate a new row. Each row then gets its icon and text, an
 * even/odd flag for alternating rows, and a checked flag when the item's id equals the fragment's
 * currentItemId. Group rows also get their expanded state and, when arrows are on, an open or
 * closed arrow.
 */
package com.galvimex.andfluminense.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.slidingmenu.lib.fragment.SlidingMenuItemView;
import com.slidingmenu.lib.fragment.SlidingMenuItem;
import com.slidingmenu.lib.fragment.SlidingMenuGroupItem;

/**
 * Two-level menu over fragment.menuItems and the children of each group. Row
 * layouts must inflate to SlidingMenuItemView, since both view methods cast to it.
 */
final class SlidingMenuAdapter extends BaseExpandableListAdapter {
    final SlidingExpandableListFragment fragment;
    private LayoutInflater inflater;

    public SlidingMenuAdapter(SlidingExpandableListFragment slidingexpandablelistfragment) {
        fragment = slidingexpandablelistfragment;
        inflater = LayoutInflater.from(slidingexpandablelistfragment.getActivity());
    }

    public final Object getChild(int i, int j) {
        SlidingMenuGroupItem group = (SlidingMenuGroupItem) getGroup(i);
        // Returns null for a missing group, a group without children, or an index past its
        // children.
        if (group != null && group.children != null && j < group.children.size()) {
            return group.children.get(j);
        } else {
            return null;
        }
    }

    /**
     * Every id is 0 and hasStableIds is false, so the list never keys rows by id.
     */
    public final long getChildId(int i, int j) {
        return 0L;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SlidingMenuViewHolder holder;
        // A recycled view that is a plain TextView is not reused; a fresh row is inflated instead.
        // Any other recycled view must carry a holder tag set by this adapter.
        if (convertView != null && !(convertView instanceof TextView)) {
            holder = (SlidingMenuViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.sliding_child_item, parent, false);
            holder = new SlidingMenuViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.rbm_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.rbm_item_text);
            // The typeface is applied only when a row is made, so a later change to
            // mCustomTypeFace reaches new rows only.
            if (fragment.mCustomTypeFace != null) {
                holder.title.setTypeface(fragment.mCustomTypeFace);
            }
            convertView.setTag(holder);
        }
        SlidingMenuItem child = (SlidingMenuItem) getChild(groupPosition, childPosition);
        holder.image.setImageResource(child.icon);
        holder.title.setText(child.text);
        SlidingMenuItemView item = (SlidingMenuItemView) convertView;
        item.setChecked(child.id == fragment.currentItemId);
        boolean even;
        // Parity is counted within each group, so every group's first child is even.
        if (childPosition % 2 == 0) {
            even = true;
        } else {
            even = false;
        }

        item.setEven(even);
        return convertView;
    }

    public final int getChildrenCount(int i) {
        SlidingMenuGroupItem group = (SlidingMenuGroupItem) getGroup(i);
        if (group != null && group.children != null) {
            return group.children.size();
        } else {
            return 0;
        }
    }

    public final Object getGroup(int i) {
        // An index at or past the list's size gives null rather than an exception.
        if (fragment.menuItems != null && fragment.menuItems.size() > i) {
            return fragment.menuItems.get(i);
        } else {
            return null;
        }
    }

    public final int getGroupCount() {
        if (fragment.menuItems != null) {
            return fragment.menuItems.size();
        } else {
            return 0;
        }
    }

    public final long getGroupId(int i) {
        return 0L;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SlidingMenuViewHolder holder;
        View view = convertView;
        if (convertView != null && !(convertView instanceof TextView)) {
            holder = (SlidingMenuViewHolder) convertView.getTag();
        } else {
            view = inflater.inflate(R.layout.sliding_list_item, null);
            holder = new SlidingMenuViewHolder(this);
            holder.image = (ImageView) view.findViewById(R.id.rbm_item_icon);
            holder.title = (TextView) view.findViewById(R.id.rbm_item_text);
            if (fragment.mCustomTypeFace != null) {
                holder.title.setTypeface(fragment.mCustomTypeFace);
            }
            view.setTag(holder);
        }
        SlidingMenuGroupItem group = (SlidingMenuGroupItem) getGroup(groupPosition);
        holder.image.setImageResource(group.icon);
        holder.title.setText(group.text);
        // With arrows off, the title's drawables are not touched, so a recycled row keeps what it
        // had.
        if (fragment.mDisplayArrows) {
            // A group with no children gets no arrow; otherwise the arrow follows isExpanded.
            if (getChildrenCount(groupPosition) > 0) {
                if (isExpanded) {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_menu_arrow_opened, 0);
                } else {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_menu_arrow_closed, 0);
                }
            } else {
                holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        SlidingMenuItemView item = (SlidingMenuItemView) view;
        item.setExpanded(isExpanded);
        boolean even;
        // Parity comes from the group index alone, whatever children are expanded above.
        if (groupPosition % 2 == 0) {
            even = true;
        } else {
            even = false;
        }

        item.setEven(even);
        boolean checked;
        // Checked only when the group's own id matches; a checked child leaves its group
        // unchecked.
        if (group.id == fragment.currentItemId) {
            checked = true;
        } else {
            checked = false;
        }

        item.setChecked(checked);
        return view;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int i, int j) {
        return true;
    }
}
