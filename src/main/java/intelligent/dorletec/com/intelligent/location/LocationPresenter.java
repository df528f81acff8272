/*
 * Turns a one-shot device location callback into an Rx Subscriber. A LocationClient is started
 * with an anonymous MyLocationListener. A successful fix's district name feeds the area-id
 * request, whose result reaches the caller as a single emission. A location failure becomes an
 * onError instead.
 */
package intelligent.dorletec.com.intelligent.location;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.bean.GetAreaIdBean;

import rx.Subscriber;

public class LocationPresenter {
    // Locates the device, then resolves its district to an area id delivered to the subscriber.
    public void getLocation(final Activity activity, final Subscriber<String> subscriber) {
        new LocationClient(activity).start(activity, new MyLocationListener() {
            @Override
            public void onGetLocation(AMapLocation aMapLocation) {
                LogUtils.i("定位成功");
                // Only the district name from the fix is sent, and the value passed on is the data
                // field of the server's reply.
                HttpUtils.getAreaId(aMapLocation.getDistrict())
                        .subscribe(new MySubscribe<GetAreaIdBean>() {
                            @Override
                            public void onNext(GetAreaIdBean getAreaIdBean) {
                                LogUtils.i("获取区域id结果："+ getAreaIdBean.getData());
                                subscriber.onNext(getAreaIdBean.getData());
                                // onCompleted follows onNext, so the caller sees exactly one value
                                // and then the end of the stream.
                                subscriber.onCompleted();
                            }
                        });

            }

            @Override
            public void onError(String locationError) {
                LogUtils.i("定位失败  "+ locationError);
                // The listener's error text is only logged; the subscriber gets a generic
                // RuntimeException without it.
                subscriber.onError(new RuntimeException("定位失败"));
            }
        });
    }
}
