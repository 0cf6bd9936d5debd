package com.fentatro.dorlavia.viewholder.photoshow;

import Lc.j_2;

import cd.a_2;

import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.fentatro.dorlavia.gateway.gateway.PhotoVerticalScreenGaDispatcher;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dc.d_2;
import dc.h_2;

/**
 * Supplies PhotoShowItemViewHolderProvider. Every get() builds a new instance rather than reusing
 * an earlier one.
 */
public final class PhotoShowItemViewHolderProvider_Factory implements d_2<PhotoShowItemViewHolderProvider> {
  private final h_2<ColombiaItemHelper> colombiaItemHelperProvider;

  private final h_2<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider;

  private final h_2<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider;

  private final h_2<j_2> schedulerProvider;

  public PhotoShowItemViewHolderProvider_Factory(h_2<ColombiaItemHelper> colombiaItemHelperProvider,
      h_2<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider,
      h_2<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      h_2<j_2> schedulerProvider) {
    this.colombiaItemHelperProvider = colombiaItemHelperProvider;
    this.photoShowAnalyticsGatewayProvider = photoShowAnalyticsGatewayProvider;
    this.photoVerticalScreenGaDispatcherProvider = photoVerticalScreenGaDispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Overload for a_2 inputs: each one is converted through dc.j_2.a before it is stored. When the
   * argument is already an h_2, Java picks the more specific h_2 overload below instead.
   */
  public static PhotoShowItemViewHolderProvider_Factory create(
      a_2<ColombiaItemHelper> colombiaItemHelperProvider,
      a_2<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider,
      a_2<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      a_2<j_2> schedulerProvider) {
    // dc.j_2 is written out in full because the simple name j_2 already refers to the imported
    // Lc.j_2 scheduler type.
    return new PhotoShowItemViewHolderProvider_Factory(dc.j_2.a(colombiaItemHelperProvider), dc.j_2.a(photoShowAnalyticsGatewayProvider), dc.j_2.a(photoVerticalScreenGaDispatcherProvider), dc.j_2.a(schedulerProvider));
  }

  public static PhotoShowItemViewHolderProvider newInstance(ColombiaItemHelper colombiaItemHelper,
      PhotoShowAnalyticsGateway photoShowAnalyticsGateway,
      PhotoVerticalScreenGaDispatcher photoVerticalScreenGaDispatcher, j_2 scheduler) {
    return new PhotoShowItemViewHolderProvider(colombiaItemHelper, photoShowAnalyticsGateway, photoVerticalScreenGaDispatcher, scheduler);
  }

  public static PhotoShowItemViewHolderProvider_Factory create(
      h_2<ColombiaItemHelper> colombiaItemHelperProvider,
      h_2<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider,
      h_2<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      h_2<j_2> schedulerProvider) {
    return new PhotoShowItemViewHolderProvider_Factory(colombiaItemHelperProvider, photoShowAnalyticsGatewayProvider, photoVerticalScreenGaDispatcherProvider, schedulerProvider);
  }

  /**
   * Each dependency is fetched from its provider at call time, in constructor order, so sharing
   * between instances depends only on what each provider returns.
   */
  @Override
  public PhotoShowItemViewHolderProvider get() {
    return newInstance(colombiaItemHelperProvider.get(), photoShowAnalyticsGatewayProvider.get(), photoVerticalScreenGaDispatcherProvider.get(), schedulerProvider.get());
  }
}
