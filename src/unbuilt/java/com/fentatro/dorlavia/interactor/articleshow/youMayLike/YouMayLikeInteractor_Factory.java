package com.fentatro.dorlavia.interactor.articleshow.youMayLike;

import cd.a_2;

import dc.d_2;
import dc.h_2;
import dc.j_2;

public final class YouMayLikeInteractor_Factory implements d_2<YouMayLikeInteractor> {
  private final h_2<YouMayLikeNormalInteractor> youMayLikeNormalInteractorProvider;

  public YouMayLikeInteractor_Factory(
      h_2<YouMayLikeNormalInteractor> youMayLikeNormalInteractorProvider) {
    this.youMayLikeNormalInteractorProvider = youMayLikeNormalInteractorProvider;
  }

  @Override
  public YouMayLikeInteractor get() {
    // Each call returns a fresh interactor built from whatever the provider supplies at that
    // moment.
    return newInstance(youMayLikeNormalInteractorProvider.get());
  }

  /**
   * Overload for an a_2 provider. It is converted through j_2.a so the constructor always receives
   * an h_2.
   */
  public static YouMayLikeInteractor_Factory create(
      a_2<YouMayLikeNormalInteractor> youMayLikeNormalInteractorProvider) {
    return new YouMayLikeInteractor_Factory(j_2.a(youMayLikeNormalInteractorProvider));
  }

  public static YouMayLikeInteractor_Factory create(
      h_2<YouMayLikeNormalInteractor> youMayLikeNormalInteractorProvider) {
    return new YouMayLikeInteractor_Factory(youMayLikeNormalInteractorProvider);
  }

  public static YouMayLikeInteractor newInstance(
      YouMayLikeNormalInteractor youMayLikeNormalInteractor) {
    return new YouMayLikeInteractor(youMayLikeNormalInteractor);
  }
}
