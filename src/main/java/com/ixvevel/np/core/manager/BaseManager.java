package com.ixvevel.np.core.manager;

import android.content.Context;

import app.lifecycle.BaseComponent;

/**
 * A component of the app's lifecycle seen as a manager: initialised is the component's ready
 * state, and init listeners run on the main thread once it is ready.
 */
public abstract class BaseManager<T> extends BaseComponent<T> {

    public BaseManager(Context context) {
        super(context);
    }

    public boolean isInitialized() {
        return isReady();
    }

    public void addInitListener(final InitListener listener) {
        if (listener != null) {
            runWhenReady(listener::onInitialized);
        }
    }
}
