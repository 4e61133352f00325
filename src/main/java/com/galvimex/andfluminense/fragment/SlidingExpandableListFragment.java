/*
 * Runs a navigation menu shown in an ExpandableListView. Items come from a menu XML resource,
 * parsed into groups with children, or from addMenuItem calls, and a SlidingMenuAdapter built from
 * this fragment displays them. setMenuItems, addHeader and the expand flag can arrive before the
 * activity or view exists, so they keep their requests in fields that onViewCreated,
 * onActivityCreated and setAdapter apply later. onAttach or setCurrentItem supplies the current
 * item id. setSelectedGroupOrChild finds its position so that setAdapter can post a runnable that
 * expands or scrolls to it.
 */
package com.galvimex.andfluminense.fragment;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.slidingmenu.lib.fragment.SlidingMenuItem;
import com.slidingmenu.lib.fragment.SlidingMenuGroupItem;

import java.util.ArrayList;

public class SlidingExpandableListFragment extends Fragment {
    com.slidingmenu.lib.fragment.SlidingMenuClickCallback callback;
    ArrayList<SlidingMenuGroupItem> menuItems;
    SlidingMenuAdapter mAdapter;
    ExpandableListView rbmListView;
    /**
     * -1 means no current item. getCurrentParentItem then returns null and setSelectedGroupOrChild
     * matches nothing unless an item's id is -1.
     */
    long currentItemId = -1;
    boolean mDisplayArrows = false;
    /**
     * Menu resource asked for before an activity was attached, or -1 for none. menuSet becomes
     * true once a resource has actually been parsed.
     */
    private int mMenu = -1;
    private boolean menuSet = false;
    /**
     * Filled by setSelectedGroupOrChild. A child position of -1 means the current item is a group
     * rather than a child.
     */
    int mSelectedGroupPosition = -1;
    int mSelectedChildPosition = -1;
    private boolean mScrollToItem = true;
    /**
     * Expand request kept until setAdapter runs, for when setMenuItems was called before any
     * adapter existed.
     */
    private boolean mExpanditems;
    Typeface mCustomTypeFace;
    private View mHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only group ids are compared, so a current id belonging to a child yields null. The first
     * group with a matching id wins.
     */
    public SlidingMenuGroupItem getCurrentParentItem() {
        if (currentItemId != -1 && menuItems != null && menuItems.size() != 0) {
            for (SlidingMenuGroupItem item : menuItems) {
                if (item.id == currentItemId) {
                    return item;
                }
            }
        }

        return null;
    }

    public void setCustomTypeface(Typeface typeface) {
        mCustomTypeFace = typeface;
    }

    public void setCurrentItem(long currentItem) {
        currentItemId = currentItem;
    }

    public void setScrollToItem(boolean pScrollToItem){
        mScrollToItem = pScrollToItem;
    }

