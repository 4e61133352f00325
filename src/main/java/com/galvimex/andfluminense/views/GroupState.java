/*
 * Holds each group's animation flags, visible child index and animated height; -1 means unset.
 */
package com.galvimex.andfluminense.views;

final class GroupState {
    boolean animating = false;
    boolean expanding = false;
    int lastVisibleChild;
    int partialHeight = -1;
}
