/*
 * Supplies EmptyHorizontalItemViewHolderFactory to the injector. The target takes no arguments, so
 * create() returns one shared supplier and get() builds a new view holder factory per call.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem;

import dagger.internal.Factory;

public final class EmptyHorizontalItemViewHolderFactory_Factory
    implements Factory<EmptyHorizontalItemViewHolderFactory> {
    @Override
    public EmptyHorizontalItemViewHolderFactory get() {
        return newInstance();
    }

    public static EmptyHorizontalItemViewHolderFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EmptyHorizontalItemViewHolderFactory newInstance() {
        return new EmptyHorizontalItemViewHolderFactory();
    }

    /**
     * The JVM initializes this holder once, on first use by create().
     */
    private static final class InstanceHolder {
        static final EmptyHorizontalItemViewHolderFactory_Factory INSTANCE =
            new EmptyHorizontalItemViewHolderFactory_Factory();
    }
}
