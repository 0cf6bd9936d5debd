package com.login.nativesso.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the native SSO sign-in SDK (com.login.nativesso, not served here): the activity that hosts its passkey steps; it ends when the passkey is made. */
public class SsoDummyActivity extends AppCompatActivity {

    public void onPasskeySuccess() {
        setResult(RESULT_OK);
        finish();
    }

    public void onPasskeyFailure(app.user.ApiError error) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
