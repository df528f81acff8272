// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener): answers to requests.
package com.kwai.opensdk.sdk.openapi;

import com.kwai.opensdk.sdk.model.base.BaseResp;

public interface IKwaiAPIEventListener {
    void onRespResult(BaseResp resp);
}
