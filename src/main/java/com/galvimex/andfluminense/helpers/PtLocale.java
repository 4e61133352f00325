/*
 * Shared Portuguese locale used for date formatting.
 */
package com.galvimex.andfluminense.helpers;

import java.util.Locale;

public final class PtLocale {
    public static final Locale portuguese = new Locale("pt");
}
