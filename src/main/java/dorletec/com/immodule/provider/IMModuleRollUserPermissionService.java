/*
 * Answers permission questions for other modules through a router-registered service. Roll
 * permission for an app is decided by finding the current user id in a server string, and the last
 * successful string is cached per appId for reuse when a request fails. Group roll permission maps
 * numeric codes to role codes and fetches the group's role-to-user list. It grants permission when
 * the current user is listed under any requested role, and caches the answer as "1" or "0" under a
 * key built from a SHA-1 of user id plus app id. The other methods hand work to IM and device
 * helpers.
 */
package dorletec.com.immodule.provider;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.inter.OnGetDeviceIdListener;
import com.zenvatra.corelib.secret.Sha1;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;

import java.util.List;
import java.util.regex.Pattern;

@Route(path = "/IMModule/IMModuleRollUserPermissionService")
public class IMModuleRollUserPermissionService implements IPermissionService {
    @Override
    public void getUserRollPermission(String appId, final IPermissionCallBack iPermissionCallBack) {
        // Grants roll permission when the current user id appears as a whole entry in the returned string,
        // and caches the raw string per appId for the error path.
        CommonHttpUtils.getRollUserListByAppId(appId).subscribe(new MySubscribe<BaseModule<String>>() {
            @Override
            public void onNext(BaseModule<String> baseModule) {
                // Starts false, so an unsuccessful reply, empty data or no user id match all
                // report no permission.
                boolean isSuccess = false;
                if (baseModule.isSuccess()) {
                    String data = baseModule.getData();
                    if (!TextUtils.isEmpty(data) && containsUserId(data, CoreLib.getCurrentUserId())) {
                        isSuccess = true;
                    }
                    // The raw string is cached whenever the reply succeeds, even when it is empty,
                    // so a later failed request reads the newest answer rather than an older one.
                    SharedPreferencesUtil.getInstance().saveJson(appId + "getUserRollPermission", data);
                }

                if (iPermissionCallBack != null) {
                    iPermissionCallBack.isRollPermission(isSuccess);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the last cached string for this appId decides; with nothing cached
                // the answer is false.
                String s = SharedPreferencesUtil.getInstance().get(appId + "getUserRollPermission");
                if (!TextUtils.isEmpty(s)) {
                    boolean includeMe = false;
                    if (!TextUtils.isEmpty(s)) {
                        if (containsUserId(s, CoreLib.getCurrentUserId())) {
                            includeMe = true;
                        }
                    }
                    if (iPermissionCallBack != null) {
                        iPermissionCallBack.isRollPermission(includeMe);
                    }
                } else {
                    if (iPermissionCallBack != null) {
                        iPermissionCallBack.isRollPermission(false);
                    }
                }
            }
        });
    }

    private static boolean containsUserId(String data, String userId) {
        // Matches userId only as a whole token: the character before and after it must not be a
        // word character or a hyphen. Pattern.quote keeps any regex symbols in the id literal. For
        // id "12" in "a12,12-b,12", the first two hits fail because of 'a' and '-', and the last,
        // after a comma and at the end, matches.
        return Pattern.compile("(?<![\\w-])" + Pattern.quote(userId) + "(?![\\w-])").matcher(data).find();
    }

    @Override
    public String getFileQueryBean(String filePath, String targetId) {
        // Returns the Gson JSON of the stored message, or an empty string when none is found for
        // this path and target.
        FileQueryBean message = CmeIM.getMessage(filePath, targetId);

        if (message != null) {
            return GsonUtils.parseClassToJson(message);
        }
        return "";
    }
    @Override
    public void permissionDeviceId(Activity activity, OnGetDeviceIdListener onGetDeviceIdListener) {
        // Device id lookup is handed to CommonUtils, passing the listener along.
        CommonUtils.getDeviceUUID(activity,onGetDeviceIdListener);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void getGroupConfigRollPermission(boolean isUseCache,String groupId, List<String> rollPermissionCode, IPermissionCallBack iPermissionCallBack) {
        // Same key scheme as the network overload below: SHA-1 of user id followed by app id, then
        // the method name and groupId, so each user, app and group has its own entry.
        String cacheUid = Sha1.shaEncrypt(CoreLib.getCurrentUserId() + CoreLib.getCurrentAppID());
        String s = SharedPreferencesUtil.getInstance().get(cacheUid + "getGroupConfigRollPermission"  + groupId);
        // On a cache hit the callback fires twice: once now with the cached value and again when
        // the network call below completes. The early call happens only when isUseCache is true
        // and a cached value exists.
        if (!TextUtils.isEmpty(s) && iPermissionCallBack != null && isUseCache) {
            //先请求缓存结果
            iPermissionCallBack.isRollPermission(TextUtils.equals(s,"1"));
        }
        getGroupConfigRollPermission(groupId,rollPermissionCode,iPermissionCallBack);
    }

    @Override
    public void getGroupConfigRollPermission(String groupId, List<String> rollPermissionCode, final IPermissionCallBack iPermissionCallBack) {
        // 将数字权限编号映射为角色编码
        for (int i = 0; i < rollPermissionCode.size(); i++) {
            String s = rollPermissionCode.get(i);
            // Rewrites the caller's list in place, so the list must support set(). Codes outside
            // "1" to "6", including ones already mapped, are kept as they are, so a second call
            // leaves the list unchanged. Example: ["6","9"] becomes ["a0001","9"].
            if ("6".equals(s)) {
                s = "a0001";
            } else if ("5".equals(s)) {
                s =  "a000101";
            } else if ("3".equals(s)) {
                s = "a0001010101";
            } else if ("4".equals(s)) {
                s = "a00010101";
            } else if ("2".equals(s)) {
                s = "a000101010102";
            } else if ("1".equals(s)) {
                s = "a000101010101";
            }
            rollPermissionCode.set(i,s);
        }
        String userId = Sha1.shaEncrypt(CoreLib.getCurrentUserId() + CoreLib.getCurrentAppID());
        IMHttpUtils.getCircleWorkAuthorizationUserList(groupId, CoreLib.getPlatformID(),"").subscribe(new MySubscribe<BaseModule<List<WorkAuthorizationBean>>>() {
            @Override
            public void onNext(BaseModule<List<WorkAuthorizationBean>> baseModule) {
                boolean isRollPermission = false;
                if (baseModule.isSuccess()) {
                    if (baseModule.getData() != null && baseModule.getData().size() > 0) {
                        List<WorkAuthorizationBean> data = baseModule.getData();
                        //符合条件的角色
                        for (String s1 : rollPermissionCode) {
                            // The flag checks skip further matching once the user is found; the
                            // break only leaves the innermost user loop.
                            if (!isRollPermission) {
                                for (WorkAuthorizationBean datum : data) {
                                    if (!isRollPermission) {
                                        if (TextUtils.equals(s1, datum.getRoleCode())) {
                                            //匹配到符合的角色  是否包含我
                                            if (datum.getUserList() != null && datum.getUserList().size() > 0) {
                                                List<WorkAuthorizationBean.UserListBean> userListBeans = datum.getUserList();
                                                for (WorkAuthorizationBean.UserListBean datum1 : userListBeans) {
                                                    if (TextUtils.equals(datum1.getUserId(), CoreLib.getCurrentUserId())) {
                                                        isRollPermission = true;
                                                        break;
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (iPermissionCallBack != null) {
                    // The result is cached only when a callback is present, and a reply that fails
                    // or carries no data is cached as "0".
                    SharedPreferencesUtil.getInstance().put(userId + "getGroupConfigRollPermission" + groupId,isRollPermission ? "1" : "0");
                    iPermissionCallBack.isRollPermission(isRollPermission);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (iPermissionCallBack != null) {
                    // An error also overwrites the cache with "0", so the next cached read reports
                    // no permission until a later request succeeds.
                    SharedPreferencesUtil.getInstance().put(userId + "getGroupConfigRollPermission" + groupId,"0");
                    iPermissionCallBack.isRollPermission(false);
                }
            }
        });
    }
}
