/*
 * Shows a shared location on an AMap TextureMapView. initView reads the LocationDataBean extra
 * into coordinates and labels. onCreate asks for fine location permission, and only a grant runs
 * init, which passes savedInstanceState to the map and centres the camera on the location. Once
 * the map reports loaded, a red marker is pinned at the screen centre and a blue marker grows in
 * at the location. The lifecycle overrides forward to mapView whenever the binding has set it.
 */
package intelligent.dorletec.com.chat.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.bean.LocationDataBean;

import rx.functions.Action1;

public class ShowMapActivity extends CommonBaseActivity {

    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_location_name)
    TextView tv_location_name;

    /**
     * Intent key under which callers put the serialized LocationDataBean.
     */
    public static final String FROM_LOCATION_DATA = "from_location_data";
    private LocationDataBean locationDataBean;
    private String locationDetail;
    private String locationDes;
    /**
     * Position of the blue marker, built from mLatitude and mLongitude in initView.
     */
    private LatLng latlng;
    private double mLongitude,mLatitude;
    private AMap aMap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_map;
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra(FROM_LOCATION_DATA)){
            locationDataBean = (LocationDataBean) getIntent().getSerializableExtra(FROM_LOCATION_DATA);
            mLongitude = Double.valueOf(locationDataBean.getLongitude());
            mLatitude = Double.valueOf(locationDataBean.getLatitude());

            // LatLng takes latitude first, the reverse of the order the two values were read
            // above.
            latlng = new LatLng(mLatitude,mLongitude);
            locationDes = locationDataBean.getLocation_des();
            locationDetail = locationDataBean.getLocation_detail();
            // Each label keeps its layout text when its value is empty.
            if (!TextUtils.isEmpty(locationDes)){
                tv_location.setText(locationDes);
            }
            if (!TextUtils.isEmpty(locationDetail)){
                tv_location_name.setText(locationDetail);
            }
        }else {
            UiUtil.showToast("参数错误");
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //申请权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // The subscriber gets true only when the permission is granted, so mapView.onCreate waits
        // for the user's answer. On a denial, a dialog offers to open the app's settings page and
        // then finishes the activity.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean){
                            init(savedInstanceState);
                        }else {
                            CommonDialogUtils.showSetPermissionDialog(ShowMapActivity.this, "需要定位权限", null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = UiUtil.getAppDetailSettingIntent(ShowMapActivity.this);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }
                });
    }


    private void init(Bundle savedInstanceState) {
        // The map view must get onCreate before getMap and the other map calls below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // Markers are placed from the map-loaded callback rather than right after setup.
        this.aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkersToMap();
            }
        });

        //设置中心点和缩放比例
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 20));
    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap() {
        addMarkerInScreenCenter();
        addGrowMarker();
    }
    /**
     * 调用高德地图sdk接口将marker添加到地图(中心点)
     */
    Marker screenMarker = null;
    /**
     * Converts the camera target to screen pixels, then places the centred red marker by pixels.
     * This fixes it to that screen point rather than to a map coordinate.
     */
    private void addMarkerInScreenCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_red)));
        screenMarker.setPositionByPixels(screenPosition.x,screenPosition.y);
    }

    /**
     * 调用高德地图sdk接口将marker添加到地图（定位点）
     */
    Marker growMarker = null;
    /**
     * The blue marker is created once; later calls only replay its grow animation.
     */
    public void addGrowMarker() {
        if (growMarker == null) {
            //创建MarkerOption初始化mark需要展示图标和坐标的属性以便添加到map上
            MarkerOptions growOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_blue))
                    .position(latlng);
            growMarker = aMap.addMarker(growOptions);
        }
        startGrowAnimation();
    }

    private void startGrowAnimation() {

        /**
         * marker 动画
         */
        if (growMarker != null) {
            // Scales from nothing to full size on both axes, linearly over 1000 ms.
            Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f);
            animation.setInterpolator(new LinearInterpolator());
            //整个移动所需要的时间
            animation.setDuration(1000);
            //设置动画
            growMarker.setAnimation(animation);
            //开始动画
            growMarker.startAnimation();
        }
    }

    /**
     * marker的跳动动画，这里是用了一个插值器产生的动画
     */
    public void startJumpAnimation() {
        if (screenMarker != null) {

            //根据屏幕距离计算需要移动的目标点
            LatLng latLng = screenMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The jump target is 125 dp above the marker on screen, turned back into a LatLng, so
            // the jump height stays the same at any zoom.
            point.y -= dip2px(this,125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if(input <= 0.5) {
                        // Trace: input 0 gives 0, input 0.25 gives 0.375 and input 0.5 gives 0.5,
                        // so the marker climbs to half the offset.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        // Trace: input 0.75 gives about 0.067 and input 1 gives 0, so the marker
                        // falls back to where it started.
                        return (float) (0.5f - Math.sqrt((input - 0.5f)*(1.5f - input)));
                    }
                }

            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();

        } else {
            Log.e("amap","screenMarker is null");
        }
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest. For example, 125 dp at
        // density 2.75 gives 343.75 + 0.5 = 344.25, which becomes 344.
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView is null before view binding has run, so every forward to it is guarded.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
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
            // The map is torn down before the base class's own onDestroy runs.
            mapView.onDestroy();
        }
        super.onDestroy();
    }

}
