/*
 * Contract for a handler that takes a throwable and returns a boolean result.
 */
package com.zenvatra.corelib.utils.app.crash;

public interface IHandlerException {
    boolean handler(Throwable ex);
}
