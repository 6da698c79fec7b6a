// Stand-in for the Aliyun one-click phone sign-in SDK (com.mobile.auth.gatewayauth.AuthUIConfig):
// the look of the auth page (sizes, colours, texts, privacy links), built with Builder and kept as
// given. The page itself is never shown here (no carrier gateway).
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private int dialogWidth;
    private int dialogHeight;
    private boolean navHidden;
    private boolean logoHidden;
    private boolean sloganHidden;
    private boolean switchAccHidden;
    private String checkedImgPath;
    private String uncheckedImgPath;
    private String authPageActInEnter;
    private String authPageActInExit;
    private String authPageActOutEnter;
    private String authPageActOutExit;
    private int numberColor;
    private int numberSize;
    private int numFieldOffsetY;
    private String logBtnBackgroundPath;
    private int logBtnTextSize;
    private String logBtnText;
    private int logBtnHeight;
    private int logBtnWidth;
    private int logBtnOffsetY;
    private int privacyBaseColor;
    private int privacyProtocolColor;
    private int privacyTextSize;
    private String privacyBefore;
    private String vendorPrivacyPrefix;
    private String vendorPrivacySuffix;
    private int privacyMargin;
    private int protocolGravity;
    private int privacyOffsetYBottom;
    private int protocolLayoutGravity;
    private String appPrivacyOneName;
    private String appPrivacyOneUrl;
    private String appPrivacyTwoName;
    private String appPrivacyTwoUrl;
    private int webNavColor;
    private int webNavTextSize;
    private int webViewStatusBarColor;
    private String webNavReturnImgPath;

    private AuthUIConfig() {
    }

    public static class Builder {

        private final AuthUIConfig mConfig = new AuthUIConfig();

        public Builder setDialogWidth(int dialogWidth) {
            mConfig.dialogWidth = dialogWidth;
            return this;
        }

        public Builder setDialogHeight(int dialogHeight) {
            mConfig.dialogHeight = dialogHeight;
            return this;
        }

        public Builder setNavHidden(boolean navHidden) {
            mConfig.navHidden = navHidden;
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            mConfig.logoHidden = logoHidden;
            return this;
        }

        public Builder setSloganHidden(boolean sloganHidden) {
            mConfig.sloganHidden = sloganHidden;
            return this;
        }

        public Builder setSwitchAccHidden(boolean switchAccHidden) {
            mConfig.switchAccHidden = switchAccHidden;
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            mConfig.checkedImgPath = checkedImgPath;
            return this;
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            mConfig.uncheckedImgPath = uncheckedImgPath;
            return this;
        }

        public Builder setAuthPageActIn(String authPageActInEnter, String authPageActInExit) {
            mConfig.authPageActInEnter = authPageActInEnter;
            mConfig.authPageActInExit = authPageActInExit;
            return this;
        }

        public Builder setAuthPageActOut(String authPageActOutEnter, String authPageActOutExit) {
            mConfig.authPageActOutEnter = authPageActOutEnter;
            mConfig.authPageActOutExit = authPageActOutExit;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            mConfig.numberColor = numberColor;
            return this;
        }

        public Builder setNumberSize(int numberSize) {
            mConfig.numberSize = numberSize;
            return this;
        }

        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            mConfig.numFieldOffsetY = numFieldOffsetY;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            mConfig.logBtnBackgroundPath = logBtnBackgroundPath;
            return this;
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            mConfig.logBtnTextSize = logBtnTextSize;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            mConfig.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            mConfig.logBtnHeight = logBtnHeight;
            return this;
        }

        public Builder setLogBtnWidth(int logBtnWidth) {
            mConfig.logBtnWidth = logBtnWidth;
            return this;
        }

        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            mConfig.logBtnOffsetY = logBtnOffsetY;
            return this;
        }

        public Builder setAppPrivacyColor(int privacyBaseColor, int privacyProtocolColor) {
            mConfig.privacyBaseColor = privacyBaseColor;
            mConfig.privacyProtocolColor = privacyProtocolColor;
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            mConfig.privacyTextSize = privacyTextSize;
            return this;
        }

        public Builder setPrivacyBefore(String privacyBefore) {
            mConfig.privacyBefore = privacyBefore;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String vendorPrivacyPrefix) {
            mConfig.vendorPrivacyPrefix = vendorPrivacyPrefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String vendorPrivacySuffix) {
            mConfig.vendorPrivacySuffix = vendorPrivacySuffix;
            return this;
        }

        public Builder setPrivacyMargin(int privacyMargin) {
            mConfig.privacyMargin = privacyMargin;
            return this;
        }

        public Builder setProtocolGravity(int protocolGravity) {
            mConfig.protocolGravity = protocolGravity;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int privacyOffsetYBottom) {
            mConfig.privacyOffsetYBottom = privacyOffsetYBottom;
            return this;
        }

        public Builder setProtocolLayoutGravity(int protocolLayoutGravity) {
            mConfig.protocolLayoutGravity = protocolLayoutGravity;
            return this;
        }

        public Builder setAppPrivacyOne(String appPrivacyOneName, String appPrivacyOneUrl) {
            mConfig.appPrivacyOneName = appPrivacyOneName;
            mConfig.appPrivacyOneUrl = appPrivacyOneUrl;
            return this;
        }

        public Builder setAppPrivacyTwo(String appPrivacyTwoName, String appPrivacyTwoUrl) {
            mConfig.appPrivacyTwoName = appPrivacyTwoName;
            mConfig.appPrivacyTwoUrl = appPrivacyTwoUrl;
            return this;
        }

        public Builder setWebNavColor(int webNavColor) {
            mConfig.webNavColor = webNavColor;
            return this;
        }

        public Builder setWebNavTextSize(int webNavTextSize) {
            mConfig.webNavTextSize = webNavTextSize;
            return this;
        }

        public Builder setWebViewStatusBarColor(int webViewStatusBarColor) {
            mConfig.webViewStatusBarColor = webViewStatusBarColor;
            return this;
        }

        public Builder setWebNavReturnImgPath(String webNavReturnImgPath) {
            mConfig.webNavReturnImgPath = webNavReturnImgPath;
            return this;
        }

        /**
         * The values are only stored and nothing reads them back, whereas the SDK lays out its
         * auth page from them; create hands back the builder's own instance, so later setter calls
         * on the same Builder still change the config it returned.
         */
        public AuthUIConfig create() {
            return mConfig;
        }
    }
}
