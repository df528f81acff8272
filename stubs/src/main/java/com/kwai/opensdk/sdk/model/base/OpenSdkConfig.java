// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.model.base.OpenSdkConfig): how the Kuaishou app would be opened.
package com.kwai.opensdk.sdk.model.base;

public class OpenSdkConfig {
    private final boolean goToMarketAppNotInstall;
    private final boolean goToMarketAppVersionNotSupport;
    private final boolean newTaskFlag;
    private final boolean clearTaskFlag;
    private final boolean showDefaultLoading;

    /**
     * No getters exist, so this stub's KwaiOpenAPI stores these flags but never applies them,
     * unlike the OpenSDK, which uses them when opening Kuaishou.
     */
    private OpenSdkConfig(Builder b) {
        goToMarketAppNotInstall = b.goToMarketAppNotInstall;
        goToMarketAppVersionNotSupport = b.goToMarketAppVersionNotSupport;
        newTaskFlag = b.newTaskFlag;
        clearTaskFlag = b.clearTaskFlag;
        showDefaultLoading = b.showDefaultLoading;
    }

    public static class Builder {
        private boolean goToMarketAppNotInstall;
        private boolean goToMarketAppVersionNotSupport;
        private boolean newTaskFlag;
        private boolean clearTaskFlag;
        private boolean showDefaultLoading;

        public Builder setGoToMargetAppNotInstall(boolean v) {
            goToMarketAppNotInstall = v;
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean v) {
            goToMarketAppVersionNotSupport = v;
            return this;
        }

        public Builder setSetNewTaskFlag(boolean v) {
            newTaskFlag = v;
            return this;
        }

        public Builder setSetClearTaskFlag(boolean v) {
            clearTaskFlag = v;
            return this;
        }

        public Builder setShowDefaultLoading(boolean v) {
            showDefaultLoading = v;
            return this;
        }

        public OpenSdkConfig build() {
            return new OpenSdkConfig(this);
        }
    }
}
