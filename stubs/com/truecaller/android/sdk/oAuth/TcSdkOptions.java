package com.truecaller.android.sdk.oAuth;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for the Truecaller SDK (com.truecaller.android.sdk, not served here), a sign-in SDK: the Truecaller app is never present, so no profile or code is ever shared: how the sign-in button and sheet look. */
public class TcSdkOptions {
    final FragmentActivity activity;
    final TcOAuthCallback callback;

    private TcSdkOptions(Builder builder) {
        activity = builder.activity;
        callback = builder.callback;
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final TcOAuthCallback callback;
        private int loginTextPrefix;
        private int ctaText;
        private int buttonShapeOptions;
        private int footerType;

        public Builder(FragmentActivity activity, TcOAuthCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public Builder loginTextPrefix(int prefix) {
            this.loginTextPrefix = prefix;
            return this;
        }

        public Builder ctaText(int ctaText) {
            this.ctaText = ctaText;
            return this;
        }

        public Builder buttonShapeOptions(int options) {
            this.buttonShapeOptions = options;
            return this;
        }

        public Builder footerType(int footerType) {
            this.footerType = footerType;
            return this;
        }

        public TcSdkOptions build() {
            return new TcSdkOptions(this);
        }
    }
}
