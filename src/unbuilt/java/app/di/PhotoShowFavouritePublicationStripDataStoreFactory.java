package app.di;

import app.photoshow.data.FavouritePublicationStripStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowFavouritePublicationStripDataStore;

/**
 * Supplies a PhotoShowFavouritePublicationStripDataStore by passing a
 * FavouritePublicationStripStore to ArticleShowModule.
 */
public final class PhotoShowFavouritePublicationStripDataStoreFactory implements dc.d_2<PhotoShowFavouritePublicationStripDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<FavouritePublicationStripStore> providerProvider;

  public PhotoShowFavouritePublicationStripDataStoreFactory(ArticleShowModule module,
      dc.h_2<FavouritePublicationStripStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public PhotoShowFavouritePublicationStripDataStore get() {
    return provideFavouritePublicationStripDataStore(module, providerProvider.get());
  }

  public static PhotoShowFavouritePublicationStripDataStoreFactory create(
      ArticleShowModule module, dc.h_2<FavouritePublicationStripStore> providerProvider) {
    return new PhotoShowFavouritePublicationStripDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PhotoShowFavouritePublicationStripDataStore provideFavouritePublicationStripDataStore(
      ArticleShowModule module, FavouritePublicationStripStore provider) {
    return dc.g_2.e(module.providePhotoShowFavouritePublicationStripDataStore(provider));
  }
}
