package com.singular.sdk;

import java.util.Map;

/** Stand-in for the Singular attribution SDK (com.singular.sdk, not served here), an analytics collector: told of the attribution of this device; none comes here. */
public interface SingularDeviceAttributionHandler {
    void onDeviceAttributionInfoReceived(Map<String, Object> info);
}
