package com.dorletec.intelligent.loginmodule.network;

import java.util.Map;

import intelligent.dorletec.com.utils.CommonUtils;

/**
 * Builds the query maps of the older gateway calls made without a session.
 */
public class ApiHelper {

    /**
     * SMS verification code for a phone number, without login; bsnType names the purpose.
     */
    public static Map<String, String> getVerifyCodeNoLogin(String mobile, String bsnType) {
        Map<String, String> map = CommonUtils.getGetMap("cme.user.chkcode.get", false);
        map.put("mobile", mobile);
        map.put("bsnType", bsnType);
        return map;
    }
}
