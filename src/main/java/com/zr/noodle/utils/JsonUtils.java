package com.zr.noodle.utils;

import com.google.gson.Gson;

/**
 * Turns objects into JSON for the logs.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
