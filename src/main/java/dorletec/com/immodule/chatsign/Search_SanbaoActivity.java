/*
 * Shows a map screen with an on/off setting for the current user and app, plus the device's
 * current location. On start it sets up an osmdroid map over the tile source defined below and
 * asks the presenter for the setting's state. That state comes back through onGetSearchCheck,
 * which caches it and sets the checkbox. It also starts locating, asking for location permission
 * first if it is missing. A successful fix stores the latitude, longitude and address, centres the
 * map and adds a marker. After that, the location-turn label opens SiteFineTuningActivity, and the
 * place picked there is read back in onActivityResult.
 */
package dorletec.com.immodule.chatsign;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.contract.ISearchSanBaoContract;
import dorletec.com.immodule.chatsign.presenter.SearchSanBaoPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.RxTimer;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.location.LocationUtils;
import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import rx.Subscription;
import rx.functions.Action1;

@Route(path = "/IMModule/Search_SanbaoActivity")
public class Search_SanbaoActivity extends MyBaseRxActivity<SearchSanBaoPresenter> implements View.OnClickListener,
        ISearchSanBaoContract.IView {
    /**
     * Tile host URLs for the map layer; the tile source's getBaseUrl returns one of them for each
     * request.
     */
    private String[] mapDatas = new String[]{
            "http://t0.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN",
            "http://t1.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN",
            "http://t2.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN",
            "http://t3.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN",
            "http://t4.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN",
            "http://t5.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN",
            "http://t6.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN",
            "http://t7.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN",
    };
    /**
     * Constructor arguments are the source name, zoom range 0 to 20, tile size 512 pixels, file
     * ending and base URLs; the URL itself is assembled in getTileURLString.
     */
    private OnlineTileSourceBase TDTCIA_W = new OnlineTileSourceBase("Tian Di Tu CIA", 0, 20, 512, "", mapDatas) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            // Unpacks the tile index into query parameters. Example: a tile at x 3, y 5, zoom 4
            // yields base + "&X=3&Y=5&L=4".
            return getBaseUrl() + "&X=" + MapTileIndex.getX(pMapTileIndex)
                    + "&Y=" + MapTileIndex.getY(pMapTileIndex)
                    + "&L=" + MapTileIndex.getZoom(pMapTileIndex);
        }
    };
    private CommonCheckBoxItem check_search_sanbao;
    private MapView mapView;
    private TextView tv_location, tv_location_turn;
    /**
     * These hold the last location fix or the site picked on the fine-tuning screen. onClick uses
     * an empty address to tell that no location is known yet.
     */
    private double latitude, longitude;
    private String address;
    private LocationUtils locationUtils;
    private RxTimer rxTimer;
    private boolean isLocationSuccess;
    private Subscription locationSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search__sanbao;
    }

    /**
     * mapView is captured as soon as the layout is set; the lifecycle overrides null-check it
     * before use.
     */
    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapView);
    }

    @Override
    protected void initView() {
        tv_location = findViewById(R.id.tv_location);
        tv_location_turn = findViewById(R.id.tv_location_turn);
        check_search_sanbao = findViewById(R.id.check_search_sanbao);
        rxTimer = new RxTimer(this);
        tv_location_turn.setOnClickListener(this);
        // Starts a repeating timer with initial delay 0 and period 120 that calls showMap.
        rxTimer.interval(0, 120, new RxTimer.RxAction() {
            @Override
            public void action() {
                showMap();
            }
        });
        // A tap flips the checkbox locally first, then sends the new state as "1" or "0" together
        // with the current user and app ids.
        check_search_sanbao.setOnCheckOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_search_sanbao.switchCheckStatus();
                mPresenter.settingGpsLogin(CoreLib.getCurrentUserId(), CoreLib.getCurrentAppID(), check_search_sanbao.getCheckStatus() ? "1" : "0");
            }
        });
        //获取sanbao开启状态
        mPresenter.creatorisappidLogin(CoreLib.getCurrentUserId(), CoreLib.getCurrentAppID());
        // Locating may finish before or after initMapView runs; a successful fix re-centres the
        // map either way.
        getLocationAddress();
        initMapView();
    }


    private void getLocationAddress() {
        locationUtils = LocationUtils.getInstance(this);
        // Without permission, a confirm dialog explains why location is needed. Confirming asks
        // for fine and coarse location. If granted, locating starts; if denied, a dialog offers
        // the app's settings page, and choosing it also finishes this screen.
        if (!locationUtils.hasLocationPermission()) {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启定位权限，可用于签到定位(分享位置)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RxPermissions(Search_SanbaoActivity.this).request(Manifest.permission.ACCESS_FINE_LOCATION
                            , Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        getLocationAndAddress();
                                    } else {
                                        String text = getShowText(getString(dorletec.com.mapmodule.R.string.map_no_location_permission_tip1), "xydwqxhhqsjxxqnqxyx");
                                        CommonDialogUtils.showSetPermissionDialog(Search_SanbaoActivity.this, text
                                                , null, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = UiUtil.getAppDetailSettingIntent(Search_SanbaoActivity.this);
                                                        startActivity(intent);
                                                        Search_SanbaoActivity.this.finish();
                                                    }
                                                });
                                    }
                                }
                            });
                }
            });
        } else {
            getLocationAndAddress();
        }
    }

    private void getLocationAndAddress() {
        // On success the address and coordinates are stored, the location text is shown, and the
        // map is centred on the fix with a coordinate marker added.
        locationUtils.getLocationAndAddress(new LocationUtils.LocationAddressCallback() {
            @Override
            public void onSuccess(Location location, String address, String locationInfo) {
                // Logs the coordinates to six decimal places along with the address, at error
                // level.
                LogUtils.e(String.format("位置: %.6f, %.6f\n地址: %s", location.getLatitude(), location.getLongitude(), address));
                Search_SanbaoActivity.this.address = address;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                tv_location.setText(locationInfo);
                mapView.getController().setCenter(new GeoPoint(latitude, longitude));
                Marker startMarker = new Marker(mapView);
                startMarker.setIcon(getResources().getDrawable(R.drawable.icon_group_sign_coordinate));
                startMarker.setPosition(new GeoPoint(latitude, longitude));
                mapView.getOverlayManager().add(startMarker);


            }

            @Override
            public void onFailed(String failInfo) {
                // On failure only the text changes; address keeps its old value, so the turn label
                // still takes the relocate path when no fix was ever made.
                tv_location.setText("获取失败: " + failInfo);
            }
        });
    }

    /**
     * Turns off the built-in zoom buttons and multi-touch, centres on fixed default coordinates at
     * zoom 16, and limits zoom to 10 through 20, inside the tile source's 0 to 20 range.
     */
    private void initMapView() {
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(false);
        mapView.getController().setCenter(new GeoPoint(34.775187, 113.698005));
        mapView.getController().setZoom(16);
        mapView.setTileSource(TDTCIA_W); // 地图源
        mapView.setMinZoomLevel(10d);
        mapView.setMaxZoomLevel(20d);
    }

    @Override
    public void onClick(View v) {
        // With no address yet, the label shows a toast and calls the timer's interval again.
        // Otherwise it opens the fine-tuning screen at the current coordinates.
        if (v.getId() == R.id.tv_location_turn) {
            if (TextUtils.isEmpty(address)) {
                UiUtil.showToast("正在重新定位");
                rxTimer.interval(0, 120, new RxTimer.RxAction() {
                    @Override
                    public void action() {
                        showMap();
                    }
                });
            } else {
                // Coordinates are passed as doubles under key_latitude and key_longitude; the
                // reply arrives in onActivityResult under REQUEST_CODE_SITEFINETUNING.
                Intent intent = new Intent(this, SiteFineTuningActivity.class);
                intent.putExtra("key_latitude", latitude);
                intent.putExtra("key_longitude", longitude);
                startActivityForResult(intent, REQUEST_CODE_SITEFINETUNING);
            }
        }
    }

    private void showNeedPermissionTipDialog(String text) {
        CommonDialogUtils.showSetPermissionDialog(this, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = UiUtil.getAppDetailSettingIntent(Search_SanbaoActivity.this);
                startActivity(intent);
                finish();
            }
        });
    }

    private static final int REQUEST_CODE_SITEFINETUNING = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the fine-tuning screen are read. The picked place comes as a
        // PoiResult stored under "result".
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SITEFINETUNING) {
                TiandituSearchOkHttp.PoiResult result1 = (TiandituSearchOkHttp.PoiResult) data.getSerializableExtra("result");
                if (result1 != null) {
                    tv_location.setText(result1.getName());
                    // lonlat is "longitude,latitude": index 0 is longitude and index 1 is
                    // latitude. Example: "113.70,34.77" gives latitude 34.77 and longitude 113.70.
                    String lonlat = result1.getLonlat();
                    latitude = Double.parseDouble(lonlat.split(",")[1]);
                    longitude = Double.parseDouble(lonlat.split(",")[0]);
                    address = result1.getAddress();
                    addMarker();
                }
            }
        }
    }

    private void showMap() {
    }

    private void addMarker() {
    }

    @Override
    protected void onResume() {
        // Forwards resume to the map view; the null check covers a map view that was never set.
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // onDetach lets the osmdroid map release its resources before the activity is destroyed.
        if (mapView != null) {
            mapView.onDetach();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Forwards pause to the map view before the base class handles it.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    /**
     * The presenter returned here is the mPresenter used for the setting requests above.
     */
    @Override
    protected SearchSanBaoPresenter createPresenter() {
        return new SearchSanBaoPresenter();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
    }

    /**
     * Caches the state under "SanBaoOpenState" as "1" or "0", then sets the checkbox. Unlike the
     * tap handler, it sends nothing back to the presenter.
     */
    @Override
    public void onGetSearchCheck(boolean boo) {
        SharedPreferencesUtil.getInstance().put("SanBaoOpenState", boo ? "1" : "0");
        check_search_sanbao.setCheckStatus(boo);
    }
}
