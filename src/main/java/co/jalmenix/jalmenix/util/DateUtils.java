/*
 * Formats and compares dates for chat labels, and checks or normalizes ISO date strings. Display
 * formats pick a Chinese layout with a weekday character or an English layout, and show or drop
 * the year. The day and year comparisons use Calendar in the default time zone. The comparison
 * helpers throw IllegalArgumentException on null, which formatMessageTime turns into a dash.
 */
package co.jalmenix.jalmenix.util;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("SameParameterValue")
public class DateUtils {

    /**
     * Unlike the rest, this is an instance method; it returns true when the text parses as an ISO
     * date-time or an ISO date.
     */
    public boolean isDateLike(String target) {
        return isIsoDateTime(target) || isIsoDate(target);
    }

    /**
     * Any Chinese-language locale matches, since only the language of Locale.TAIWAN is compared.
     * Those locales get year, month and day with 年月日 markers plus the weekday character in
     * parentheses. Every other locale gets English weekday and month abbreviations, whatever the
     * device language. The year appears only for dates outside the current year.
     */
    public static String formatChatDate(Date date) {

        if (isInCurrentYear(date)) {

            if (Locale.getDefault().getLanguage().equals(Locale.TAIWAN.getLanguage())) {
                return new SimpleDateFormat("M '月' d '日'", Locale.getDefault()).format(date) + " (" + chineseWeekday(date) + ")";
            } else {
                return new SimpleDateFormat("EEE',' MMM d", Locale.ENGLISH).format(date);
            }

        } else {

            if (Locale.getDefault().getLanguage().equals(Locale.TAIWAN.getLanguage())) {
                return new SimpleDateFormat("yyyy '年' M '月' d '日'", Locale.getDefault()).format(date) + " (" + chineseWeekday(date) + ")";
            } else {
                return new SimpleDateFormat("EEE',' MMM d',' yyyy", Locale.ENGLISH).format(date);
            }
        }
    }

    /**
     * Maps Calendar's day of week to its Chinese character; the default branch covers Sunday.
     */
    public static String chineseWeekday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "一";
            case Calendar.TUESDAY:
                return "二";
            case Calendar.WEDNESDAY:
                return "三";
            case Calendar.THURSDAY:
                return "四";
            case Calendar.FRIDAY:
                return "五";
            case Calendar.SATURDAY:
                return "六";
            default:
                return "日";
        }
    }

    public static boolean isInCurrentYear(Date date) {
        Date now = Calendar.getInstance().getTime();
        return isSameYearDates(date, now);
    }

    /**
     * Compares only the year, month and day fields, without the era, so each calendar's time zone
     * decides which day it is.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("Dates must not be null");
        }
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }

    public static boolean isSameDayDates(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("Dates must not be null");
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    /**
     * Checks the era as well as the year.
     */
    public static boolean isSameYear(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("Dates must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
    }

    public static boolean isSameYearDates(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("Dates must not be null");
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameYear(cal1, cal2);
    }

    /**
     * ISO_DATE also accepts a trailing offset, which the LocalDate parse ignores.
     */
    public static boolean isIsoDate(String datetime) {
        DateTimeFormatter formatter = DateTimeFormatter.ISO_DATE;
        try {
            LocalDate.parse(datetime, formatter);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    public static boolean isIsoDateTime(String datetime) {
        DateTimeFormatter formatter = DateTimeFormatter.ISO_DATE_TIME;
        try {
            LocalDateTime.parse(datetime, formatter);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /**
     * Steps a calendar for now back one day, rolling over month and year as needed, then compares
     * calendar days, so the time of day does not matter.
     */
    public static boolean isYesterday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDayDates(date, cal.getTime());
    }

    /**
     * Picks the shortest label that stays unambiguous: 24-hour HH:mm for today, the localized
     * yesterday string, MM/dd within the current year, and yyyy/MM/dd otherwise. A null date makes
     * the comparisons throw, and that or any other exception yields "-".
     */
    public static String formatMessageTime(Date created_at) {
        try {
            Calendar cal = Calendar.getInstance();

            if (isSameDayDates(cal.getTime(), created_at)) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(created_at);
            } else if (isYesterday(created_at)) {
                return JalmenixApplication.getAppContext().getString(R.string.Time_Yesterday);
            } else if (isSameYearDates(cal.getTime(), created_at)) {
                return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(created_at);
            }
            return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(created_at);
        } catch (Exception e) {
            return "-";
        }
    }

    // Normalize an ISO date or date-time string (i.e. add `0` as leading zero if needed)
    // to yyyy-MM-dd or yyyy-MM-dd HH:mm:ss; returns an empty string for anything else
    public static String normalizeDateString(String datetime) {
        String dateString = "";

        // A null string throws NullPointerException from the parser, which the check does not
        // catch. Seconds are always printed, so a missing seconds field shows as 00. Fractions of
        // a second, and any offset or zone that ISO_DATE_TIME accepted, are dropped.
        if (isIsoDateTime(datetime)) {
            LocalDateTime localDateTime = LocalDateTime.parse(datetime, DateTimeFormatter.ISO_DATE_TIME);
            String month = localDateTime.getMonthValue() < 10 ? "0" + localDateTime.getMonthValue() : String.valueOf(localDateTime.getMonthValue());
            String dayOfMonth = localDateTime.getDayOfMonth() < 10 ? "0" + localDateTime.getDayOfMonth() : String.valueOf(localDateTime.getDayOfMonth());
            String hourOfDay = localDateTime.getHour() < 10 ? "0" + localDateTime.getHour() : String.valueOf(localDateTime.getHour());
            String minuteOfHour = localDateTime.getMinute() < 10 ? "0" + localDateTime.getMinute() : String.valueOf(localDateTime.getMinute());
            String secondOfMinute = localDateTime.getSecond() < 10 ? "0" + localDateTime.getSecond() : String.valueOf(localDateTime.getSecond());
            dateString = localDateTime.getYear() + "-" + month + "-" + dayOfMonth + " " + hourOfDay + ":" + minuteOfHour + ":" + secondOfMinute;

        } else if (isIsoDate(datetime)) {
            LocalDate localDate = LocalDate.parse(datetime, DateTimeFormatter.ISO_DATE);
            String month = localDate.getMonthValue() < 10 ? "0" + localDate.getMonthValue() : String.valueOf(localDate.getMonthValue());
            String dayOfMonth = localDate.getDayOfMonth() < 10 ? "0" + localDate.getDayOfMonth() : String.valueOf(localDate.getDayOfMonth());
            dateString = localDate.getYear() + "-" + month + "-" + dayOfMonth;
        }

        return dateString;

    }

}
