package app.di;

import com.fentatro.dorlavia.gateway.store.VideoListPageDataStore;
import videolist.VideoListRepository;

/**
 * Supplies a VideoListPageDataStore by passing a VideoListRepository to ArticleShowModule.
 */
public final class VideoListPageDataStoreFactory implements dc.d_2<VideoListPageDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<VideoListRepository> providerProvider;

  public VideoListPageDataStoreFactory(ArticleShowModule module,
      dc.h_2<VideoListRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public VideoListPageDataStore get() {
    return provideVideoListPageDataStore(module, providerProvider.get());
  }

  public static VideoListPageDataStoreFactory create(ArticleShowModule module,
      dc.h_2<VideoListRepository> providerProvider) {
    return new VideoListPageDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static VideoListPageDataStore provideVideoListPageDataStore(ArticleShowModule module,
      VideoListRepository provider) {
    return dc.g_2.e(module.provideVideoListPageDataStore(provider));
  }
}
