/*
 * Map screen for choosing a location and sending it, either back to the calling screen or on to a
 * routed IM service. Once the GPS and location-permission checks pass, initMapView sets up
 * osmdroid with the tile source below. A position fix centers the map and starts a paged nearby
 * search, and releasing a touch re-runs that search around the new map center. Search replies fill
 * poiItems, which is shared with the list adapter, and set locationResult to the first place
 * found. Tapping a row overwrites locationResult, and sending takes a screenshot of the map and
 * passes it on together with locationResult.
 */
package dorletec.com.mapmodule;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import dorletec.com.mapmodule.adapter.MapLocationAdapter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.location.LocationUtils;
import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.WrapperLinearLayoutManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import rx.functions.Action1;

/**
 * Registered with ARouter under this path, so other modules open it through the router rather than
 * by class name.
 */
@Route(path = "/address/MapActivity")
public class MapActivity extends CommonBaseActivity implements View.OnClickListener {
    private static final String TAG = "MapActivity";

    /**
     * These keys, together with MAP_PIC_PATH, are the entries of locationResult, and each value is
     * stored as a string.
     */
    public static final String LATITUDE = "latitude";      //纬度
    public static final String LONGITUDE = "longitude";    //经度
    public static final String LOCATION_DETAIL = "location_detail";  //位置的标题
    public static final String LOCATION_DES = "location_des"; //位置的描述
    public static final String MAP_PIC_PATH = "map_pic_path"; // 位置截图
    /**
     * Intent extra key that carries the whole locationResult map back to the caller when no
     * targetId or type was given.
     */
    public static final String RESULT = "result";

    private TextView tv_title_right;
    private MapView mapView;
    private RecyclerView listView;
    private View layout_progress;
    private double mLatitude, mLongitude;
    /**
     * Stays false until the first search reply arrives, whether that reply succeeded or failed;
     * until then every send path only shows the "locating" toast.
     */
    private boolean canSend = false;
    private MapLocationAdapter adapter;
    /**
     * The same list instance is handed to MapLocationAdapter, so any change to it must be followed
     * by notifyDataSetChanged on loadMoreWrapper.
     */
    private List<TiandituSearchOkHttp.PoiResult> poiItems = new ArrayList<>();
    private String locationDescription = "";
    /**
     * Filled from the first search result on page 0 and then from any tapped row; it is sent as
     * is, so an empty map is sent if no result ever arrived.
     */
    private HashMap<String, String> locationResult = new HashMap<>();
    private boolean isReGetNearLocation = true;
    private TiandituSearchOkHttp searcher;
    private String targetId, type;
    private LocationUtils locationUtils; //定位工具类

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        mapView = (MapView) findViewById(R.id.mapView);
        listView = (RecyclerView) findViewById(R.id.listView);
        layout_progress = findViewById(R.id.layout_progress);
        tv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        WrapperLinearLayoutManager manager = new WrapperLinearLayoutManager(this);
        listView.setLayoutManager(manager);
        // The adapter is wrapped for load-more, and the RecyclerView shows the wrapper, so
        // refreshes go through loadMoreWrapper.
        adapter = new MapLocationAdapter(this, poiItems);
        initLoadMoreWrapper(adapter);
        listView.setAdapter(loadMoreWrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the row that is already checked does nothing, which avoids re-centering
                // and redrawing for no change.
                if (adapter.getCheckPosition() == position) return;
                TiandituSearchOkHttp.PoiResult poiItem = poiItems.get(position);
                // 经纬度
                String lonlat = poiItem.getLonlat();
                // lonlat is "longitude,latitude", so index 1 is latitude (l0) and index 0 is
                // longitude (l1); for example "120.5,30.25" gives l0=30.25 and l1=120.5.
                double l0 = Double.parseDouble(lonlat.split(",")[1]);
                double l1 = Double.parseDouble(lonlat.split(",")[0]);
                locationResult.put(LONGITUDE, l1 + "");
                locationResult.put(LATITUDE, l0 + "");
                locationResult.put(LOCATION_DETAIL, poiItem.getName());
                locationResult.put(LOCATION_DES, poiItem.getAddress());
                // Only the view is re-centered here; the red marker stays where it was and no new
                // search is started.
                mapView.getController().setCenter(new GeoPoint(l0, l1));
                isReGetNearLocation = false;
                // The check mark moves to the tapped row, and the whole list is redrawn through
                // the wrapper so the old row is unchecked.
                adapter.setCheckPosition(position);
                loadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Eight mirror hosts for the same tile layer; osmdroid's getBaseUrl picks one of them for each
     * tile request.
     */
    private String[] mapDatas = {
            "http://t0.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t1.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t2.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t3.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t4.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t5.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t6.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t7.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY"};
    /**
     * Tile source with zoom levels 0 to 20, 512-pixel tiles and no file extension, because the
     * extension is not part of the query URL this server builds.
     */
    private OnlineTileSourceBase TDTCIA_W = new OnlineTileSourceBase("Tian Di Tu CIA", 0, 20, 512, "", mapDatas) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            // Adds the osmdroid tile column, row and zoom to the chosen base URL as the X, Y and L
            // query parameters.
            return getBaseUrl()
                    + "&X=" + MapTileIndex.getX(pMapTileIndex) + "&Y=" + MapTileIndex.getY(pMapTileIndex)
                    + "&L=" + MapTileIndex.getZoom(pMapTileIndex);
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // targetId and type decide later whether sending returns a result or goes through
        // robotMap; if either is missing, the result path is used.
        targetId = getIntent().getStringExtra("targetId");
        type = getIntent().getStringExtra("type");
        getLanguageConstant("xiaoxi/MapPage");

        // 定位功能
        locationUtils = LocationUtils.getInstance(this); //传入Context对象
        // Asks for one position fix; on failure the error is only logged, so the list stays hidden
        // and sending stays blocked.
        getLocationAndAddress();
    }

