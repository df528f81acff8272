/*
 * Wraps a single location-and-address lookup. start first notifies the optional start listener,
 * then calls LocationUtils; it turns a successful result into a TianAdressBean for the listener
 * and passes a failure's error text on. Nothing is cached or cancelled, so each call to start
 * issues a fresh lookup.
 */
package dorletec.com.mapmodule.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.zenvatra.corelib.utils.location.LocationUtils;
import com.zenvatra.corelib.utils.location.TianAdressBean;

/**
 * One-shot locator: asks the core LocationUtils for a position and its address and hands both to
 * the listener as a TianAdressBean.
 */
public class LocationClient {
    /**
     * Used only when start is given a null activity.
     */
    private final Context context;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void start(Activity activity, MyLocationListener listener) {
        start(activity, listener, null);
    }

    public void start(Activity activity, final MyLocationListener listener, OnStartLocationListener startListener) {
        if (startListener != null) {
            startListener.onStartLocation();
        }
        LocationUtils.getInstance(activity != null ? activity : context).getLocationAndAddress(new LocationUtils.LocationAddressCallback() {
            @Override
            public void onSuccess(Location location, String address, String fitAddress) {
                TianAdressBean bean = new TianAdressBean();
                bean.setLatitude(location.getLatitude());
                bean.setLongitude(location.getLongitude());
                bean.setAddress(address);
                // lonlat puts longitude first: a position at latitude 39.9, longitude 116.4 gives
                // "116.4,39.9".
                bean.setLonlat(location.getLongitude() + "," + location.getLatitude());
                // A null listener is allowed; the result is then dropped.
                if (listener != null) {
                    listener.onGetLocation(bean);
                }
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    public interface OnStartLocationListener {
        void onStartLocation();
    }
}
