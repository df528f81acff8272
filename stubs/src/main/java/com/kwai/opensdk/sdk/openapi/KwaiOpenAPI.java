// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.openapi.KwaiOpenAPI): the Kuaishou app cannot be reached
// here, so every request is answered with error -2 "not available".
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    private final String sessionId = UUID.randomUUID().toString();
    private final List<IKwaiAPIEventListener> listeners = new ArrayList<>();
    private OpenSdkConfig config;

    public KwaiOpenAPI(Context context) {
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config;
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public boolean sendReq(BaseReq req, Activity activity) {
        BaseResp resp = new BaseResp(req.getCommand());
        resp.errorCode = -2;
        resp.errorMsg = "Kuaishou is not available";
        resp.transaction = req.transaction;
        // Listeners hear the failure at once, before this returns, whereas the OpenSDK answers
        // only after the Kuaishou app hands control back.
        for (IKwaiAPIEventListener l : new ArrayList<>(listeners)) l.onRespResult(resp);
        return false;
    }
}
