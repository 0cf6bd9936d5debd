package app.login.builder;

import app.sso.SignUpOtpCallback;

/**
 * A sign-up request to the sign-in service: the email or the mobile number to sign up with, and
 * the callback that hears whether the one-time password went out.
 */
public class V1SignUpBuilder {
    private String email;
    private String mobile;
    private SignUpOtpCallback callback;

    public V1SignUpBuilder setEmail(String email) {
        this.email = email;
        return this;
    }

    public V1SignUpBuilder setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public V1SignUpBuilder setCallback(SignUpOtpCallback callback) {
        this.callback = callback;
        return this;
    }

    public SignUpOtpCallback getCallback() {
        return callback;
    }
}
