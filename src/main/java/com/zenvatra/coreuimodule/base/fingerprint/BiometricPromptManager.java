/*
 * Wraps the platform fingerprint service so callers get four plain callback outcomes. Each
 * authenticate call cancels any run in progress, makes a fresh CancellationSignal kept in
 * mCancellationSignal, and hands it to the inner implementation, which forwards the system
 * callbacks. cancelAuthenticate stops the run through that same field. Below API 23 there is no
 * manager, so every check returns false and authenticate reports an error at once.
 */
package com.zenvatra.coreuimodule.base.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint check for the lock screen and the fingerprint setting: tells whether the device has
 * a sensor and an enrolled finger, and runs one verification through the system FingerprintManager.
 */
public class BiometricPromptManager {
    private final IBiometricPromptImpl mImpl;
    private final Activity mActivity;
    private CancellationSignal mCancellationSignal;

    public interface OnBiometricIdentifyCallback {
        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    public BiometricPromptManager(Activity activity) {
        mActivity = activity;
        mImpl = new IBiometricPromptImpl() {
            @Override
            public void authenticate(CancellationSignal cancel, final OnBiometricIdentifyCallback callback) {
                FingerprintManager manager = getManager();
                // Reached below API 23 or when the service is absent; the error is reported
                // synchronously, before authenticate returns.
                if (manager == null) {
                    callback.onError(-1, "no fingerprint manager");
                    return;
                }
                // Passing no crypto object means success only says that an enrolled finger
                // matched; no key is unlocked by it.
                manager.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        callback.onSucceeded();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A finger was read but not recognised; the system keeps the run going, so
                        // onFailed can fire several times before a success or an error.
                        callback.onFailed();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Cancellation, including one made through mCancellationSignal, becomes
                        // onCancel rather than onError.
                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            callback.onCancel();
                        } else {
                            callback.onError(errorCode, errString == null ? "" : errString.toString());
                        }
                    }
                }, null);
            }
        };
    }

    private FingerprintManager getManager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) mActivity.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean isHardwareDetected() {
        FingerprintManager manager = getManager();
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager manager = getManager();
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /**
     * True when a verification can be run: a sensor is there and a finger is enrolled.
     */
    public boolean isBiometricPromptEnable() {
        return isHardwareDetected() && hasEnrolledFingerprints();
    }

    public void authenticate(OnBiometricIdentifyCallback callback) {
        // Cancelling first stops the earlier run, whose callback then gets onCancel, and keeps
        // only one live signal in the field.
        cancelAuthenticate();
        mCancellationSignal = new CancellationSignal();
        mImpl.authenticate(mCancellationSignal, callback);
    }

    /**
     * Stops a verification that is still running, if any.
     */
    public void cancelAuthenticate() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }
}
