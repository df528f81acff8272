/*
 * Loads, merges, caches and saves right-hand button configurations for platform and flow pages,
 * and hands every result to an INewRightHandButtonContract view. Most loaders follow one pattern.
 * They read a SharedPreferences cache keyed by appId, a method-name literal and the call's
 * arguments, and show it at once when the device is offline. They then zip two HTTP requests on
 * the io scheduler, mark matching entries as selected and deliver on the main thread. A successful
 * result overwrites the cache, an error falls back to the cached copy or to a null list, and the
 * flow loaders also set the static isFirst flag on NewFlowSetRightKeyHandActivity when cached data
 * exists.
 */
package dorletec.com.personalinfomodule.mine.persenter;

import android.text.TextUtils;

import dorletec.com.personalinfomodule.mine.NewFlowSetRightKeyHandActivity;
import dorletec.com.personalinfomodule.mine.contract.INewRightHandButtonContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Presenter for the right-hand button screens; every method sends its results and progress calls
 * straight to the inherited mView, so a view must be attached before any of them is called.
 */
public class NewRightHandButtonPresenter extends RxPresenter<INewRightHandButtonContract.IView> implements INewRightHandButtonContract.IPresenter{
    /**
     * Loads the platform button list for one type, types, buttonId and pagetype and flags which of
     * those buttons the app already has. The full list comes from getFirstRightButtonList inside
     * getData().getDatas(); the app's current buttons come from getPlatFormAppButton with an empty
     * third argument. No showProgress call precedes the request here, though both outcomes call
     * hideProgress.
     */
    @Override
    public void getNextPlatFormRightKey(final String appId, final String type, final String types, final String buttonId,final String pagetype) {
        // The cache key is a plain concatenation with no separators: appId "a1", type "1", types
        // "x", buttonId "b" and pagetype "p" give a1getNextPlatFormRightKey1xbp, and onNext and
        // onError rebuild exactly this key.
        String data = SharedPreferencesUtil.getInstance().get(appId + "getNextPlatFormRightKey" + type + types + buttonId+pagetype);
        // The cached list is delivered early only when it is non-empty and the device is offline;
        // the request below is started in every case.
        if (!TextUtils.isEmpty(data) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<NewRightHandButtonBean.DatasBean> datasBeans = GsonUtils.parseJsonArrayWithGson(data, NewRightHandButtonBean.DatasBean.class);
            mView.onGetPlatFormRightHandButtonList(datasBeans, buttonId);
        }

         // zip pairs one emission from each request before calling the merge function; if either
         // request fails, no pair is built and onError receives that failure instead.
         Observable.zip(CommonHttpUtils.getFirstRightButtonList(type, types, buttonId,pagetype), CommonHttpUtils.getPlatFormAppButton(appId, type, "", types), new Func2<BaseModule<NewRightHandButtonBean>, BaseModule<List<RightHandButtonBean>>, List<NewRightHandButtonBean.DatasBean>>() {
            @Override
            public List<NewRightHandButtonBean.DatasBean> call(BaseModule<NewRightHandButtonBean> firstRightHandButtonBeanBaseModule, BaseModule<List<RightHandButtonBean>> listBaseModule) {

                // An exception thrown inside this function, for instance when getData() or
                // getDatas() returns null, is routed by RxJava to the subscriber's onError and so
                // ends in the cache fallback.
                List<NewRightHandButtonBean.DatasBean> firstRightHandButtonBean = firstRightHandButtonBeanBaseModule.getData().getDatas();
                List<RightHandButtonBean> rightHandButtonBeans = listBaseModule.getData();
                // Each full-list entry is compared with every app button by buttonId. A match only
                // ever sets select to true, so unmatched entries keep the select value they were
                // parsed with. Example: full list A, B, C and app buttons C, B give A unchanged
                // and B and C selected. The list is changed in place and returned in its original
                // order.
                for (int i=0;i<firstRightHandButtonBean.size();i++){
                    for (RightHandButtonBean rightHandButtonBean:rightHandButtonBeans){

                        // TextUtils.equals also treats two null ids as equal, so an entry and an
                        // app button that both lack a buttonId count as a match.
                        if (TextUtils.equals(firstRightHandButtonBean.get(i).getButtonId(),rightHandButtonBean.getButtonId())){
                            firstRightHandButtonBean.get(i).setSelect(true);
                        }
                    }
                }
                return firstRightHandButtonBean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<List<NewRightHandButtonBean.DatasBean>>bind())
                .subscribe(new MySubscribe<List<NewRightHandButtonBean.DatasBean>>() {
                    @Override
                    public void onNext(List<NewRightHandButtonBean.DatasBean> baseModule) {
                        mView.hideProgress();
                        // The merged list, selection flags included, replaces the cached copy
                        // before the view is told, so a later offline or failed call replays
                        // exactly this result.
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getNextPlatFormRightKey" + type + types + buttonId+pagetype, baseModule);
                        mView.onGetPlatFormRightHandButtonList(baseModule, buttonId);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first; hiding progress and the
                        // cache fallback follow it.
                        super.onError(e);
                        mView.hideProgress();
                        String data = SharedPreferencesUtil.getInstance().get(appId + "getNextPlatFormRightKey" + type + types + buttonId+pagetype);
                        // With a cached list the view gets it together with the requested
                        // buttonId; with none it gets a null list and an empty buttonId, which the
                        // view has to accept.
                        if (!TextUtils.isEmpty(data)) {
                            List<NewRightHandButtonBean.DatasBean> datasBeans = GsonUtils.parseJsonArrayWithGson(data, NewRightHandButtonBean.DatasBean.class);
                            mView.onGetPlatFormRightHandButtonList(datasBeans, buttonId);
                        } else {
                            mView.onGetPlatFormRightHandButtonList(null, "");
                        }
                    }
                });

    }

    /**
     * Works like getNextPlatFormRightKey but with fixed request kinds: the full list is fetched
     * with type "1", and the app's buttons are fetched with type "2" and the given buttonId as
     * third argument. Results live under the onComparePlatFormRightKeyData literal, a separate
     * cache entry from getNextPlatFormRightKey's for the same arguments.
     */
    @Override
    public void onComparePlatFormRightKeyData(final String appId,  final String types, final String buttonId,final String pageType) {
        // Key example: appId "a1", types "x", buttonId "b" and pageType "p" give
        // a1onComparePlatFormRightKeyDataxbp; the same string is rebuilt in onNext and onError.
        String data = SharedPreferencesUtil.getInstance().get(appId + "onComparePlatFormRightKeyData" + types + buttonId+pageType);
        if (!TextUtils.isEmpty(data) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<NewRightHandButtonBean.DatasBean> datasBeans = GsonUtils.parseJsonArrayWithGson(data, NewRightHandButtonBean.DatasBean.class);
            mView.onGetPlatFormRightHandButtonList(datasBeans, buttonId);
        }
        // Progress is shown after any offline cache delivery. onNext and onError both hide it, so
        // each call that reaches the request pairs one show with one hide.
        mView.showProgress();
         Observable.zip(CommonHttpUtils.getFirstRightButtonList("1", types, buttonId,pageType), CommonHttpUtils.getPlatFormAppButton(appId, "2", buttonId, types), new Func2<BaseModule<NewRightHandButtonBean>, BaseModule<List<RightHandButtonBean>>, List<NewRightHandButtonBean.DatasBean>>() {
            @Override
            public List<NewRightHandButtonBean.DatasBean> call(BaseModule<NewRightHandButtonBean> firstRightHandButtonBeanBaseModule, BaseModule<List<RightHandButtonBean>> listBaseModule) {
                // Same in-place merge as getNextPlatFormRightKey: a full-list entry is flagged
                // selected when any app button shares its buttonId, and no flag is ever cleared.
                List<NewRightHandButtonBean.DatasBean> firstRightHandButtonBean = firstRightHandButtonBeanBaseModule.getData().getDatas();
                List<RightHandButtonBean> rightHandButtonBeans = listBaseModule.getData();
                for (int i=0;i<firstRightHandButtonBean.size();i++){
                    for (RightHandButtonBean rightHandButtonBean:rightHandButtonBeans){

                        if (TextUtils.equals(firstRightHandButtonBean.get(i).getButtonId(),rightHandButtonBean.getButtonId())){
                            firstRightHandButtonBean.get(i).setSelect(true);
                        }
                    }
                }
                return firstRightHandButtonBean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<List<NewRightHandButtonBean.DatasBean>>bind())
                .subscribe(new MySubscribe<List<NewRightHandButtonBean.DatasBean>>() {
                    @Override
                    public void onNext(List<NewRightHandButtonBean.DatasBean> baseModule) {
                        mView.hideProgress();
                        // Overwriting the cache before notifying the view keeps the stored list
                        // equal to what the view last received.
                        SharedPreferencesUtil.getInstance().saveJson(appId + "onComparePlatFormRightKeyData" + types + buttonId+pageType, baseModule);
                        mView.onGetPlatFormRightHandButtonList(baseModule, buttonId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the fallback, which re-reads the cache
                        // rather than reusing the value read at the start.
                        super.onError(e);
                        mView.hideProgress();
                        String data = SharedPreferencesUtil.getInstance().get(appId + "onComparePlatFormRightKeyData" + types + buttonId+pageType);
                        if (!TextUtils.isEmpty(data)) {
                            List<NewRightHandButtonBean.DatasBean> datasBeans = GsonUtils.parseJsonArrayWithGson(data, NewRightHandButtonBean.DatasBean.class);
                            mView.onGetPlatFormRightHandButtonList(datasBeans, buttonId);
                        } else {
                            mView.onGetPlatFormRightHandButtonList(null, "");
                        }
                    }
                });
    }

    /**
     * Loads the button list for a flow and flags the buttons the flow already uses. Compared with
     * the platform loaders the roles swap. The returned list comes from getPlatFormAppButton with
     * type "1". The flow list from getFlowRightButtonList, called with an empty third argument and
     * "2", only decides which of those entries are flagged. isTop is used only in the cache key
     * and is not sent with either request.
     */
    @Override
    public void getFlowRightButtonList(final String appId, final String flowId, final String buttonId, final String isTop, final String types) {
        // dataString is read before the request and kept final, so onNext can later tell whether a
        // cache entry existed when the call began.
        final String dataString = SharedPreferencesUtil.getInstance().get(appId + "getFlowRightButtonList" + flowId + buttonId + isTop + types);
        // The offline early delivery uses onGetFlowRightHandButtonList, the same callback as the
        // network result, so the view may receive a list from this call more than once.
        if (!TextUtils.isEmpty(dataString) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> rightHandButtonBeans = GsonUtils.parseJsonArrayWithGson(dataString, RightHandButtonBean.class);
            mView.onGetFlowRightHandButtonList(rightHandButtonBeans, buttonId);
        }
         Observable.zip(CommonHttpUtils.getFlowRightButtonList(appId, flowId, "", "2", types), CommonHttpUtils.getPlatFormAppButton(appId, "1", buttonId, types), new Func2<BaseModule<List<RightHandButtonBean>>, BaseModule<List<RightHandButtonBean>>, List<RightHandButtonBean>>() {
            @Override
            public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> listBaseModule, BaseModule<List<RightHandButtonBean>> rightHandButtonBeanBaseModule) {
                List<RightHandButtonBean> allList = new ArrayList<>();
                // The merge has four outcomes. A failed, null or empty platform response gives an
                // empty list. A failed flow response gives the platform list with no flags added.
                // A successful but null or empty flow response gives an empty list. Otherwise the
                // platform list is returned with matches flagged. Example: platform B, C, D and
                // flow C, D give B, C and D with C and D selected.
                if (rightHandButtonBeanBaseModule.isSuccess() && rightHandButtonBeanBaseModule.getData() != null && rightHandButtonBeanBaseModule.getData().size() > 0) {
                    List<RightHandButtonBean> selectList = rightHandButtonBeanBaseModule.getData();
                    if (listBaseModule.isSuccess()) {
                        if (listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            List<RightHandButtonBean> totalList = listBaseModule.getData();

                            for (int i = 0; i < selectList.size(); i++) {
                                for (RightHandButtonBean rightHandButtonBean : totalList) {
                                    if (TextUtils.equals(selectList.get(i).getButtonId(), rightHandButtonBean.getButtonId())) {
                                        selectList.get(i).setSelect(true);
                                    }
                                }
                            }
                            // Added only after the flag loop, so the returned list holds the same
                            // objects that were just flagged.
                            allList.addAll(selectList);
                        }
                    } else {
                        // When the flow request reports failure, the platform buttons are still
                        // shown, each with its parsed select value.
                        allList.addAll(selectList);
                    }

                }
                return allList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<List<RightHandButtonBean>>bind())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    @Override
                    public void onNext(List<RightHandButtonBean> baseModule) {
                        // isFirst is set true only when a cache entry existed at call time;
                        // nothing in this class sets it false.
                        if (!TextUtils.isEmpty(dataString)) {
                            NewFlowSetRightKeyHandActivity.isFirst = true;
                        }
                        // Even an empty merged list is saved, replacing any earlier cached list
                        // for this key.
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getFlowRightButtonList" + flowId + buttonId + isTop + types, baseModule);
                        mView.onGetFlowRightHandButtonList(baseModule, buttonId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This local dataString shadows the captured one and re-reads the cache,
                        // so it also sees a list stored by a successful call that finished after
                        // this one began.
                        String dataString = SharedPreferencesUtil.getInstance().get(appId + "getFlowRightButtonList" + flowId + buttonId + isTop + types);
                        if (!TextUtils.isEmpty(dataString)) {
                            // isFirst is raised here only when a cached list is about to be
                            // delivered, matching the rule in onNext.
                            NewFlowSetRightKeyHandActivity.isFirst = true;
                            List<RightHandButtonBean> rightHandButtonBeans = GsonUtils.parseJsonArrayWithGson(dataString, RightHandButtonBean.class);
                            mView.onGetFlowRightHandButtonList(rightHandButtonBeans, buttonId);
                        } else {
                            // A null list with an empty buttonId tells the view that neither the
                            // network nor the cache had data.
                            mView.onGetFlowRightHandButtonList(null, "");
                        }
                    }
                });
    }

    /**
     * Same flow merge, caching and fallback as getFlowRightButtonList, except that the platform
     * buttons are fetched with type "2" instead of "1" and results are cached under the
     * getNewNextFlowRightButtonList literal.
     */
    @Override
    public void getNewNextFlowRightButtonList(final String appId, final String flowId, final String buttonId, final String isTop, final String types) {
        final String dataString = SharedPreferencesUtil.getInstance().get(appId + "getNewNextFlowRightButtonList" + flowId + buttonId + isTop + types);
        if (!TextUtils.isEmpty(dataString) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> rightHandButtonBeans = GsonUtils.parseJsonArrayWithGson(dataString, RightHandButtonBean.class);
            mView.onGetFlowRightHandButtonList(rightHandButtonBeans, buttonId);
        }
         Observable.zip(CommonHttpUtils.getFlowRightButtonList(appId, flowId, "", "2", types), CommonHttpUtils.getPlatFormAppButton(appId, "2", buttonId, types), new Func2<BaseModule<List<RightHandButtonBean>>, BaseModule<List<RightHandButtonBean>>, List<RightHandButtonBean>>() {
            @Override
            public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> listBaseModule, BaseModule<List<RightHandButtonBean>> rightHandButtonBeanBaseModule) {
                List<RightHandButtonBean> allList = new ArrayList<>();
                // Example of the first guard: if the platform response has isSuccess false, the
                // result is an empty list even when the flow response holds entries, and that
                // empty list is then cached.
                if (rightHandButtonBeanBaseModule.isSuccess() && rightHandButtonBeanBaseModule.getData() != null && rightHandButtonBeanBaseModule.getData().size() > 0) {
                    List<RightHandButtonBean> selectList = rightHandButtonBeanBaseModule.getData();
                    if (listBaseModule.isSuccess()) {
                        if (listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            List<RightHandButtonBean> totalList = listBaseModule.getData();
                            for (int i = 0; i < selectList.size(); i++) {
                                for (RightHandButtonBean rightHandButtonBean : totalList) {
                                    if (TextUtils.equals(selectList.get(i).getButtonId(), rightHandButtonBean.getButtonId())) {
                                        selectList.get(i).setSelect(true);
                                    }
                                }
                            }
                            allList.addAll(selectList);
                        }
                    } else {
                        allList.addAll(selectList);
                    }
                }
                return allList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<List<RightHandButtonBean>>bind())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    @Override
                    public void onNext(List<RightHandButtonBean> baseModule) {
                        // A cache entry existing at call time sets isFirst before the fresh list
                        // reaches the view.
                        if (!TextUtils.isEmpty(dataString)) {
                            NewFlowSetRightKeyHandActivity.isFirst = true;
                        }
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getNewNextFlowRightButtonList" + flowId + buttonId + isTop + types, baseModule);
                        mView.onGetFlowRightHandButtonList(baseModule, buttonId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Re-reads the cache at error time instead of using the value captured at
                        // the start of the call.
                        String dataString = SharedPreferencesUtil.getInstance().get(appId + "getNewNextFlowRightButtonList" + flowId + buttonId + isTop + types);
                        if (!TextUtils.isEmpty(dataString)) {
                            NewFlowSetRightKeyHandActivity.isFirst = true;
                            List<RightHandButtonBean> rightHandButtonBeans = GsonUtils.parseJsonArrayWithGson(dataString, RightHandButtonBean.class);
                            mView.onGetFlowRightHandButtonList(rightHandButtonBeans, buttonId);
                        } else {
                            mView.onGetFlowRightHandButtonList(null, "");
                        }
                    }
                });
    }

    /**
     * Fetches one flow's button list with a single request, with no cache, zip or scheduler calls
     * of its own. Arguments go to getFlowRightButtonList in the order appId, flowId, rightKey,
     * type, cmeOrgCode, so cmeOrgCode fills the last position that the other flow loaders fill
     * with types.
     */
    @Override
    public void getNextFlowRightButtonList(String appId, String flowId, String cmeOrgCode, String rightKey, String type) {
        CommonHttpUtils.getFlowRightButtonList(appId, flowId, rightKey, type, cmeOrgCode)
                .compose(mView.<BaseModule<List<RightHandButtonBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> baseModule) {
                        // A successful response with null data produces no view call at all. An
                        // unsuccessful response and an error both deliver null with rightKey,
                        // unlike the zipped loaders, which pass an empty buttonId on failure.
                        if (baseModule.isSuccess()) {
                            if (baseModule.getData() != null) {
                                mView.onGetFlowRightHandButtonList(baseModule.getData(), rightKey);
                            }

                        } else {
                            mView.onGetFlowRightHandButtonList(null, rightKey);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetFlowRightHandButtonList(null, rightKey);

                    }
                });
    }

    /**
     * Saves a platform button configuration. onSaveOrDelRightHandButton is called for any non-null
     * response, whether or not isSuccess holds, and also on error, so every outcome except a null
     * emission gives the view the same callback.
     */
    @Override
    public void onSavePlatFormRightButton(String id, String rightKey, String appId, String pageType) {
        CommonHttpUtils.configRightKeyDataFormPlatform(id,rightKey, appId, pageType)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        if (objectBaseModule!=null){
                            mView.onSaveOrDelRightHandButton();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSaveOrDelRightHandButton();
                    }
                });
    }

    /**
     * Deletes a platform button by id and code; the view is notified on a non-null response or on
     * error, exactly as after a save.
     */
    @Override
    public void onDelPlatFormRightButton(String id, String code) {
        CommonHttpUtils.delPlatformRightKey(id,code).compose(mView.<BaseModule<Object>>bind())
        .subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule!=null){
                    mView.onSaveOrDelRightHandButton();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onSaveOrDelRightHandButton();
            }
        });
    }

    /**
     * Saves a flow button configuration; pageType is sent as its decimal string, so 3 becomes "3".
     * The view is notified on any non-null response and on error.
     */
    @Override
    public void onSaveFlowRightButton(String id, String rightKey, String appId, int pageType) {

        CommonHttpUtils.onSaveFlowRightButtonList(id,rightKey,appId,String.valueOf(pageType))
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        if (objectBaseModule!=null){
                            mView.onSaveOrDelRightHandButton();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSaveOrDelRightHandButton();
                    }
                });
    }

    /**
     * Deletes a flow button for orgCode, appId and rightKeyId, with the same notification rule as
     * the save methods.
     */
    @Override
    public void onDelFlowRightButton(String orgCode, String appId, String rightKeyId) {
        CommonHttpUtils.onDeleteFlowRightButtonList(orgCode,appId,rightKeyId).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        if (objectBaseModule!=null){
                            mView.onSaveOrDelRightHandButton();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSaveOrDelRightHandButton();
                    }
                });
    }

    /**
     * Loads one level of flow buttons for an org. The flow list comes from getFlowRightButtonList
     * with orgCode in the flow position, buttonId as third argument and "2". The returned list
     * comes from getNEWFlowRightKeyList with "1" as fifth argument and an empty last argument.
     * Merge outcomes, caching, isFirst handling and fallback match getFlowRightButtonList.
     */
    @Override
    public void getNextLevelList(final String appId, final String orgCode, final String buttonId, final String isTop,final String type) {
        // Key example: appId "a1", orgCode "o", buttonId "b", isTop "0" and type "t" give
        // a1getNextLevelListob0t; isTop only distinguishes cache entries and is not sent with
        // either request.
        final String dataString = SharedPreferencesUtil.getInstance().get(appId + "getNextLevelList" + orgCode + buttonId + isTop+type);
        if (!TextUtils.isEmpty(dataString) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> rightHandButtonBeans = GsonUtils.parseJsonArrayWithGson(dataString, RightHandButtonBean.class);
            mView.onGetFlowRightHandButtonList(rightHandButtonBeans, buttonId);
        }
          Observable.zip(CommonHttpUtils.getFlowRightButtonList(appId, orgCode, buttonId, "2", type), CommonHttpUtils.getNEWFlowRightKeyList(appId, buttonId, orgCode, type, "1", ""), new Func2<BaseModule<List<RightHandButtonBean>>, BaseModule<List<RightHandButtonBean>>, List<RightHandButtonBean>>() {
            @Override
            public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> listBaseModule, BaseModule<List<RightHandButtonBean>> rightHandButtonBeanBaseModule) {
                List<RightHandButtonBean> allList = new ArrayList<>();
                // selectList here is the getNEWFlowRightKeyList result; entries are flagged when
                // the flow list from getFlowRightButtonList contains the same buttonId.
                if (rightHandButtonBeanBaseModule.isSuccess() && rightHandButtonBeanBaseModule.getData() != null && rightHandButtonBeanBaseModule.getData().size() > 0) {
                    List<RightHandButtonBean> selectList = rightHandButtonBeanBaseModule.getData();
                    if (listBaseModule.isSuccess()) {
                        if (listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            List<RightHandButtonBean> totalList = listBaseModule.getData();
                            for (int i = 0; i < selectList.size(); i++) {
                                for (RightHandButtonBean rightHandButtonBean : totalList) {
                                    if (TextUtils.equals(selectList.get(i).getButtonId(), rightHandButtonBean.getButtonId())) {
                                        selectList.get(i).setSelect(true);
                                    }
                                }
                            }
                            allList.addAll(selectList);
                        }
                    } else {
                        // A failed flow-list response still returns the key list, with flags left
                        // as parsed.
                        allList.addAll(selectList);
                    }

                }
                return allList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<List<RightHandButtonBean>>bind())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    @Override
                    public void onNext(List<RightHandButtonBean> baseModule) {
                        if (!TextUtils.isEmpty(dataString)) {
                            NewFlowSetRightKeyHandActivity.isFirst = true;
                        }
                        // The merged result, even when empty, becomes the cached copy for this
                        // exact argument combination.
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getNextLevelList" + orgCode + buttonId + isTop+type, baseModule);
                        mView.onGetFlowRightHandButtonList(baseModule, buttonId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cache is re-read at error time; a non-empty entry sets isFirst and
                        // is delivered, otherwise the view gets null and an empty buttonId.
                        String dataString = SharedPreferencesUtil.getInstance().get(appId + "getNextLevelList" + orgCode + buttonId + isTop+type);
                        if (!TextUtils.isEmpty(dataString)) {
                            NewFlowSetRightKeyHandActivity.isFirst = true;
                            List<RightHandButtonBean> rightHandButtonBeans = GsonUtils.parseJsonArrayWithGson(dataString, RightHandButtonBean.class);
                            mView.onGetFlowRightHandButtonList(rightHandButtonBeans, buttonId);
                        } else {
                            mView.onGetFlowRightHandButtonList(null, "");
                        }
                    }
                });
    }

    /**
     * Identical to getNextLevelList except that getNEWFlowRightKeyList gets "2" instead of "1" as
     * its fifth argument and the cache uses the getNextNextLevelList literal, so the two levels
     * never share cached lists for equal arguments.
     */
    @Override
    public void getNextNextLevelList(final String appId, final String orgCode, final String buttonId, final String isTop, final String type) {
        final String dataString = SharedPreferencesUtil.getInstance().get(appId + "getNextNextLevelList" + orgCode + buttonId + isTop + type);
        if (!TextUtils.isEmpty(dataString) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            List<RightHandButtonBean> rightHandButtonBeans = GsonUtils.parseJsonArrayWithGson(dataString, RightHandButtonBean.class);
            mView.onGetFlowRightHandButtonList(rightHandButtonBeans, buttonId);
        }
     // A failure of either request skips the merge and ends in onError's cache fallback.
     Observable.zip(CommonHttpUtils.getFlowRightButtonList(appId, orgCode, buttonId, "2", type), CommonHttpUtils.getNEWFlowRightKeyList(appId, buttonId, orgCode, type, "2", ""), new Func2<BaseModule<List<RightHandButtonBean>>, BaseModule<List<RightHandButtonBean>>, List<RightHandButtonBean>>() {
            @Override
            public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> listBaseModule, BaseModule<List<RightHandButtonBean>> rightHandButtonBeanBaseModule) {
                List<RightHandButtonBean> allList = new ArrayList<>();
                // Same four outcomes as the other flow merges: an empty or failed key list gives
                // an empty result, and a failed flow list gives the key list unflagged.
                if (rightHandButtonBeanBaseModule.isSuccess() && rightHandButtonBeanBaseModule.getData() != null && rightHandButtonBeanBaseModule.getData().size() > 0) {
                    List<RightHandButtonBean> selectList = rightHandButtonBeanBaseModule.getData();
                    if (listBaseModule.isSuccess()) {
                        if (listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            List<RightHandButtonBean> totalList = listBaseModule.getData();
                            for (int i = 0; i < selectList.size(); i++) {
                                for (RightHandButtonBean rightHandButtonBean : totalList) {
                                    if (TextUtils.equals(selectList.get(i).getButtonId(), rightHandButtonBean.getButtonId())) {
                                        selectList.get(i).setSelect(true);
                                    }
                                }
                            }
                            allList.addAll(selectList);
                        }
                    } else {
                        allList.addAll(selectList);
                    }

                }
                return allList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<List<RightHandButtonBean>>bind())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    @Override
                    public void onNext(List<RightHandButtonBean> baseModule) {
                        // isFirst is set only when a cache entry existed before this call started.
                        if (!TextUtils.isEmpty(dataString)) {
                            NewFlowSetRightKeyHandActivity.isFirst = true;
                        }
                        SharedPreferencesUtil.getInstance().saveJson(appId + "getNextNextLevelList" + orgCode + buttonId + isTop + type, baseModule);
                        mView.onGetFlowRightHandButtonList(baseModule, buttonId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shadows the captured dataString with a fresh cache read, so the fallback
                        // uses whatever was stored most recently.
                        String dataString = SharedPreferencesUtil.getInstance().get(appId + "getNextNextLevelList" + orgCode + buttonId + isTop + type);
                        if (!TextUtils.isEmpty(dataString)) {
                            NewFlowSetRightKeyHandActivity.isFirst = true;
                            List<RightHandButtonBean> rightHandButtonBeans = GsonUtils.parseJsonArrayWithGson(dataString, RightHandButtonBean.class);
                            mView.onGetFlowRightHandButtonList(rightHandButtonBeans, buttonId);
                        } else {
                            mView.onGetFlowRightHandButtonList(null, "");
                        }
                    }
                });
    }
}
