/*
 * Fetches a user's apply and check tool lists as JSON strings, turns them into ApplyContentBean or
 * CheckContentBean, and passes the result to a caller's callback; the class is registered with the
 * router. Both methods take the same path. A successful response with a non-empty string is parsed
 * with Gson and delivered, an unsuccessful response shows the server message as a toast, and an
 * error goes only to the base subscriber.
 */
package dorletec.com.workmodule.provider;

import android.content.Context;
import android.text.TextUtils;

import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CheckContentBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.provider.IWorkModuleApplyAndCheckService;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/WorkMessageModuleService")
public class WorkMessageModuleService implements IWorkModuleApplyAndCheckService {
    @Override
    public void apply(String id, String userId, String displayNameType, String flowingType, final IApplyAndCheckCallBack iApplyCallBack) {
        WorkHttpUtils.getApplyToolList(id,userId,displayNameType,flowingType).subscribe(new MySubscribe<BaseModule<String>>() {
            @Override
            public void onNext(BaseModule<String> module) {
                if(module.isSuccess()){
                    // A successful response whose data is null or empty triggers neither the
                    // callback nor a toast, so the caller hears nothing back.
                    if(!TextUtils.isEmpty(module.getData())){
                        ApplyContentBean bean = GsonUtils.parseJsonWithGson(module.getData(), ApplyContentBean.class);
                        iApplyCallBack.applySuccess(bean);
                    }
                }else {
                    // On failure the server's message is shown as a toast instead of reaching the
                    // callback, so the caller is not notified.
                    UiUtil.showToast(module.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });


    }

    @Override
    public void check(String id, String userId, String displayNameType, String flowingType, final IApplyAndCheckCallBack iCheckCallBack) {
        WorkHttpUtils.getCheckToolList(id,userId,displayNameType,flowingType).subscribe(new MySubscribe<BaseModule<String>>() {
            @Override
            public void onNext(BaseModule<String> module) {
                if(module.isSuccess()){
                    // Same handling as apply, except that the string is parsed as a
                    // CheckContentBean and passed to checkSuccess.
                    if(!TextUtils.isEmpty(module.getData())){
                        CheckContentBean bean = GsonUtils.parseJsonWithGson(module.getData(), CheckContentBean.class);
                        iCheckCallBack.checkSuccess(bean);
                    }
                }else {
                    UiUtil.showToast(module.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @Override
    public void init(Context context) {

    }
}
