package com.ixvevel.colombia.android.service;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: told when the SDK is ready. */
public interface CmInitListener {
    void onSuccess();
}
