/*
 * Formats a millisecond time as month/day without padding, e.g. March 7 gives "3/7", in the
 * default time zone and locale.
 */
package com.w.jrjnh;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    public static String getDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d");
        return simpleDateFormat.format(new Date(time));
    }
}
