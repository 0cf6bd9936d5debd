package com.fentatro.dorlavia.interactor.detail.videoshow.play;

import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;
import com.fentatro.dorlavia.interactor.detail.videoshow.zenvelia.ZenveLiaInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.fetchcountry.LocationBasedCountryFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.geoapi.GeoApiInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.videodetail.FetchVideoDetailInteractor;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Builds PlayInteractor from providers. Nothing is cached here: every get() asks each provider
 * again and constructs a new PlayInteractor.
 */
public final class PlayInteractor_Factory implements d_2<PlayInteractor> {
  private final h_2<FetchVideoDetailInteractor> fetchVideoDetailInteractorProvider;

  private final h_2<GeoApiInteractor> geoApiInteractorProvider;

  private final h_2<LocationBasedCountryFetchInteractor>
      locationBasedCountryFetchInteractorProvider;

  private final h_2<ZenveLiaInteractor> zenveLiaInteractorProvider;

  private final h_2<PublicationBundleStore> publicationBundleStoreProvider;

  public PlayInteractor_Factory(
      h_2<FetchVideoDetailInteractor> fetchVideoDetailInteractorProvider,
      h_2<GeoApiInteractor> geoApiInteractorProvider,
      h_2<LocationBasedCountryFetchInteractor> locationBasedCountryFetchInteractorProvider,
      h_2<ZenveLiaInteractor> zenveLiaInteractorProvider,
      h_2<PublicationBundleStore> publicationBundleStoreProvider) {
    this.fetchVideoDetailInteractorProvider = fetchVideoDetailInteractorProvider;
    this.geoApiInteractorProvider = geoApiInteractorProvider;
    this.locationBasedCountryFetchInteractorProvider = locationBasedCountryFetchInteractorProvider;
    this.zenveLiaInteractorProvider = zenveLiaInteractorProvider;
    this.publicationBundleStoreProvider = publicationBundleStoreProvider;
  }

  @Override
  public PlayInteractor get() {
    // Arguments must follow PlayInteractor's constructor order; all five types differ, so a
    // swapped argument does not compile.
    return newInstance(
        fetchVideoDetailInteractorProvider.get(),
        geoApiInteractorProvider.get(),
        locationBasedCountryFetchInteractorProvider.get(),
        zenveLiaInteractorProvider.get(),
        publicationBundleStoreProvider.get());
  }

  /**
   * Overload taking cd.a_2 providers; each is passed through j_2.a before being stored, so both
   * overloads end up holding h_2 providers.
   */
  public static PlayInteractor_Factory create(
      cd.a_2<FetchVideoDetailInteractor> fetchVideoDetailInteractorProvider,
      cd.a_2<GeoApiInteractor> geoApiInteractorProvider,
      cd.a_2<LocationBasedCountryFetchInteractor> locationBasedCountryFetchInteractorProvider,
      cd.a_2<ZenveLiaInteractor> zenveLiaInteractorProvider,
      cd.a_2<PublicationBundleStore> publicationBundleStoreProvider) {
    return new PlayInteractor_Factory(
        j_2.a(fetchVideoDetailInteractorProvider),
        j_2.a(geoApiInteractorProvider),
        j_2.a(locationBasedCountryFetchInteractorProvider),
        j_2.a(zenveLiaInteractorProvider),
        j_2.a(publicationBundleStoreProvider));
  }

  /**
   * The h_2 providers are stored as given, with no conversion.
   */
  public static PlayInteractor_Factory create(
      h_2<FetchVideoDetailInteractor> fetchVideoDetailInteractorProvider,
      h_2<GeoApiInteractor> geoApiInteractorProvider,
      h_2<LocationBasedCountryFetchInteractor> locationBasedCountryFetchInteractorProvider,
      h_2<ZenveLiaInteractor> zenveLiaInteractorProvider,
      h_2<PublicationBundleStore> publicationBundleStoreProvider) {
    return new PlayInteractor_Factory(
        fetchVideoDetailInteractorProvider,
        geoApiInteractorProvider,
        locationBasedCountryFetchInteractorProvider,
        zenveLiaInteractorProvider,
        publicationBundleStoreProvider);
  }

  /**
   * Builds a PlayInteractor straight from its dependencies, in the same order as its constructor.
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
