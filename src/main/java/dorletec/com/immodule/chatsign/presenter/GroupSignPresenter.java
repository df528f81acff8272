/*
 * Runs three independent group-sign operations. It fetches the user's sign count for a group. It
 * loads the config list, falling back to a shared-preferences cache. It submits a group sign and
 * stamps the result with the device time. The count and submit calls do not call showProgress
 * themselves. The config call never reports null: every failure path delivers an empty list.
 */
package dorletec.com.immodule.chatsign.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.chathistory.bean.GetInfoBean;
import dorletec.com.immodule.chatsign.bean.ChatSignBean;
import dorletec.com.immodule.chatsign.bean.ChatSignParamsBean;
import dorletec.com.immodule.chatsign.contract.IGroupSignContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupSignPresenter extends RxPresenter<IGroupSignContract.IView> implements IGroupSignContract.IPresenter {
    @Override
    public void getMyGroupSignInfo(String groupId, String userId) {
        // No onError override here, so a transport error leaves only MySubscribe's default
        // handling and the view receives no count.
        IMHttpUtils.getMySignDetails(groupId,userId).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Integer>>() {
                    @Override
                    public void onNext(BaseModule<Integer> baseModule) {
                        if(baseModule != null && baseModule.isSuccess()){
                            Integer signResultBean = baseModule.getData();
                            // Counts above zero are passed on as they are. Zero or a negative
                            // value, for example -1, is reported as 0, as is an unsuccessful or
                            // null response.
                            if(signResultBean > 0){
                                mView.onGetSignCount(signResultBean);
                            }else{
                                mView.onGetSignCount(0);
                            }
                        }else {
                            mView.onGetSignCount(0);
                        }
                    }
                });
    }

    /**
     * Loads the config list under the "getesbconfig" key. While the device is online, this always
     * goes to the network, even if a cache exists.
     */
    public void getesbconfig(){
        String cache = SharedPreferencesUtil.getInstance().get("getesbconfig");
        // The cache is used only when it is non-empty and the device is offline. In that case the
        // request below is not sent.
        if(!TextUtils.isEmpty(cache) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<GetInfoBean> cacheGetInfoBeanList = GsonUtils.parseJsonArrayWithGson(cache, GetInfoBean.class);
            mView.getesbConfigList(cacheGetInfoBeanList);
            return;
        }
        IMHttpUtils.getesbConfigList().compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<GetInfoBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<GetInfoBean>> baseModule) {
                        // Only a successful, non-empty list is saved. An empty or failed response
                        // therefore never overwrites an earlier cached copy, but the view still
                        // gets an empty list.
                        if(baseModule.isSuccess() && baseModule.getData() != null && baseModule.getData().size() >0){
                            SharedPreferencesUtil.getInstance().saveJson("getesbconfig", baseModule.getData());
                            mView.getesbConfigList(baseModule.getData());
                        }else{
                            mView.getesbConfigList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getesbConfigList(new ArrayList<>());
                    }
                });
    }

    /**
     * Submits the sign parameters. On every outcome it hides progress, and it reports failures
     * through showError with the server's message or the exception's message.
     */
    public void submitJavaGroupSign(ChatSignParamsBean chatSignParamsBean) {
        IMHttpUtils.submitGroupSign(chatSignParamsBean).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<ChatSignBean>>() {
            @Override
            public void onNext(BaseModule<ChatSignBean> mSuccess) {
                mView.hideProgress();
                if (mSuccess.isSuccess()) {
                    ChatSignBean chatSignBean = mSuccess.getData();
                    // Overwrites the returned bean's time with the device's current clock, so the
                    // view sees local time rather than a server value.
                    chatSignBean.setTime(System.currentTimeMillis());
                    mView.publishSuccess(chatSignBean);
                }else{
                    mView.showError(mSuccess.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }
}
