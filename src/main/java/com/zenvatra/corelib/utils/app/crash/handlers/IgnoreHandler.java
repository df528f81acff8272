/*
 * Crash handler whose handler method returns false for every throwable and does nothing else with
 * it.
 */
package com.zenvatra.corelib.utils.app.crash.handlers;

import com.zenvatra.corelib.utils.app.crash.IHandlerException;

/**
 * Ignore Any Exception Handler
 * 忽略异常
 *
 */
public class IgnoreHandler implements IHandlerException{

    @Override
    public boolean handler(Throwable ex) {
        return false;
    }
}
