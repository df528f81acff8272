/*
 * Shows one saved location on an osmdroid map with Tian Di Tu annotation tiles. initView reads the
 * location from the launching intent, either as a serialized LocationDataBean or as a JSON string,
 * and fills the two text views. initMapView needs mapView and those coordinates. It runs only once
 * both location permissions are held, either straight away or after the request flow in onCreate.
 * The lifecycle overrides pass resume, pause and destroy on to the map view, so its tile loading
 * follows the activity.
 */
package dorletec.com.mapmodule;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import rx.functions.Action1;

@Route(path = "/address/ShowMapActivity")
public class ShowMapActivity extends CommonBaseActivity {
    /**
     * Assigned in initView; initMapView, addMarker and the lifecycle overrides all act on this one
     * view.
     */
    MapView mapView;
    TextView tv_location;
    TextView tv_location_name;
    /**
     * Filled from whichever intent extra initView finds. If neither extra is present, both stay
     * 0.0 and the markers are placed at latitude 0, longitude 0.
     */
    private double mLatitude;
    private double mLongitude;
    private String locationDes;
    private String locationDetail;
    private LocationDataBean locationDataBean;
    /**
     * 直接传地址的前缀
     */
    public static final String FROM_LOCATION_DATA = "from_location_data";
    /**
     * 发送发过来的地址前缀
     */
    public static final String FROM_LOCATION_CONTENT = "from_location_content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is built at once only when fine and coarse location are both already granted.
        // Otherwise the user is first asked in a dialog, and only its confirm listener goes on to
        // the request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initMapView();
        } else {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启定位权限，可用于签到定位(分享位置)", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The request result arrives asynchronously, so initMapView may run well after
                    // onCreate has returned.
                    new RxPermissions(ShowMapActivity.this)
                            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        initMapView();
                                    } else {
                                        // When the request is refused the map is never built. This
                                        // dialog's listener opens the app's system settings page
                                        // and closes the activity, so the user must launch it
                                        // again afterwards.
                                        CommonDialogUtils.showSetPermissionDialog(ShowMapActivity.this, "需要定位权限", null, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = UiUtil.getAppDetailSettingIntent(ShowMapActivity.this);
                                                startActivity(intent);
                                                ShowMapActivity.this.finish();
                                            }
                                        });
                                    }
                                }
                            });
                }

            });
        }
    }

    /**
     * Eight hosts of the same annotation service; the tile source's getBaseUrl returns one of
     * these base URLs for each tile request.
     */
    private String[] mapDatas = new String[]{
            //天地图文字标注服务
            "http://t0.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t1.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t2.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t3.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t4.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t5.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t6.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t7.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY"
    };

    /**
     * Zoom 0 to 20, 512-pixel tiles and an empty file-name ending, because the whole request URL
     * is built in getTileURLString rather than from a path.
     */
    private OnlineTileSourceBase TDTCIA_W = new OnlineTileSourceBase("Tian Di Tu CIA", 0, 20, 512, "", mapDatas) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            // The packed tile index is split into column, row and zoom, which are appended as the
            // X, Y and L query parameters. For example, column 5, row 3 at zoom 4 adds
            // &X=5&Y=3&L=4 to the chosen base URL.
            return getBaseUrl()
                    + "&X=" + MapTileIndex.getX(pMapTileIndex)
                    + "&Y=" + MapTileIndex.getY(pMapTileIndex)
                    + "&L=" + MapTileIndex.getZoom(pMapTileIndex);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_map;
    }

    @Override
    protected void initView() {
        mapView = (MapView) findViewById(R.id.mapView);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_location_name = (TextView) findViewById(R.id.tv_location_name);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
        //方式一
        if (getIntent().hasExtra(FROM_LOCATION_DATA)) {
            // This is the serialized-bean path. If a FROM_LOCATION_CONTENT extra is also present,
            // the block below overwrites every value set here.
            locationDataBean = (LocationDataBean) getIntent().getSerializableExtra(FROM_LOCATION_DATA);
            mLongitude = Double.valueOf(locationDataBean.getLongitude());
            mLatitude = Double.valueOf(locationDataBean.getLatitude());
            locationDes = locationDataBean.getLocation_des();
            locationDetail = locationDataBean.getLocation_detail();
            // Empty texts are skipped, so the layout's default text stays in place.
            if (!TextUtils.isEmpty(locationDes)) {
                tv_location.setText(locationDes);
            }
            if (!TextUtils.isEmpty(locationDetail)) {
                tv_location_name.setText(locationDetail);
            }
        }
        //方式二
        if (getIntent().hasExtra(FROM_LOCATION_CONTENT)) {
            String locationStr = getIntent().getStringExtra(FROM_LOCATION_CONTENT);
            // The same bean arrives as a JSON string and is parsed with Gson before the same field
            // copying.
            locationDataBean = GsonUtils.parseJsonWithGson(locationStr, LocationDataBean.class);
            mLongitude = Double.valueOf(locationDataBean.getLongitude());
            mLatitude = Double.valueOf(locationDataBean.getLatitude());
            locationDes = locationDataBean.getLocation_des();
            locationDetail = locationDataBean.getLocation_detail();
            if (!TextUtils.isEmpty(locationDes)) {
                tv_location.setText(locationDes);
            }
            if (!TextUtils.isEmpty(locationDetail)) {
                tv_location_name.setText(locationDetail);
            }
        }
    }


    private void initMapView() {
        // Zoom buttons are hidden; multi-touch pinch zooming is used instead.
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(true);
        //设置地图默认的中心点
        mapView.getController().setCenter(new GeoPoint(34.775187, 113.698005));
        // 设置初始的缩放比例
        mapView.getController().setZoom(16);
        // The fixed centre and zoom 16 set above are only a starting view. addMarker re-centres on
        // the location, and the 10 to 20 limits keep zoom within the tile source's range.
        mapView.setTileSource(TDTCIA_W);
        mapView.setMinZoomLevel(10d);
        mapView.setMaxZoomLevel(20d);
        //定位图标
        addMarker(mLatitude, mLongitude, R.drawable.map_blue);
        // Both markers sit at the same point; the red one is added last, so it is drawn over the
        // blue one.
        addMarker(mLatitude, mLongitude, R.drawable.map_red);
    }

    /**
     * Re-centres the map on the point before adding a marker with the given drawable, so the view
     * ends on the last marker added. The parameters shadow the fields of the same names.
     */
    private void addMarker(double mLatitude, double mLongitude, int resIcon) {
        mapView.getController().setCenter(new GeoPoint(mLatitude, mLongitude));
        Marker startMarker = new Marker(mapView);
        startMarker.setIcon(getResources().getDrawable(resIcon));
        GeoPoint startPoint = new GeoPoint(mLatitude, mLongitude);
        startMarker.setPosition(startPoint);
        mapView.getOverlayManager().add(startMarker);
        // Logs the overlay count, which grows by one with each call.
        LogUtils.e("---overlays-----" + mapView.getOverlayManager().overlays().size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are passed on so the map view starts and stops its own work together
        // with the activity.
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
        // The map is detached before the base class tears down the activity.
        if (mapView != null) {
            mapView.onDetach();
        }
        super.onDestroy();
    }
}
