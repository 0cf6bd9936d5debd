/*
 * Supplies PhotoShowViewModel through its no-argument constructor, a new instance per get or
 * newInstance call, while create always hands back the one factory stored in the nested holder
 * class.
 */
package com.fentatro.dorlavia.presenter.photoshow;

import dagger.internal.Factory;

public final class PhotoShowViewModel_Factory implements Factory<PhotoShowViewModel> {
    @Override
    public PhotoShowViewModel get() {
        return newInstance();
    }

    public static PhotoShowViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PhotoShowViewModel newInstance() {
        return new PhotoShowViewModel();
    }

    private static final class InstanceHolder {
        static final PhotoShowViewModel_Factory INSTANCE = new PhotoShowViewModel_Factory();
    }
}
