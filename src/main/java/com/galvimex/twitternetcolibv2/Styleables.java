/*
 * Re-exports thirty-four styleable attribute arrays from R as public int[] constants, plus six
 * plain int constants numbered zero to five.
 */
package com.galvimex.twitternetcolibv2;

public final class Styleables {

    /**
     * Each field holds the same array object as its R counterpart, not a copy, so writing an
     * element through either name changes what both see. On Android such arrays are passed to
     * obtainStyledAttributes, and index i of the resulting TypedArray matches entry i of the
     * array.
     */
    public static final int[] ActionBar = R.styleable.ActionBar;
    public static final int[] ActionBarLayout = R.styleable.ActionBarLayout;
    public static final int[] ActionMenuItemView = R.styleable.ActionMenuItemView;
    public static final int[] ActionMenuView = R.styleable.ActionMenuView;
    public static final int[] ActionMode = R.styleable.ActionMode;
    public static final int[] ActivityChooserView = R.styleable.ActivityChooserView;
    public static final int[] AlertDialog = R.styleable.AlertDialog;
    public static final int[] AppCompatTextView = R.styleable.AppCompatTextView;
    public static final int[] ButtonBarLayout = R.styleable.ButtonBarLayout;
    public static final int[] ToggleButtonAttrs = R.styleable.ToggleButtonAttrs;
    public static final int[] CompoundButton = R.styleable.CompoundButton;
    public static final int[] DrawerArrowToggle = R.styleable.DrawerArrowToggle;
    public static final int[] LinearLayoutCompat = R.styleable.LinearLayoutCompat;
    public static final int[] LinearLayoutCompat_Layout = R.styleable.LinearLayoutCompat_Layout;
    public static final int[] ListPopupWindow = R.styleable.ListPopupWindow;
    public static final int[] MenuGroup = R.styleable.MenuGroup;
    public static final int[] MenuItem = R.styleable.MenuItem;
    public static final int[] MenuView = R.styleable.MenuView;
    public static final int[] PopupWindow = R.styleable.PopupWindow;
    public static final int[] PopupWindowBackgroundState = R.styleable.PopupWindowBackgroundState;
    public static final int[] RecyclerView = R.styleable.RecyclerView;
    public static final int[] SearchView = R.styleable.SearchView;
    public static final int[] Spinner = R.styleable.Spinner;
    public static final int[] ExpandableTextAttrs = R.styleable.ExpandableTextAttrs;
    public static final int[] SwitchCompat = R.styleable.SwitchCompat;
    public static final int[] TextAppearance = R.styleable.TextAppearance;
    public static final int[] Theme = R.styleable.Theme;
    public static final int[] CircleImageAttrs = R.styleable.CircleImageAttrs;
    public static final int[] Toolbar = R.styleable.Toolbar;
    public static final int[] View = R.styleable.View;
    public static final int[] ViewBackgroundHelper = R.styleable.ViewBackgroundHelper;
    public static final int[] ViewStubCompat = R.styleable.ViewStubCompat;
    public static final int[] RatioLayoutAttrs = R.styleable.RatioLayoutAttrs;
    public static final int[] AvatarViewAttrs = R.styleable.AvatarViewAttrs;

    /**
     * The modeIndex values are plain ints equal to the number in their names, for example
     * modeIndexFour is 4. Nothing in this class ties them to any array above, so check a caller
     * before treating one as an attribute index.
     */
    public static final int modeIndexZero = 0;
    public static final int modeIndexOne = 1;
    public static final int modeIndexTwo = 2;
    public static final int modeIndexThree = 3;
    public static final int modeIndexFour = 4;
    public static final int modeIndexFive = 5;
}
