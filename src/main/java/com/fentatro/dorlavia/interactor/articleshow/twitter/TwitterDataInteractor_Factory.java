/*
 * Supplies TwitterDataInteractor instances through the Dagger Factory interface. One of the create
 * overloads builds the factory around a provider of TwitterDataStore. Each get call then asks that
 * provider for a store and passes it to newInstance.
 */
package com.fentatro.dorlavia.interactor.articleshow.twitter;


import com.fentatro.dorlavia.gateway.store.TwitterDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TwitterDataInteractor_Factory implements Factory<TwitterDataInteractor> {
  private final Provider<TwitterDataStore> twitterDataStoreProvider;

  public TwitterDataInteractor_Factory(Provider<TwitterDataStore> twitterDataStoreProvider) {
    this.twitterDataStoreProvider = twitterDataStoreProvider;
  }

  @Override
  public TwitterDataInteractor get() {
    // Builds a new interactor on every call, and the provider alone decides whether the store
    // inside is new or shared.
    return newInstance(twitterDataStoreProvider.get());
  }

  /**
   * Wraps the other provider kind with Providers.asDaggerProvider, so both overloads end up holding an Provider.
   */
  public static TwitterDataInteractor_Factory create(
      javax.inject.Provider<TwitterDataStore> twitterDataStoreProvider) {
    return new TwitterDataInteractor_Factory(Providers.asDaggerProvider(twitterDataStoreProvider));
  }

  public static TwitterDataInteractor_Factory create(
      Provider<TwitterDataStore> twitterDataStoreProvider) {
    return new TwitterDataInteractor_Factory(twitterDataStoreProvider);
  }

  /**
   * Static path that runs the constructor directly, for callers that already hold a store and need
   * no provider.
   */
  public static TwitterDataInteractor newInstance(TwitterDataStore twitterDataStore) {
    return new TwitterDataInteractor(twitterDataStore);
  }
}
