/*
 * Exposes a VideoListRepository as the VideoListPageDataStore interface. get() obtains the
 * repository from the provider, passes it to ArticleShowModule, and null-checks the result. The
 * factory holds no built store, so every call repeats these steps.
 */
package app.di;

import com.fentatro.dorlavia.gateway.store.VideoListPageDataStore;
import videolist.VideoListRepository;

public final class VideoListPageDataStoreFactory implements dagger.internal.Factory<VideoListPageDataStore> {
  private final ArticleShowModule module;
  /**
   * Supplies the repository; it is read only when get() is called.
   */
  private final dagger.internal.Provider<VideoListRepository> providerProvider;

  public VideoListPageDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<VideoListRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public VideoListPageDataStore get() {
    // The repository lookup happens before the module call on every invocation.
    return provideVideoListPageDataStore(module, providerProvider.get());
  }

  public static VideoListPageDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<VideoListRepository> providerProvider) {
    return new VideoListPageDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static VideoListPageDataStore provideVideoListPageDataStore(ArticleShowModule module,
      VideoListRepository provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideVideoListPageDataStore(provider));
  }
}
