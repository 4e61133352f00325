/*
 * Holds a single view resource ID from R for a progress bar.
 */
package com.galvimex.twitternetcolibv2;

public final class ProgressIds {

    public ProgressIds() {
    }

    public static final int progressBarId = R.id.progress_bar_list_twitter;
}
