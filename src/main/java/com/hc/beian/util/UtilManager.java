package com.hc.beian.util;

public class UtilManager {

    /**
     * Parses a whole number; text that is not one gives 0.
     */
    public static int String2Int(String value) {
        try {
            // Text is trimmed first, so " 42 " gives 42; null, and values beyond int range such as
            // "3000000000", give 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
