/*
 * Supplies PublicationFavouriteViewModel through Dagger with no dependencies. create returns one
 * shared factory held in a lazily initialized holder class, while get and newInstance build a new
 * view model on every call.
 */
package com.fentatro.dorlavia.presenter.detail.common;

import dagger.internal.Factory;

public final class PublicationFavouriteViewModel_Factory implements Factory<PublicationFavouriteViewModel> {
  @Override
  public PublicationFavouriteViewModel get() {
    return newInstance();
  }

  public static PublicationFavouriteViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicationFavouriteViewModel newInstance() {
    return new PublicationFavouriteViewModel();
  }

  private static final class InstanceHolder {
    static final PublicationFavouriteViewModel_Factory INSTANCE = new PublicationFavouriteViewModel_Factory();
  }
}
