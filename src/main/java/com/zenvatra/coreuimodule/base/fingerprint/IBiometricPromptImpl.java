package com.zenvatra.coreuimodule.base.fingerprint;

import android.os.CancellationSignal;

/**
 * One verification strategy. Callers keep the CancellationSignal so they can stop it.
 */
public interface IBiometricPromptImpl {

    /**
     * 验证指纹
     *
     * @param cancel   用于发送取消指令
     * @param callback 自定义指纹监听
     */
    void authenticate(CancellationSignal cancel, BiometricPromptManager.OnBiometricIdentifyCallback callback);
}
