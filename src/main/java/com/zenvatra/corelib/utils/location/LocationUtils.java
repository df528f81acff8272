/*
 * Provides one shared instance that gets a device location and turns it into address text.
 * getLastKnownLocation returns a cached fix younger than one minute, or else starts GPS and
 * network updates. That request ends when handleNewLocation accepts an accurate enough fix or when
 * a ten-second timer fires; the waiting callback lives in currentCallback and the latest fix in
 * finalLocation. Address lookup runs Geocoder on a worker pool and falls back to an HTTP geocoder
 * request through RxJava when Android gives no usable text. getLocationAndAddress chains both
 * steps, and every result is posted to the main thread.
 */
package com.zenvatra.corelib.utils.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 定位工具类
 */
public class LocationUtils {
    /**
     * Created lazily by getInstance and cleared by release, so the next getInstance after a
     * release builds a fresh object.
     */
    private static LocationUtils instance;
    /**
     * Holds the application context, so the long-lived singleton keeps no Activity alive.
     */
    private Context context;
    private LocationManager locationManager;
    /**
     * Non-null only while a location request is still waiting; it is set to null once a result is
     * delivered, which silences handleNewLocation and the first timeout branch.
     */
    private LocationCallback currentCallback; // 等待位置更新结果的回调
    private LocationListener locationListener;
    /**
     * Bound to the main looper; every callback and both delayed runnables run through it, so
     * removing its messages cancels them all.
     */
    private Handler mainHandler;
    private ExecutorService executorService;

