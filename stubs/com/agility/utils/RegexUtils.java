// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.utils;

import java.util.regex.Pattern;

public final class RegexUtils {
    private RegexUtils() {
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return matches("^1\\d{10}$", input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", input);
    }

    /**
     * Old 15-digit identity card number: area(6) yymmdd(6) sequence(3).
     */
    public static boolean isIDCard15(CharSequence input) {
        return matches("^[1-9]\\d{7}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}$", input);
    }

    /**
     * 18-character identity card number: area(6) yyyymmdd(8) sequence(3) check digit or X.
     */
    public static boolean isIDCard18(CharSequence input) {
        return matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}[0-9Xx]$", input);
    }

    private static boolean matches(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
