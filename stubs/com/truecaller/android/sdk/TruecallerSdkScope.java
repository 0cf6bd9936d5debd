package com.truecaller.android.sdk;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for the Truecaller SDK (com.truecaller.android.sdk, not served here), a sign-in SDK: the Truecaller app is never present, so no profile or code is ever shared: how a profile request looks and asks for consent. */
public class TruecallerSdkScope {
    final FragmentActivity activity;
    final ITrueCallback callback;
    final int consentMode;
    final int consentTitleOption;
    final int footerType;

    private TruecallerSdkScope(Builder builder) {
        activity = builder.activity;
        callback = builder.callback;
        consentMode = builder.consentMode;
        consentTitleOption = builder.consentTitleOption;
        footerType = builder.footerType;
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final ITrueCallback callback;
        private int consentMode;
        private int consentTitleOption;
        private int footerType;

        public Builder(FragmentActivity activity, ITrueCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public Builder consentMode(int consentMode) {
            this.consentMode = consentMode;
            return this;
        }

        public Builder consentTitleOption(int option) {
            this.consentTitleOption = option;
            return this;
        }

        public Builder footerType(int footerType) {
            this.footerType = footerType;
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
