/*
 * Supplies the PhotoShowFavouritePublicationStripDataStore interface from a
 * FavouritePublicationStripStore. get() fetches the concrete store from its provider, and
 * ArticleShowModule maps it to the interface. The Dagger check then turns a null module result
 * into NullPointerException instead of returning it. Because no result is stored, every call
 * repeats the provider and the module steps.
 */
package app.di;

import app.photoshow.data.FavouritePublicationStripStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowFavouritePublicationStripDataStore;

public final class PhotoShowFavouritePublicationStripDataStoreFactory implements dagger.internal.Factory<PhotoShowFavouritePublicationStripDataStore> {
  private final ArticleShowModule module;
  /**
   * Only read in get(), so the strip store is built on demand rather than when the graph is
   * assembled.
   */
  private final dagger.internal.Provider<FavouritePublicationStripStore> providerProvider;

  public PhotoShowFavouritePublicationStripDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<FavouritePublicationStripStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PhotoShowFavouritePublicationStripDataStore get() {
    // The provider value feeds directly into the module through the static provide method.
    return provideFavouritePublicationStripDataStore(module, providerProvider.get());
  }

  /**
   * A static factory method that just forwards to the constructor.
   */
  public static PhotoShowFavouritePublicationStripDataStoreFactory create(
      ArticleShowModule module, dagger.internal.Provider<FavouritePublicationStripStore> providerProvider) {
    return new PhotoShowFavouritePublicationStripDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PhotoShowFavouritePublicationStripDataStore provideFavouritePublicationStripDataStore(
      ArticleShowModule module, FavouritePublicationStripStore provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePhotoShowFavouritePublicationStripDataStore(provider));
  }
}
