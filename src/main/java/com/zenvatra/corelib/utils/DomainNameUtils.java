/*
 * Fetches platform settings for a domain URL from one of two endpoints and reduces the returned
 * list of DomainNameBean items to one comma-joined string handed to the caller's listener. The
 * isLogin argument picks the endpoint and with it the fields read: the account id and platform
 * name for the login call, the product code and title for the home call. Each branch keeps the
 * first non-empty match for each field, so the order of items in the response decides ties. A
 * failed request, an unsuccessful response or an empty list all reach the listener as an empty
 * string, with no separate error signal.
 */
package com.zenvatra.corelib.utils;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.DomainNameBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;

import java.util.List;

/**
 * Stateless holder: the work happens in the static getDomainName, whose result arrives only
 * through the callback and never as a return value.
 */
public class DomainNameUtils {

    /**
     * @param domaintUrl
     * @param isLogin    为 "login" 时调登录接口，否则调首页接口
     * @param appKey
     * @param userCode
     * @param listener
     */
    public static void getDomainName(String domaintUrl, String isLogin, String appKey, String userCode, domainNameClickListener listener) {
        // 登录 调登录接口
        if (TextUtils.equals("login", isLogin)) {
            // Login path: the account id and the platform name are each taken from the first item
            // where that field is non-empty, so the two can come from different items.
            CommonHttpUtils.getLoginWuYingPlatformDomainName(domaintUrl,appKey,userCode)
                    .subscribe(new MySubscribe<BaseModule<List<DomainNameBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<DomainNameBean>> stringBaseModule) {
                            // Both start empty, so an unsuccessful response or null or empty data
                            // falls through to the listener as an empty string.
                            String platformName = "";
                            String accountId = "";
                            if (stringBaseModule.isSuccess()) {
                                List<DomainNameBean> data = stringBaseModule.getData();
                                if (data != null && data.size() > 0) {
                                    String tempAccountId = "";
                                    for (DomainNameBean bean : data) {
                                        if (!TextUtils.isEmpty(bean.getAccountId())) {
                                            tempAccountId = bean.getAccountId();
                                            break;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(tempAccountId)) {
                                        accountId = tempAccountId;
                                    }
                                    String tempPlatformName = "";
                                    for (DomainNameBean bean : data) {
                                        if (!TextUtils.isEmpty(bean.getPlatformName())) {
                                            tempPlatformName = bean.getPlatformName();
                                            break;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(tempPlatformName)) {
                                        platformName = tempPlatformName;
                                    }
                                }
                            }
                            // The name is appended only when present. For example, account "A1"
                            // with name "N" gives "A1,N", "A1" with no name gives "A1", and no
                            // account with name "N" gives ",N".
                            if (!TextUtils.isEmpty(platformName)) {
                                accountId = accountId + "," + platformName;
                            }
                            listener.setDomainName(accountId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e(e.getMessage());
                            // Network or parsing errors map to an empty string, the same value a
                            // successful but empty response produces, so callers cannot tell the
                            // two apart.
                            listener.setDomainName("");
                        }
                    });
        }
        // 首页 调首页接口
        else {
            // Home path: items are matched by their data type, and their config value becomes the
            // result.
            CommonHttpUtils.getLoginMainPlatformDomainName(domaintUrl, appKey, userCode)
                    .subscribe(new MySubscribe<BaseModule<List<DomainNameBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<DomainNameBean>> stringBaseModule) {
                            String title = "";
                            String procode = "";
                            if (stringBaseModule.isSuccess()) {
                                List<DomainNameBean> mData = stringBaseModule.getData();
                                if (mData != null && mData.size() > 0) {
                                    String tempProCode = "";
                                    for (DomainNameBean item : mData) {
                                        // A "business_id" item takes priority; the "product_code"
                                        // lookup below runs only when no business_id item has a
                                        // non-empty value.
                                        if (TextUtils.equals("business_id", item.getDataType()) && !TextUtils.isEmpty(item.getConfigData())) {
                                            tempProCode = item.getConfigData();
                                            break;
                                        }
                                    }
                                    //不存在 查找一次产品码
                                    if (TextUtils.isEmpty(tempProCode)){
                                        for (DomainNameBean item : mData) {
                                            if (TextUtils.equals("product_code", item.getDataType()) && !TextUtils.isEmpty(item.getConfigData())) {
                                                tempProCode = item.getConfigData();
                                                break;
                                            }
                                        }
                                    }

                                    if (!TextUtils.isEmpty(tempProCode)) {
                                        procode = tempProCode;
                                    }
                                    String temp_title = "";
                                    for (DomainNameBean item : mData) {
                                        if (TextUtils.equals("main_title", item.getDataType()) && !TextUtils.isEmpty(item.getConfigData())) {
                                            temp_title = item.getConfigData();
                                            break;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(temp_title)) {
                                        title = temp_title;
                                    }
                                }
                            }
                            // For example, items product_code "P1" and main_title "Home", with no
                            // business_id, give "P1,Home"; a title alone gives ",Home".
                            if (!TextUtils.isEmpty(title)) {
                                procode = procode + "," + title;
                            }
                            listener.setDomainName(procode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e(e.getMessage());
                            listener.setDomainName("");
                        }
                    });
        }

    }

    /**
     * Receives the comma-joined result, or an empty string on any failure; the part before the
     * comma is the account id or product code, and the part after it, if any, is the platform name
     * or title.
     */
    public interface domainNameClickListener {
        void setDomainName(String domainName);
    }

}