    /**
     * Groups are walked in order, testing each group's id before its children, and the walk stops
     * at the first hit. Groups A (id 1) and B (id 2, children 5 and 6) with current id 6 give
     * group 1, child 1. With no hit, both positions keep their previous values.
     */
    private void setSelectedGroupOrChild() {
        int groupPosition = 0;
        boolean stop = false;
        for (SlidingMenuGroupItem item : menuItems) {
            if (item.id == currentItemId) {
                mSelectedGroupPosition = groupPosition;
                mSelectedChildPosition = -1;
                stop = true;
                break;
            } else {
                if (item.children != null) {
                    int childPosition = 0;
                    for (SlidingMenuItem child : item.children) {
                        if (child.id == currentItemId) {
                            mSelectedGroupPosition = groupPosition;
                            mSelectedChildPosition = childPosition;
                            stop = true;
                            break;
                        }
                        childPosition++;
                    }
                }
                if (stop){
                    break;
                }
            }
            groupPosition++;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // Not attached to the container: the fragment manager adds the view there itself.
            view = inflater.inflate(R.layout.sliding_expandable_list, container, false);
        } catch (Exception e) {
            // If inflating the layout throws, the base Fragment implementation supplies the view
            // instead.
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    /**
     * Before onViewCreated there is no list, so the view is stored in mHeader for onViewCreated to
     * add.
     */
    public void addHeader(View view) {
        if (rbmListView != null) {
            rbmListView.addHeaderView(view);
        } else {
            mHeader = view;
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        rbmListView = (ExpandableListView) v.findViewById(R.id.rbm_listview);
        View header = LayoutInflater.from(v.getContext()).inflate(R.layout.menu_header, rbmListView, false);
        // The fixed menu header is always added first, so it sits above any header given through
        // addHeader.
        rbmListView.addHeaderView(header);
        // A header given to addHeader before the view existed goes below the fixed one, where a
        // later addHeader puts it too.
        if (mHeader != null) {
            rbmListView.addHeaderView(mHeader);
        }
        // Both listeners receive this fragment rather than the list.
        rbmListView.setOnGroupClickListener(new SlidingGroupClickListener(this));
        rbmListView.setOnChildClickListener(new SlidingChildClickListener(this));
    }

    public void setMenuClickCallback(com.slidingmenu.lib.fragment.SlidingMenuClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the drawer activity type supplies the current id. With any other activity, the
        // value from setCurrentItem or -1 stays.
        if (activity instanceof NetcoDataActivityWithDrawer) {
            currentItemId = ((NetcoDataActivityWithDrawer) activity).getRibbonMenuId();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This applies a menu kept in mMenu, for example one passed to setMenuItems while
        // getActivity() was still null.
        if (!menuSet && mMenu != -1) {
            setMenuItems(mMenu);
        }

        // This covers items added through addMenuItem before the view existed. It runs after
        // onViewCreated, so rbmListView has already been looked up.
        if (menuItems != null && rbmListView.getAdapter() == null) {
            setAdapter();
        }
    }

    /**
     * Each call made with an activity re-parses and replaces menuItems entirely. An empty result
     * builds no adapter, yet menuSet is still set, so onActivityCreated will not parse it again.
     */
    public void setMenuItems(int menuRes) {
        if (getActivity() != null) {
            parseXml(menuRes);

            if (menuItems != null && menuItems.size() > 0) {
                setAdapter();
            }
            menuSet = true;
        } else {
            mMenu = menuRes;
        }
    }

    /**
     * If setMenuItems already produced an adapter, every group expands at once. Otherwise the flag
     * is kept for setAdapter.
     */
    public void setMenuItems(int menuRes, boolean expanditems) {
        setMenuItems(menuRes);
        if (mAdapter != null) {
            expandGroups();
        } else {
            mExpanditems = expanditems;
        }
    }

    /**
     * This needs both the adapter and the list view, since it expands every group index the
     * adapter reports.
     */
    private void expandGroups() {
        int groupCount = mAdapter.getGroupCount();
        for (int i = 0; i < groupCount; ++i) {
            rbmListView.expandGroup(i);
        }
    }

    public void setDisplayArrows(boolean displayArrows) {
        mDisplayArrows = displayArrows;
    }

    /**
     * Clearing does not notify the adapter; call notifyDataSetChanged to refresh the list.
     */
    public void clearMenuItems() {
        if (menuItems != null) {
            menuItems.clear();
        }
    }

    /**
     * Creates the list on first use. Unlike the positional overload, it does not notify the
     * adapter.
     */
    public void addMenuItem(SlidingMenuGroupItem item) {
        if (menuItems != null) {
            menuItems.add(item);
        } else {
            menuItems = new ArrayList<SlidingMenuGroupItem>();
            menuItems.add(item);
        }
    }

    /**
     * Out-of-range positions are clamped rather than rejected. With four items, -3 becomes 0 and
     * 10 becomes 4, which appends.
     */
    public void addMenuItem(int position, SlidingMenuGroupItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<SlidingMenuGroupItem>();
        }

        if (position < 0) {
            position = 0;
        }

        if (position > menuItems.size()) {
            position = menuItems.size();
        }

        menuItems.add(position, item);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An index outside 0..size-1 is ignored without error.
     */
    public void removeMenuItem(int index) {
        if (menuItems != null && (index >= 0 && index < menuItems.size())) {
            menuItems.remove(index);

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A new adapter is built on every call. It is attached only when the list exists, so
     * onActivityCreated calls this again once the list has no adapter.
     */
    public void setAdapter() {
        mAdapter = new SlidingMenuAdapter(this);
        if (rbmListView != null) {
            rbmListView.setAdapter(mAdapter);
        }

        if (mExpanditems) {
            expandGroups();
        }

        if (mScrollToItem && menuItems != null && menuItems.size() != 0){
            setSelectedGroupOrChild();
            if (mSelectedGroupPosition != -1) {
                if (mSelectedChildPosition != -1) {
                    // Posting defers the work until the list has handled the new adapter. A
                    // selected child uses ExpandSelectedRunnable and a selected group uses
                    // ScrollToSelectedRunnable.
                    rbmListView.post(new ExpandSelectedRunnable(this));
                }else {
                    rbmListView.post(new ScrollToSelectedRunnable(this));
                }
            }
        }
    }

    /**
     * Only valid after onViewCreated, because it uses rbmListView directly.
     */
    public void setBackgroundResource(int resId) {
        rbmListView.setBackgroundResource(resId);
    }

    /**
     * Parses a menu XML resource: top-level items become groups, nested items become their children.
     */
    private void parseXml(int menu) {
        // curItem is the open top-level item, and hadChildren notes whether a child was added
        // since the last end tag. In item a, item b > menu > item c, a closes on its own end tag,
        // c becomes b's child, and b is added at the end tag of the inner menu.
        menuItems = new ArrayList<SlidingMenuGroupItem>();
        SlidingMenuGroupItem curItem = null;
        boolean hadChildren = false;

        try {
            XmlResourceParser xmlParser = getResources().getXml(menu);
            int eventType = -1;
            xmlParser.next();
            eventType = xmlParser.getEventType();

            while (eventType != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_TAG) {
                    if (xmlParser.getName().equals("item")) {
                        // The code expects resource references here as "@" followed by a decimal
                        // id, which it strips and parses with Integer.valueOf.
                        String value = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "title");
                        String icon = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "icon");
                        String id = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "id");

                        if (curItem != null) {
                            SlidingMenuItem childItem = new SlidingMenuItem();

                            if (!TextUtils.isEmpty(id)) {
                                // A non-numeric id throws NumberFormatException, which the outer
                                // catch turns into the end of parsing.
                                childItem.id = Integer.valueOf(id.replace("@", ""));
                            }
                            childItem.text = resourceIdToString(value);
                            if (!TextUtils.isEmpty(icon)) {
                                // An item without an icon keeps the default icon of its type.
                                childItem.icon = Integer.valueOf(icon.replace("@", ""));
                            }

                            curItem.addChild(childItem);
                            hadChildren = true;
                        } else {
                            curItem = new SlidingMenuGroupItem();
                            if (!TextUtils.isEmpty(id)) {
                                curItem.id = Integer.valueOf(id.replace("@", ""));
                            }
                            curItem.text = resourceIdToString(value);
                            if (!TextUtils.isEmpty(icon)) {
                                curItem.icon = Integer.valueOf(icon.replace("@", ""));
                            }
                        }
                    }
                } else if (eventType == XmlResourceParser.END_TAG) {
                    // After a child closes, its end tag only resets the flag. The next end tag
                    // then completes the open group.
                    if (!hadChildren && curItem != null) {
                        menuItems.add(curItem);
                        curItem = null;
                    } else {
                        hadChildren = false;
                    }
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            // Any failure stops the parse. Groups already completed stay in menuItems.
            e.printStackTrace();
        }
    }

    private String resourceIdToString(String value) {
        if (value.contains("@")) {
            value = value.replace("@", "");
            value = getResources().getString(Integer.valueOf(value));
        }

        return value;
    }

    /**
     * Holds a single expanded flag. writeToParcel writes it after the base state, and the reading
     * constructor must read it in the same order.
     */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        boolean expanded;

        /**
         * The extra byte parameter gives code outside this class a non-private path to the private
         * Parcel constructor.
         */
        SavedState(Parcel in, byte b) {
            this(in);
        }

        private SavedState(Parcel in) {
            super(in);
            this.expanded = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.expanded ? 1 : 0);
        }

    }
}
