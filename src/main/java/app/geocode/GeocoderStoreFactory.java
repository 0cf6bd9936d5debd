/*
 * Creates a new GeocoderReverseGeoCodeStore on each get() from a resolved Scheduler and Context,
 * so each store has its own response subject; provide() serves callers that already hold both
 * values.
 */
package app.geocode;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.Scheduler;

public final class GeocoderStoreFactory implements Factory<GeocoderReverseGeoCodeStore> {

  /**
   * Typed as dagger.internal.Provider, not the javax.inject.Provider that the factory2 factories
   * take.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Context> contextProvider;

  public GeocoderStoreFactory(
      Provider<Scheduler> schedulerProvider,
      Provider<Context> contextProvider) {
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
  }

  public static GeocoderStoreFactory create(
      Provider<Scheduler> schedulerProvider,
      Provider<Context> contextProvider) {
    return new GeocoderStoreFactory(schedulerProvider, contextProvider);
  }

  public static GeocoderReverseGeoCodeStore provide(Scheduler scheduler, Context context) {
    return new GeocoderReverseGeoCodeStore(scheduler, context);
  }

  @Override
  public GeocoderReverseGeoCodeStore get() {
    return provide(schedulerProvider.get(), contextProvider.get());
  }
}
