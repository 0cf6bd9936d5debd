package com.ixvevel.push;

import com.urbanairship.AirshipReceiver;

/** Stand-in for the Urban Airship push SDK's receiver base, under the name the app gives it (com.urbanairship, not served here): see {@link AirshipReceiver}. */
public abstract class BasePushReceiver extends AirshipReceiver {
}
