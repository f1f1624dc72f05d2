/*
 * Stand-in for Baidu map SDK's BaiduMap (SDK not served here): the state MapView renders (centre and
 * zoom, overlays, info window, the user's location) and the listeners it reports to. Status changes
 * made through the API are reported on the main thread, as the real renderer does.
 */
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Overlay> overlays = new ArrayList<>();
    MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    OnMarkerClickListener markerClickListener;
    OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update.status);
    }

    /**
     * The real map animates the move, but this stub jumps straight to the new status, just as
     * setMapStatus does.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update.status);
    }

    /**
     * No zoom range is enforced here, unlike the real map, which keeps zoom between its minimum
     * and maximum levels.
     */
    private void apply(MapStatus update) {
        status = new MapStatus(update.target != null ? update.target : status.target,
                Float.isNaN(update.zoom) ? status.zoom : update.zoom);
        changed();
        MapStatus s = status;
        handler.post(() -> {
            if (statusChangeListener != null) {
                statusChangeListener.onMapStatusChangeStart(s);
                statusChangeListener.onMapStatusChangeStart(s, REASON_DEVELOPER_ANIMATION);
                statusChangeListener.onMapStatusChange(s);
                statusChangeListener.onMapStatusChangeFinish(s);
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = window;
        view.addView(window.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void clear() {
        overlays.clear();
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
        changed();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationConfiguration != null && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            apply(new MapStatus(new LatLng(data.latitude, data.longitude), Float.NaN));
        } else {
            changed();
        }
    }

    void changed() {
        view.invalidate();
        view.requestLayout();
    }

    /** Web Mercator world size in pixels at the current zoom. */
    private double scale() {
        return 256 * Math.pow(2, status.zoom);
    }

    private static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * The projection here ignores map rotation and overlook, which the real map supports, so only
     * the centre and zoom matter.
     */
    PointF toScreen(LatLng p) {
        double s = scale();
        double dx = (p.longitude - status.target.longitude) / 360 * s;
        double dy = (worldY(p.latitude) - worldY(status.target.latitude)) * s;
        return new PointF((float) (view.getWidth() / 2f + dx), (float) (view.getHeight() / 2f + dy));
    }

    LatLng fromScreen(float x, float y) {
        double s = scale();
        double lng = status.target.longitude + (x - view.getWidth() / 2f) / s * 360;
        double wy = worldY(status.target.latitude) + (y - view.getHeight() / 2f) / s;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, lng);
    }

    void moveTo(LatLng target) {
        status = new MapStatus(target, status.zoom);
        changed();
    }
}
