/*
 * Unchecked exception whose message and cause are passed unchanged to RuntimeException.
 */
package com.zenvatra.corelib.utils.http.exception;

/**
 * 自定义异常
 */

public class CustomizeException extends RuntimeException {

    public CustomizeException(String message, Throwable cause) {
        super(message, cause);
    }
}
