/*
 * Adds two request builders to CommonHttpUtils. Each starts from getGetMap with a path under
 * CoreLib's current base URL, adds query parameters, and returns getNewStarObservable's result for
 * the caller to subscribe to.
 */
package com.zenvatra.coreuimodule.base.utils;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class CoreUIHttpUtils extends CommonHttpUtils {

    /**
     * 看板中看板列表
     */
    public static Observable<BaseModule<List<PlatFormBoardGroupBean>>> getPlatformBoardlList(String circleId, String toolType, String dataType, String subPlatId) {
        // An empty or null circleId is sent as the literal text "circleId". platformId is added
        // only for a nonempty subPlatId. flag=new is added only when toolType is "0", "1" or "2",
        // so "3" or null gets no flag. appId and pfId are read from CoreLib at call time.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/aassid/platform/choice/GetNavWorkPlaceDataList.json", true);
        if (TextUtils.isEmpty(circleId)) {
            map.put("circleId", "circleId");
        } else {
            map.put("circleId", circleId);
        }
        map.put("toolType", toolType);
        map.put("dataType", dataType);
        if (!TextUtils.isEmpty(subPlatId)) {
            map.put("platformId", subPlatId);
        }
        if (TextUtils.equals("0", toolType)
                || TextUtils.equals("1", toolType)
                || TextUtils.equals("2", toolType)) {
            map.put("flag", "new");
        }
        map.put("appId", CoreLib.getCurrentAppID());
        map.put("pfId", CoreLib.getPlatformID());
        map.put("toggleType", CoreLib.isLingHunRen() ? "1" : "0"); //0是人，1是灵魂人
        map.put("currentAppId", "currentAppId");
        return getNewStarObservable(map, PlatFormBoardGroupBean.class);
    }

    /**
     * Newest app version published for this platform (app update check).
     */
    public static <T> Observable<BaseModule<T>> getAppUpdateInfo(Class<T> clazz) {
        // appType is always android, and the response data is parsed into the class the caller
        // passes.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/app/version/getNewVersion", true);
        map.put("appType", "android");
        return getNewStarObservable(map, clazz);
    }
}
