/*
 * Shows the stops of one delivery batch on a map and lets the courier step through them, call or
 * navigate to the selected merchant, and mark its order delivered. Orders are fetched by the batch
 * id in the intent extra "ID" into mList. updateData picks one entry as mData, fills the name,
 * product grid and confirm button, then has updateMarker redraw every stop with the selected one
 * enlarged. Tapping a marker feeds its stored "INDEX" back into updateData. A one-shot location
 * fix, started only once location permissions are held, sets mlatLon so that later redraws include
 * the courier's own marker.
 */
package com.zr.noodle.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.SimpleDeliveryProductAdapter;
import com.zr.noodle.bean.DeliveriOrder;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.CallUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.MapUtils;
import com.zr.noodle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryPathActivity extends CompatBaseActivity implements BDLocationListener {
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.merchant_name)
    TextView merchantName;
    @BindView(R.id.merchant_call)
    ImageView merchantCall;
    @BindView(R.id.merchant_nav)
    ImageView merchantNav;
    @BindView(R.id.product_display)
    RecyclerView productDisplay;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    private RoutePlanSearch mSearch;
    private LocationClient mLocationClient;
    private BDLocation mBDLocation;
    /**
     * Courier position from the latest fix; it stays null until the first onReceiveLocation, and
     * while null updateMarker draws no own-position marker.
     */
    private LatLng mlatLon;
    private SimpleDeliveryProductAdapter<DeliveriOrder.OrderVOSBean.ProductVOSBean> mAdapter;
    /**
     * Orders of the batch in server order; a marker's "INDEX" extra is a position in this list, so
     * positions must stay stable between redraws. It is null until loadOrders succeeds.
     */
    private List<DeliveriOrder.OrderVOSBean> mList;
    /**
     * Currently selected order; call, navigate and confirm all act on it, and confirm changes it
     * in place so indexOf can still find it in mList.
     */
    private DeliveriOrder.OrderVOSBean mData;
    /**
     * Makes requestPermission ask at most once per activity instance; later calls return true even
     * if the user refused.
     */
    private boolean isPermissionRequested;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delivery_path);
        mAdapter = new SimpleDeliveryProductAdapter<>();
    }

    @Override
    protected void initView() {
        // Two-column grid of the selected order's products.
        productDisplay.setLayoutManager(new GridLayoutManager(this, 2));
        productDisplay.setAdapter(mAdapter);
        initMap();
    }

    @Override
    protected void initEvent() {
        map.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The own-position marker carries no extra info and yields -1, so only store
                // markers change the selection.
                int index = marker.getExtraInfo() == null ? -1 : marker.getExtraInfo().getInt("INDEX", -1);
                if (index > -1) {
                    updateData(index);
                }
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        loadOrders();
        // Location starts here only when every permission is already held; otherwise
        // onRequestPermissionsResult starts it after the user grants them.
        if (requestPermission()) {
            initLocationOption();
        }
        // Runs after initView's call as well, resetting the zoom to 12 again.
        initMap();
    }

    /**
     * Returns true when location can start now: below Android M, on any repeat call, or when all
     * four permissions are already granted. Otherwise it requests only the missing ones with code
     * 0 and returns false. For example, if only coarse and fine location are missing, a
     * two-element array is requested and the answer arrives in onRequestPermissionsResult.
     */
    private boolean requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionRequested) {
            isPermissionRequested = true;
            ArrayList<String> permissionsList = new ArrayList<>();
            String[] permissions = {Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE};
            for (String perm : permissions) {
                if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                    permissionsList.add(perm);
                    // 进入到这里代表没有权限.
                }
            }
            if (!permissionsList.isEmpty()) { // 请求权限方法
                String[] strings = permissionsList.toArray(new String[permissionsList.size()]);//将List转为数组
                requestPermissions(strings, 0);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the only request code that requestPermission issues.
        if (requestCode != 0) {
            return;
        }

        ArrayList<String> noPermissionList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                noPermissionList.add(permissions[i]);
            }
        }
        // A single denied permission means no location client is started, and there is no retry
        // because isPermissionRequested stays true.
        if (noPermissionList.size() == 0) {
            initLocationOption();
        }
    }

    /**
     * Posts the batch id taken from the intent. A body code of 1 stores the list and selects its
     * first entry; any other code toasts the server message, and a failed request toasts the
     * exception text. tag(this) ties the request to this activity in OkGo's tag-based bookkeeping.
     */
    private void loadOrders() {
        showLoading(true);
        OkGo.<HttpResponse<List<DeliveriOrder.OrderVOSBean>>>post("https://api.delivery.example/xsx/apiApp/v1.0/order/findOrderByBatchId")
                .tag(this)
                .params("batchId", getIntent().getStringExtra("ID"))
                .execute(new JsonCallback<HttpResponse<List<DeliveriOrder.OrderVOSBean>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<DeliveriOrder.OrderVOSBean>>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            mList = response.body().data;
                            updateData(0);
                        } else {
                            ToastUtils.INSTANCE.showShortToast(DeliveryPathActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<List<DeliveriOrder.OrderVOSBean>>> response) {
                        super.onError(response);
                        showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(DeliveryPathActivity.this, response.getException().getMessage());
                    }
                });
    }

    /**
     * index must be a valid position in mList; an empty list returns early and leaves the previous
     * screen untouched. An order with deliveryIsEnd == 1 gets a disabled button showing the
     * delivered label, so it cannot be confirmed twice.
     */
    private void updateData(int index) {
        if (mList.size() == 0) {
            return;
        }
        mData = mList.get(index);
        merchantName.setText(mData.getLicenseName());
        mAdapter.replaceAll(mData.getProductVOS());
        if (mData.getDeliveryIsEnd() == 1) {
            confirmBtn.setEnabled(false);
            confirmBtn.setText("已送达");
        } else {
            confirmBtn.setEnabled(true);
            confirmBtn.setText("确认送达");
        }

        updateMarker(index);
    }

    /**
     * Rebuilds all overlays: the courier marker if a fix exists, then one marker per order, gray
     * when delivered and blue otherwise. The selected order is drawn at 1.5x scale with a grow
     * animation, and the map recenters on it. Example: with three orders and index 1, the second
     * marker is enlarged and the camera targets that order's latitude and longitude.
     */
    private void updateMarker(int index) {
        List<OverlayOptions> markers = new ArrayList<>();
        OverlayOptions option;
        if (mlatLon != null) {
            option = new MarkerOptions().position(mlatLon)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_mysite));
            markers.add(option);
        }
        BitmapDescriptor bd;
        TLogManager.INSTANCE.i("DeliveryPathActivity updateMarker,list:" + JsonUtils.toJson(mList));
        for (int i = 0; i < mList.size(); ++i) {
            Bundle bundle = new Bundle();
            DeliveriOrder.OrderVOSBean orderam = mList.get(i);
            // Lets the marker click listener map a tapped marker back to this list position.
            bundle.putInt("INDEX", i);
            LatLng point = new LatLng(orderam.getLatitude(), orderam.getLongitude());
            if (orderam.getDeliveryIsEnd() == 1) {
                bd = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_graysit);
            } else {
                bd = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_bluesit);
            }
            if (i != index) {
                option = new MarkerOptions().extraInfo(bundle).position(point).icon(bd);
            } else {
                option = new MarkerOptions().extraInfo(bundle).position(point).scaleX(1.5f).scaleY(1.5f)
                        .animateType(MarkerOptions.MarkerAnimateType.grow).icon(bd);
            }
            markers.add(option);
        }
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.target(new LatLng(mList.get(index).getLatitude(), mList.get(index).getLongitude()));
        map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        // Clearing first stops markers from piling up on each selection change; it also removes
        // the marker added by onReceiveLocation, which is why that marker is re-added from mlatLon
        // above.
        map.getMap().clear();
        map.getMap().addOverlays(markers);
    }

    /**
     * Hides the zoom and scale controls, and also hides the child at index 1 when it is an
     * ImageView or ZoomControls. It then enables the my-location layer and sets zoom 12.
     */
    private void initMap() {
        View child = map.getChildAt(1);
        map.showZoomControls(false);
        map.showScaleControl(false);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        BaiduMap baiduMap = map.getMap();
        baiduMap.setMyLocationEnabled(true);
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.zoom(12.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
    }


    /**
     * Registers this activity as the listener before start so that the first fix is delivered. A
     * scan span of 0 asks for a single fix, in bd09ll coordinates to match the map. Exceptions are
     * printed and swallowed, which can leave mLocationClient null; onDestroy checks for that.
     */
    private void initLocationOption() {
        try {
            mLocationClient = new LocationClient(getApplicationContext());
            //声明LocationClient类
            LocationClientOption option = new LocationClientOption();
            mLocationClient.registerLocationListener(this);//注册监听函数
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
            option.setScanSpan(0);//可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
            option.setIsNeedAddress(false);//可选，设置是否需要地址信息，默认不需要
            option.setIsNeedLocationDescribe(false);//可选，设置是否需要地址描述
            option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
            option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即设置为true
            // This later call replaces the false set a few lines above, so location descriptions
            // are requested.
            option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
            option.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
            mLocationClient.setLocOption(option);
            mLocationClient.start();//开始定位
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 定位回调
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Adds the courier marker on top of the existing overlays without clearing them; the next
        // updateMarker redraw rebuilds it from mlatLon.
        mBDLocation = location;
        mlatLon = new LatLng(location.getLatitude(), location.getLongitude());
        OverlayOptions option = new MarkerOptions().position(mlatLon)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_mysite));
        map.getMap().addOverlay(option);
    }


    /**
     * Handles the three bound views. Call dials only when the phone number is non-empty. Navigate
     * passes the latitude and longitude as strings plus the license name to MapUtils. Confirm
     * opens a dialog, and only its positive button runs confirm.
     */
    @OnClick({R.id.merchant_call, R.id.merchant_nav, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.merchant_call:
                if (mData != null && !TextUtils.isEmpty(mData.getPhone())) {
                  new CallUtils(this).toDial(mData.getPhone());
                }
                break;
            case R.id.merchant_nav:
                if (mData == null || TextUtils.isEmpty(mData.getLicenseName())) {
                    return;
                }
                MapUtils.startOuterGuide(this, mData.getLatitude() + "", mData.getLongitude() + "", mData.getLicenseName());
                break;
            case R.id.confirm_btn:
                new AlertDialog.Builder(this)
                        .setMessage("确认送达?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirm();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the selected order's id. On body code 1 it sets the local order state to 40 and
     * deliveryIsEnd to 1, then reselects the order by its list position so its marker turns gray
     * and the button becomes disabled.
     */
    private void confirm() {
        if (mData == null) {
            return;
        }
        showLoading(true);
        OkGo.<HttpResponse<Object>>post("https://api.delivery.example/xsx/apiApp/v1.0/order/deliveryOrderIsEnd")
                .tag(this)
                .params("orderId", mData.getOrderId())
                .execute(new JsonCallback<HttpResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            mData.setOrderState(40);
                            mData.setDeliveryIsEnd(1);
                            // mData was taken from mList, so indexOf returns its position for the
                            // redraw.
                            updateData(mList.indexOf(mData));
                        } else {
                            ToastUtils.INSTANCE.showShortToast(DeliveryPathActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Object>> response) {
                        super.onError(response);
                        showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(DeliveryPathActivity.this, response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        map.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        map.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if initLocationOption ran. It is unregistered before stopping so
        // this activity receives no further fixes.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
        }
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        map.onDestroy();
    }
}
