package com.fentatro.dorlavia.interactor.articleshow.youMayLike;

import cd.a_2;

import com.fentatro.dorlavia.gateway.store.YouMayLikeNormalStore;

import dc.d_2;
import dc.h_2;
import dc.j_2;

public final class YouMayLikeNormalInteractor_Factory implements d_2<YouMayLikeNormalInteractor> {
  private final h_2<YouMayLikeNormalStore> youMayLikeNormalStoreProvider;

  public YouMayLikeNormalInteractor_Factory(
      h_2<YouMayLikeNormalStore> youMayLikeNormalStoreProvider) {
    this.youMayLikeNormalStoreProvider = youMayLikeNormalStoreProvider;
  }

  @Override
  public YouMayLikeNormalInteractor get() {
    // No instance is reused. Each call builds a new interactor from the provider's current store.
    return newInstance(youMayLikeNormalStoreProvider.get());
  }

  /**
   * Overload accepting an a_2, converted through j_2.a, because the constructor only takes an h_2.
   */
  public static YouMayLikeNormalInteractor_Factory create(
      a_2<YouMayLikeNormalStore> youMayLikeNormalStoreProvider) {
    return new YouMayLikeNormalInteractor_Factory(j_2.a(youMayLikeNormalStoreProvider));
  }

  public static YouMayLikeNormalInteractor_Factory create(
      h_2<YouMayLikeNormalStore> youMayLikeNormalStoreProvider) {
    return new YouMayLikeNormalInteractor_Factory(youMayLikeNormalStoreProvider);
  }

  public static YouMayLikeNormalInteractor newInstance(
      YouMayLikeNormalStore youMayLikeNormalStore) {
    return new YouMayLikeNormalInteractor(youMayLikeNormalStore);
  }
}
