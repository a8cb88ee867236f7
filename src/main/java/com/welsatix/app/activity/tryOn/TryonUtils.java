/*
 * Formats epoch-millisecond timestamps and the current time as year/month/day text with one shared
 * formatter.
 */
package com.welsatix.app.activity.tryOn;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TryonUtils {


    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    /**
     * Removes every non-digit, including a minus sign, then parses the remaining digits as
     * milliseconds. A string with no digits leaves an empty value, which makes Long.valueOf throw.
     */
    public static String timeStrFormat(String timeStr) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(timeStr);
        timeStr = m.replaceAll("").trim();
        return sdf.format(new Date(Long.valueOf(timeStr)));
    }

    public static String getCurrentDate(){

        return sdf.format(new Date());
    }

}
