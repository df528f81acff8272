/*
 * Callback pair that reports either a location fix or an error message.
 */
package intelligent.dorletec.com.intelligent.location;

import com.amap.api.location.AMapLocation;

public interface MyLocationListener {
    void onGetLocation(AMapLocation aMapLocation);
    void onError(String locationError);
}
