/*
 * Creates PlayInteractor instances for Dagger injection. The factory holds one provider for each
 * constructor dependency. On each get() it asks every provider for a value and hands them, in
 * constructor order, to newInstance, so every call builds a new interactor. The two create
 * overloads differ only in the provider type they accept. newInstance can also be called directly
 * with ready-made dependencies, bypassing the providers.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.play;

import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;
import com.fentatro.dorlavia.interactor.detail.videoshow.zenvelia.ZenveLiaInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.fetchcountry.LocationBasedCountryFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.geoapi.GeoApiInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.videodetail.FetchVideoDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlayInteractor_Factory implements Factory<PlayInteractor> {
  /**
   * All five provider fields are final and set once in the constructor. They are only read, one at
   * a time, inside get().
   */
  private final Provider<FetchVideoDetailInteractor> fetchVideoDetailInteractorProvider;

  private final Provider<GeoApiInteractor> geoApiInteractorProvider;

  private final Provider<LocationBasedCountryFetchInteractor>
      locationBasedCountryFetchInteractorProvider;

  private final Provider<ZenveLiaInteractor> zenveLiaInteractorProvider;

  private final Provider<PublicationBundleStore> publicationBundleStoreProvider;

  /**
   * Stores the providers as given. The static create overloads call this constructor, one of them
   * after converting javax.inject providers.
   */
  public PlayInteractor_Factory(
      Provider<FetchVideoDetailInteractor> fetchVideoDetailInteractorProvider,
      Provider<GeoApiInteractor> geoApiInteractorProvider,
      Provider<LocationBasedCountryFetchInteractor> locationBasedCountryFetchInteractorProvider,
      Provider<ZenveLiaInteractor> zenveLiaInteractorProvider,
      Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    this.fetchVideoDetailInteractorProvider = fetchVideoDetailInteractorProvider;
    this.geoApiInteractorProvider = geoApiInteractorProvider;
    this.locationBasedCountryFetchInteractorProvider = locationBasedCountryFetchInteractorProvider;
    this.zenveLiaInteractorProvider = zenveLiaInteractorProvider;
    this.publicationBundleStoreProvider = publicationBundleStoreProvider;
  }

  @Override
  public PlayInteractor get() {
    // Every provider is called on each get(). If any provider throws, the exception propagates and
    // no interactor is built. The argument order matches the PlayInteractor constructor.
    return newInstance(
        fetchVideoDetailInteractorProvider.get(),
        geoApiInteractorProvider.get(),
        locationBasedCountryFetchInteractorProvider.get(),
        zenveLiaInteractorProvider.get(),
        publicationBundleStoreProvider.get());
  }

  /**
   * Overload taking javax.inject.Provider providers; each is passed through Providers.asDaggerProvider before being stored, so both
   * overloads end up holding Provider providers.
   */
  public static PlayInteractor_Factory create(
      javax.inject.Provider<FetchVideoDetailInteractor> fetchVideoDetailInteractorProvider,
      javax.inject.Provider<GeoApiInteractor> geoApiInteractorProvider,
      javax.inject.Provider<LocationBasedCountryFetchInteractor> locationBasedCountryFetchInteractorProvider,
      javax.inject.Provider<ZenveLiaInteractor> zenveLiaInteractorProvider,
      javax.inject.Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    return new PlayInteractor_Factory(
        Providers.asDaggerProvider(fetchVideoDetailInteractorProvider),
        Providers.asDaggerProvider(geoApiInteractorProvider),
        Providers.asDaggerProvider(locationBasedCountryFetchInteractorProvider),
        Providers.asDaggerProvider(zenveLiaInteractorProvider),
        Providers.asDaggerProvider(publicationBundleStoreProvider));
  }

  /**
   * The Provider providers are stored as given, with no conversion.
   */
  public static PlayInteractor_Factory create(
      Provider<FetchVideoDetailInteractor> fetchVideoDetailInteractorProvider,
      Provider<GeoApiInteractor> geoApiInteractorProvider,
      Provider<LocationBasedCountryFetchInteractor> locationBasedCountryFetchInteractorProvider,
      Provider<ZenveLiaInteractor> zenveLiaInteractorProvider,
      Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    return new PlayInteractor_Factory(
        fetchVideoDetailInteractorProvider,
        geoApiInteractorProvider,
        locationBasedCountryFetchInteractorProvider,
        zenveLiaInteractorProvider,
        publicationBundleStoreProvider);
  }

  /**
   * This is the only place that calls the PlayInteractor constructor. A change to that
   * constructor's parameters must be mirrored here, in get(), in the fields and in both create
   * overloads.
   */
  public static PlayInteractor newInstance(
      FetchVideoDetailInteractor fetchVideoDetailInteractor,
      GeoApiInteractor geoApiInteractor,
      LocationBasedCountryFetchInteractor locationBasedCountryFetchInteractor,
      ZenveLiaInteractor zenveLiaInteractor,
      PublicationBundleStore publicationBundleStore) {
    return new PlayInteractor(
        fetchVideoDetailInteractor,
        geoApiInteractor,
        locationBasedCountryFetchInteractor,
        zenveLiaInteractor,
        publicationBundleStore);
  }
}