    // 定位配置参数
    private static final long LOCATION_TIMEOUT_MS = 10000;
    private static final long MIN_TIME_MS = 5000; // 5 seconds
    private static final float MIN_DISTANCE_M = 0;
    /**
     * Only getLocationAndAddress sets this: false at the start and true once an address is
     * delivered. The ten-second timer reads it to decide whether to report the location a second
     * time.
     */
    private boolean hasReturnSuccess = false;

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Three threads serve the blocking Geocoder lookups of getAddressFromLocation and
        // getDetailedAddress.
        this.executorService = Executors.newFixedThreadPool(3);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // One listener object is reused for every request, so a single removeUpdates call
        // unregisters it from both providers.
        initLocationListener();
    }

    /**
     * Synchronized so concurrent first calls create only one instance; after that the context
     * argument is ignored.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * 初始化定位监听器
     */
    private void initLocationListener() {
        // Both providers feed this same listener; only location changes are acted on, and provider
        // status events are ignored.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                handleNewLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }

    /**
     * 检查定位权限
     */
    public boolean hasLocationPermission() {
        // Either fine or coarse permission is enough to proceed.
        return (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 获取当前位置（一分钟内的缓存位置直接返回，否则开启位置更新并在超时后返回）
     */
    @SuppressLint("MissingPermission")
    public void getLastKnownLocation(final LocationCallback callback) {
        // Failures are posted rather than thrown, so the caller always gets an asynchronous answer
        // on the main thread.
        if (!hasLocationPermission()) {
            notifyError(callback, "没有位置权限");
            return;
        }
        try {
            // 先尝试获取已有的位置信息
            Criteria c = new Criteria();//Criteria类是设置定位的标准信息

            //设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
            c.setAccuracy(Criteria.ACCURACY_FINE);
            //设置电量要求
            c.setPowerRequirement(Criteria.POWER_LOW);
            // Passing true limits the choice to enabled providers; the result is null when none
            // matches.
            String provider = locationManager.getBestProvider(c, true);
            Location location = null;
            // Cleared so that a fix from an earlier request cannot be returned by this request's
            // timeout.
            finalLocation = null;
            if (provider != null) {
                location = locationManager.getLastKnownLocation(provider);
            }
            if (location == null) {
                // Falls back to the most accurate last fix among all enabled providers.
                location = getLocationFromAnyProvider();
            }

            // Goes on when there is a cached fix, or at least a provider that might deliver a new
            // one.
            if (location != null || provider != null) {
                // 缓存位置是否在一分钟内
                long current = System.currentTimeMillis();
                // With no cached fix the time is 0, so the computed age is huge and the update
                // path below is always taken.
                long time = location != null ? location.getTime() : 0;
                // Example: a fix taken 45000 ms ago is under the 60000 ms limit and is returned at
                // once; one taken 61000 ms ago starts fresh updates.
                boolean isEffective = (current - time) < TimeUnit.MINUTES.toMillis(1);
                if (isEffective) {
                    //缓存位置足够新，直接返回
                    notifySuccess(callback, location);
                } else {
                    //缓存位置过旧，重新请求位置更新
                    this.currentCallback = callback;
                    // New fixes go through handleNewLocation, which may finish the request before
                    // either timer fires.
                    startLocationUpdates();
                    // At 4.5 s, if no fix has been accepted yet, both provider registrations are
                    // removed and made again.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (currentCallback != null) {
                                //仍未返回结果，重启位置更新
                                stopLocationUpdates();
                                startLocationUpdates();
                            }
                        }
                    }, 4500);
                    // Seeded with the stale cached fix, if there is one, so the timeout has a
                    // location to return. Every newer fix overwrites it.
                    finalLocation = location;
                    // At LOCATION_TIMEOUT_MS (10 s) the request ends: the latest fix seen, even an
                    // inaccurate one, is returned, or a timeout error if there is no fix at all.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (currentCallback != null) {
                                if (finalLocation != null) {
                                    // 返回最后获取的位置
                                    notifySuccess(currentCallback, finalLocation);
                                } else {
                                    // 回调，超时了
                                    notifyError(currentCallback, "定位超时");
                                }
                                // Cleared before updates are stopped, so a late listener event is
                                // ignored.
                                currentCallback = null;
                                stopLocationUpdates();
                            } else {
                                //位置已回调但地址尚未成功返回时，再次回调
                                if (!hasReturnSuccess) {
                                    // Reached when handleNewLocation already answered. The
                                    // method's own callback is used because currentCallback is
                                    // null, and the value of hasReturnSuccess comes from the last
                                    // getLocationAndAddress call, so a direct caller may get a
                                    // second result here.
                                    if (finalLocation != null) {
                                        // 返回最后获取的位置
                                        notifySuccess(callback, finalLocation);
                                    } else {
                                        // 回调，超时了
                                        notifyError(callback, "定位超时");
                                    }
                                }
                            }
                        }
                    }, LOCATION_TIMEOUT_MS);
                }
            } else {
                // 没有可用的位置信息
                notifyError(callback, "无法获取位置信息");

            }
        } catch (Exception e) {
            // Any runtime failure from the provider calls, including a SecurityException, becomes
            // an error callback.
            notifyError(callback, "获取位置失败: " + e.getMessage());
        }
    }

    /**
     * Latest fix for the current request. It is written by the seeding step and by
     * handleNewLocation and read by the ten-second timer.
     */
    private Location finalLocation;

    /**
     * 开始监听位置更新
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Both providers report every MIN_TIME_MS with no distance filter. A SecurityException on
        // the GPS registration skips the network one.
        try {
            // GPS定位
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    MIN_TIME_MS,
                    MIN_DISTANCE_M,
                    locationListener
            );

            // 网络定位
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_MS,
                    MIN_DISTANCE_M,
                    locationListener
            );
        } catch (SecurityException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 处理新位置
     */
    private void handleNewLocation(Location location) {
        // Ignored when no request is waiting, so fixes that arrive after completion do nothing.
        if (location != null && currentCallback != null) {
            // Stored even when too coarse, so the timeout can still return it.
            finalLocation = location;
            // 验证精度是否足够

            boolean accurateEnough = isLocationAccurateEnough(location);

            // An inaccurate fix keeps updates running until a better fix arrives or the timeout
            // fires.
            if (accurateEnough) {
                // 精度满足要求，立即返回结果
                stopLocationUpdates();
                notifySuccess(currentCallback, location);
                currentCallback = null;
            }
        }
    }

    /**
     * 判断位置精度是否足够
     */
    private boolean isLocationAccurateEnough(Location location) {
        // GPS精度需不超过20米，网络定位需不超过50米，其他情况视为可接受
        if (location.hasAccuracy()) {
            // Example: a GPS fix with 15 m accuracy is accepted; one with 25 m is not.
            if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                return location.getAccuracy() <= 20;
            }

            // A network fix of 60 m is rejected and one of 40 m is accepted. Fixes from other
            // providers, or fixes without an accuracy, always pass.
            if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider()) &&
                    location.getAccuracy() > 50) {
                return false;
            }
        }

        return true;
    }

    /**
     * 停止监听位置更新
     */
    private void stopLocationUpdates() {
        try {
            // Removes the shared listener from GPS and network in one call.
            locationManager.removeUpdates(locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从任何可用定位提供者获取最后位置
     */
    @SuppressLint("MissingPermission")
    private Location getLocationFromAnyProvider() {
        if (!hasLocationPermission()) {
            return null;
        }

        // Only enabled providers are checked. The loop keeps the fix with the smallest accuracy
        // radius whatever its age; a fix without accuracy reports 0 and so wins the comparison.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;

        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (bestLocation == null ||
                    location.getAccuracy() < bestLocation.getAccuracy())) {
                bestLocation = location;
            }
        }

        return bestLocation;
    }

    /**
     * 根据经纬度获取地址
     *
     * @param location 位置信息
     * @param callback 地址回调
     */
    public void getAddressFromLocation(Location location, final AddressCallback callback) {
        // A null location is reported at once, without using the pool.
        if (location == null) {
            notifyError(callback, "位置信息为空");
            return;
        }

        // Geocoder does blocking I/O, so the lookup runs on the worker pool and its result is
        // posted back.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for at most one result, in the device's default locale.
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    List<Address> addresses = geocoder.getFromLocation(
                            location.getLatitude(),
                            location.getLongitude(),
                            1
                    );

                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // Address lines come first; the other components are used only when there
                        // are no lines.
                        String addressText = formatAddress(address);
                        String featureName = address.getFeatureName();
                        // When the feature name counts as empty, the formatted text serves as the
                        // name. If that text is empty too, the HTTP geocoder is tried, and this
                        // task returns without a callback of its own.
                        if (TextUtils.isEmpty(StringUtils.getNoEmptyText(featureName))) {
                            if (TextUtils.isEmpty(addressText)) {
                                // 请求天地图
                                requestTianCoder(callback, location);
                                return;
                            }
                            featureName = addressText;
                        }
                        notifySuccess(callback, addressText, featureName);
                    } else {
                        notifyError(callback, "未找到对应的地址信息");
                    }
                } catch (IOException e) {
                    // Geocoder signals network or backend problems as IOException and out-of-range
                    // coordinates as IllegalArgumentException.
                    notifyError(callback, "网络错误: " + e.getMessage());
                } catch (IllegalArgumentException e) {
                    notifyError(callback, "坐标无效: " + e.getMessage());
                } catch (Exception e) {
                    notifyError(callback, "地址转换失败: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Reverse-geocodes through the Tianditu HTTP service. The request runs on an Rx IO thread and
     * the response is parsed on the main thread.
     */
    public void requestTianCoder(AddressCallback callback, Location location) {
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // Locale.US keeps a dot as the decimal mark on any device; %f gives six decimals, so a
        // longitude of 116.4 becomes 116.400000.
        String postStrParam = String.format(Locale.US,
                "{'lon':%f,'lat':%f,'ver':1}", longitude, latitude);
        final String url = "https://api.tianditu.gov.cn/geocoder?postStr=" +
                postStrParam + "&type=geocode&tk=YOUR_TIANDITU_TOKEN";

        Observable.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                // Uses the OkHttp client from Api with this absolute URL;
                                // try-with-resources closes the response.
                                Request request = new Request.Builder().url(url).get().build();
                                Api api =
                                        Api.getInstance(CoreLib.getBaseUrl());
                                try (Response response = api.getOkHttpClient()
                                        .newCall(request).execute()) {
                                    // A non-success HTTP status is reported here and null is
                                    // emitted, which the subscriber treats as already handled.
                                    if (!response.isSuccessful()) {
                                        notifyError(callback, "天地图编码请求失败: " +
                                                response.message());
                                        return null;
                                    }
                                    // Reads the whole body as one string for JSON parsing.
                                    return response.body().string();
                                }

                            }
                        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (s == null) {
                            // 请求失败已在上面回调
                            return;
                        }
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.has("status")) {
                                    // Only status "0" with a result counts as success; any other
                                    // status, or a missing key, falls through to the generic error
                                    // below.
                                    if (TextUtils.equals("0", jsonObject.getString("status"))) {
                                        if (jsonObject.has("result")) {
                                            // The result is read as text and parsed again;
                                            // getString on a nested object yields its JSON text.
                                            String result = jsonObject.getString("result");
                                            // 这是一个json字符串
                                            JSONObject resultJson = new JSONObject(result);
                                            String formatted_address = "";
                                            if (resultJson.has("formatted_address")) {
                                                formatted_address = resultJson.getString("formatted_address");
                                            }
                                            String to_address = "";
                                            if (resultJson.has("addressComponent")) {
                                                String addressComponent = resultJson.getString("addressComponent");
                                                JSONObject addressComponentJson = new JSONObject(addressComponent);
                                                if (addressComponentJson.has("address")) {
                                                    to_address = addressComponentJson.getString("address");
                                                }
                                            }

                                            // Both values must be non-empty: formatted_address
                                            // becomes the address, and addressComponent.address
                                            // becomes the name.
                                            if (!TextUtils.isEmpty(formatted_address) && !TextUtils.isEmpty(to_address)) {
                                                notifySuccess(callback, formatted_address, to_address);
                                            } else {
                                                notifyError(callback, "地址转换失败");
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                            notifyError(callback, "地址转换失败");
                        } catch (JSONException jsonException) {
                            notifyError(callback, "地址转换失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Exceptions thrown by the callable, such as network failures, arrive
                        // here.
                        notifyError(callback, "地址转换失败: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 一次性获取位置和地址（组合使用上述方法）
     *
     * @param callback 位置和地址回调
     */
    public void getLocationAndAddress(final LocationAddressCallback callback) {
        // Reset on each call and set true once this chain delivers an address; the location
        // timeout reads it.
        hasReturnSuccess = false;
        getLastKnownLocation(new LocationCallback() {
            @Override
            public void onLocationSuccess(final Location location) {
                // Runs once for each location the callback receives, so a second location report
                // starts a second address lookup.
                getAddressFromLocation(location, new AddressCallback() {
                    @Override
                    public void onAddressSuccess(String address, String addressName) {
                        hasReturnSuccess = true;
                        notifySuccess(callback, location, address, addressName);
                    }

                    @Override
                    public void onAddressFailed(String error) {
                        // The prefix tells the caller that the location step succeeded and only
                        // the address step failed.
                        notifyError(callback, "获取位置成功，但地址转换失败: " + error);
                    }
                });
            }

            @Override
            public void onLocationFailed(String error) {
                notifyError(callback, "获取位置失败: " + error);
            }
        });
    }

    /**
     * 格式化地址信息
     */
    private String formatAddress(Address address) {
        // Joins the non-null address lines with ", " and skips lines whose text is the literal
        // "null".
        StringBuilder sb = new StringBuilder();
        // getMaxAddressLineIndex returns -1 when there are no lines, so the loop body is skipped.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            String line = address.getAddressLine(i);
            if (line != null && !line.equals("null")) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(line);
            }
        }

        // 如果没有地址行，尝试使用其他地址组件
        if (sb.length() == 0) {
            // Example: admin area "A", locality "B" and thoroughfare "C", with the rest null,
            // gives "A B C".
            appendIfNotNull(sb, address.getAdminArea());
            appendIfNotNull(sb, address.getLocality());
            appendIfNotNull(sb, address.getSubLocality());
            appendIfNotNull(sb, address.getThoroughfare());
            appendIfNotNull(sb, address.getSubThoroughfare());
        }

        return sb.toString();
    }

    /**
     * Skips null or empty values and puts one space before each value after the first.
     */
    private void appendIfNotNull(StringBuilder sb, String value) {
        if (value != null && !value.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(value);
        }
    }

    /**
     * 获取详细的地址信息
     *
     * @param location 位置信息
     * @param callback 详细地址回调
     */
    public void getDetailedAddress(final Location location,
                                   final DetailedAddressCallback callback) {
        // A null location is reported at once, without using the pool.
        if (location == null) {
            notifyError(callback, "位置信息为空");
            return;
        }

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    List<Address> addresses = geocoder.getFromLocation(
                            location.getLatitude(),
                            location.getLongitude(),
                            1
                    );

                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // Unlike getAddressFromLocation there is no HTTP fallback here; a Geocoder
                        // result is always turned into an AddressInfo.
                        AddressInfo addressInfo = parseAddressInfo(address);
                        notifySuccess(callback, addressInfo);
                    } else {
                        notifyError(callback, "未找到对应的地址信息");
                    }
                } catch (Exception e) {
                    // Every failure, including I/O and invalid coordinates, gets the same message
                    // prefix.
                    notifyError(callback, "获取详细地址失败: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 解析地址信息为结构化数据
     */
    private AddressInfo parseAddressInfo(Address address) {
        // The country field is not filled. fullAddress is always non-null, so AddressInfo.toString
        // returns it, even when it is empty.
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.province = address.getAdminArea();
        addressInfo.city = address.getLocality();
        addressInfo.district = address.getSubLocality();
        addressInfo.street = address.getThoroughfare();
        addressInfo.streetNumber = address.getSubThoroughfare();
        addressInfo.featureName = address.getFeatureName();
        addressInfo.fullAddress = formatAddress(address);

        return addressInfo;
    }

    // === 回调接口定义 ===

    /**
     * 定位回调接口
     */
    public interface LocationCallback {
        /**
         * Called on the main thread through mainHandler.
         */
        void onLocationSuccess(Location location);

        void onLocationFailed(String error);
    }

    /**
     * 地址回调接口
     */
    public interface AddressCallback {
        /**
         * addressName is the feature name, or the formatted address when there is no feature name.
         */
        void onAddressSuccess(String address, String addressName);

        void onAddressFailed(String error);
    }

    /**
     * 位置和地址回调接口
     */
    public interface LocationAddressCallback {
        /**
         * fitAddress receives the addressName passed by AddressCallback.
         */
        void onSuccess(Location location, String address, String fitAddress);

        void onFailed(String error);
    }

    /**
     * 详细地址回调接口
     */
    public interface DetailedAddressCallback {
        void onSuccess(AddressInfo addressInfo);

        void onFailed(String error);
    }

    // === 回调处理方法 ===

    private void notifySuccess(final LocationCallback callback, final Location location) {
        // Every notify helper posts to the main looper, so work on pool or Rx threads never runs
        // caller code directly.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationSuccess(location);
            }
        });
    }

    private void notifyError(final LocationCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationFailed(error);
            }
        });
    }

    private void notifySuccess(final AddressCallback callback, final String address, final String addressName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAddressSuccess(address, addressName);
            }
        });
    }

    private void notifyError(final AddressCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAddressFailed(error);
            }
        });
    }

    private void notifySuccess(final LocationAddressCallback callback, final Location location,
                               final String address,
                               final String addressName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(location, address, addressName);
            }
        });
    }

    private void notifyError(final LocationAddressCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(error);
            }
        });
    }

    private void notifySuccess(final DetailedAddressCallback callback, final AddressInfo addressInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(addressInfo);
            }
        });
    }

    private void notifyError(final DetailedAddressCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(error);
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // After shutdown the pool takes no new tasks, so this instance should not be used for
        // address lookups again.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
        // Locks the same monitor that getInstance uses, so clearing the instance cannot interleave
        // with creating one.
        synchronized (LocationUtils.class) {
            if (instance == this) {
                instance = null;
            }
        }
        if (mainHandler != null) {
            // Drops the pending restart and timeout runnables and any undelivered callbacks, then
            // unregisters the listener.
            mainHandler.removeCallbacksAndMessages(null);
            stopLocationUpdates();
        }
    }
}
