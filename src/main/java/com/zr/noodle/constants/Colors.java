/*
 * Holds opaque ARGB color values for black and white.
 */
package com.zr.noodle.constants;

public class Colors {
    /**
     * 黑色
     */
    public static final int BLACK = 0xFF000000;
    /**
     * 白色
     */
    public static final int WHITE = 0xFFFFFFFF;
}
