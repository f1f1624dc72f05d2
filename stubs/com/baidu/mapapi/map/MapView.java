/*
 * Stand-in for Baidu map SDK's MapView (SDK not served here), a plain renderer: draws the overlays'
 * markers and the user's location projected (Web Mercator) around the map centre, places the info
 * window, pans on a drag (reporting the status change) and reports a tap on a marker to the
 * OnMarkerClickListener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SDKInitializer.getContext();
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The body is empty, so no zoom buttons ever appear, while the real view shows or hides them.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * The body is also empty here, while the real view toggles its scale bar.
     */
    public void showScaleControl(boolean show) {
    }

    /**
     * The body is empty, like onPause below, while the real view resumes and pauses its map
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private RectF bounds(Marker m) {
        PointF p = map.toScreen(m.position);
        float w = m.icon.bitmap.getWidth() * m.scaleX;
        float h = m.icon.bitmap.getHeight() * m.scaleY;
        return new RectF(p.x - m.anchorX * w, p.y - m.anchorY * h, p.x + (1 - m.anchorX) * w, p.y + (1 - m.anchorY) * h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(245, 243, 239));
        for (Overlay o : map.overlays) {
            if (o instanceof Marker && ((Marker) o).icon != null && ((Marker) o).position != null) {
                Marker m = (Marker) o;
                PointF p = map.toScreen(m.position);
                canvas.save();
                canvas.rotate(-m.rotate, p.x, p.y);
                canvas.drawBitmap(m.icon.bitmap, null, bounds(m), paint);
                canvas.restore();
            }
        }
        // The location is always drawn as a fixed blue dot, and the real map's accuracy circle,
        // direction arrow and custom marker are not drawn.
        if (map.myLocationEnabled && map.myLocationData != null) {
            PointF p = map.toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 14, paint);
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null) {
            PointF p = map.toScreen(window.position);
            int w = window.view.getMeasuredWidth();
            int h = window.view.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f);
            int t = Math.round(p.y + window.yOffset - h);
            window.view.layout(l, t, l + w, t + h);
        }
    }

    /**
     * Only one-finger panning and marker taps are handled, so the pinch zoom, rotation and
     * double-tap zoom of the real view do nothing here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    if (map.statusChangeListener != null) {
                        map.statusChangeListener.onMapStatusChangeStart(map.status);
                        map.statusChangeListener.onMapStatusChangeStart(map.status, BaiduMap.REASON_GESTURE);
                    }
                }
                if (dragging) {
                    map.moveTo(map.fromScreen(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY)));
                    lastX = x;
                    lastY = y;
                    if (map.statusChangeListener != null) {
                        map.statusChangeListener.onMapStatusChange(map.status);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (map.statusChangeListener != null) {
                        map.statusChangeListener.onMapStatusChangeFinish(map.status);
                    }
                } else if (map.markerClickListener != null) {
                    for (int i = map.overlays.size() - 1; i >= 0; i--) {
                        Overlay o = map.overlays.get(i);
                        if (o instanceof Marker && ((Marker) o).icon != null && ((Marker) o).position != null
                                && bounds((Marker) o).contains(x, y)) {
                            map.markerClickListener.onMarkerClick((Marker) o);
                            break;
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
