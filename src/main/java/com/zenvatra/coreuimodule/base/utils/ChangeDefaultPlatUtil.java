/*
 * Picks a default platform for the current user and later switches the app to it. getDefaultPlat
 * fetches the platform tree, flattens it and keeps the usable entries. It caches the user's own
 * entries and the default entries in preferences. selectPlat2, selectPlat3 and selectRetry then
 * settle on one entry, save it under KEY_CHANGE_URL1 and post event_change_default_plate.
 * changeDefault reads that saved entry, passes its root URL to LoginChangeUtils.judgeLogin and, on
 * a true result, hands the switch to LoginChangeUtils.getDomainName. The choice lives in static
 * fields shared by every call, so an entry picked in one run stays in selectPlat for the next.
 */
package com.zenvatra.coreuimodule.base.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe：切换默认平台时用的一个模板类
 */
public class ChangeDefaultPlatUtil {
    /**
     * Shared across calls. getDefaultPlat refills it on each successful response and may swap it
     * for the list of defaults.
     */
    static List<MainNewPlatformBean> selectListOne = new ArrayList<>();
    /**
     * Survives between runs. selectPlat2 sets it only when it finds a default, so otherwise
     * selectPlat3 reuses an earlier choice, or falls back to selectRetry while it is still null.
     */
    static MainNewPlatformBean selectPlat = null; //选择好的平台
    /**
     * These hold the values last written to KEY_CHANGE_URL1. createUser and isCreate are
     * overwritten only when the chosen entry has a creator. An entry without one is saved with the
     * previous entry's values, or with "" and "1" before any save.
     */
    private static String nowSelectAppId = "";
    private static String nowSelectPfId = "";
    private static String nowSelectUrl = "";
    private static String nowCreatUser = "";
    private static String nowIsCreate = "1";


