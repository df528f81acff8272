/*
 * Chooses which IHandlerException instance should receive a given throwable.
 */
package com.zenvatra.corelib.utils.app.crash;

public interface IHandlerExceptionFactory {
    IHandlerException get(Throwable ex);
}
