/*
 * Exposes a VideoDetailRepository as the VideoDetailDataStore interface. get() retrieves the
 * repository from its provider, and ArticleShowModule returns the store built from it. The Dagger
 * check throws NullPointerException if that store is null. The factory caches nothing, so sharing
 * the repository or the store is decided by the provider and the module.
 */
package app.di;

import app.videodetail.VideoDetailRepository;
import com.fentatro.dorlavia.gateway.store.VideoDetailDataStore;

public final class VideoDetailDataStoreFactory implements dagger.internal.Factory<VideoDetailDataStore> {
  private final ArticleShowModule module;
  /**
   * Supplies the repository lazily; it is read only when get() runs.
   */
  private final dagger.internal.Provider<VideoDetailRepository> providerProvider;

  public VideoDetailDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<VideoDetailRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public VideoDetailDataStore get() {
    // Repository first, then the module, so both are evaluated on every call.
    return provideVideoDetailDataStore(module, providerProvider.get());
  }

  /**
   * Forwards straight to the constructor.
   */
  public static VideoDetailDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<VideoDetailRepository> providerProvider) {
    return new VideoDetailDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static VideoDetailDataStore provideVideoDetailDataStore(ArticleShowModule module,
      VideoDetailRepository provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideVideoDetailDataStore(provider));
  }
}
