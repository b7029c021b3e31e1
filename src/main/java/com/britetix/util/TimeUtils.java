package com.britetix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Converts time text from one pattern to another.
 */
public class TimeUtils {

    /**
     * Returns null when the text does not match the from pattern.
     */
    public static String string2String(String time, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(time));
        } catch (ParseException e) {
            return null;
        }
    }
}
