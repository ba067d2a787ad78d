// Stand-in for the Truecaller SDK 2.x (not served by any registry): the settings the SDK is
// initialised with (the callback and the consent screen's look), built with a Builder.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {

    final Context context;
    final ITrueCallback callback;
    int consentMode;
    int buttonColor;
    int buttonTextColor;
    int loginTextPrefix;
    int loginTextSuffix;
    int ctaTextPrefix;
    int buttonShapeOptions;
    String privacyPolicyUrl;
    String termsOfServiceUrl;
    int footerType;
    int consentTitleOption;
    int sdkOptions;

    TruecallerSdkScope(Context context, ITrueCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static class Builder {

        private final TruecallerSdkScope scope;

        public Builder(Context context, ITrueCallback callback) {
            scope = new TruecallerSdkScope(context, callback);
        }

        public Builder consentMode(int consentMode) {
            scope.consentMode = consentMode;
            return this;
        }

        public Builder buttonColor(int buttonColor) {
            scope.buttonColor = buttonColor;
            return this;
        }

        public Builder buttonTextColor(int buttonTextColor) {
            scope.buttonTextColor = buttonTextColor;
            return this;
        }

        public Builder loginTextPrefix(int loginTextPrefix) {
            scope.loginTextPrefix = loginTextPrefix;
            return this;
        }

        public Builder loginTextSuffix(int loginTextSuffix) {
            scope.loginTextSuffix = loginTextSuffix;
            return this;
        }

        public Builder ctaTextPrefix(int ctaTextPrefix) {
            scope.ctaTextPrefix = ctaTextPrefix;
            return this;
        }

        public Builder buttonShapeOptions(int buttonShapeOptions) {
            scope.buttonShapeOptions = buttonShapeOptions;
            return this;
        }

        public Builder privacyPolicyUrl(String privacyPolicyUrl) {
            scope.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public Builder termsOfServiceUrl(String termsOfServiceUrl) {
            scope.termsOfServiceUrl = termsOfServiceUrl;
            return this;
        }

        public Builder footerType(int footerType) {
            scope.footerType = footerType;
            return this;
        }

        public Builder consentTitleOption(int consentTitleOption) {
            scope.consentTitleOption = consentTitleOption;
            return this;
        }

        public Builder sdkOptions(int sdkOptions) {
            scope.sdkOptions = sdkOptions;
            return this;
        }

        public TruecallerSdkScope build() {
            return scope;
        }
    }
}
