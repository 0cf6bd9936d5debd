/*
 * Dagger Factory that supplies PhotoVerticalItemControllerFactory instances from six stored
 * providers: bookmark store, vertical and horizontal navigation, description display information,
 * dismiss interactor and analytics gateway. Every get() builds a new factory and passes it the
 * providers themselves, so no provider value is fetched until that factory's create runs. The two
 * static create overloads take javax.inject or Dagger provider types and differ only in wrapping.
 * newInstance builds the product directly.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller;

import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore;
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss;
import com.fentatro.dorlavia.interactor.photoshow.PhotoShowDescriptionDisplayInformation;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowHorizontalNavigation;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoVerticalItemControllerFactory_Factory
    implements Factory<PhotoVerticalItemControllerFactory> {
  /**
   * Fields keep the Dagger Provider type whichever create overload was used, since the
   * javax.inject overload wraps its arguments first.
   */
  private final Provider<PhotoShowBookMarkStore> bookMarkStoreProvider;

  private final Provider<PhotoShowNavigation> photoShowNavigationProvider;

  private final Provider<PhotoShowHorizontalNavigation> photoShowHorizonalNavigationProvider;

  private final Provider<PhotoShowDescriptionDisplayInformation>
      photoShowDescriptionDisplayInformationProvider;

  private final Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider;

  private final Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider;

  /**
   * Stores the providers as given, with no null checks and no get() calls. A null provider
   * surfaces only when get() constructs the product, whose constructor rejects it by index.
   */
  public PhotoVerticalItemControllerFactory_Factory(
      Provider<PhotoShowBookMarkStore> bookMarkStoreProvider,
      Provider<PhotoShowNavigation> photoShowNavigationProvider,
      Provider<PhotoShowHorizontalNavigation> photoShowHorizonalNavigationProvider,
      Provider<PhotoShowDescriptionDisplayInformation>
          photoShowDescriptionDisplayInformationProvider,
      Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
      Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    this.bookMarkStoreProvider = bookMarkStoreProvider;
    this.photoShowNavigationProvider = photoShowNavigationProvider;
    this.photoShowHorizonalNavigationProvider = photoShowHorizonalNavigationProvider;
    this.photoShowDescriptionDisplayInformationProvider =
        photoShowDescriptionDisplayInformationProvider;
    this.photoHorizontalShowDismissProvider = photoHorizontalShowDismissProvider;
    this.photoShowAnalyticsGatewayProvider = photoShowAnalyticsGatewayProvider;
  }

  @Override
  public PhotoVerticalItemControllerFactory get() {
    // No caching: repeated calls yield distinct factories sharing these same six providers, so any
    // reuse of provided objects depends on the providers, not on this class. A null provider makes
    // this call throw; for example, a null photoShowAnalyticsGatewayProvider gives index 6.
    return newInstance(
        bookMarkStoreProvider,
        photoShowNavigationProvider,
        photoShowHorizonalNavigationProvider,
        photoShowDescriptionDisplayInformationProvider,
        photoHorizontalShowDismissProvider,
        photoShowAnalyticsGatewayProvider);
  }

  /**
   * Wraps each of the six javax.inject providers with Providers.asDaggerProvider, in constructor
   * parameter order, to fit the Dagger Provider fields.
   */
  public static PhotoVerticalItemControllerFactory_Factory create(
      javax.inject.Provider<PhotoShowBookMarkStore> bookMarkStoreProvider,
      javax.inject.Provider<PhotoShowNavigation> photoShowNavigationProvider,
      javax.inject.Provider<PhotoShowHorizontalNavigation> photoShowHorizonalNavigationProvider,
      javax.inject.Provider<PhotoShowDescriptionDisplayInformation>
          photoShowDescriptionDisplayInformationProvider,
      javax.inject.Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
      javax.inject.Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    return new PhotoVerticalItemControllerFactory_Factory(
        Providers.asDaggerProvider(bookMarkStoreProvider),
        Providers.asDaggerProvider(photoShowNavigationProvider),
        Providers.asDaggerProvider(photoShowHorizonalNavigationProvider),
        Providers.asDaggerProvider(photoShowDescriptionDisplayInformationProvider),
        Providers.asDaggerProvider(photoHorizontalShowDismissProvider),
        Providers.asDaggerProvider(photoShowAnalyticsGatewayProvider));
  }

  /**
   * Builds the product with no Factory wrapper. It also accepts Dagger providers, because get()
   * passes its Dagger Provider fields here. A null argument makes the product's constructor throw
   * a NullPointerException with index 1 to 6 by parameter position.
   */
  public static PhotoVerticalItemControllerFactory newInstance(
      javax.inject.Provider<PhotoShowBookMarkStore> bookMarkStoreProvider,
      javax.inject.Provider<PhotoShowNavigation> photoShowNavigationProvider,
      javax.inject.Provider<PhotoShowHorizontalNavigation> photoShowHorizonalNavigationProvider,
      javax.inject.Provider<PhotoShowDescriptionDisplayInformation>
          photoShowDescriptionDisplayInformationProvider,
      javax.inject.Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
      javax.inject.Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    return new PhotoVerticalItemControllerFactory(
        bookMarkStoreProvider,
        photoShowNavigationProvider,
        photoShowHorizonalNavigationProvider,
        photoShowDescriptionDisplayInformationProvider,
        photoHorizontalShowDismissProvider,
        photoShowAnalyticsGatewayProvider);
  }

  /**
   * For callers already holding Dagger providers, which are stored unwrapped, so the product
   * receives exactly these objects.
   */
  public static PhotoVerticalItemControllerFactory_Factory create(
      Provider<PhotoShowBookMarkStore> bookMarkStoreProvider,
      Provider<PhotoShowNavigation> photoShowNavigationProvider,
      Provider<PhotoShowHorizontalNavigation> photoShowHorizonalNavigationProvider,
      Provider<PhotoShowDescriptionDisplayInformation>
          photoShowDescriptionDisplayInformationProvider,
      Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
      Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    return new PhotoVerticalItemControllerFactory_Factory(
        bookMarkStoreProvider,
        photoShowNavigationProvider,
        photoShowHorizonalNavigationProvider,
        photoShowDescriptionDisplayInformationProvider,
        photoHorizontalShowDismissProvider,
        photoShowAnalyticsGatewayProvider);
  }
}
