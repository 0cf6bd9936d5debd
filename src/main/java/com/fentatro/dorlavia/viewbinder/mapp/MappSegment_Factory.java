/*
 * Dagger factory for MappSegment that pulls a segment info, a controller factory and a view screen
 * factory from three providers. Each get resolves all three and builds a new segment, whose
 * constructor then calls the controller factory with the params of the info. This path skips
 * MappSegmentFactory and its null checks.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.viewcontroller.mapp.MappControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MappSegment_Factory implements Factory<MappSegment> {
  /**
   * Typed with MappDialogData params to match the SegmentInfo type that the MappSegment
   * constructor requires.
   */
  private final Provider<SegmentInfo<MappDialogData, SegmentParcelable>> segmentInfoProvider;

  private final Provider<MappControllerFactory> controllerFactoryProvider;

  private final Provider<MappViewScreenFactory> factoryProvider;

  public MappSegment_Factory(
      Provider<SegmentInfo<MappDialogData, SegmentParcelable>> segmentInfoProvider,
      Provider<MappControllerFactory> controllerFactoryProvider,
      Provider<MappViewScreenFactory> factoryProvider) {
    this.segmentInfoProvider = segmentInfoProvider;
    this.controllerFactoryProvider = controllerFactoryProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MappSegment get() {
    // The providers are resolved in argument order on every call, and nothing is cached here.
    return newInstance(segmentInfoProvider.get(), controllerFactoryProvider.get(), factoryProvider.get());
  }

  public static MappSegment_Factory create(
      Provider<SegmentInfo<MappDialogData, SegmentParcelable>> segmentInfoProvider,
      Provider<MappControllerFactory> controllerFactoryProvider,
      Provider<MappViewScreenFactory> factoryProvider) {
    // Stores the providers without resolving them; nothing is fetched until get.
    return new MappSegment_Factory(segmentInfoProvider, controllerFactoryProvider, factoryProvider);
  }

  public static MappSegment_Factory create(
      javax.inject.Provider<SegmentInfo<MappDialogData, SegmentParcelable>> segmentInfoProvider,
      javax.inject.Provider<MappControllerFactory> controllerFactoryProvider,
      javax.inject.Provider<MappViewScreenFactory> factoryProvider) {
    // javax.inject.Provider arguments are wrapped into internal Providers before storing.
    return new MappSegment_Factory(Providers.asDaggerProvider(segmentInfoProvider), Providers.asDaggerProvider(controllerFactoryProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * Has no null checks, unlike MappSegmentFactory.create; a null segment info fails inside the
   * MappSegment constructor when getParams is called.
   */
  public static MappSegment newInstance(SegmentInfo<MappDialogData, SegmentParcelable> segmentInfo,
      MappControllerFactory controllerFactory, MappViewScreenFactory viewScreenFactory) {
    return new MappSegment(segmentInfo, controllerFactory, viewScreenFactory);
  }
}
