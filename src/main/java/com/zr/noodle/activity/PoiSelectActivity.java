/*
 * Lets the user pick a place and returns it to the caller. Once location permissions are granted,
 * the location client's first fix centres the map, records the region and fills the bottom list
 * with nearby places. Each time the user finishes moving the map, a reverse geocode of the new
 * centre refreshes that list and the region. Typed keywords run a city-scoped search into the top
 * result list. Both lists return the tapped item as the "ADDRESS" extra with RESULT_OK. The fields
 * city, provice, district and currentLl are shared by all these paths, and search stays idle until
 * a fix or geocode has filled city and currentLl.
 */
package com.zr.noodle.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.KeyboardUtils;
import com.agility.widget.SimpleTextWatcher;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.zr.noodle.R;
import com.zr.noodle.adapter.PoiAdapter;
import com.zr.noodle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives keyword search results from mPoiSearch, which registers this activity as its listener
 * in initView.
 */
public class PoiSelectActivity extends CompatBaseActivity implements OnGetPoiSearchResultListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.address_city)
    TextView addressCity;
    @BindView(R.id.address_search)
    EditText addressSearch;
    @BindView(R.id.address_result)
    RecyclerView addressResult;
    @BindView(R.id.address_map)
    MapView addressMap;
    @BindView(R.id.address_location)
    ImageView addressLocation;
    @BindView(R.id.address_list)
    RecyclerView addressList;
    @BindView(R.id.address_progress)
    ProgressBar addressProgress;
    @BindView(R.id.address_search_txt)
    TextView addressSearchTxt;
    @BindView(R.id.address_cancle)
    TextView addressCancle;
    @BindView(R.id.status_sub)
    View statusSub;

    /**
     * Created in fzOnCreate, started by initLocation, restarted by the location button and stopped
     * in onDestroy.
     */
    private LocationClient mLocClient;
    /**
     * Current map centre, set by each location fix and by each finished map move; search refuses
     * to run while it is null.
     */
    private LatLng currentLl;
    private BaiduMap mBaiduMap;
    private PoiAdapter mAdapter;
    private PoiAdapter mSearchResultAdapter;
    private PoiSearch mPoiSearch = null;
    /**
     * Region of the current centre, written by location fixes and reverse geocodes; the list click
     * handlers copy it into the chosen item, and city also scopes keyword search.
     */
    private String city, provice, district;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_address);
        // Any exception while creating the client or asking for permissions is only printed, so
        // location then never starts.
        try {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(new MyLocationListener());
            // If permission is still pending, location is started later from
            // onRequestPermissionsResult instead.
            if (requestPermission()) {
                initLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against asking twice: once set, requestPermission returns true without checking
     * again, even if permissions were denied.
     */
    private boolean isPermissionRequested;

    /**
     * Returns true when location may start now, which is below Android M, when all four
     * permissions are already granted, or on any call after the first request. Otherwise it
     * requests only the missing ones with request code 0 and returns false; for example, if only
     * fine location is missing, a one-element array is requested.
     */
    private boolean requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionRequested) {
                isPermissionRequested = true;
                ArrayList<String> permissions = new ArrayList<>();
                if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
                }

                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }

                if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
                }

                if (!permissions.isEmpty()) {
                    String[] temp = new String[permissions.size()];
                    this.requestPermissions(permissions.toArray(temp), 0);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Configures and starts the location client; each fix is delivered to MyLocationListener,
     * which needs the address and POI list enabled here because it reads the city, province,
     * district and the fix's POIs.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式：低功耗
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setNeedDeviceDirect(true);//设置需要设备方向结果
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setIsNeedLocationPoiList(true);//设置需要POI结果
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        titleName.setText(getTitle());
        addressMap.showZoomControls(false);//去掉右下角缩放按钮
        mBaiduMap = addressMap.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        baiduMapOptions.scaleControlEnabled(false);//去掉左下角比例尺
        baiduMapOptions.zoomControlsEnabled(false);//去掉右下角缩放按钮
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // The bottom list of nearby places and the top list of search results each get their own
        // adapter, so a search never overwrites the nearby list.
        mAdapter = new PoiAdapter(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        addressList.setLayoutManager(manager);
        addressList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        addressList.setAdapter(mAdapter);
        mSearchResultAdapter = new PoiAdapter(false);
        addressResult.setLayoutManager(new LinearLayoutManager(this));
        addressResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        addressResult.setAdapter(mSearchResultAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //底部列表被点击时
        addressList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                mAdapter.getItem(position).setProvince(provice);
                mAdapter.getItem(position).setCity(city);
                mAdapter.getItem(position).setArea(district);
                intent.putExtra("ADDRESS", (Parcelable) mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //顶部搜索列表被点击
        addressResult.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(mSearchResultAdapter.getItem(position).getProvince())) {
                    mSearchResultAdapter.getItem(position).setProvince(provice);
                }
                if (TextUtils.isEmpty(mSearchResultAdapter.getItem(position).getCity())) {
                    mSearchResultAdapter.getItem(position).setCity(city);
                }
                if (TextUtils.isEmpty(mSearchResultAdapter.getItem(position).getArea())) {
                    mSearchResultAdapter.getItem(position).setArea(district);
                }
                KeyboardUtils.hideSoftInput(view);
                intent.putExtra("ADDRESS", (Parcelable) mSearchResultAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Handles the keyboard search key: trimmed non-empty text runs a search, blank text
        // empties the results, and true is returned to consume the action.
        addressSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(addressSearch.getText().toString().trim())) {
                        search();
                    } else {
                        mSearchResultAdapter.replaceAll(new ArrayList<>());
                    }
                    KeyboardUtils.hideSoftInput(v);
                    return true;
                }
                return false;
            }
        });
        // Searches on every text change, so each typed character sends a new request; clearing the
        // text empties the result list.
        addressSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    search();
                } else {
                    mSearchResultAdapter.replaceAll(new ArrayList<>());
                }
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Only the end of a map move is handled: the new centre becomes currentLl and a
            // reverse geocode refreshes the nearby list, with the progress bar showing until it
            // answers.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                addressProgress.setVisibility(View.VISIBLE);
                LatLng latLng = mapStatus.target;
                currentLl = latLng;
                geoReverse();
            }
        });
    }

    /**
     * Does nothing until city and currentLl are known, i.e. before the first fix or reverse
     * geocode. It asks for the first page of up to 40 places matching the trimmed keyword in the
     * current city, and the answer arrives in onGetPoiResult.
     */
    private void search() {
        if (!TextUtils.isEmpty(city) && currentLl != null) {
            addressProgress.setVisibility(View.VISIBLE);
            mPoiSearch.searchInCity((new PoiCitySearchOption())
                    .city(city)
                    .keyword(addressSearch.getText().toString().trim())
                    .pageNum(0)
                    .pageCapacity(40));
        }
    }

    /**
     * For request code 0, location starts only if no permission in the answer was denied. Partial
     * denial leaves it off, while an empty grant array starts it, since the loop then collects
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                List<String> errPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        errPermissions.add(permissions[i]);
                    }
                }
                if (errPermissions.size() == 0) {
                    this.initLocation();
                }
                break;
        }
    }

    /**
     * Looks up addresses and POIs within 2000 m of currentLl. A new GeoCoder is created on every
     * call and destroyed once it answers.
     */
    private void geoReverse() {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(currentLl)
                .newVersion(1)
                .radius(2000);
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                Log.i("TAG", "onGetGeoCodeResult: " + geoCodeResult);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The geocoder is single-use, so it is destroyed as soon as its answer arrives.
                geoCoder.destroy();
                addressProgress.setVisibility(View.GONE);
                // The top search list is hidden so the refreshed nearby list is visible.
                addressResult.setVisibility(View.GONE);
                // Without address detail, neither the region nor the nearby list changes.
                if (result.getAddressDetail() != null) {
                    provice = result.getAddressDetail().province;
                    city = result.getAddressDetail().city;
                    district = result.getAddressDetail().district;
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                        List<PoiInfo> poiInfoList = result.getPoiList();
                        // A null or empty place list, like a geocode error, empties the nearby
                        // list rather than keeping places from the old centre.
                        if (poiInfoList != null && poiInfoList.size() > 0) {
                            mAdapter.replaceAll(poiInfoList);
                        } else {
                            mAdapter.replaceAll(new ArrayList<>());
                        }
                    } else {
                        mAdapter.replaceAll(new ArrayList<>());
                    }
                }
            }
        });
        geoCoder.reverseGeoCode(option);
    }

    /**
     * For each fix that has an address, it stores the region and position, centres the map at zoom
     * 15, draws the location marker, shows the city and replaces the nearby list. A fix without an
     * address only shows a long toast and changes no state.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.hasAddr()) {//检测是否有地址信息
                city = location.getCity();
                provice = location.getProvince();
                // Drops the last character whenever the name contains 省 anywhere, e.g. "XX省"
                // becomes "XX".
                if (provice.contains("省")) {
                    provice = provice.substring(0, provice.length() - 1);
                }
                district = location.getDistrict();
                LatLng mylatLng = new LatLng(location.getLatitude(), location.getLongitude());
                currentLl = mylatLng;
                // The search adapter is created in initView, so this guard skips it if a fix
                // arrives earlier.
                if (mSearchResultAdapter != null) {
                    mSearchResultAdapter.setCurrentLatLng(mylatLng);
                }
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mylatLng).zoom(15.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // 设置定位数据
                MyLocationData myLocationData = new MyLocationData.Builder()
                        // 定位数据的精度信息
                        .accuracy(location.getRadius())
                        // 方向信息
                        .direction(location.getDirection())
                        // 纬度
                        .latitude(location.getLatitude())
                        // 经度
                        .longitude(location.getLongitude())
                        .build();
                mBaiduMap.setMyLocationData(myLocationData);
                addressCity.setText(city);
                List<PoiInfo> poiInfoList = new ArrayList<>();
                // The loop re-reads getPoiList on each pass, and a null list yields an empty one.
                // Every entry gets currentLl, the device position, as its location.
                for (int i = 0; location.getPoiList() != null && i < location.getPoiList().size(); i++) {
                    Poi poi = location.getPoiList().get(i);
                    PoiInfo info = new PoiInfo();
                    info.setName(poi.getName());
                    info.setAddress(poi.getAddr());
                    info.setLocation(currentLl);
                    poiInfoList.add(info);
                }
                mAdapter.replaceAll(poiInfoList);
            } else {
                ToastUtils.INSTANCE.showLongToast(PoiSelectActivity.this, "定位失败，请检查您是否授予应用位置权限");
            }

        }
    }

    /**
     * Shows the top list and stops the progress bar. A null result or not-found shows a toast and
     * keeps the old results. Success with places replaces them, while success with none, or any
     * other error, leaves the list unchanged.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        addressResult.setVisibility(View.VISIBLE);
        addressProgress.setVisibility(View.GONE);
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.INSTANCE.showLongToast(this, "抱歉，未找到结果");
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> poiInfoList = poiResult.getAllPoi();
            if (poiInfoList != null && poiInfoList.size() > 0) {
                mSearchResultAdapter.replaceAll(poiInfoList);
            }
            return;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Shared click handler bound through ButterKnife for the location button, the search prompt
     * and the cancel text.
     */
    @OnClick({R.id.address_location, R.id.address_search_txt, R.id.address_cancle})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.address_location) {
            // Stopping then starting the client before requestLocation forces a fresh fix, which
            // re-centres the map and rebuilds the nearby list.
            mLocClient.stop();
            mLocClient.start();
            mLocClient.requestLocation();
        } else if (view.getId() == R.id.address_search_txt) {
            addressSearchTxt.setVisibility(View.GONE);
            addressSearch.setVisibility(View.VISIBLE);
            addressCancle.setVisibility(View.VISIBLE);
            addressSearch.requestFocus();
            addressResult.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.address_cancle) {
            addressSearchTxt.setVisibility(View.VISIBLE);
            addressSearch.setVisibility(View.GONE);
            addressCancle.setVisibility(View.GONE);
            addressSearch.clearFocus();
            // Clearing the text fires the text watcher with length 0, which empties the search
            // results.
            addressSearch.setText("");
            addressResult.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(view);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * MapView must be told about activity lifecycle changes to pause and resume its rendering.
     */
    @Override
    protected void onResume() {
        addressMap.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        addressMap.onPause();
        super.onPause();
    }

    /**
     * Stops location updates, releases the search object and clears the map before MapView is
     * destroyed and the activity finishes tearing down.
     */
    @Override
    protected void onDestroy() {
        mLocClient.stop();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        addressMap.onDestroy();
        addressMap = null;
        super.onDestroy();
    }
}