    private void getLocationAndAddress() {
        locationUtils.getLocationAndAddress(new LocationUtils.LocationAddressCallback() {
            @Override
            public void onSuccess(Location location, String address, String detailedAddress) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // The fix point gets a blue marker added straight to the overlays, and addMarker
                // then adds the red marker that follows the map center.
                mapView.getController().setCenter(new GeoPoint(latitude, longitude));
                //添加蓝色标记,标记代表中心点：
                Marker startMarker = new Marker(mapView);
                startMarker.setIcon(getResources().getDrawable(R.drawable.map_blue));
                startMarker.setPosition(new GeoPoint(latitude, longitude));
                mapView.getOverlayManager().add(startMarker);
                addMarker(latitude, longitude, R.drawable.map_red);
                // A new fix always restarts paging, and the center is passed as
                // "longitude,latitude", the order the search expects.
                currentPage = 0;
                requestSearch("", longitude + "," + latitude);
            }

            @Override
            public void onFailed(String errorMessage) {
                LogUtils.e("获取失败: " + errorMessage);
            }
        });
    }

    private void initMapView() {
        // Runs only after location permission is confirmed; it sets the fixed start view, the tile
        // source and the zoom range of 10 to 20.
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(true);
        mapView.getController().setCenter(new GeoPoint(34.775187, 113.698005));
        mapView.getController().setZoom(16);
        mapView.setTileSource(TDTCIA_W);
        mapView.setMinZoomLevel(10.0);
        mapView.setMaxZoomLevel(20.0);

        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each finger release counts as a move of the map: paging restarts at 0, the first
                // row is checked, the area around the current center is searched and the red
                // marker is moved there.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtils.e("----ACTION_UP-------");
                    currentPage = 0;
                    adapter.setCheckPosition(0);
                    requestSearch("", mapView.getMapCenter().getLongitude() + "," + mapView.getMapCenter().getLatitude());
                    addMarker(mapView.getMapCenter().getLatitude(), mapView.getMapCenter().getLongitude(), R.drawable.map_red);
                }
                // Returning false leaves the event unconsumed, so osmdroid still handles panning
                // and pinch zoom.
                return false;
            }
        });
    }

    private void addMarker(double latitude, double longitude, int resId) {
        // Moving the center here means that calling addMarker also re-centers the map on the
        // marker.
        mapView.getController().setCenter(new GeoPoint(latitude, longitude));
        //添加标记,标记代表中心点：
        Marker startMarker = new Marker(mapView);
        startMarker.setIcon(getResources().getDrawable(resId));
        startMarker.setPosition(new GeoPoint(latitude, longitude));
        // 只保留第一个图层，移除之前添加的标记
        int size = mapView.getOverlayManager().size();
        if (size > 1) {
            for (int i = size; i > 1; i--) {
                mapView.getOverlayManager().remove(i - 1);
            }
        }
        mapView.getOverlayManager().add(startMarker);
        LogUtils.e("---overlays-----" + mapView.getOverlayManager().overlays().size());
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> currentLanguageConstant) {
        super.onGetPageLanguageConstant(currentLanguageConstant);
        if (currentLanguageConstant != null) {

            setTitleCenter(getShowText(getString(R.string.title_location), "weizhixinxi"));
            ((TextView) findViewById(R.id.tv_title_right)).setText(getShowText(getString(R.string.send), "fasong"));
            ((TextView) findViewById(R.id.tv_message)).setText(StringUtils.getShowText(getString(R.string.loading), "jiazaizhong", CoreConstant.commonLanguageMap));
        }
    }

    /**
     * Zero-based page of search results; each page holds 20 results, and requestSearch uses it as
     * the start offset.
     */
    private int currentPage = 0;

    @Override
    public void onLoadMoreRequested() {
        // Only runs while the last page returned results; the next page is then searched around
        // the current map center.
        if (canLoadMore) {
            currentPage++;
            requestSearch("", mapView.getMapCenter().getLongitude() + "," + mapView.getMapCenter().getLatitude());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location services must be switched on before the permission check; otherwise a dialog
        // either goes on to the permission check anyway or opens the system location settings and
        // closes this screen.
        if (CommonUtils.isGPS(this)) {
            requestLocationPermission(savedInstanceState);
        } else {
            CommonDialogUtils.showConfirmDialog(this,
                    getShowText(getString(R.string.cancel), "quxiao"), getShowText(getString(R.string.goSetting), "qushezhi"),
                    getShowText(getString(R.string.map_no_location_permission_tip), "rbnqdndwznkytgxmcztgdwjzd"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestLocationPermission(savedInstanceState);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //系统设置页面
                            android.content.Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            finish();
                        }
                    });
        }
    }

    /**
     * 请求权限
     */
    private void requestLocationPermission(Bundle savedInstanceState) {
        //判断定位权限，授权后，进行地图初始化
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // When permission is already granted, the map is set up at once without asking again.
            initMapView();
        } else {
            CommonDialogUtils.showConfirmDialog(MapActivity.this, "取消", "确定", "开启定位权限，可用于签到定位(分享位置)", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The runtime request starts only after the user confirms the
                            // explanation dialog; if that dialog is dismissed, the map is never
                            // set up.
                            new RxPermissions(MapActivity.this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                initMapView();
                                            } else {
                                                // When permission is denied, a dialog leads to this
                                                // app's system settings page, and this screen closes
                                                // so it is rebuilt when it is opened again.
                                                String str = getShowText(getString(R.string.map_no_location_permission_tip1), "xydwqxhhqsjxxqnqxyx");
                                                CommonDialogUtils.showSetPermissionDialog(MapActivity.this, str, null, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        //跳转设置
                                                        Intent intent = UiUtil.getAppDetailSettingIntent(MapActivity.this);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                });
                                            }
                                        }
                                    });
                        }
                    }
            );
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title_right) {
            // Both the title text and the menu entry use the same canSend check as sendLocation.
            if (canSend) {
                screenShotMap();
            } else {
                UiUtil.showToast(StringUtils.getShowText(getString(R.string.map_location_ing), "dingweizhong", CoreConstant.commonLanguageMap));
            }
        } else if (view.getId() == R.id.iv_title_right) {
            // The menu has one entry, and a click is matched by its displayed text, so the text
            // given here must equal the text checked below.
            ArrayList<TopRightContentBean> data = new ArrayList<>();
            data.add(new TopRightContentBean("发送"));

            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), data, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String content) {
                    if (TextUtils.equals("发送", content)) {
                        if (canSend) {
                            screenShotMap();
                        } else {
                            UiUtil.showToast(StringUtils.getShowText(getString(R.string.map_location_ing), "dingweizhong", CoreConstant.commonLanguageMap));
                        }
                    }
                }
            });
        }
    }

    private void screenShotMap() {
        // The map view is captured on a white background and saved under the current time in
        // milliseconds with a .png name.
        Bitmap bp = BaseImageUtils.getWhiteBgBitmapFromView(mapView);
        String saveImagePath = BaseImageUtils.saveBitmap(bp, System.currentTimeMillis() + ".png", false);
        // With no chat target, the image path is added to locationResult and the whole map goes
        // back to the caller as the RESULT extra.
        if (TextUtils.isEmpty(targetId) || TextUtils.isEmpty(type)) {
            locationResult.put(MAP_PIC_PATH, saveImagePath);
            Intent intent = new Intent();
            intent.putExtra(RESULT, locationResult);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            robotMap(saveImagePath);
        }
    }

    private void robotMap(String localPath) {
        // An empty path means the image was not saved; nothing is sent and the screen stays open.
        if (TextUtils.isEmpty(localPath)) return;
        IIMModuleWorkScrollMessageService imWorkService =
                (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
        if (imWorkService != null)
            imWorkService.robotMap(targetId, TextUtils.equals(type, "5"), localPath, locationResult, new IIMModuleWorkScrollMessageService.IMModuleServiceCallBack() {
                @Override
                public void onCheckFacePhotoResult(boolean hasFace) {
                    finish();
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        if (mapView != null) {
            // The map is detached before the activity's own teardown so osmdroid can release its
            // tiles and overlays first.
            mapView.onDetach();
        }
        super.onDestroy();
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Closing from the top menu also sends the current location, using the same canSend check.
        sendLocation();
    }

    public void sendLocation() {
        if (canSend) {
            screenShotMap();
        } else {
            UiUtil.showToast(StringUtils.getShowText(getString(R.string.map_location_ing), "dingweizhong", CoreConstant.commonLanguageMap));
        }
    }

    private void init(Bundle savedInstanceState) {
    }

    private void requestSearch(String keyWords, String center) {
        // One searcher is created on first use and then reused, and it shares the OkHttpClient of
        // the app's Api instance.
        if (null == searcher) {
            searcher = new TiandituSearchOkHttp();
            searcher.setClient(Api.getInstance(CoreLib.getBaseUrl()).getOkHttpClient());
        }

        // 使用默认参数
        String defaultKeyword = TextUtils.isEmpty(keyWords) ? "站,楼,路" : keyWords;
        // A missing center falls back to a fixed point given as "longitude,latitude", and a
        // missing keyword to a fixed list of comma-separated words.
        String defaultCenter = TextUtils.isEmpty(center) ? "113.697955,34.775081" : center;

        // 使用自定义参数
        TiandituSearchOkHttp.SearchParams customParams = new TiandituSearchOkHttp.SearchParams(defaultKeyword, defaultCenter);
        // Each page asks for up to 20 places within a 3000 radius, starting at page times 20; for
        // example, page 2 starts at 40.
        customParams.setQueryRadius(3000);
        customParams.setCount(20);
        customParams.setStart(currentPage * 20); // 可以设置起始位置
        // The page number is captured now, so a reply can be checked against currentPage after the
        // user has moved or scrolled again.
        final int requestPage = currentPage;

        // 异步请求
        searcher.searchAsync(customParams, new TiandituSearchOkHttp.SearchCallback() {
            @Override
            public void onComplete(TiandituSearchOkHttp.SearchResult result) {
                // A failed search is only printed, so the list keeps its old contents.
                if (result.isSuccess()) {
                    System.out.println("自定义异步搜索成功!");
                    System.out.println("状态码: " + result.getStatusCode());
                    final String responseData = result.getResponseData();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reply for a page other than the current one is dropped.
                            if (requestPage == currentPage) {
                                processSearchResult(responseData);
                            }
                        }
                    });
                } else {
                    System.out.println("自定义异步搜索失败: " + result.getMessage());
                }
                // Runs after every reply, success or failure: the progress view is hidden, the
                // list is shown and sending is allowed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layout_progress.setVisibility(View.GONE);
                        canSend = true;
                        listView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    // 处理搜索结果
    private void processSearchResult(String jsonResponse) {
        // A second post to the UI thread, so currentPage is read again when this runs rather than
        // when the reply arrived.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 0 replaces the list, so it is cleared and redrawn before parsing, even if
                // the reply then turns out to have no places.
                if (currentPage == 0) {
                    poiItems.clear();
                    loadMoreWrapper.notifyDataSetChanged();
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // A reply without a "pois" key leaves the list as it is (empty on page 0) and
                    // does not change canLoadMore.
                    if (jsonObject.has("pois")) {
                        String dataArray = jsonObject.getString("pois");
                        List<TiandituSearchOkHttp.PoiResult> myListBean = GsonUtils.parseJsonArrayWithGson(dataArray, TiandituSearchOkHttp.PoiResult.class);
                        if (myListBean != null && myListBean.size() > 0) {
                            LogUtils.i(myListBean.toString());

                            poiItems.addAll(myListBean);
                            loadMoreWrapper.notifyDataSetChanged();
                            // Any non-empty page keeps load-more enabled; paging only stops at the
                            // first page that comes back empty.
                            hasMore(true, poiItems);
                            canLoadMore = true;

                            // After page 0 with results, the returned location is reset to item
                            // 0 of the whole list. That is the same row checked on touch release.
                            if (currentPage == 0) {
                                // Item 0 of a just-filled page 0 is the row that is checked after
                                // a touch, so the default result matches the row shown as checked.
                                TiandituSearchOkHttp.PoiResult poiItem = poiItems.get(0);
                                // 经纬度
                                String lonlat = poiItem.getLonlat();
                                double l0 = Double.parseDouble(lonlat.split(",")[1]);
                                double l1 = Double.parseDouble(lonlat.split(",")[0]);
                                locationResult.put(LONGITUDE, l1 + "");
                                locationResult.put(LATITUDE, l0 + "");
                                locationResult.put(LOCATION_DETAIL, poiItem.getName());
                                locationResult.put(LOCATION_DES, poiItem.getAddress());
                            }
                        } else {
                            // An empty or unparsable page turns load-more off until the next touch
                            // or position fix starts again from page 0.
                            canLoadMore = false;
                            hasMore(false, poiItems);
                        }

                    }
                } catch (JSONException e) {
                    // Only a malformed JSON reply reaches here; the list keeps whatever was
                    // already in it.
                    UiUtil.showToast(MapActivity.this, "对不起，没有搜索到相关数据！");
                }
            }
        });
    }
}
