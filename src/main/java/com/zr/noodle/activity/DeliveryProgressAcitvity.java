/*
 * Shows a delivery courier's live position on a Baidu map next to the user's own location. On
 * creation it reads the user id, order id and origin flag from the intent, asks for location
 * permissions, and starts the location client once they are held; each location fix recentres the
 * map and is stored in currentLl. Meanwhile initData polls the server every five seconds for the
 * courier's details, and data2View redraws the car marker, the distance bubble and the zoom level
 * from them. onDestroy stops location, drops pending polls and requests, and tears down the map.
 */
package com.zr.noodle.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.IntentUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.agility.widget.AgilityStateButton;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.DeliveryInfo;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 配送进度
 */
public class DeliveryProgressAcitvity extends CompatBaseActivity {
    @BindView(R.id.progress_map)
    MapView progressMap;
    @BindView(R.id.progress_tips)
    TextView progressTips;
    @BindView(R.id.progress_btn)
    AgilityStateButton progressBtn;
    @BindView(R.id.progress_logo)
    ImageView progressLogo;
    @BindView(R.id.progress_name)
    TextView progressName;
    @BindView(R.id.progress_count)
    TextView progressCount;
    @BindView(R.id.progress_call)
    ImageView progressCall;
    @BindView(R.id.progress_content)
    LinearLayout progressContent;

    /**
     * Map controller taken from progressMap in initView; every drawing call goes through it.
     */
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * Set on the first permission check so the prompt is shown at most once per activity instance.
     */
    private boolean isPermissionRequested;
    private PoiSearch mPoiSearch = null;
    /**
     * Latest courier details from the server; null until the first successful response, which is
     * why the call button checks it.
     */
    private DeliveryInfo mInfo;
    /**
     * Runs the delayed re-polls of initData; set to null in onDestroy so callbacks arriving after
     * that stop rescheduling.
     */
    private Handler handler = new Handler();

    private String mUserId, mOrderId;
    private boolean mIsFromDetail;

    /**
     * Bubble text for the distance info window, created lazily in setLevel and reused across
     * polls.
     */
    TextView distanceView;

    /**
     * Own position from the last location fix that had an address; null until then, and setLevel
     * does nothing while it is null.
     */
    private LatLng currentLl;

