/*
 * Cuts a value out of text using three markers searched in order.
 */
package com.brirelio.ui;

public class StringUtil {
    /**
     * Finds start, then mid after it, and returns the text from the end of mid to the next end.
     */
    public static String getStr(String src, String start, String mid, String end) {
        // Example: getStr("k:v=7;", "k", "v=", ";") finds "v=" at 2, begins at 4, and returns "7".
        int begin = src.indexOf(mid, src.indexOf(start) + start.length()) + mid.length();
        return src.substring(begin, src.indexOf(end, begin));
    }
}
