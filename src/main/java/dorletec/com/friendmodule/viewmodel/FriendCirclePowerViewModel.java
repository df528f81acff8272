/*
 * Fetches the circle power settings over HTTP and publishes them through LiveData, and also saves
 * a changed setting back to the server. getFriendCirclePower updates powerLiveData only when the
 * response reports success, so observers of getPowerLiveData receive nothing after a failed call.
 * saveFriendCirclePower leaves the LiveData alone and only shows the server's message.
 */
package dorletec.com.friendmodule.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePowerBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;

public class FriendCirclePowerViewModel extends ViewModel {
    private MutableLiveData<CirclePowerBean> powerLiveData = new MutableLiveData<>();

    public MutableLiveData<CirclePowerBean> getPowerLiveData() {
        return powerLiveData;
    }

    public void getFriendCirclePower(){
        CommonHttpUtils.getCirclePower()
                .subscribe(new MySubscribe<BaseModule<CirclePowerBean>>() {
                    @Override
                    public void onNext(BaseModule<CirclePowerBean> beanBaseModule) {
                        if(beanBaseModule.isSuccess()){
                            CirclePowerBean data = beanBaseModule.getData();
                            // setValue must run on the main thread, so this depends on onNext
                            // being delivered there; postValue is the variant for background
                            // threads.
                            powerLiveData.setValue(data);
                        }
                    }
                });
    }

    public void saveFriendCirclePower(String type,String openStatus){
        CommonHttpUtils.saveCirclePower(type,openStatus)
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        UiUtil.showToast(objectBaseModule.getMessage());
                    }
                });
    }

}
