/*
 * Lets the user pick a location to send. Once location permission is granted, it sets up an AMap
 * map with a marker pinned at the view's center and takes one location fix. Each time the camera
 * stops moving, it reverse-geocodes the center and lists nearby points of interest. The chosen
 * place is held in locationResult: the first result by default, or a tapped row. Pressing the
 * title's right button screenshots the map, saves the image and returns locationResult, including
 * the image path, under RESULT with RESULT_OK. The mapView lifecycle calls are forwarded from the
 * activity's own.
 */
package intelligent.dorletec.com.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.adapter.MapLocationAdapter;
import intelligent.dorletec.com.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Description:集成高德地图的Activity
 */
public class MapActivity extends CommonBaseActivity implements
        AMapLocationListener, AMap.OnCameraChangeListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    private static final String TAG = "MapActivity";
    /**
     * Keys for the location strings in locationResult, plus RESULT, the extra under which the
     * whole map is returned.
     */
    public static final String LOCATION_DES = "location_des";
    public static final String LOCATION_DETAIL = "location_detail";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MAP_PIC_PATH = "map_pic_path";
    public static final String RESULT = "result";

    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layout_progress)
    View layout_progress;
    /**
     * Becomes true on the first POI search callback, whatever its result code. Until then the send
     * button only shows a toast.
     */
    private boolean canSend = false;

    //地图控制器
    private AMap aMap;
    //定位监听
    private OnLocationChangedListener mListener;
    //定位辅助类
    private AMapLocationClient mlocationClient;
    //定位参数
    private AMapLocationClientOption mLocationOption;
    //描点
    private Marker mCenterMarker;
    private MarkerOptions mMarkerOptions;
    private double mLongitude;
    private double mLatitude;
    //位置信息匹配
    private GeocodeSearch mGeocoderSearch;
    //附近
    private LatLonPoint mCurrentPoint;
    //附近POI查询参数
    private PoiSearch.Query mPoiQuery;
    private MapLocationAdapter adapter;
    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place, never
     * reassigned.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    private String cityCode;
    private String locationDescription = "";
    /**
     * Later writes overwrite earlier ones: from the location fix, the default first POI and tapped
     * rows. All values are strings, built by concatenating with "". A fix writes no
     * LOCATION_DETAIL, so that key is set only by a POI.
     */
    private HashMap<String, String> locationResult = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        adapter = new MapLocationAdapter(this, poiItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already checked does nothing. Otherwise the row's
                // coordinates and texts replace the result, and the camera jumps to that point at
                // zoom 20. isReGetNearLocation is cleared so the camera-finish callback caused by
                // that jump does not start a new search that would replace the list being picked
                // from.
                if (adapter.getCheckPosition() != position) {
                    PoiItem result = poiItems.get(position);
                    locationResult.put(LONGITUDE, "" + result.getLatLonPoint().getLongitude());
                    locationResult.put(LATITUDE, "" + result.getLatLonPoint().getLatitude());
                    locationResult.put(LOCATION_DETAIL, result.getTitle());
                    locationResult.put(LOCATION_DES, result.getProvinceName() + result.getCityName() + result.getAdName() + result.getSnippet());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(result.getLatLonPoint().getLatitude(), result.getLatLonPoint().getLongitude()), 20));
                    isReGetNearLocation = false;
                    adapter.setCheckPosition(position);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Map setup waits for fine-location permission. savedInstanceState is final so it can be
        // handed to init when the grant arrives. On refusal, a dialog offers the app's settings
        // page, and the activity finishes once that button is pressed.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            init(savedInstanceState);
                        } else {
                            CommonDialogUtils.showSetPermissionDialog(MapActivity.this,
                                    "需要定位权限", null, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = UiUtil.getAppDetailSettingIntent(MapActivity.this);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * 初始化AMap对象
     */
    private void init(Bundle savedInstanceState) {
        // mapView.onCreate must run before getMap and any map configuration, and aMap is only
        // fetched when it is not already set.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        //定位
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_blue));
        myLocationStyle.strokeColor(0x7F0070D9);
        myLocationStyle.radiusFillColor(0x130070D9);
        myLocationStyle.strokeWidth(1.f);

        // 5 * 1000 ms sets a 5-second interval for the my-location layer.
        myLocationStyle.interval(5 * 1000);
        myLocationStyle.myLocationType(1);
        // Registering this activity as the location source means AMap calls activate when the
        // my-location layer is enabled and deactivate when it stops. The camera listener drives
        // the nearby search.
        aMap.setMyLocationStyle(myLocationStyle);
        //定位事件
        aMap.setLocationSource(this);
        //地图事件
        aMap.setOnCameraChangeListener(this);
        //地图布局
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //定位
        aMap.setMyLocationEnabled(true);
        //设置缩放比例
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17.5f));

        mMarkerOptions = new MarkerOptions();//描点
        mMarkerOptions.draggable(false);
        mMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_red));
        mCenterMarker = aMap.addMarker(mMarkerOptions);
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Positions the marker in screen pixels at the view's center, so it stays
                        // fixed while the map pans beneath it. For example, a width of 1080 gives
                        // 1080 >> 1 = 540. Pixel sizes only exist after layout, so this waits for
                        // the first layout pass and removes the listener so it runs once.
                        mCenterMarker.setPositionByPixels(mapView.getWidth() >> 1, mapView.getHeight() >> 1);
                        mCenterMarker.showInfoWindow();
                    }
                }
        );

        //位置匹配
        mGeocoderSearch = new GeocodeSearch(this);
        mGeocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        LogUtils.i(TAG, "activate");
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        LogUtils.i(TAG, "deactivate");
        // With mListener cleared, onLocationChanged drops any late fix. The client is stopped,
        // destroyed and set to null so that a later activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtils.i(TAG, "onLocationChanged");
        // Null or failed fixes are ignored, and so are fixes that arrive after deactivate.
        if (mListener != null && amapLocation != null && amapLocation.getErrorCode() == 0) {
            mLongitude = amapLocation.getLongitude();
            mLatitude = amapLocation.getLatitude();
            cityCode = amapLocation.getCityCode();
            // Forwarding to mListener moves the my-location dot. The fix then fills the result's
            // coordinates and a description that joins country, province, city, district, street
            // and street number with no separators.
            mListener.onLocationChanged(amapLocation);
            locationResult.put(LONGITUDE, "" + amapLocation.getLongitude());
            locationResult.put(LATITUDE, "" + amapLocation.getLatitude());
            locationDescription = new StringBuilder(amapLocation.getCountry())
                    .append(amapLocation.getProvince()).append(amapLocation.getCity())
                    .append(amapLocation.getDistrict()).append(amapLocation.getStreet())
                    .append(amapLocation.getStreetNum()).toString();
            locationResult.put(LOCATION_DES, locationDescription);
            // Locating stops after the first good fix, so later fixes do not overwrite the result.
            // The client itself is kept until deactivate.
            mlocationClient.stopLocation();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        LogUtils.i(TAG, "onCameraChange");
    }

    /**
     * True by default. A row tap sets it false, and the next onCameraChangeFinish then only sets
     * it back to true and returns, so exactly one search is skipped.
     */
    private boolean isReGetNearLocation = true;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LogUtils.i(TAG, "onCameraChangeFinish");
        if (!isReGetNearLocation) {
            isReGetNearLocation = true;
            return;
        }
        //移动地图后获取附近
        //设置查询范围为2000米
        mCurrentPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);

        RegeocodeQuery query = new RegeocodeQuery(mCurrentPoint, 2000, "autonavi");
        mGeocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        LogUtils.i(TAG, "onRegeocodeSearched: " + rCode);
        // Only code 1000 is handled as success. With a formatted address present, the POI search
        // starts at page 0 in that address's city code. Any other code is shown as a bare number
        // in a toast.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                startSearchPoi(result.getRegeocodeAddress().getCityCode(), 0);
            } else {
                UiUtil.showToast(this, R.string.no_result);
            }
        } else {
            UiUtil.showToast(this, String.valueOf(rCode));
        }
    }

    /**
     * 开始搜索POI
     */
    private void startSearchPoi(String cityCode, int nextPage) {
        // The list stays hidden behind the progress view until onPoiSearched runs, which hides the
        // progress view again for any result code.
        layout_progress.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        mPoiQuery = new PoiSearch.Query("", "", cityCode);
        // 设置每页最多返回多少条poiitem
        mPoiQuery.setPageSize(20);
        // 设置查询的页码
        mPoiQuery.setPageNum(nextPage);

        // A new PoiSearch is built for each request, and mCurrentPoint must already be set by
        // onCameraChangeFinish because it is the bound's center.
        PoiSearch poiSearch = new PoiSearch(this, mPoiQuery);
        poiSearch.setOnPoiSearchListener(this);
        //设置搜索区域为以mCurrentPoint为圆心，其周围1500米范围
        poiSearch.setBound(new PoiSearch.SearchBound(mCurrentPoint, 1500, true));
        poiSearch.searchPOIAsyn();//异步搜索
    }

    //POI反馈
    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        LogUtils.i(TAG, "onPoiSearched: " + resultCode);
        // Progress is hidden and sending is enabled on every callback, failures included, so
        // sending then uses whatever locationResult already holds.
        layout_progress.setVisibility(View.GONE);
        canSend = true;
        listView.setVisibility(View.VISIBLE);

        if (resultCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // This local poiItems shadows the field, which is why the field is reached through
                // this.poiItems below.
                List<PoiItem> poiItems = result.getPois();
                List<SuggestionCity> suggestionCities = result.getSearchSuggestionCitys();
                LogUtils.i(TAG, "poiItems: " + poiItems);
                LogUtils.i(TAG, "suggestionCities: " + suggestionCities);
                // A missing or empty list leaves the previous rows and selection in place. A
                // non-empty list replaces them, and its first entry becomes both the checked row
                // and the result.
                if (poiItems != null && poiItems.size() > 0) {
                    this.poiItems.clear();
                    this.poiItems.addAll(poiItems);
                    //默认选中第一个
                    PoiItem result1 = this.poiItems.get(0);
                    locationResult.put(LONGITUDE, "" + result1.getLatLonPoint().getLongitude());
                    locationResult.put(LATITUDE, "" + result1.getLatLonPoint().getLatitude());
                    locationResult.put(LOCATION_DETAIL, result1.getTitle());
                    locationResult.put(LOCATION_DES, result1.getProvinceName() + result1.getCityName() + result1.getAdName() + result1.getSnippet());
                    adapter.setCheckPosition(0);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Reached only with code 1000 and a null result or query. Other codes show no
                // message here.
                UiUtil.showToast(this, "对不起，没有搜索到相关数据！");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
        LogUtils.i(TAG, "onPoiItemSearched");
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
        LogUtils.i(TAG, "onGeocodeSearched");
    }

    @OnClick({R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Before the first POI callback there is nothing to send, so only a toast is
                // shown.
                if (canSend) {
                    screenShotMap();
                } else {
                    UiUtil.showToast("定位中...");
                }
                break;
        }
    }

    //地图截屏
    private void screenShotMap() {
        // Only the two-argument callback acts, and the one-argument form is left empty. The PNG is
        // named after System.currentTimeMillis(). Its path is stored under MAP_PIC_PATH, and the
        // HashMap is returned as a Serializable extra under RESULT before the activity finishes.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
                //保存截图到本地
                String path = ImageUtils.saveBitmap(bitmap, System.currentTimeMillis() + ".png", false);
                locationResult.put(MAP_PIC_PATH, path);
                Intent returnIntent = new Intent();
                returnIntent.putExtra(RESULT, locationResult);
                setResult(Activity.RESULT_OK, returnIntent);
                MapActivity.this.finish();
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map view's state goes into the same bundle that onCreate later passes through init
        // to mapView.onCreate.
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is checked for null before each lifecycle call is forwarded to it.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the superclass teardown runs.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
