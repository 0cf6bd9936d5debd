/*
 * Abstract component that reports whether the user is in the EU as a three-way EUStatus, and holds
 * one StatusListener for subclasses to notify with a boolean.
 */
package com.ixvevel.np.core.component;

import app.lifecycle.BaseComponent;

import android.content.Context;

public abstract class BeltaTia extends BaseComponent {

    public enum EUStatus {
        IN_EU,
        UNDEFINED,
        NOT_IN_EU
    }

    public interface StatusListener {
        void onStatusChanged(boolean isInEU);
    }

    /**
     * There is a single slot, so each setListener call replaces the previous listener.
     */
    protected StatusListener listener;

    public BeltaTia(Context context) {
        super(context);
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public abstract EUStatus getStatus();
}
