/*
 * Supplies EmptyHorizontalItemSegmentControllerFactory to the injector. The target needs no
 * arguments, so one shared supplier instance serves every create() call, while get() still builds
 * a new controller factory each time.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem;

import dagger.internal.Factory;

public final class EmptyHorizontalItemSegmentControllerFactory_Factory
    implements Factory<EmptyHorizontalItemSegmentControllerFactory> {
    @Override
    public EmptyHorizontalItemSegmentControllerFactory get() {
        return newInstance();
    }

    public static EmptyHorizontalItemSegmentControllerFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EmptyHorizontalItemSegmentControllerFactory newInstance() {
        return new EmptyHorizontalItemSegmentControllerFactory();
    }

    /**
     * Holds the shared supplier lazily; it is created once, when create() first reads INSTANCE.
     */
    private static final class InstanceHolder {
        static final EmptyHorizontalItemSegmentControllerFactory_Factory INSTANCE =
            new EmptyHorizontalItemSegmentControllerFactory_Factory();
    }
}
