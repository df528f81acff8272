/*
 * Supplies a new IgnoreHandler for every throwable, whatever its type.
 */
package com.zenvatra.corelib.utils.app.crash;

import com.zenvatra.corelib.utils.app.crash.handlers.IgnoreHandler;

public class ChildThreadHandlerExceptionFactory implements IHandlerExceptionFactory {

    @Override
    public IHandlerException get(Throwable ex) {
        return new IgnoreHandler();
    }
}
