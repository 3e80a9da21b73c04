/*
 * Null-safe checks for a string with no characters. A string of spaces counts as not empty.
 */
package com.android.base.utils;

public class Str {

    public static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean notEmpty(String s) {
        return !empty(s);
    }
}
