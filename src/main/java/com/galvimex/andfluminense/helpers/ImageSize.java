/*
 * Integer codes 1 to 5 naming image sizes. TeamImageUrls maps them to URL postfixes, and
 * getSizeValues lists all codes.
 */
package com.galvimex.andfluminense.helpers;

public final class ImageSize {
    public static final int size20x20;
    public static final int size25x25;
    public static final int size50x50;
    public static final int sizeDefault;
    public static final int sizeRandomOne;

    private static final int[] sizeValues;

    static {
        size20x20 = 1;
        size25x25 = 2;
        size50x50 = 3;
        sizeDefault = 4;
        sizeRandomOne = 5;

        sizeValues = new int[]{
                size20x20,
                size25x25,
                size50x50,
                sizeDefault,
                sizeRandomOne
        };
    }

    public static int[] getSizeValues() {
        // Returns a copy, so callers can change their array without touching the shared one.
        return sizeValues.clone();
    }

    protected ImageSize() {}
}
