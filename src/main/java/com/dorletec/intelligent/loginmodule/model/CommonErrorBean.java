/*
 * Holds the error part of an older-gateway reply, with a string code and message; BaseModule
 * reuses the nested ErrorBean type for its own error field.
 */
package com.dorletec.intelligent.loginmodule.model;

import java.io.Serializable;

/**
 * Error body of the older server envelope: {"error":{"code":..,"msg":..}}.
 */
public class CommonErrorBean implements Serializable {
    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean implements Serializable {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
