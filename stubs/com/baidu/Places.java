/*
 * Part of the stand-in for Baidu's map/location SDK (not served here): the place data that location,
 * geocoding and POI search answer from, read from places.json beside this file (path relative to the
 * working directory, else the class path).
 */
package com.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    private static JSONArray data;

    /**
     * Reads the file once and keeps it for the rest of the process; if the read or the JSON parse
     * fails, data stays null, all() gives an empty list, and the next call tries again. Baidu's
     * own SDK instead fetches its results from its online services.
     */
    private static synchronized JSONArray data() throws Exception {
        if (data == null) {
            File file = new File("stubs/com/baidu/places.json");
            try (InputStream in = file.exists() ? new FileInputStream(file) : Places.class.getResourceAsStream("places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                data = new JSONArray(out.toString("UTF-8"));
            }
        }
        return data;
    }

    /** Fresh copies of every place, nearest to {@code from} first when it is given. */
    public static List<PoiInfo> all(LatLng from) {
        List<PoiInfo> list = new ArrayList<>();
        try {
            JSONArray array = data();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.setName(o.getString("name"));
                info.setAddress(o.getString("address"));
                info.setProvince(o.getString("province"));
                info.setCity(o.getString("city"));
                info.setArea(o.getString("district"));
                info.setLocation(new LatLng(o.getDouble("lat"), o.getDouble("lng")));
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (from != null) {
            Collections.sort(list, (a, b) -> Double.compare(DistanceUtil.getDistance(from, a.getLocation()), DistanceUtil.getDistance(from, b.getLocation())));
        }
        return list;
    }

    public static PoiInfo nearest(LatLng from) {
        List<PoiInfo> list = all(from);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Filters the whole fixed list by DistanceUtil's straight-line metres. Baidu's online nearby
     * search differs: it also matches a keyword and returns results in pages.
     */
    public static List<PoiInfo> within(LatLng from, double metres) {
        List<PoiInfo> list = new ArrayList<>();
        for (PoiInfo info : all(from)) {
            if (DistanceUtil.getDistance(from, info.getLocation()) <= metres) {
                list.add(info);
            }
        }
        return list;
    }
}
