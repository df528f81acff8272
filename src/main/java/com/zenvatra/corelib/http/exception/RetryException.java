/*
 * Unchecked exception asking for a retry; its message is either the given text or the localized
 * retry string from the app resources.
 */
package com.zenvatra.corelib.http.exception;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelibmodule.R;

public class RetryException extends RuntimeException {
    public RetryException(String e) {
        super(e);
    }

    public RetryException() {
        super(CoreLib.getContext().getString(R.string.CoreLibModule_request_retry));
    }
}
