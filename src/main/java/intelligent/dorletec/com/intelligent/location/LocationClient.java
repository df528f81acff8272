/*
 * start() puts the AMap client in once-only mode, installs a callback that routes the result to a
 * MyLocationListener, and then starts the request.
 */
package intelligent.dorletec.com.intelligent.location;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot locator on the AMap location client: the first fix (or its error text) goes to the
 * listener, then the client is released.
 */
public class LocationClient {
    private final AMapLocationClient client;

    public LocationClient(Context context) {
        // The application context is used so that the client does not keep the passed-in context,
        // such as an Activity.
        client = new AMapLocationClient(context.getApplicationContext());
    }

    public void start(Activity activity, final MyLocationListener listener) {
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is stopped and destroyed before the listener runs, so each
                // LocationClient serves a single start(); create a new one for each request.
                client.stopLocation();
                client.onDestroy();
                if (location != null && location.getErrorCode() == 0) {
                    listener.onGetLocation(location);
                } else {
                    // A null location gives the listener an empty message; otherwise the AMap
                    // error text is passed on.
                    listener.onError(location == null ? "" : location.getErrorInfo());
                }
            }
        });
        client.startLocation();
    }
}
