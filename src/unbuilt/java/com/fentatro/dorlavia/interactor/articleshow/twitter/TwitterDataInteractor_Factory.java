package com.fentatro.dorlavia.interactor.articleshow.twitter;

import cd.a_2;

import com.fentatro.dorlavia.gateway.store.TwitterDataStore;

import dc.d_2;
import dc.h_2;
import dc.j_2;

public final class TwitterDataInteractor_Factory implements d_2<TwitterDataInteractor> {
  private final h_2<TwitterDataStore> twitterDataStoreProvider;

  public TwitterDataInteractor_Factory(h_2<TwitterDataStore> twitterDataStoreProvider) {
    this.twitterDataStoreProvider = twitterDataStoreProvider;
  }

  @Override
  public TwitterDataInteractor get() {
    // Builds a new interactor on every call and reads the store from the provider each time.
    // Nothing is cached here.
    return newInstance(twitterDataStoreProvider.get());
  }

  /**
   * Wraps the other provider kind with j_2.a, so both overloads end up holding an h_2.
   */
  public static TwitterDataInteractor_Factory create(
      a_2<TwitterDataStore> twitterDataStoreProvider) {
    return new TwitterDataInteractor_Factory(j_2.a(twitterDataStoreProvider));
  }

  public static TwitterDataInteractor_Factory create(
      h_2<TwitterDataStore> twitterDataStoreProvider) {
    return new TwitterDataInteractor_Factory(twitterDataStoreProvider);
  }

  public static TwitterDataInteractor newInstance(TwitterDataStore twitterDataStore) {
    return new TwitterDataInteractor(twitterDataStore);
  }
}
