/*
 * Supplies CTNItemBigSegmentControllerFactory to the injector: create() returns one shared
 * supplier, and get() or newInstance() builds a new controller factory, which takes no arguments,
 * on each call.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads;

import dagger.internal.Factory;

public final class CTNItemBigSegmentControllerFactory_Factory implements Factory<CTNItemBigSegmentControllerFactory> {
    @Override
    public CTNItemBigSegmentControllerFactory get() {
        return newInstance();
    }

    public static CTNItemBigSegmentControllerFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CTNItemBigSegmentControllerFactory newInstance() {
        return new CTNItemBigSegmentControllerFactory();
    }

    /**
     * INSTANCE is built once, when create() first touches this holder class.
     */
    private static final class InstanceHolder {
        static final CTNItemBigSegmentControllerFactory_Factory INSTANCE =
            new CTNItemBigSegmentControllerFactory_Factory();
    }
}
