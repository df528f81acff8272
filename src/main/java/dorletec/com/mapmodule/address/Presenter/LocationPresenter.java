/*
 * Starts a one-off device location request and reports a failure to an Rx Subscriber as an error,
 * while a success only writes a log entry.
 */
package dorletec.com.mapmodule.address.Presenter;

import android.app.Activity;

import dorletec.com.mapmodule.location.LocationClient;
import dorletec.com.mapmodule.location.MyLocationListener;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.location.TianAdressBean;

import rx.Subscriber;

/**
 * Description :定位逻辑控制
 */
public class LocationPresenter {


    public void getLocation(Activity context, Subscriber<String> subscriber) {
        // A new LocationClient is made on each call and is kept only in this local variable.
        LocationClient locationHelper = new LocationClient(context);
        locationHelper.start(context, new MyLocationListener() {
            @Override
            public void onError(String Message) {
                LogUtils.i("定位失败  " + Message);
                // The provider's message goes only to the log, so the subscriber receives a
                // generic RuntimeException without that text.
                subscriber.onError(new RuntimeException("定位失败"));

            }

            @Override
            public void onGetLocation(TianAdressBean bean) {
                LogUtils.i("定位成功");
            }
        });
    }
}
