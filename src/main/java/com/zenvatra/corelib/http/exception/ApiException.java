/*
 * Unchecked exception whose message is the given result code string.
 */
package com.zenvatra.corelib.http.exception;

public class ApiException extends RuntimeException {
    public ApiException(String resultCode) {
        super(resultCode);
    }
}
