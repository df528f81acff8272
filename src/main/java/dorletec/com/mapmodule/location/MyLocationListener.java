package dorletec.com.mapmodule.location;

import com.zenvatra.corelib.utils.location.TianAdressBean;

/**
 * Callbacks for one location request: onError carries a message, onGetLocation carries the
 * resolved address bean.
 */
public interface MyLocationListener {
    /**
     * get location error, return error message
     *
     * @param Message
     */

    public void onError(String Message);

    /**
     * get location success, return your location information
     *
     * @param bean
     */

    public void onGetLocation(TianAdressBean bean);
}
