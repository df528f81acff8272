/*
 * Loads lists of right-hand buttons, and one user label record, through CommonHttpUtils requests,
 * and keeps each usable result in SharedPreferencesUtil. Each cache key joins the arguments with a
 * tag for the method. Almost every method first checks for a cached copy while the device is
 * offline and, if there is one, hands it to the callback straight away; the only method without
 * this step is getPriorityButton. Each method then starts the network request regardless, so a
 * callback can run twice for one call. getPlatFormRightKey, getPriorityButton and getFlowRightKey
 * pass through getSmallAppNextList to append a second list before delivering. addListData turns
 * fetched buttons into sorted TopRightContentBean rows.
 */
package com.zenvatra.corelib.http;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.SelectPersonBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds no fields; the SharedPreferencesUtil cache is the only state its methods share, and one
 * method's keys are never read by another because each uses its own tag.
 */
public class RightKeyListNewWork {


    /**
     * Delivers a flow's button list wrapped in a BaseModule. While offline with a cached copy, the
     * cached list goes out first. The request then runs, and a successful response is forwarded
     * unchanged. Only non-empty data overwrites the cache, so an empty success still reaches the
     * callback but keeps the older copy. Unsuccessful responses produce no callback here.
     */
    public static void getNEWFlowRightKeyList(String appId, String flowId, String types, String isTop, RightKeyListNewWorkCallBack rightKeyListNewWorkCallBack){
        // For example, appId "a1", flowId "f2", types "t" and isTop "1" give the key
        // "a1getNEWFlowRightKeyListf2t1"; the save in onNext must build exactly the same string.
        String saved = SharedPreferencesUtil.getInstance().get(appId+"getNEWFlowRightKeyList"+flowId+types+isTop);

        // The cache is consulted only when there is no connection; while online, the callback
        // waits for the network reply even if a copy exists.
        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);

