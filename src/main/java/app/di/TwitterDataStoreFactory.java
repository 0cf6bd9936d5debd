/*
 * Turns the injected implementation into the TwitterDataStore interface through ArticleShowModule.
 * Every get() obtains a value from the provider, passes it to the module, and returns the result
 * only if it is not null. No instance is cached, so repeated calls depend on how the provider and
 * the module are scoped.
 */
package app.di;

import com.fentatro.dorlavia.gateway.store.TwitterDataStore;
import twitter.TwitterDataStoreImpl;

public final class TwitterDataStoreFactory implements dagger.internal.Factory<TwitterDataStore> {
  private final ArticleShowModule module;
  /**
   * Queried on every get() and never during construction.
   */
  private final dagger.internal.Provider<TwitterDataStoreImpl> twitterProvider;

  public TwitterDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<TwitterDataStoreImpl> twitterProvider) {
    this.module = module;
    this.twitterProvider = twitterProvider;
  }

  @Override
  public TwitterDataStore get() {
    // Provider value first, then the module mapping through the static method.
    return provideTwitterDataStore(module, twitterProvider.get());
  }

  public static TwitterDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<TwitterDataStoreImpl> twitterProvider) {
    return new TwitterDataStoreFactory(module, twitterProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TwitterDataStore provideTwitterDataStore(ArticleShowModule module,
      TwitterDataStoreImpl twitter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTwitterDataStore(twitter));
  }
}
