/*
 * Callback that receives a thread, its throwable and an IHandlerException.
 */
package com.zenvatra.corelib.utils.app.crash;

public interface OnExceptionCallBack {
    void onThrowException(Thread thread,Throwable ex, IHandlerException handlerException);
}