    /**
     * Zoom levels paired index by index with mDistanceArr; both hold 19 entries and getLevel
     * returns an index into both.
     */
    private int[] mLevelArr = new int[]{21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3};
    /**
     * Ascending distance thresholds: a courier at least entry i-1 away but closer than entry i is
     * shown at zoom mLevelArr[i].
     */
    private int[] mDistanceArr = new int[]{20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000, 5000000, 10000000};

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delivery_progress);
        // ID is sent as userId in each courier request, ORDERID opens the order detail screen, and
        // ISFROMDETAIL decides how the bottom button leaves.
        mUserId = getIntent().getStringExtra("ID");
        mOrderId = getIntent().getStringExtra("ORDERID");
        mIsFromDetail = getIntent().getBooleanExtra("ISFROMDETAIL", false);

        // Any failure creating the client, registering the listener or starting location is only
        // printed, leaving the map without own-location fixes.
        try {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(new MyLocationListener());

            // When permissions still have to be asked for, location starts from
            // onRequestPermissionsResult instead.
            if (requestPermission()) {
                initLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        progressMap.showZoomControls(false);
        mBaiduMap = progressMap.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        // FOLLOWING mode keeps the own-location dot in view as fixes arrive; the true flag enables
        // its direction display and the null icon keeps the default marker.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));

        BaiduMapOptions options = new BaiduMapOptions();
        options.scaleControlEnabled(false);
        options.zoomControlsEnabled(false);
        progressMap.showScaleControl(false);

        // The courier card stays hidden until the first successful response in initData reveals
        // it.
        progressContent.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }

    /**
     * Configures the client for bd09ll coordinates with address, device direction and nearby POI
     * list, then starts it; fixes arrive in MyLocationListener, which ignores any fix without an
     * address.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        /**
         * LocationMode.Hight_Accuracy：高精度；
         * LocationMode. Battery_Saving：低功耗；
         * LocationMode. Device_Sensors：仅使用设备；
         */
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，设置定位模式，默认高精度

        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02

        option.setIsNeedAddress(true);

        option.setNeedDeviceDirect(true);

        option.setAddrType("all");

        option.setIsNeedLocationPoiList(true);

        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 描述: 该适配M及以上系统
     *
     * @return boolean
     */
    private boolean requestPermission() {
        // Returns true when location can start now: below Android M, once a request has already
        // been made, or when all four permissions are held. Otherwise it requests only the missing
        // ones with request code 0 and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionRequested) {
                isPermissionRequested = true;
                ArrayList<String> permissionsList = new ArrayList<>();
                String[] permissions = {
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE};

                for (String perm : permissions) {
                    if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                        permissionsList.add(perm);
                    }
                }
                if (!permissionsList.isEmpty()) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 0);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts only if every requested permission was granted; any denial leaves
        // location off with no further prompt. An empty result array, as on a cancelled request,
        // counts as all granted.
        if (requestCode == 0) {
            List<String> noPermissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    noPermissionList.add(permissions[i]);
                }
            }

            if (noPermissionList.size() == 0) {
                initLocation();
            }
        }
    }

    @Override
    protected void onResume() {
        // Forwards the lifecycle to the map view, as MapView requires.
        progressMap.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        progressMap.onPause();
        super.onPause();
    }

    @Override
    protected void initData() {
        super.initData();
        // Posts userId; on code 1 it stores the data, redraws it and reveals the card, and
        // data2View schedules the next poll. Any other code or a network error retries after 5000
        // ms, so polling continues until onDestroy. The tag lets onDestroy cancel the request.
        OkGo.<HttpResponse<DeliveryInfo>>post("https://api.example/apiApp/v1.0/order/findConveyGPS")
                .tag(this)
                .params("userId", mUserId)
                .execute(new JsonCallback<HttpResponse<DeliveryInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<DeliveryInfo>> response) {
                        if (response.body().code == 1) {
                            mInfo = response.body().data;
                            data2View();

                            if (progressContent.getVisibility() == View.GONE) {
                                progressContent.setVisibility(View.VISIBLE);
                            }
                        } else if (handler != null) {
                            // handler is null after onDestroy, so a late response does not
                            // reschedule.
                            handler.postDelayed(DeliveryProgressAcitvity.this::initData, 5000);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<DeliveryInfo>> response) {
                        super.onError(response);

                        // Logs the whole failed response as JSON before retrying.
                        TLogManager.INSTANCE.i(JsonUtils.toJson(response));
                        if (handler != null) {
                            handler.postDelayed(DeliveryProgressAcitvity.this::initData, 5000);
                        }
                    }
                });
    }

    /**
     * Fills the courier card, then rebuilds the map: clear drops the previous marker so markers do
     * not pile up across polls, setLevel adds the distance bubble and zoom, and a car marker is
     * drawn at the courier's coordinates.
     */
    private void data2View() {
        ImageUtils.laodDiliverymanHead(progressLogo, mInfo.getHeader());

        progressName.setText(mInfo.getUserName());
        progressCount.setText(String.format("已送%s单", mInfo.getOrderCount()));

        mBaiduMap.clear();

        setLevel();

        LatLng ll = new LatLng(mInfo.getLat(), mInfo.getLng());

        // The car icon view is built once and reused; its bitmap is rendered at the screen density
        // on every redraw.
        if (markerView == null) {
            markerView = new ImageView(getApplicationContext());
            markerView.setImageResource(R.drawable.ic_car);
        }

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromViewWithDpi(markerView, getResources().getDisplayMetrics().densityDpi);

        // The centre anchor makes the rotation by the courier's direction turn the car about its
        // middle; flat keeps it lying on the map plane.
        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .anchor(0.5f, 0.5f)
                .rotate(mInfo.getDirect())
                .flat(true)
                .perspective(true)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);

        // Schedules the next poll after a successful refresh.
        handler.postDelayed(this::initData, 5000);
    }

    /**
     * 描述: 设置缩放比例
     */
    private void setLevel() {
        // Measures the straight distance from the user to the courier, shows it in a bubble offset
        // 20 dp from the courier point, and zooms to the paired level; for 150 the first threshold
        // above it is 200 at index 3, giving zoom 18.
        if (currentLl != null) {
            LatLng ll = new LatLng(mInfo.getLat(), mInfo.getLng());
            // The cast drops the fractional part of the distance.
            int distance = (int) DistanceUtil.getDistance(currentLl, ll);
            int index = getLevel(distance);

            if (distanceView == null) {
                distanceView = new TextView(getApplicationContext());
                distanceView.setGravity(Gravity.CENTER);
                distanceView.setTextColor(getResources().getColor(R.color.txt_black));
                distanceView.setBackgroundResource(R.drawable.ic_site_bubble);
                distanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                distanceView.setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0);
            }

            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("距离约").append(Utils.formatDistance(distance)).setForegroundColor(getResources().getColor(R.color.txt_blue));
            distanceView.setText(spanUtils.create());

            InfoWindow window = new InfoWindow(distanceView, ll, -SizeUtils.dp2px(20f));
            mBaiduMap.showInfoWindow(window);

            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mLevelArr[index]).build()));
        }
    }

    /**
     * Returns the index of the smallest threshold strictly greater than distance, the first such
     * entry since the array ascends. A distance equal to a threshold moves to the next one: 200
     * gives index 4, zoom 17. When none exceeds it, as for 10000000 or more, the last index 18 is
     * returned, zoom 3.
     */
    private int getLevel(int distance) {
        int n = 10000000;
        int index = -1;

        for (int i = 0; i < mDistanceArr.length; i++) {
            if (mDistanceArr[i] - distance > 0 && (mDistanceArr[i] - distance) < n) {
                n = mDistanceArr[i] - distance;
                index = i;
            }
        }

        if (index == -1) {
            index = mDistanceArr.length - 1;
        }

        return index;
    }

    /**
     * Car icon view reused by data2View across polls.
     */
    ImageView markerView;

    /**
     * The bottom button either returns RESULT_OK to a calling detail screen or opens
     * OrderDetailActivity for ORDERID, and finishes in both cases. The call button dials the
     * courier's phone, but only once courier data has loaded.
     */
    @OnClick({R.id.progress_btn, R.id.progress_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.progress_btn:
                if (mIsFromDetail) {
                    setResult(RESULT_OK);
                } else {
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("ID", mOrderId);
                    startActivity(intent);
                }

                finish();
                break;
            case R.id.progress_call:
                if (mInfo != null) {
                    startActivity(IntentUtils.getDialIntent(mInfo.getPhone()));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location fixes, drops pending polls and nulls the handler so in-flight callbacks
        // cannot reschedule, cancels requests tagged with this activity, then clears and destroys
        // the map before the base class runs.
        mLocClient.stop();

        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }

        handler.removeCallbacksAndMessages(null);
        handler = null;
        OkGo.getInstance().cancelTag(this);

        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();

        progressMap.onDestroy();
        progressMap = null;

        super.onDestroy();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Each fix carrying an address becomes currentLl, recentres the map on the user at zoom 15
         * and updates the own-location dot with accuracy and direction; the next successful poll
         * replaces zoom 15 with the distance-based level. A fix without an address only shows a
         * toast asking the user to check the location permission.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.hasAddr()) {
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                currentLl = ll;

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();

                mBaiduMap.setMyLocationData(locData);

            } else {
                ToastUtils.INSTANCE.showLongToast(DeliveryProgressAcitvity.this, "定位失败，请检查您是否授予应用位置权限");
            }
        }
    }
}
