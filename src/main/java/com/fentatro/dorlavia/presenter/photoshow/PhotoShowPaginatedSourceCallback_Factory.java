/*
 * Supplies PhotoShowPaginatedSourceCallback through its no-argument constructor. get and
 * newInstance return a new callback per call, and create returns a single factory kept in a nested
 * holder class, which Java initialises on first access.
 */
package com.fentatro.dorlavia.presenter.photoshow;

import dagger.internal.Factory;

public final class PhotoShowPaginatedSourceCallback_Factory implements Factory<PhotoShowPaginatedSourceCallback> {
    @Override
    public PhotoShowPaginatedSourceCallback get() {
        return newInstance();
    }

    public static PhotoShowPaginatedSourceCallback_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PhotoShowPaginatedSourceCallback newInstance() {
        return new PhotoShowPaginatedSourceCallback();
    }

    private static final class InstanceHolder {
        static final PhotoShowPaginatedSourceCallback_Factory INSTANCE = new PhotoShowPaginatedSourceCallback_Factory();
    }
}
