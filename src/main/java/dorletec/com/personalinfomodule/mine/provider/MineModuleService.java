/*
 * Exposes two network checks to other modules through the router, found by its route path and used
 * through the IMineModuleService interface. Each method starts a request through
 * PersonalHttpUtils, subscribes with a MySubscribe, and reports the outcome through the matching
 * callback method together with the button name it was given. Every failure path (error or a
 * non-success response) reports false, and the callback is skipped when it is null. init does
 * nothing, so no setup call is needed first.
 */
package dorletec.com.personalinfomodule.mine.provider;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;

import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.router.provider.IMineModuleService;

import java.util.List;

@Route(path = "/PersonalInfoModule/FriendModuleService")
public class MineModuleService implements IMineModuleService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void checkRightKeyNext(String buttonCode, String rightButtonListName, boolean isRightButton, final IMineModuleServiceCallBack callBack) {
        PersonalHttpUtils.getNextRightButtonList(buttonCode,rightButtonListName,isRightButton)
                .subscribe(new MySubscribe<BaseModule<NewRightHandButtonBean>>() {

            @Override
            public void onNext(BaseModule<NewRightHandButtonBean> baseModule) {
                // The success branch reports only when a callback is present; the log calls here
                // are diagnostic only.
                if(baseModule.isSuccess()){
                    LogUtils.i("zyd","解析成功，有下一级");
                    if(callBack!=null) {
                        LogUtils.i("zyd","callBack不为空");
                        List<NewRightHandButtonBean.DatasBean> data = baseModule.getData().getDatas();
                        // A null list and an empty list are treated the same, so the callback
                        // never sees a null result.
                        boolean isnext = data != null && data.size() > 0;
                        callBack.onCheckRightNext(isnext, rightButtonListName);
                    }
                }else{
                    LogUtils.i("zyd","进入成功方法，但没有下一级");
                    if(callBack!=null){
                        callBack.onCheckRightNext(false,rightButtonListName);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base MySubscribe error handling runs before the callback, so any shared
                // handling it does happens in both cases.
                super.onError(e);
                LogUtils.i("zyd","进入onError方法，错误为："+e.getMessage());
                if(callBack!=null){
                    callBack.onCheckRightNext(false,rightButtonListName);
                }
            }
        });

    }

    @Override
    public void delRightKey(String buttonCode,final String btnName, final IMineModuleServiceCallBack callBack) {
        // btnName is final so the anonymous subscriber can hand it back to the caller in both
        // onNext and onError.
        PersonalHttpUtils.addRightButtonList(buttonCode,"1",btnName).subscribe(new MySubscribe<BaseModule<List<Object>>>() {
            @Override
            public void onNext(BaseModule<List<Object>> listBaseModule) {

                if(callBack!=null){
                    callBack.onDelRightKeyResult(listBaseModule.isSuccess(),btnName);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(callBack!=null){
                    callBack.onDelRightKeyResult(false,btnName);
                }
            }
        });
    }

}
