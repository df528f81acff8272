/*
 * Offers device location to other modules through the ILocationModuleService contract, found by
 * its router path. Each getLocation call starts a new LocationClient and turns its error or
 * success into a LocationResultBean with a success flag, then passes it to the caller's callback.
 * contrastLocation compares the coordinates of two such results against a radius.
 */
package dorletec.com.mapmodule.provider;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Context;

import dorletec.com.mapmodule.location.LocationClient;
import dorletec.com.mapmodule.location.MyLocationListener;

import com.zenvatra.corelib.utils.location.TianAdressBean;
import com.zenvatra.corelib.utils.router.bean.LocationResultBean;
import com.zenvatra.corelib.utils.router.provider.ILocationModuleService;

import org.osmdroid.util.GeoPoint;

/**
 * ARouter finds this provider by this path string, so callers must request exactly the same path.
 */
@Route(path = "/MapModule/LocationModuleService")
public class LocationModuleService implements ILocationModuleService {


    /**
     * Do your initialization when first init.
     *
     * @param context ctx
     */
    @Override
    public void init(Context context) {

    }


    @Override
    public void getLocation(Activity context, final ILocationCallBack callBack) {
        LocationClient locationClient = new LocationClient(context);
        locationClient.start(context, new MyLocationListener() {
            @Override
            public void onError(String Message) {
                LocationResultBean result = new LocationResultBean();
                result.setSuccess(false);
                result.setMessage(Message);
                // No place: an empty address, which the device-binding screens keep and send as
                // text.
                result.setAllAdress("");
                // A null callback is accepted, and the result is then dropped.
                if (callBack != null) {
                    callBack.onGetLocation(result);
                }
            }

            @Override
            public void onGetLocation(TianAdressBean bean) {
                LocationResultBean result = new LocationResultBean();
                result.setSuccess(true);
                result.setLatitude(bean.getLatitude());
                result.setLongitude(bean.getLongitude());
                result.setMessage("定位成功");
                result.setAddress(bean.getAddress());
                result.setContent("Context");
                result.setGroupName("示例集团");
                // getShowAddress returns the bean's address unchanged, so the full address equals
                // the address field.
                result.setAllAdress(getShowAddress(bean));
                if (callBack != null) {
                    callBack.onGetLocation(result);
                }
            }
        });
    }

    /**
     * 比较距离 返回 true 说明在半径范围内的
     *
     * @param A      点A的位置
     * @param B      点B位置
     * @param radius 距离半径
     * @return
     */
    @Override
    public boolean contrastLocation(LocationResultBean A, LocationResultBean B, double radius) {
        GeoPoint pointA = new GeoPoint(A.getLatitude(), A.getLongitude());
        GeoPoint pointB = new GeoPoint(B.getLatitude(), B.getLongitude());
        // osmdroid gives the great-circle distance in metres, so radius must also be in metres.
        double distanceToAsDouble = pointA.distanceToAsDouble(pointB);
        // The edge counts as inside: at distance 100 and radius 100, 100 > 100 is false, so the
        // method returns true.
        return !(distanceToAsDouble > radius);
    }

    public String getShowAddress(TianAdressBean bean) {
        return bean.getAddress();
    }
}
