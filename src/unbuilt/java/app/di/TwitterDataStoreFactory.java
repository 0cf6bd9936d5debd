package app.di;

import com.fentatro.dorlavia.gateway.store.TwitterDataStore;
import twitter.TwitterDataStoreImpl;

/**
 * Supplies a TwitterDataStore by passing a TwitterDataStoreImpl to ArticleShowModule.
 */
public final class TwitterDataStoreFactory implements dc.d_2<TwitterDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<TwitterDataStoreImpl> twitterProvider;

  public TwitterDataStoreFactory(ArticleShowModule module,
      dc.h_2<TwitterDataStoreImpl> twitterProvider) {
    this.module = module;
    this.twitterProvider = twitterProvider;
  }

  /**
   * This reads twitterProvider on every call, so each call asks the module again.
   */
  @Override
  public TwitterDataStore get() {
    return provideTwitterDataStore(module, twitterProvider.get());
  }

  public static TwitterDataStoreFactory create(ArticleShowModule module,
      dc.h_2<TwitterDataStoreImpl> twitterProvider) {
    return new TwitterDataStoreFactory(module, twitterProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static TwitterDataStore provideTwitterDataStore(ArticleShowModule module,
      TwitterDataStoreImpl twitter) {
    return dc.g_2.e(module.provideTwitterDataStore(twitter));
  }
}
