package com.zenvatra.corelib.utils;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class RegularUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileSimple(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    /** A password of 6 to 20 letters, digits or symbols, without spaces. */
    public static boolean isPasswordMatch(String password) {
        return !TextUtils.isEmpty(password) && password.matches("^\\S{6,20}$");
    }

    /** A verification code of 4 to 6 digits. */
    public static boolean isVerifyCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("^\\d{4,6}$");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** Whether the text holds a Chinese character. */
    public static boolean isChz(String text) {
        return !TextUtils.isEmpty(text) && text.matches(".*[\\u4e00-\\u9fa5].*");
    }
}
