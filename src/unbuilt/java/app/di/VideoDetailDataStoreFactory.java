package app.di;

import app.videodetail.VideoDetailRepository;
import com.fentatro.dorlavia.gateway.store.VideoDetailDataStore;

/**
 * Supplies a VideoDetailDataStore by passing a VideoDetailRepository to ArticleShowModule.
 */
public final class VideoDetailDataStoreFactory implements dc.d_2<VideoDetailDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<VideoDetailRepository> providerProvider;

  public VideoDetailDataStoreFactory(ArticleShowModule module,
      dc.h_2<VideoDetailRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public VideoDetailDataStore get() {
    return provideVideoDetailDataStore(module, providerProvider.get());
  }

  public static VideoDetailDataStoreFactory create(ArticleShowModule module,
      dc.h_2<VideoDetailRepository> providerProvider) {
    return new VideoDetailDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static VideoDetailDataStore provideVideoDetailDataStore(ArticleShowModule module,
      VideoDetailRepository provider) {
    return dc.g_2.e(module.provideVideoDetailDataStore(provider));
  }
}
