/*
 * String and date helpers: an email check, HTML escaping, literal substring replacement, a
 * calendar-day distance and a date label. escapeHtml and unescapeHtml are built on replaceAll, and
 * formatDate is built on daysBetween.
 */
package com.talbevan.piratesfight.client.currency;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {
    private static SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd-MM");

    public static SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[\\w\\-+]([\\.\\w+\\-]*[\\w+\\-])?@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static String escapeHtml(String html) {

        if (html == null) return null;
        String result = html;

        // & is replaced first; otherwise the & of &lt; and &gt; would be escaped again.
        result = replaceAll(result, "&", "&amp;");
        result = replaceAll(result, "<", "&lt;");
        result = replaceAll(result, ">", "&gt;");

        return result;
    }

    /**
     * Turns two fixed marker strings back into < and >; & and all other text are left as they are.
     */
    public static String unescapeHtml(String html) {

        if (html == null) return null;
        String result = html;

        result = replaceAll(result, "[9Ux", "<");
        result = replaceAll(result, "xU9]", ">");
        return result;
    }

    /**
     * Scans left to right and resumes after each match, so inserted text is never rescanned:
     * ("a&b&", "&", "&amp;") gives "a&amp;b&amp;". The pattern is literal, and an empty pattern or
     * no match returns source itself.
     */
    public static String replaceAll(String source, String pattern, String replacement) {

        if (pattern.length() == 0) {
            return source;
        }

        int start = 0;
        int end = source.indexOf(pattern, start);
        if (end < 0) {
            return source;
        }
        StringBuilder result = new StringBuilder(source.length() + replacement.length());
        while (end >= 0) {
            result.append(source.substring(start, end));

            result.append(replacement);

            start = end + pattern.length();
            end = source.indexOf(pattern, start);
        }
        result.append(source.substring(start));

        return result.toString();
    }

    /**
     * Counts calendar days by stepping a clone of day1 forward until its date equals day2's,
     * ignoring time of day: Mon 23:00 to Tue 01:00 gives 1. If day1 falls on a later day than
     * day2, the loop never runs and 0 is returned.
     */
    public static int daysBetween(Calendar day1, Calendar day2) {
        // если это один день, сразу возвращаем 0
        if (day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
                day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH) &&
                day1.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH)) {
            return 0;
        }

        Calendar sDay = (Calendar) day1.clone();
        int allDays = 0;
        while (sDay.before(day2)) {
            sDay.add(Calendar.DATE, 1);
            allDays++;
            if (sDay.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
                    sDay.get(Calendar.MONTH) == day2.get(Calendar.MONTH) &&
                    sDay.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH)) {
                return allDays;
            }
        }

        return allDays;
    }

    public static int daysBetween(Date d1, Date d2) {
        Calendar day1 = Calendar.getInstance();
        day1.setTimeInMillis(d1.getTime());
        Calendar day2 = Calendar.getInstance();
        day2.setTimeInMillis(d2.getTime());

        return daysBetween(day1, day2);
    }

    /**
     * Uses HH:mm when daysBetween gives 0, which covers today and any later day, and yyyy-MM-dd
     * otherwise.
     */
    public static String formatDate(Date d) {

        String strDate = "";
        if (DateUtils.daysBetween(d, new Date()) != 0) {
            strDate = dateFormat.format(d);
        } else {
            // Resetting the zone to the current default on each call makes a time-zone change
            // after the formatter was built take effect.
            String currentTimeZone = (TimeZone.getDefault()).getID();
            hourMinuteFormat.setTimeZone(TimeZone.getTimeZone(currentTimeZone));
            strDate = hourMinuteFormat.format(d);
        }
        return strDate;
    }
}
