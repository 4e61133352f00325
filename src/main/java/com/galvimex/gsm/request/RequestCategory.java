package com.galvimex.gsm.request;

/**
 * One-based int constants; the protected constructor allows instantiation only within this
 * package.
 */
public final class RequestCategory {

    /** Rankings of a competition. */
    public static final int TYPE_COMPETITION = 1;

    /** The type two. */
    public static final int TYPE_TWO = 2;

    /** The type three. */
    public static final int TYPE_THREE = 3;

    private static final int[] TYPES = {TYPE_COMPETITION, TYPE_TWO, TYPE_THREE};

    /**
     * Instantiates a new request category.
     */
    protected RequestCategory() {
    }
}
