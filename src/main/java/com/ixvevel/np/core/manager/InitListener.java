package com.ixvevel.np.core.manager;

/**
 * Told once a manager has finished its initialisation.
 */
public interface InitListener {

    void onInitialized();
}
