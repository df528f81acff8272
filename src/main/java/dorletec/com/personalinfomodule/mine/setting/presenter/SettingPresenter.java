/*
 * Presenter for the settings screen, turning requests into callbacks on the attached view. Each
 * network call is tied to the view's lifecycle through compose(mView.bind()), and its MySubscribe
 * handler calls super.onError before its own error handling. The push-setting methods answer at
 * once, without any request. The function list is the only state kept between calls: a
 * SharedPreferences entry per appId and funUuid. That entry is seeded from a built-in default,
 * shown at once when offline, replaced after a successful fetch, and read back when a fetch fails.
 */
package dorletec.com.personalinfomodule.mine.setting.presenter;

import android.text.TextUtils;

import dorletec.com.personalinfomodule.mine.setting.bean.SettingBean;
import dorletec.com.personalinfomodule.mine.setting.contract.SettingContract;
import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.UserHeadBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SettingPresenter extends RxPresenter<SettingContract.ISettingView> implements SettingContract.ISettingPresenter {
    /**
     * Reports a null push setting without any request; the null check skips the callback when no
     * view is attached.
     */
    @Override
    public void getUMentPushSetting() {
        if (mView != null) {
            mView.onGetUMengPushSetting(null);
        }
    }

    @Override
    public void setPushState(String pushFlag) {
        mView.onSetUMengPushSetting(true);
    }

    @Override
    public void exitAccount() {
        final String umentDeviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");

        // An empty user id or device token means there is nothing to unbind, so the view is told
        // the exit succeeded without any request.
        if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(umentDeviceToken)) {
            mView.onExitAccountSuccess();
            return;
        }

        // Unbinds push for the current user; the response decides only whether an error message is
        // shown.
        PersonalHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId())
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.hideProgress();
                        // Both branches report success, so a server-side failure to unbind does
                        // not block exiting; only an error in onError shows a message.
                        if (baseModule.isSuccess()) {
                            mView.onExitAccountSuccess();
                        } else {
                            mView.onExitAccountSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideProgress();
                        // Uses the throwable's own message when it has one; a null or empty
                        // message falls back to the fixed retry prompt.
                        if (TextUtils.isEmpty(t.getMessage())) {
                            mView.showError("退出失败，请重试");
                        } else {
                            mView.showError(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the settings list. A successful result with a null or empty list makes no callback
     * at all, while a request error calls getSettingData(null), so the view must treat null as the
     * failure signal.
     */
    public void getSettingData() {
        PersonalHttpUtils.getSettings()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<SettingBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<SettingBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<SettingBean> list = listBaseModule.getData();
                            if (list != null && list.size() > 0) {
                                mView.getSettingData(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.getSettingData(null);
                    }
                });
    }

    /**
     * Resolves the user's avatar. Every path ends in exactly one onbrushFaceDataInfo call: the
     * avatar on success with data, and an empty string for missing data, a failed result or an
     * error.
     */
    public void getUserHeadPhoto() {
        CommonHttpUtils.getUserHeadPhoto()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<UserHeadBean>>() {
                    @Override
                    public void onNext(BaseModule<UserHeadBean> usetHeadBeanBaseModule) {
                        if (usetHeadBeanBaseModule.isSuccess()) {
                            UserHeadBean userHeadBean = usetHeadBeanBaseModule.getData();
                            if (userHeadBean != null) {
                                mView.onbrushFaceDataInfo(userHeadBean.getAvatar());
                            } else {
                                mView.onbrushFaceDataInfo("");
                            }
                        } else {
                            mView.onbrushFaceDataInfo("");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onbrushFaceDataInfo("");
                    }
                });
    }

    /**
     * The cache key is the fixed prefix followed by appId and funUuid; for example, appId "a1" and
     * funUuid "f9" give "getRightInfinitudeDataa1f9". The view may get onGetList twice: once from
     * storage when offline, and again from the response or its cache fallback.
     */
    public void getRightInfinitudeData(String appId, String funUuid) {
        String jsonStr = SharedPreferencesUtil.getInstance().get("getRightInfinitudeData" + appId + funUuid);

        // With no cached entry, a built-in default list of five top-level entries is parsed and
        // saved, which seeds the cache for the offline and failure paths below.
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = "[{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-27373296021\",\"Remarks\":\"{\\\"describes\\\": \\\"app_duoyuyan\\\",\\\"redirectUrl\\\": \\\"\\\",\\\"appId\\\": \\\"\\\",\\\"flowId\\\": \\\"\\\"}\",\"Title\":\"多语言\",\"Url\":\"https://platform.example//zciid-deliverable/app/excel/init?appfunId\\u003dkjzslcpzpt-index-20240226020347-baDpL1G1\\u0026pfId\\u003d228659633701650432\",\"currentId\":\"6df4b036-815b-4761-94b8-840a1e892f50\",\"currentOrderName\":\"1\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0},{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-95492777673\",\"Remarks\":\"{\\\"describes\\\": \\\"gybj_szztdx\\\",\\\"redirectUrl\\\": \\\"\\\",\\\"appId\\\": \\\"\\\"}\",\"Title\":\"字体大小\",\"Url\":\"https://platform.example//zciid-deliverable/app/excel/init?appfunId\\u003dkjzslcpzpt-index-20240226020455-ZbuIB3Ys\\u0026pfId\\u003d228659633701650432\",\"currentId\":\"5c593c88-4340-4165-bc68-b380b5a2de7e\",\"currentOrderName\":\"2\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0},{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-41090196562\",\"Remarks\":\"{\\\"describes\\\": \\\"gybj_pfgl\\\",\\\"redirectUrl\\\": \\\"\\\",\\\"appId\\\": \\\"\\\"}\",\"Title\":\"皮肤管理\",\"Url\":\"https://platform.example//zciid-deliverable/app/excel/init?appfunId\\u003dkjzslcpzpt-index-20240226020541-vqBg4wRi\\u0026pfId\\u003d228659633701650432\",\"currentId\":\"3fa1fad4-9d16-466c-8872-5b170716dfbb\",\"currentOrderName\":\"3\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0},{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-98605740599\",\"Remarks\":\"{\\\"describes\\\": \\\"gxhsz_dwsz\\\",\\\"redirectUrl\\\": \\\"\\\",\\\"appId\\\": \\\"\\\"}\",\"Title\":\"定位设置\",\"Url\":\"https://platform.example//zciid-deliverable/app/excel/init?appfunId\\u003dkjzslcpzpt-index-20240226020638-0CmlMW8K\\u0026pfId\\u003d228659633701650432\",\"currentId\":\"ef74a4fd-0fdf-4f95-9975-e821645b2740\",\"currentOrderName\":\"4\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0},{\"AppId\":\"\",\"ChildList\":[],\"Count\":\"0\",\"FlowId\":\"scgid-kjzslcpzpt-guru-flow-86674507995\",\"NodeId\":\"scgid-kjzslcpzpt-guru-block-70259790026\",\"Remarks\":\"\",\"Title\":\"同步配置\",\"Url\":\"https://platform.example/aassid/platform/devList?pfId\\u003d228659633701650432\",\"currentId\":\"eb60a6ca-5b51-49b1-8bd5-4c79eb4002f6\",\"currentOrderName\":\"5\",\"queryChildFlag\":0,\"currentLevel\":0,\"hasChildren\":false,\"isExpanded\":false,\"isReq\":false,\"level\":0}]";
            
            // Rewrites the fixed host prefix in each Url to the configured base URL before parsing
            // and caching. replaceAll reads its first argument as a regex, where each '.' matches
            // any character.
            jsonStr = jsonStr.replaceAll("https://platform.example", CoreLib.getBaseUrl());
            List<RightInfinitudeBean> list = GsonUtils.parseJsonArrayWithGson(jsonStr, RightInfinitudeBean.class);
            SharedPreferencesUtil.getInstance().saveJson("getRightInfinitudeData" + appId + funUuid, list);
        }

        // jsonStr is non-empty here whether it came from the cache or the default, so the stored
        // list is shown at once only when there is no network. The request below is sent either
        // way.
        if (!TextUtils.isEmpty(jsonStr) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightInfinitudeBean> list = GsonUtils.parseJsonArrayWithGson(jsonStr, RightInfinitudeBean.class);
            mView.onGetList(list);
        }
        CommonHttpUtils.getRightInfinitudeListData(appId, funUuid)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightInfinitudeBean>> listBaseModule) {
                        // Flattens the tree into one list in display order, with each top-level
                        // item followed directly by its children.
                        List<RightInfinitudeBean> totalList = new ArrayList<>();
                        if (listBaseModule.isSuccess()) {
                            List<RightInfinitudeBean> list = listBaseModule.getData();
                            if (list != null && list.size() > 0) {
                                int i = 0;
                                for (RightInfinitudeBean temp : list) {
                                    // Random ids are assigned on every load, so currentId changes
                                    // between fetches; children point to their parent through
                                    // parentId.
                                    temp.setCurrentId(UUID.randomUUID().toString());
                                    i++;
                                    // Only top-level items advance i, so they are numbered 1, 2, 3
                                    // and so on. Children get "parent.index"; for example, the
                                    // third child of item 2 becomes "2.3".
                                    temp.setCurrentOrderName(i + "");
                                    totalList.add(temp);

                                    // Children are added only when isHasChild() is true and the
                                    // child list is non-empty. Such a parent is flagged as already
                                    // queried (flag 1) and marked expanded.
                                    if (temp.isHasChild()) {
                                        List<RightInfinitudeBean> childList = temp.getChildList();
                                        if (childList != null && childList.size() > 0) {
                                            temp.setQueryChildFlag(1);
                                            temp.setExpanded(true);
                                            int j = 0;
                                            for (RightInfinitudeBean childTemp : childList) {
                                                j++;
                                                childTemp.setCurrentId(UUID.randomUUID().toString());
                                                childTemp.setParentId(temp.getCurrentId());
                                                childTemp.setCurrentOrderName(temp.getCurrentOrderName() + "." + j);
                                                totalList.add(childTemp);
                                            }
                                        }
                                    }
                                }
                            }
                            // A successful response with no data still delivers an empty list and
                            // overwrites the cache with it.
                            mView.onGetList(totalList);

                            // 本地缓存
                            SharedPreferencesUtil.getInstance().saveJson("getRightInfinitudeData" + appId + funUuid, totalList);
                        } else {
                            //缓存数据列表
                            String jsonStr = SharedPreferencesUtil.getInstance().get("getRightInfinitudeData" + appId + funUuid);
                            // On a failed result the stored list is shown, which on first use is
                            // the seeded default; nothing is called if the stored value is empty.
                            if (!TextUtils.isEmpty(jsonStr)) {
                                List<RightInfinitudeBean> list = GsonUtils.parseJsonArrayWithGson(jsonStr, RightInfinitudeBean.class);
                                mView.onGetList(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A request error takes the same cache fallback as a failed result.
                        String jsonStr = SharedPreferencesUtil.getInstance().get("getRightInfinitudeData" + appId + funUuid);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            List<RightInfinitudeBean> list = GsonUtils.parseJsonArrayWithGson(jsonStr, RightInfinitudeBean.class);
                            mView.onGetList(list);
                        }
                    }
                });
    }
}
