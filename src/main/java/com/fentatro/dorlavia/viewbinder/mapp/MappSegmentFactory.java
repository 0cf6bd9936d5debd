/*
 * Creates MappSegment instances, fetching the controller factory and the view screen factory from
 * providers on each create call rather than at construction. Null checks report the argument's
 * position in the exception message.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.viewcontroller.mapp.MappControllerFactory;

public final class MappSegmentFactory {
    private final Provider<MappControllerFactory> controllerFactoryProvider;

    private final Provider<MappViewScreenFactory> factoryProvider;

    public MappSegmentFactory(Provider<MappControllerFactory> controllerFactory, Provider<MappViewScreenFactory> factory) {
        this.controllerFactoryProvider = checkNotNull(controllerFactory, 1);
        this.factoryProvider = checkNotNull(factory, 2);
    }

    /**
     * The providers are resolved on every call. A null segmentInfo fails with index 1, a null
     * controller factory with index 2 and a null view screen factory with index 3.
     */
    public MappSegment create(SegmentInfo<MappDialogData, SegmentParcelable> segmentInfo) {
        return new MappSegment(checkNotNull(segmentInfo, 1), checkNotNull(controllerFactoryProvider.get(), 2), checkNotNull(factoryProvider.get(), 3));
    }

    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference != null) return reference;
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
}
