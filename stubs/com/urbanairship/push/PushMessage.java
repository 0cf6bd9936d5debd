package com.urbanairship.push;

import android.os.Bundle;

import com.urbanairship.actions.ActionValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Urban Airship push SDK's push message (com.urbanairship, not served here): the
 * push's extras; an extra named "^x" (an action's name) is that action's value.
 */
public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public Map<String, ActionValue> getActions() {
        Map<String, ActionValue> actions = new HashMap<>();
        for (String key : pushBundle.keySet()) {
            if (key.startsWith("^")) {
                actions.put(key, new ActionValue(pushBundle.getString(key)));
            }
        }
        return actions;
    }
}
