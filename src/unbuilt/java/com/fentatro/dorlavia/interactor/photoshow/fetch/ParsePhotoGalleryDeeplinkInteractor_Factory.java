package com.fentatro.dorlavia.interactor.photoshow.fetch;

import Lc.j_2;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ParsePhotoGalleryDetailDeeplinkGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * get() asks both providers again on every call, so whether the gateway and the j_2 value are
 * shared depends on the providers passed in.
 */
public final class ParsePhotoGalleryDeeplinkInteractor_Factory implements Factory<ParsePhotoGalleryDeeplinkInteractor> {
  private final Provider<ParsePhotoGalleryDetailDeeplinkGateway> parsePhotoGalleryDetailDeeplinkGatewayProvider;

  private final Provider<j_2> schedulerProvider;

  public ParsePhotoGalleryDeeplinkInteractor_Factory(
      Provider<ParsePhotoGalleryDetailDeeplinkGateway> parsePhotoGalleryDetailDeeplinkGatewayProvider,
      Provider<j_2> schedulerProvider) {
    this.parsePhotoGalleryDetailDeeplinkGatewayProvider = parsePhotoGalleryDetailDeeplinkGatewayProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Wraps the javax.inject providers so that both create overloads store the same Provider type.
   */
  public static ParsePhotoGalleryDeeplinkInteractor_Factory create(
      javax.inject.Provider<ParsePhotoGalleryDetailDeeplinkGateway> parsePhotoGalleryDetailDeeplinkGatewayProvider,
      javax.inject.Provider<j_2> schedulerProvider) {
    return new ParsePhotoGalleryDeeplinkInteractor_Factory(Providers.asDaggerProvider(parsePhotoGalleryDetailDeeplinkGatewayProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ParsePhotoGalleryDeeplinkInteractor_Factory create(
      Provider<ParsePhotoGalleryDetailDeeplinkGateway> parsePhotoGalleryDetailDeeplinkGatewayProvider,
      Provider<j_2> schedulerProvider) {
    return new ParsePhotoGalleryDeeplinkInteractor_Factory(parsePhotoGalleryDetailDeeplinkGatewayProvider, schedulerProvider);
  }

  public static ParsePhotoGalleryDeeplinkInteractor newInstance(
      ParsePhotoGalleryDetailDeeplinkGateway parsePhotoGalleryDetailDeeplinkGateway,
      j_2 scheduler) {
    return new ParsePhotoGalleryDeeplinkInteractor(parsePhotoGalleryDetailDeeplinkGateway, scheduler);
  }

  @Override
  public ParsePhotoGalleryDeeplinkInteractor get() {
    // Java evaluates arguments left to right, so the gateway provider always runs before the j_2
    // provider.
    return newInstance(parsePhotoGalleryDetailDeeplinkGatewayProvider.get(), schedulerProvider.get());
  }
}
