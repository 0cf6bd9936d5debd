package com.fentatro.dorlavia.interactor.articleshow.youMayLike;

import cd.a_2;

import dc.d_2;
import dc.h_2;
import dc.j_2;

public final class YouMayLikeLoader_Factory implements d_2<YouMayLikeLoader> {
  private final h_2<YouMayLikeInteractor> youMayLikeInteractorProvider;

  public YouMayLikeLoader_Factory(h_2<YouMayLikeInteractor> youMayLikeInteractorProvider) {
    this.youMayLikeInteractorProvider = youMayLikeInteractorProvider;
  }

  @Override
  public YouMayLikeLoader get() {
    // Each call creates a new loader around the interactor the provider returns at that time.
    return newInstance(youMayLikeInteractorProvider.get());
  }

  /**
   * Converts an a_2 provider through j_2.a so the factory only ever stores an h_2.
   */
  public static YouMayLikeLoader_Factory create(
      a_2<YouMayLikeInteractor> youMayLikeInteractorProvider) {
    return new YouMayLikeLoader_Factory(j_2.a(youMayLikeInteractorProvider));
  }

  public static YouMayLikeLoader_Factory create(
      h_2<YouMayLikeInteractor> youMayLikeInteractorProvider) {
    return new YouMayLikeLoader_Factory(youMayLikeInteractorProvider);
  }

  public static YouMayLikeLoader newInstance(YouMayLikeInteractor youMayLikeInteractor) {
    return new YouMayLikeLoader(youMayLikeInteractor);
  }
}
