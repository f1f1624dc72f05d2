/*
 * Stand-in for Baidu location SDK's LocationClient (SDK not served here), a location device: start()
 * and requestLocation() deliver a fix on the main thread at the Java system properties
 * "noodle.lat"/"noodle.lng" (default a point in Hangzhou), with the address and nearby places from
 * places.json when the option asks for them.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real client, which keeps sending fixes at the option's scan span, this stub delivers
 * one fix per start() or requestLocation() and never repeats.
 */
public class LocationClient {
    private static boolean agreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        agreed = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreed) {
            throw new Exception("please agree to the privacy policy before creating a LocationClient");
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener::onReceiveLocation);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty("noodle.lat", "30.27"));
        location.longitude = Double.parseDouble(System.getProperty("noodle.lng", "120.15"));
        // The accuracy radius is always 30 metres here, while the real SDK reports a measured
        // radius.
        location.radius = 30f;
        LatLng here = new LatLng(location.latitude, location.longitude);
        PoiInfo region = Places.nearest(here);
        if (option.needAddress && region != null) {
            location.province = region.getProvince();
            location.city = region.getCity();
            location.district = region.getArea();
        }
        if (option.needPoiList) {
            location.poiList = new ArrayList<>();
            for (PoiInfo info : Places.within(here, 2000)) {
                location.poiList.add(new Poi(info.name, info.address));
            }
        }
        handler.post(() -> {
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
