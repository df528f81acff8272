package com.dorletec.intelligent.loginmodule.model;

import java.io.Serializable;

/**
 * Answer of the SMS code request; the code is present only when a code was sent.
 */
public class VerifyCodeBean implements Serializable {
    private String verificationCode;

    public String getVerificationCode() {
        return verificationCode;
    }
}
