package com.galvimex.andfluminense.fragment;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Writes one flag after the base view state. Reading must follow the same order, with 1 meaning
 * expanded and anything else collapsed.
 */
class SlidingExpandableListFragment$SavedState extends View.BaseSavedState {
  public static final Parcelable.Creator<SlidingExpandableListFragment$SavedState> CREATOR = new SavedStateCreator();
  boolean expanded;

  /**
   * The byte argument is ignored.
   */
  SlidingExpandableListFragment$SavedState(Parcel in, byte b) {
    this(in);
  }

  private SlidingExpandableListFragment$SavedState(Parcel in) {
    super(in);
    this.expanded = in.readInt() == 1;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.expanded ? 1 : 0);
  }

}
