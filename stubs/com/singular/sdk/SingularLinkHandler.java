package com.singular.sdk;

/** Stand-in for the Singular attribution SDK (com.singular.sdk, not served here), an analytics collector: told of a resolved attribution link; no link resolves here. */
public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
