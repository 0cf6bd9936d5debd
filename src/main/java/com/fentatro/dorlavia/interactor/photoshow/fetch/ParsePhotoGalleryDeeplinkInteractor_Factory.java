/*
 * Builds ParsePhotoGalleryDeeplinkInteractor objects for Dagger from a gateway and a Scheduler.
 * Callers holding javax.inject providers use the first create(), which adapts them with
 * Providers.asDaggerProvider. Callers that already have Dagger providers use the second, which
 * stores them as given. get() pulls one value from each provider and passes both to newInstance(),
 * which can also be called directly when both dependencies are already at hand.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch;

import io.reactivex.Scheduler;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ParsePhotoGalleryDetailDeeplinkGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * get() asks both providers again on every call, so whether the gateway and the Scheduler value are
 * shared depends on the providers passed in.
 */
public final class ParsePhotoGalleryDeeplinkInteractor_Factory implements Factory<ParsePhotoGalleryDeeplinkInteractor> {
  private final Provider<ParsePhotoGalleryDetailDeeplinkGateway> parsePhotoGalleryDetailDeeplinkGatewayProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ParsePhotoGalleryDeeplinkInteractor_Factory(
      Provider<ParsePhotoGalleryDetailDeeplinkGateway> parsePhotoGalleryDetailDeeplinkGatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    this.parsePhotoGalleryDetailDeeplinkGatewayProvider = parsePhotoGalleryDetailDeeplinkGatewayProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Overload for javax.inject.Provider arguments; both are wrapped before they reach the
   * constructor, so get() later goes through the adapters.
   */
  public static ParsePhotoGalleryDeeplinkInteractor_Factory create(
      javax.inject.Provider<ParsePhotoGalleryDetailDeeplinkGateway> parsePhotoGalleryDetailDeeplinkGatewayProvider,
      javax.inject.Provider<Scheduler> schedulerProvider) {
    return new ParsePhotoGalleryDeeplinkInteractor_Factory(Providers.asDaggerProvider(parsePhotoGalleryDetailDeeplinkGatewayProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ParsePhotoGalleryDeeplinkInteractor_Factory create(
      Provider<ParsePhotoGalleryDetailDeeplinkGateway> parsePhotoGalleryDetailDeeplinkGatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ParsePhotoGalleryDeeplinkInteractor_Factory(parsePhotoGalleryDetailDeeplinkGatewayProvider, schedulerProvider);
  }

  /**
   * Skips the providers entirely, so tests or hand-written wiring can pass concrete objects; each
   * call constructs a new interactor.
   */
  public static ParsePhotoGalleryDeeplinkInteractor newInstance(
      ParsePhotoGalleryDetailDeeplinkGateway parsePhotoGalleryDetailDeeplinkGateway,
      Scheduler scheduler) {
    return new ParsePhotoGalleryDeeplinkInteractor(parsePhotoGalleryDetailDeeplinkGateway, scheduler);
  }

  @Override
  public ParsePhotoGalleryDeeplinkInteractor get() {
    // Java evaluates arguments left to right, so the gateway provider always runs before the Scheduler
    // provider.
    return newInstance(parsePhotoGalleryDetailDeeplinkGatewayProvider.get(), schedulerProvider.get());
  }
}
