/*
 * Tests whether a file's length in bytes is at least a given limit.
 */
package com.zr.noodle.utils;

import java.io.File;

public class FileUtils {

    //判断文件的大小是否大于等于upFileMaxSize
    public static boolean fileBigger(File file, int upFileMaxSize) {
        boolean falg = false;
        if (file.length() >= upFileMaxSize) {
            falg = true;
        }
        return falg;
    }
}