    /**
     * The listener only ever receives false from this method: no saved entry, unparsable JSON, a
     * false judgeLogin result, or a target whose app ID and root URL already match. The switch
     * itself is left to getDomainName. When type88Running is set and the activity's class name
     * ends in MainActivity, it returns without calling the listener.
     */
    public static void changeDefault(Activity activity, ChangeDefaultListener listener) {

        String selectPlat = SharedPreferencesUtil.getInstance().get("KEY_CHANGE_URL1");
        if (TextUtils.isEmpty(selectPlat)) {
            if (listener != null) {
                listener.changeResult(false);
            }
            return;
        }
        MainNewPlatformBean listBean = GsonUtils.parseJsonWithGson(selectPlat, MainNewPlatformBean.class);
        if (listBean != null) {
            // The URL and session are captured before the asynchronous check, so getDomainName
            // gets the values in effect when the switch began. The URL loses one trailing slash
            // and is percent-encoded, so "x/y/" becomes "x%2Fy".
            String oldUrl = CoreLib.getBaseUrl();
            String oldToken = CoreLib.getSession();
            if (oldUrl.endsWith("/")) {
                oldUrl = oldUrl.substring(0, oldUrl.length() - 1);
            }

            try {
                oldUrl = URLEncoder.encode(oldUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.e("baseUrl编码异常：$oldUrl");
            }
            String finalBaseUrl = LoginChangeUtils.getRootUrl(listBean.getUrl());

            if (CoreLib.type88Running && activity != null && activity.getComponentName().getClassName().endsWith("MainActivity")) {
                return;
            }
            String finalOldUrl = oldUrl;
            LoginChangeUtils.judgeLogin(finalBaseUrl, new LoginChangeUtils.JudgeLoginListener() {
                @Override
                public void judgeResult(boolean result) {
                    // Checked again because judgeLogin answers later, and the flag may have
                    // changed by then.
                    if (CoreLib.type88Running && activity != null && activity.getComponentName().getClassName().endsWith("MainActivity")) {
                        return;
                    }
                    if (result) {
                        // Already on this app ID and root URL, so there is nothing to switch.
                        if (TextUtils.equals(CoreLib.getCurrentAppID(), listBean.getCode()) && TextUtils.equals(CoreLib.getBaseUrl(), finalBaseUrl)) {
                            if (listener != null) {
                                listener.changeResult(false);
                            }
                        } else {
                            // The target's creator and isCreate flag are stored before
                            // getDomainName receives the old token and encoded old URL together
                            // with the target's ids and URL.
                            SharedPreferencesUtil.getInstance().put("createUserKey", listBean.getCreateUser());
                            SharedPreferencesUtil.getInstance().put("isAppIdCreated", listBean.getIsCreate());
                            LoginChangeUtils.getDomainName(activity, false, listBean.getCode(), listBean.getPlatformId(), listBean.getUrl(), oldToken, finalOldUrl);
                        }
                    } else {
                        if (listener != null) {
                            listener.changeResult(false);
                        }
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.changeResult(false);
            }

        }
    }

    public interface ChangeDefaultListener {
        void changeResult(boolean result);
    }

    /**
     * 获取默认平台的列表
     */
    public static void getDefaultPlat() {
        // On a failed, empty or errored response, this goes straight to selectPlat3. That keeps
        // the previous selectPlat or, when it is null, lets selectRetry pick from the cached list.
        CommonHttpUtils.getLoginMainPlatformData(false, "dl").subscribe(new MySubscribe<BaseModule<List<MainNewPlatformBean>>>() {
            @Override
            public void onNext(BaseModule<List<MainNewPlatformBean>> platformInfoListBeanBaseModule) {
                if (platformInfoListBeanBaseModule.isSuccess()) {
                    List<MainNewPlatformBean> list = platformInfoListBeanBaseModule.getData();
                    selectListOne = new ArrayList<>();
                    List<MainNewPlatformBean> selectListTwo = new ArrayList<>();
                    List<MainNewPlatformBean> platformArrayList = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        for (MainNewPlatformBean bean : list) {
                            // This is a deep copy made by a JSON round trip. A childless bean gets
                            // it as its only child, so the leaf itself is checked below without
                            // the bean containing itself.
                            MainNewPlatformBean showBean = GsonUtils.parseJsonWithGson(GsonUtils.parseClassToJson(bean), MainNewPlatformBean.class);

                            if (bean.getList() == null || bean.getList().size() == 0) {
                                List<MainNewPlatformBean> retryList = new ArrayList<>();
                                retryList.add(showBean);
                                bean.setList(retryList);
                            }
                            // Flattens the tree in place: each child after the first gets its own
                            // children inserted right behind it. Because size() is re-read on
                            // every pass, the inserted children are expanded too. Example: [A,
                            // B{C, D{E}}] becomes [A, B, C, D, E]. Children of the child at index
                            // 0 are not expanded.
                            for (int i = 0; i < bean.getList().size(); i++) {
                                if (i != 0) {
                                    MainNewPlatformBean son = bean.getList().get(i);
                                    if (son.getList() != null && son.getList().size() > 0) {
                                        bean.getList().addAll(i + 1, son.getList());
                                    }
                                }
                            }

                            if (bean.getList() != null && bean.getList().size() > 0) {
                                for (int i = 0; i < bean.getList().size(); i++) {
                                    MainNewPlatformBean mainNewPlatformBean = bean.getList().get(i);
                                    // Only entries with code, platform ID and URL count. One entry
                                    // can land in both lists: selectListOne if the current user
                                    // created it, selectListTwo if isDefault is 1.
                                    if (!TextUtils.isEmpty(mainNewPlatformBean.getCode()) &&
                                            !TextUtils.isEmpty(mainNewPlatformBean.getPlatformId()) && !TextUtils.isEmpty(mainNewPlatformBean.getUrl())) {
                                        if (TextUtils.equals(mainNewPlatformBean.getCreateUser(), CoreLib.getCurrentUserId())) {
                                            selectListOne.add(mainNewPlatformBean);
                                        }
                                        if (mainNewPlatformBean.getIsDefault() == 1) {
                                            selectListTwo.add(mainNewPlatformBean);
                                        }
                                    }
                                }
                            }
                        }
                        // The user's own entries are cached for selectRetry before selectListOne
                        // is replaced. When any default exists, selectListOne becomes the defaults
                        // list, so selectPlat2 sees only defaults. Otherwise selectPlat2 sees the
                        // user's entries, none of which has isDefault 1.
                        SharedPreferencesUtil.getInstance().saveJson("KEY_SANBAO_LIST", selectListOne);
                        SharedPreferencesUtil.getInstance().saveJson("KEY_SANBAO_LIST_DEFAULT", selectListTwo);
                        if (selectListTwo.size() > 0) {
                            selectListOne = selectListTwo;
                        }
                        selectPlat2(selectListOne);
                    } else {
                        selectPlat3(new ArrayList<>());
                    }
                } else {
                    selectPlat3(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                selectPlat3(new ArrayList<>());
            }
        });
    }

    /**
     * With more than one isDefault entry, it prefers the one created by the current user, else the
     * first. With exactly one, it takes that one. With none, selectPlat is left as it was. Every
     * branch returns selectPlat3's result.
     */
    private static MainNewPlatformBean selectPlat2(List<MainNewPlatformBean> list) {
        List<MainNewPlatformBean> selectListThree = new ArrayList<>();
        if (list.size() > 0) {
            for (MainNewPlatformBean bean : list) {
                if (bean.getIsDefault() == 1) {
                    selectListThree.add(bean);
                }
            }

            if (selectListThree.size() > 1) {
                selectPlat = null;
                for (MainNewPlatformBean bean : selectListThree) {
                    if (TextUtils.equals(bean.getCreateUser(), CoreLib.getCurrentUserId())) {
                        selectPlat = bean;
                        break;
                    }
                }

                if (selectPlat == null) {
                    selectPlat = selectListThree.get(0);
                }
                return selectPlat3(new ArrayList<>());
            } else if (selectListThree.size() == 1) {
                selectPlat = selectListThree.get(0);
                return selectPlat3(new ArrayList<>());
            } else {
                return selectPlat3(list);
            }
        } else {
            return selectPlat3(new ArrayList<>());
        }
    }

    /**
     * 保存已选平台并通知切换，未选中时从缓存列表中重新选择
     */
    private static MainNewPlatformBean selectPlat3(List<MainNewPlatformBean> list) {

        // An entry with isDel 1 yields null, with nothing saved and no event posted.
        if (selectPlat == null) {
            return selectRetry();

        } else {
            if (selectPlat.getIsDel() == 1) {
                return null;
            }

            nowSelectAppId = selectPlat.getCode();
            nowSelectPfId = selectPlat.getPlatformId();

            nowSelectUrl = selectPlat.getUrl();
            if (!TextUtils.isEmpty(selectPlat.getCreateUser())) {
                nowCreatUser = selectPlat.getCreateUser();
                nowIsCreate = selectPlat.getIsCreate();
            }
            // Only these five fields are saved; this is the JSON that changeDefault parses. It is
            // written before the event is posted, so a handler reading KEY_CHANGE_URL1 gets the
            // new entry.
            MainNewPlatformBean mainNewPlatformBean = new MainNewPlatformBean();
            mainNewPlatformBean.setCode(nowSelectAppId);
            mainNewPlatformBean.setPlatformId(nowSelectPfId);
            mainNewPlatformBean.setUrl(nowSelectUrl);
            mainNewPlatformBean.setCreateUser(nowCreatUser);
            mainNewPlatformBean.setIsCreate(nowIsCreate);
            SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL1", mainNewPlatformBean);
            new UIEvent("event_change_default_plate").post();
            return mainNewPlatformBean;   //切换默认平台
        }


    }


    /**
     * Reads the user's own entries cached by getDefaultPlat. The first entry with isMain 1 wins.
     * If there is none, the first with isMain 2 wins, and after that the first with isMain 0.
     * Other isMain values are ignored; for example, isMain values [0, 2, 0] pick the second entry.
     * A missing or "[]" cache leaves selectPlat null, so the method returns null.
     */
    private static MainNewPlatformBean selectRetry() {
        String s = SharedPreferencesUtil.getInstance().get("KEY_SANBAO_LIST");
        if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, "[]")) {
            List<MainNewPlatformBean> list = GsonUtils.parseJsonArrayWithGson(s, MainNewPlatformBean.class);
            if (list != null && list.size() > 0) {
                List<MainNewPlatformBean> selectListTwo = new ArrayList<>(); //普通的
                List<MainNewPlatformBean> selectListThree = new ArrayList<>(); //默认的
                for (MainNewPlatformBean bean : list) {
                    if (bean.getIsMain() == 1) {
                        selectListThree.add(bean);
                    } else if (bean.getIsMain() == 0) {
                        selectListTwo.add(bean);
                    }
                }

                if (selectListThree.size() == 0) {
                    for (MainNewPlatformBean bean : list) {
                        if (bean.getIsMain() == 2) {
                            selectListThree.add(bean);
                        }
                    }
                }
                selectPlat = null;

                if (selectListThree.size() > 0) {
                    selectPlat = selectListThree.get(0);
                } else if (selectListTwo.size() > 0) {
                    selectPlat = selectListTwo.get(0);
                }


            }
        }
        // These are the same checks and save-and-post steps as in selectPlat3.
        if (selectPlat == null) {
            return null;
        } else {
            if (selectPlat.getIsDel() == 1) {
                return null;
            }

            nowSelectAppId = selectPlat.getCode();
            nowSelectPfId = selectPlat.getPlatformId();

            nowSelectUrl = selectPlat.getUrl();
            if (!TextUtils.isEmpty(selectPlat.getCreateUser())) {
                nowCreatUser = selectPlat.getCreateUser();
                nowIsCreate = selectPlat.getIsCreate();
            }
            MainNewPlatformBean mainNewPlatformBean = new MainNewPlatformBean();
            mainNewPlatformBean.setCode(nowSelectAppId);
            mainNewPlatformBean.setPlatformId(nowSelectPfId);
            mainNewPlatformBean.setUrl(nowSelectUrl);
            mainNewPlatformBean.setCreateUser(nowCreatUser);
            mainNewPlatformBean.setIsCreate(nowIsCreate);
            SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL1", mainNewPlatformBean);
            new UIEvent("event_change_default_plate").post();
            return mainNewPlatformBean;   //切换默认平台
        }


    }
}
