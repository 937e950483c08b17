// Replaces com.stfalcon.chatkit.utils.DateFormatter from the ChatKit library (not served here).
package com.stfalcon.chatkit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date text for message times and date headers. */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** The date in the given SimpleDateFormat pattern and the default locale; "" for null. */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** True when both dates fall on the same calendar day. */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Lets the app choose the text of date headers. */
    public interface Formatter {

        String format(Date date);
    }
}
