/*
 * Unchecked exception for a missing network; its message is the localized no-network text read
 * from the app context's string resources.
 */
package com.zenvatra.corelib.http.exception;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelibmodule.R;

/**
 * 无网络异常
 **/
public class NoNetException extends RuntimeException {
    /**
     * 无网络异常
     **/
    public NoNetException() {
        super(CoreLib.getContext().getString(R.string.CoreLibModule_no_net_setting));
    }
}