            // The cached list is wrapped in a module with state 1 and empty message and code, so
            // listCallback receives the same shape whether the list came from the cache or the
            // server.
            BaseModule<List<RightHandButtonBean>> module = new BaseModule<>();
            module.setState(1);
            module.setData(list);
            module.setMessage("");
            module.setCode("");
            rightKeyListNewWorkCallBack.listCallback(module);
        }

        CommonHttpUtils.getNEWFlowRightKeyList(appId, flowId, types, isTop, "")
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                        if(module.isSuccess()){
                            if(module.getData() != null && module.getData().size()>0){
                                SharedPreferencesUtil.getInstance().saveJson(appId+"getNEWFlowRightKeyList"+flowId+types+isTop, module.getData());
                            }
                            rightKeyListNewWorkCallBack.listCallback(module);
                        }
                    }
                });
    }

    /**
     * Works like the five-argument overload, but the cache key starts with smallId instead of
     * appId. For example, smallId "s", flowId "f", types "t" and isTop "0" give
     * "sgetNEWFlowRightKeyListft0". Both ids are still sent in the request.
     */
    public static void getNEWFlowRightKeyList2(String appId,String smallId, String flowId, String types, String isTop, RightKeyListNewWorkCallBack rightKeyListNewWorkCallBack){
        String saved = SharedPreferencesUtil.getInstance().get(smallId+"getNEWFlowRightKeyList"+flowId+types+isTop);
        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);

            BaseModule<List<RightHandButtonBean>> module = new BaseModule<>();
            module.setState(1);
            module.setData(list);
            module.setMessage("");
            module.setCode("");
            rightKeyListNewWorkCallBack.listCallback(module);
        }

        CommonHttpUtils.getNEWFlowRightKeyList(appId, smallId, flowId, types, isTop, "")
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                        if(module.isSuccess()){
                            if(module.getData() != null && module.getData().size()>0){
                                SharedPreferencesUtil.getInstance().saveJson(smallId+"getNEWFlowRightKeyList"+flowId+types+isTop, module.getData());
                            }
                            rightKeyListNewWorkCallBack.listCallback(module);
                        }
                    }
                });
    }


    /**
     * Reports bare lists through IWorkRightCallBack and answers in every onNext case. Non-empty
     * data is cached and delivered. Empty or null data, or an unsuccessful response, falls back to
     * the cached copy, or to a new empty ArrayList when there is none. Network errors are left to
     * MySubscribe's own onError, so nothing here reacts to them.
     */
    public static void getNEWFlowRightKeyList(String smallAppId, String appId, String types, String flowId, String isTop, String isUse, IWorkRightKeyDialogService.IWorkRightCallBack iWorkRightCallBack){
        // Key order is smallAppId, tag, appId, types, flowId, isTop, isUse; the three reads and
        // the save below repeat this order exactly.
        String saved = SharedPreferencesUtil.getInstance().get(smallAppId+"getNEWFlowRightKeyList"+appId+types+flowId+isTop+isUse);
        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);
            iWorkRightCallBack.onGetFirstRightKey(list);
        }

        // The request takes smallAppId, then flowId, then appId, which is not the order of this
        // method's parameters. Callers and any change to either signature must keep this mapping.
        CommonHttpUtils.getNEWFlowRightKeyList(smallAppId,flowId, appId, types, isTop, isUse)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                        if(module.isSuccess()){
                            List<RightHandButtonBean> data = module.getData();
                            if (data != null && data.size() >0){
                                SharedPreferencesUtil.getInstance().saveJson(smallAppId+"getNEWFlowRightKeyList"+appId+types+flowId+isTop+isUse, data);
                                iWorkRightCallBack.onGetFirstRightKey(module.getData());
                            }else{
                                String saved2 = SharedPreferencesUtil.getInstance().get(smallAppId+"getNEWFlowRightKeyList"+appId+types+flowId+isTop+isUse);
                                if(!TextUtils.isEmpty(saved2)){
                                    List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved2, RightHandButtonBean.class);
                                    iWorkRightCallBack.onGetFirstRightKey(list);
                                }else{
                                    iWorkRightCallBack.onGetFirstRightKey(new ArrayList<>());
                                }
                            }

                        }else{
                            String saved = SharedPreferencesUtil.getInstance().get(smallAppId+"getNEWFlowRightKeyList"+appId+types+flowId+isTop+isUse);
                            if(!TextUtils.isEmpty(saved)){
                                List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);
                                iWorkRightCallBack.onGetFirstRightKey(list);
                            }else{
                                iWorkRightCallBack.onGetFirstRightKey(new ArrayList<>());
                            }
                        }
                    }
                });
    }

    /**
     * Distinguished from the other overloads only by parameter count and types. The key has no
     * second id: appId, tag, types, flowId, isTop, isUse. Caching and delivery rules are the same
     * as the first overload: non-empty data is saved, successful modules are forwarded, and
     * failures are dropped.
     */
    public static void getNEWFlowRightKeyList(String appId, String types, String flowId, String isTop, String isUse, RightKeyListNewWorkCallBack rightKeyListNewWorkCallBack){
        String saved = SharedPreferencesUtil.getInstance().get(appId+"getNEWFlowRightKeyList"+types+flowId+isTop+isUse);
        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);

            BaseModule<List<RightHandButtonBean>> module = new BaseModule<>();
            module.setState(1);
            module.setData(list);
            module.setMessage("");
            module.setCode("");
            rightKeyListNewWorkCallBack.listCallback(module);
        }

        CommonHttpUtils.getNEWFlowRightKeyList(appId, types, flowId, isTop, isUse)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                        if(module.isSuccess()){
                            if(module.getData() != null && module.getData().size()>0){
                                SharedPreferencesUtil.getInstance().saveJson(appId+"getNEWFlowRightKeyList"+types+flowId+isTop+isUse, module.getData());
                            }
                            rightKeyListNewWorkCallBack.listCallback(module);
                        }
                    }
                });
    }

    /**
     * Reads appId, types and frameType from params with plain casts, so each must be a String or
     * null. smallflowId and buttonId are optional and default to "". The top-app request fetches
     * buttons, keeps only level-1 entries, and appends the small-app list for smallflowId. The
     * merged list is cached and delivered. When data is missing or the request fails, the cached
     * merged list is used if present; otherwise the callback is not called at all.
     */
    public static void getPlatFormRightKey(Map<String, Object> params, IWorkRightKeyDialogService.IWorkRightCallBack iWorkRightCallBack){
        String appId = (String) params.get("appId");
        String types = (String) params.get("types");
        String isUse = (String) params.get("frameType");
        // Starts at "" so an absent key leaves a usable value for both the small-app lookup and
        // the request.
        String smallflowId = "";
        if(params.containsKey("smallflowId")){
            smallflowId =  (String) params.get("smallflowId");
        }
        String buttonId = "";
        if(params.containsKey("buttonId")){
            buttonId =  (String) params.get("buttonId");
        }

        String saved = SharedPreferencesUtil.getInstance().get(appId+"getPlatFormRightKey1"+types+isUse+buttonId);

        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);
            iWorkRightCallBack.onGetFirstRightKey(list);
        }

        // Copies into effectively final locals, because the anonymous subscriber and the nested
        // SmallAppInterface can only capture final variables.
        String finalSmallflowId = smallflowId;
        String finalButtonId = buttonId;
        // The fixed "1" and "" arguments are not part of the cache key, so the key only varies
        // with appId, types, frameType and buttonId.
        CommonHttpUtils.getTopAppButton(appId,"1","",types,isUse,finalButtonId)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {

                        if(module.isSuccess()){
                            if(module.getData() != null){
                                List<RightHandButtonBean> list2 = new ArrayList<>();
                                List<RightHandButtonBean> list3 = new ArrayList<>();

                                // Filters by level. For example, fetched buttons with levels 1, 2,
                                // 1 leave two entries in both list2 and list3; anything of another
                                // level is dropped before merging.
                                for (RightHandButtonBean rightHandButtonBean:module.getData()) {
                                    if(rightHandButtonBean.getLevel() == 1){
                                        list2.add(rightHandButtonBean);
                                        list3.add(rightHandButtonBean);
                                    }
                                }
                                // If the small-app request returns an unsuccessful response,
                                // setNextList is never invoked, so this branch delivers nothing
                                // for that response.
                                getSmallAppNextList(appId, finalSmallflowId, new SmallAppInterface() {
                                    @Override
                                    public void setNextList(List<RightHandButtonBean> list) {
                                        // setNextList can fire twice: once from the offline cache
                                        // and once from the network. Clearing list2 and rebuilding
                                        // it from list3 each time stops the second call from
                                        // appending onto the first result.
                                        list2.clear();
                                        list2.addAll(list3);
                                        list2.addAll(list);
                                        // The merged list, level-1 buttons followed by small-app
                                        // buttons, is what gets cached. An offline read therefore
                                        // returns the same combined order without needing the
                                        // small-app request.
                                        SharedPreferencesUtil.getInstance().saveJson(appId+"getPlatFormRightKey1"+types+isUse+finalButtonId, list2);
                                        iWorkRightCallBack.onGetFirstRightKey(list2);
                                    }
                                });
                            }else{
                                // Success with null data falls back to the cache. Unlike the
                                // two-id overload above, there is no empty-list delivery when no
                                // copy exists.
                                String saved2 = SharedPreferencesUtil.getInstance().get(appId+"getPlatFormRightKey1"+types+isUse+finalButtonId);
                                if(!TextUtils.isEmpty(saved2)){
                                    List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved2, RightHandButtonBean.class);
                                    iWorkRightCallBack.onGetFirstRightKey(list);
                                }
                            }
                        }else{
                            String saved2 = SharedPreferencesUtil.getInstance().get(appId+"getPlatFormRightKey1"+types+isUse+finalButtonId);
                            if(!TextUtils.isEmpty(saved2)){
                                List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved2, RightHandButtonBean.class);
                                iWorkRightCallBack.onGetFirstRightKey(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cached merged list is the only recovery on a network error; with no
                        // copy, the caller gets no answer.
                        String saved2 = SharedPreferencesUtil.getInstance().get(appId+"getPlatFormRightKey1"+types+isUse+finalButtonId);
                        if(!TextUtils.isEmpty(saved2)){
                            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved2, RightHandButtonBean.class);
                            iWorkRightCallBack.onGetFirstRightKey(list);
                        }
                    }
                });
    }

    /**
     * Has no cache at all. It fetches priority buttons, keeps the level-1 ones, and appends the
     * small-app list. Note that isPriority is passed as the flowId to getSmallAppNextList, so that
     * method's cache key is built from isPriority. Unsuccessful responses, null data and errors
     * all end without a callback.
     */
    public static void getPriorityButton(String appId, String isPriority, String isUse, IWorkRightKeyDialogService.IWorkRightCallBack iWorkRightCallBack){
        CommonHttpUtils.getPriorityButton(appId,isPriority,isUse)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {

                        if(module.isSuccess()){
                            if(module.getData() != null){
                                List<RightHandButtonBean> list2 = new ArrayList<>();
                                List<RightHandButtonBean> list3 = new ArrayList<>();

                                for (RightHandButtonBean rightHandButtonBean:module.getData()) {
                                    if(rightHandButtonBean.getLevel() == 1){
                                        list2.add(rightHandButtonBean);
                                        list3.add(rightHandButtonBean);
                                    }
                                }
                                getSmallAppNextList(appId, isPriority, new SmallAppInterface() {
                                    @Override
                                    public void setNextList(List<RightHandButtonBean> list) {
                                        // Rebuilt from list3 on every call, for the same reason as
                                        // in getPlatFormRightKey: setNextList may run once from
                                        // the cache and again from the network.
                                        list2.clear();
                                        list2.addAll(list3);
                                        list2.addAll(list);
                                        iWorkRightCallBack.onGetFirstRightKey(list2);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Supplies the second-level list that the methods above append. Every fetched button has its
     * level set to 1 before caching, so both cached and delivered items carry level 1. An empty or
     * null success falls back to the cache, else to an empty list. An unsuccessful response calls
     * nothing, and errors are left to MySubscribe.
     */
    public static void getSmallAppNextList(String appId, String flowId, SmallAppInterface smallAppInterface){
        // Key is appId, tag, flowId; for example, appId "a" and flowId "f" give
        // "agetSmallAppNextListf".
        String saved2 = SharedPreferencesUtil.getInstance().get(appId+"getSmallAppNextList"+flowId);
        if(!TextUtils.isEmpty(saved2) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved2, RightHandButtonBean.class);
            smallAppInterface.setNextList(list);
        }

        CommonHttpUtils.getSmallAppButton(appId, flowId).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                if(module.isSuccess()){
                    List<RightHandButtonBean> list = module.getData();
                    if(list != null && list.size() >0){
                        // Mutates the response's own bean objects; the list saved and the list
                        // passed to setNextList are the same instances.
                        for (RightHandButtonBean rightHandButtonBean:list) {
                            rightHandButtonBean.setLevel(1);
                        }
                        SharedPreferencesUtil.getInstance().saveJson(appId+"getSmallAppNextList"+flowId, list);
                        smallAppInterface.setNextList(list);
                    }else{
                        String saved2 = SharedPreferencesUtil.getInstance().get(appId+"getSmallAppNextList"+flowId);
                        if(!TextUtils.isEmpty(saved2)){
                            List<RightHandButtonBean> list2 = GsonUtils.parseJsonArrayWithGson(saved2, RightHandButtonBean.class);
                            smallAppInterface.setNextList(list2);
                        }else{
                            smallAppInterface.setNextList(new ArrayList<>());
                        }
                    }
                }
            }
        });
    }

    /**
     * Callback for getSmallAppNextList; package-private, so only code in this package can
     * implement it. One lookup can invoke setNextList up to twice.
     */
    interface SmallAppInterface{
        void setNextList(List<RightHandButtonBean> list);
    }

    /**
     * Builds a flow's button list. appId and flowId are cast without a presence check. types and
     * frameType default to "" when the key is absent. Unlike the platform methods, all returned
     * buttons are kept, with no level filter. A failure response or an error falls back to the
     * cache and otherwise passes null, not an empty list, to the callback.
     */
    public static void getFlowRightKey(Map<String, Object> params, IWorkRightKeyDialogService.IWorkRightCallBack iWorkRightCallBack){
        String appId = (String) params.get("appId");
        String flowId = (String) params.get("flowId");

        String types = (params.containsKey("types") ? (String) params.get("types") : "");
        String isUse = (params.containsKey("frameType") ? (String) params.get("frameType") : "");
        // Only the presence of "hasSmall" matters: any value, even "false", turns off the
        // small-app merge.
        boolean needSmall = !params.containsKey("hasSmall");
        String buttonId = "";
        if(params.containsKey("buttonId")){
            buttonId =  (String) params.get("buttonId");
        }

        // The literal "1" matches the fixed argument sent in the request. For example, appId "a",
        // flowId "f", with buttonId, types and frameType all "", give the key
        // "agetFlowRightKeyf1".
        String saved = SharedPreferencesUtil.getInstance().get(appId+"getFlowRightKey"+flowId+buttonId+"1"+types+isUse);

        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);
            iWorkRightCallBack.onGetFirstRightKey(list);
        }

        String finalButtonId = buttonId;
        String finalTypes = types;
        String finalIsUse = isUse;
        CommonHttpUtils.getFlowRightButtonList(appId, flowId, buttonId,"1", types, isUse)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                        if(module.isSuccess()){
                            // list2 starts as a copy of the data so the no-merge branch can
                            // deliver it directly; a null data list turns into an empty list2.
                            List<RightHandButtonBean> list2 = new ArrayList<>();
                            List<RightHandButtonBean> data = module.getData();
                            if(data != null){
                                list2.addAll(data);
                            }
                            // Null data skips the merge and goes to the else branch, which caches
                            // and delivers an empty list, replacing any earlier copy.
                            if(data != null && needSmall){
                                getSmallAppNextList(appId, flowId, new SmallAppInterface() {
                                    @Override
                                    public void setNextList(List<RightHandButtonBean> list) {
                                        // Rebuilt from data on each setNextList call, since the
                                        // small-app lookup can report twice.
                                        list2.clear();
                                        list2.addAll(data);
                                        list2.addAll(list);
                                        SharedPreferencesUtil.getInstance().saveJson(appId+"getFlowRightKey"+flowId+ finalButtonId +"1"+ finalTypes + finalIsUse, list2);
                                        iWorkRightCallBack.onGetFirstRightKey(list2);
                                    }
                                });
                            }else{
                                SharedPreferencesUtil.getInstance().saveJson(appId+"getFlowRightKey"+flowId+ finalButtonId +"1"+ finalTypes + finalIsUse, list2);
                                iWorkRightCallBack.onGetFirstRightKey(list2);
                            }
                        }else{
                            String saved = SharedPreferencesUtil.getInstance().get(appId+"getFlowRightKey"+flowId+finalButtonId+"1"+finalTypes+ finalIsUse);
                            if(!TextUtils.isEmpty(saved)){
                                List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);
                                iWorkRightCallBack.onGetFirstRightKey(list);
                            }else{
                                iWorkRightCallBack.onGetFirstRightKey(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String saved = SharedPreferencesUtil.getInstance().get(appId+"getFlowRightKey"+flowId+ finalButtonId +"1"+finalTypes+ finalIsUse);
                        if(!TextUtils.isEmpty(saved)){
                            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);
                            iWorkRightCallBack.onGetFirstRightKey(list);
                        }else{
                            iWorkRightCallBack.onGetFirstRightKey(null);
                        }
                    }
                });
    }




    /**
     * Calls the app-button endpoint directly with a GET parameter map instead of a named
     * CommonHttpUtils method. All five values are read from params with plain casts. A success is
     * cached and delivered as-is. A failure response falls back to the cache or to an empty list.
     * No onError override exists here, so errors are left to MySubscribe.
     */
    public static void getPlatFormAppButton(Map<String, Object> params, IWorkRightKeyDialogService.IWorkRightCallBack iWorkRightCallBack){

        String appId = (String) params.get("appId");
        String types = (String) params.get("types");
        String isTop = (String) params.get("isTop");
        String buttonId = (String) params.get("buttonId");
        String isUse = (String) params.get("frameType");


        String url = CoreLib.getBaseUrl()+"/caasid/button/findAppButton";
        // The map comes from CommonHttpUtils.getGetMap for this URL; the query parameters are
        // added to it afterwards.
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);

        map.put("appId", appId);
        map.put("isTop", isTop);
        map.put("buttonId", buttonId);
        // A null or empty types is sent as "". The cache key still uses types as passed, so a null
        // types adds the text "null" to the key.
        if(!TextUtils.isEmpty(types)){
            map.put("types", types);
        }else{
            map.put("types", "");
        }
        // pfId comes from CoreLib rather than params, and it is not part of the cache key.
        map.put("pfId", CoreLib.getPlatformID());
        map.put("frameType", isUse);

        String saved = SharedPreferencesUtil.getInstance().get(appId+"getPlatFormAppButton"+types+isTop+buttonId+isUse);
        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);
            iWorkRightCallBack.onGetFirstRightKey(list);
        }

        CommonHttpUtils.<List<RightHandButtonBean>>getNewStarObservable(map, RightHandButtonBean.class)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                        if(module.isSuccess()){
                            // Saves without the non-empty check the other methods use, so an empty
                            // successful reply replaces the cached list.
                            SharedPreferencesUtil.getInstance().saveJson(appId+"getPlatFormAppButton"+types+isTop+buttonId+isUse, module.getData());
                            iWorkRightCallBack.onGetFirstRightKey(module.getData());
                        }else{
                            String saved2 = SharedPreferencesUtil.getInstance().get(appId+"getPlatFormAppButton"+types+isTop+buttonId+isUse);
                            if(!TextUtils.isEmpty(saved2)){
                                List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved2, RightHandButtonBean.class);
                                iWorkRightCallBack.onGetFirstRightKey(list);
                            }else{
                                iWorkRightCallBack.onGetFirstRightKey(new ArrayList<>());
                            }
                        }
                    }
                });
    }

    /**
     * Receives whole response modules, including ones rebuilt from the cache with state 1.
     */
    public interface RightKeyListNewWorkCallBack{
        void listCallback(BaseModule<List<RightHandButtonBean>> module);
    }

    /**
     * Same shape as RightKeyListNewWorkCallBack, but for MetaFirstAppButtonBean lists.
     */
    public interface FloorRightKeyListNewWorkCallBack{
        void listCallback(BaseModule<List<MetaFirstAppButtonBean>> module);
    }

    /**
     * Search results keyed by appId, keyword and searchType. onNext does not check isSuccess, so
     * every reply, including a failed one, is forwarded; only non-empty data is cached. A network
     * error recovers from the cache, wrapped in a state-1 module, and with no cached copy nothing
     * is delivered.
     */
    public static void getSearchRightList(String appId, String keyword, String searchType, RightKeyListNewWorkCallBack iWorkRightCallBack){
        String saved = SharedPreferencesUtil.getInstance().get(appId+"getSearchRightList"+keyword+searchType);
        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);

            BaseModule<List<RightHandButtonBean>> module = new BaseModule<>();
            module.setState(1);
            module.setData(list);
            module.setMessage("");
            module.setCode("");
            iWorkRightCallBack.listCallback(module);
        }

        CommonHttpUtils.getSearchRight(appId,keyword,searchType)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                        if(module.getData() != null && module.getData().size()>0){
                            SharedPreferencesUtil.getInstance().saveJson(appId+"getSearchRightList"+keyword+searchType, module.getData());
                        }
                        iWorkRightCallBack.listCallback(module);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String saved = SharedPreferencesUtil.getInstance().get(appId+"getSearchRightList"+keyword+searchType);
                        if(!TextUtils.isEmpty(saved)){
                            List<RightHandButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, RightHandButtonBean.class);

                            BaseModule<List<RightHandButtonBean>> module = new BaseModule<>();
                            module.setState(1);
                            module.setData(list);
                            module.setMessage("");
                            module.setCode("");
                            iWorkRightCallBack.listCallback(module);
                        }
                    }
                });
    }

    /**
     * The key starts with flowId rather than an app id. Every reply is forwarded without a success
     * check, and non-empty data is cached. Errors get no cache fallback here.
     */
    public static void getMetaThreeAppButtonBean(String flowId, String types, String isTop, FloorRightKeyListNewWorkCallBack rightKeyListNewWorkCallBack){
        String saved = SharedPreferencesUtil.getInstance().get(flowId+"getMetaThreeAppButtonBean"+types+isTop);
        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<MetaFirstAppButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, MetaFirstAppButtonBean.class);

            BaseModule<List<MetaFirstAppButtonBean>> module = new BaseModule<>();
            module.setState(1);
            module.setData(list);
            module.setMessage("");
            module.setCode("");
            rightKeyListNewWorkCallBack.listCallback(module);
        }
        CommonHttpUtils.getMetaThreeAppButtonBean(flowId, types, isTop)
                .subscribe(new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<MetaFirstAppButtonBean>> response) {
                        if(response.getData() != null && response.getData().size()>0){
                            SharedPreferencesUtil.getInstance().saveJson(flowId+"getMetaThreeAppButtonBean"+types+isTop, response.getData());
                        }
                        rightKeyListNewWorkCallBack.listCallback(response);
                    }
                });
    }

    /**
     * Keyed by appId, tag and flowId. Like getMetaThreeAppButtonBean, it forwards any reply,
     * caches only non-empty data, and leaves errors to MySubscribe.
     */
    public static void getSuspendMetaThreeAppButtonBean(String appId, String flowId, FloorRightKeyListNewWorkCallBack rightKeyListNewWorkCallBack){
        String saved = SharedPreferencesUtil.getInstance().get(appId+"getSuspendMetaThreeAppButtonBean"+flowId);
        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            List<MetaFirstAppButtonBean> list = GsonUtils.parseJsonArrayWithGson(saved, MetaFirstAppButtonBean.class);

            BaseModule<List<MetaFirstAppButtonBean>> module = new BaseModule<>();
            module.setState(1);
            module.setData(list);
            module.setMessage("");
            module.setCode("");
            rightKeyListNewWorkCallBack.listCallback(module);
        }
        CommonHttpUtils.getSuspendMetaThreeAppButtonBean(appId, flowId)
                .subscribe(new MySubscribe<BaseModule<List<MetaFirstAppButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<MetaFirstAppButtonBean>> response) {
                        if(response.getData() != null && response.getData().size()>0){
                            SharedPreferencesUtil.getInstance().saveJson(appId+"getSuspendMetaThreeAppButtonBean"+flowId, response.getData());
                        }
                        rightKeyListNewWorkCallBack.listCallback(response);
                    }
                });
    }



    /**
     * Appends one TopRightContentBean per button to realListData, then sorts the whole list,
     * including rows already in it, by ascending sort value. Each new row gets a fresh random
     * UUID, so converting the same button twice gives two different ids. hasChild is set only when
     * subordinate is 1; otherwise it keeps TopRightContentBean's default.
     */
    public static void addListData(List<RightHandButtonBean> rightHandButtonBeans, ArrayList<TopRightContentBean> realListData){

        for (RightHandButtonBean buttonBean:rightHandButtonBeans) {
            TopRightContentBean topRightContentBean = new TopRightContentBean();

            topRightContentBean.setAppId(buttonBean.getAppId());
            topRightContentBean.setName(buttonBean.getButtonName());
            topRightContentBean.setFunUrl(buttonBean.getRedirectUrl());
            topRightContentBean.setVerticalUrl(buttonBean.getVerticalUrl());
            topRightContentBean.setDescribe(buttonBean.getDescribes());
            topRightContentBean.setButtonId(buttonBean.getButtonId());
            topRightContentBean.setTypeList(buttonBean.getTypeList());
            topRightContentBean.setHandButtonFlowId(buttonBean.getFlowId());
            // Stored as text and parsed back in the comparator; a sort value that String.valueOf
            // turns into something non-numeric would make Integer.parseInt throw there.
            topRightContentBean.setSort(String.valueOf(buttonBean.getSort()));
            topRightContentBean.setInfinitudeBeanId(UUID.randomUUID().toString());
            topRightContentBean.setPriority(buttonBean.getPriority());
            topRightContentBean.setCode(buttonBean.getCode());
            if(buttonBean.getSubordinate() == 1){
                topRightContentBean.setHasChild(true);
            }
            realListData.add(topRightContentBean);
        }

        // Collections.sort is stable, so rows with equal sort values keep their insertion order,
        // with earlier rows before the newly appended ones.
        Collections.sort(realListData, new Comparator<TopRightContentBean>() {
            @Override
            public int compare(TopRightContentBean o1, TopRightContentBean o2) {
                // An empty sort counts as 0. For example, sorts "3" and "10" give 3 - 10 = -7, so
                // the "3" row comes first.
                int sort1 = !TextUtils.isEmpty(o1.getSort()) ? Integer.parseInt(o1.getSort()) : 0;
                int sort2 = !TextUtils.isEmpty(o2.getSort()) ? Integer.parseInt(o2.getSort()) : 0;
                return sort1 - sort2;
            }
        });
    }


    /**
     * Loads one SelectPersonBean rather than a list. While offline, the cached copy is wrapped in
     * a state-1 module and delivered first. A success is forwarded, and its data is cached when
     * not null. A failure response is dropped. An error falls back to the cache, and with no copy
     * there is no callback.
     */
    public static void getInfoLabel(String userId, RightKeyListinfoNewWorkCallBack rightKeyListNewWorkCallBack) {
        // Key is userId followed by the tag; for example, userId "u7" gives "u7getInfoLabel".
        String saved = SharedPreferencesUtil.getInstance().get(userId+"getInfoLabel");
        if(!TextUtils.isEmpty(saved) && !NetworkUtils.isConnected(CoreLib.getContext())){
            SelectPersonBean selectPersonBean = GsonUtils.parseJsonWithGson(saved, SelectPersonBean.class);

            BaseModule<SelectPersonBean> module = new BaseModule<>();
            module.setState(1);
            module.setData(selectPersonBean);
            module.setMessage("");
            module.setCode("");
            rightKeyListNewWorkCallBack.listinfoCallback(module);
        }
        CommonHttpUtils.getInfoLab(userId)
                .subscribe(new MySubscribe<BaseModule<SelectPersonBean>>() {
                    @Override
                    public void onNext(BaseModule<SelectPersonBean> response) {
                        if (response.isSuccess()) {
                            if(response.getData() != null){
                                SharedPreferencesUtil.getInstance().saveJson(userId+"getInfoLabel", response.getData());
                            }
                            rightKeyListNewWorkCallBack.listinfoCallback(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String saved = SharedPreferencesUtil.getInstance().get(userId+"getInfoLabel");
                        if(!TextUtils.isEmpty(saved)){
                            SelectPersonBean selectPersonBean = GsonUtils.parseJsonWithGson(saved, SelectPersonBean.class);

                            BaseModule<SelectPersonBean> module = new BaseModule<>();
                            module.setState(1);
                            module.setData(selectPersonBean);
                            module.setMessage("");
                            module.setCode("");
                            rightKeyListNewWorkCallBack.listinfoCallback(module);
                        }
                    }
                });
    }

    /**
     * Callback for getInfoLabel; receives either the server module or one rebuilt from the cache.
     */
    public interface RightKeyListinfoNewWorkCallBack{
        void listinfoCallback(BaseModule<SelectPersonBean> module);
    }
}
