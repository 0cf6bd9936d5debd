package com.urbanairship.actions;

/** Stand-in for the Urban Airship push SDK's action value (com.urbanairship, not served here): a push action's argument. */
public class ActionValue {
    private final String value;

    public ActionValue(String value) {
        this.value = value;
    }

    public String getString() {
        return value;
    }
}
