/*
 * Converts a PhotoBookmarkStore into the PhotoShowBookMarkStore interface through
 * ArticleShowModule. get() obtains the store from its provider and then runs the static provide
 * method, which null-checks what the module returns. The factory holds only the module and the
 * provider, never a built store.
 */
package app.di;

import app.photoshow.PhotoBookmarkStore;
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore;

public final class PhotoShowBookMarkStoreFactory implements dagger.internal.Factory<PhotoShowBookMarkStore> {
  private final ArticleShowModule module;
  /**
   * Queried inside get(), so the bookmark store is not constructed until it is needed.
   */
  private final dagger.internal.Provider<PhotoBookmarkStore> providerProvider;

  public PhotoShowBookMarkStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<PhotoBookmarkStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PhotoShowBookMarkStore get() {
    // Any failure from the provider propagates before the module is touched.
    return providePhotoShowBookMarkStore(module, providerProvider.get());
  }

  public static PhotoShowBookMarkStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<PhotoBookmarkStore> providerProvider) {
    return new PhotoShowBookMarkStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PhotoShowBookMarkStore providePhotoShowBookMarkStore(ArticleShowModule module,
      PhotoBookmarkStore provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePhotoShowBookMarkStore(provider));
  }
}
