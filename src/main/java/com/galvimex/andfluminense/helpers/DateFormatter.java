/*
 * Parses and formats dates through SimpleDateFormat instances cached by pattern string, so
 * repeated calls with one pattern share a single formatter. Every use of a shared formatter
 * synchronizes on it. Parse failures are swallowed and come back as null.
 */
package com.galvimex.andfluminense.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one formatter per pattern, all built with the Portuguese locale. A formatter is not
 * thread-safe, so each use holds its lock.
 */
public class DateFormatter {
    private static final String TAG = DateFormatter.class.getSimpleName();
    /**
     * Keys are the exact pattern strings, so two spellings of the same format get separate
     * formatters.
     */
    private static final Map<String, SimpleDateFormat> formatCache = new ConcurrentHashMap<String, SimpleDateFormat>();

    public static Date parse(String pattern, String date) {
        SimpleDateFormat formatter = getFormatter(pattern);
        Date result = null;
        try {
            // The lock is the formatter itself, so threads using different patterns never block
            // each other.
            synchronized (formatter) {
                result = formatter.parse(date);
            }
        } catch (ParseException e) {
        }
        // Null means the text did not parse from its start. Callers must check for it.
        return result;
    }

    /**
     * startTime is milliseconds since the epoch, formatted in the formatter's time zone.
     */
    public static String format(String pattern, long startTime) {
        return format(pattern, new Date(startTime));
    }

    public static String format(String pattern, Date startTime) {
        final SimpleDateFormat formatter = getFormatter(pattern);
        synchronized (formatter) {
            return formatter.format(startTime);
        }
    }

    private static SimpleDateFormat getFormatter(String pattern) {
        SimpleDateFormat formatter = formatCache.get(pattern);
        // The lookup and put are not one atomic step. Two threads missing together may each build
        // a formatter and the later put replaces the earlier, but each thread still locks the
        // instance it actually uses.
        if (formatter == null) {
            formatter = new SimpleDateFormat(pattern, PtLocale.portuguese);
            formatCache.put(pattern, formatter);
        }
        return formatter;
    }
}
