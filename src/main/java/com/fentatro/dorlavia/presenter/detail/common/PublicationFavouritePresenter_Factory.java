/*
 * Supplies PublicationFavouritePresenter through Dagger with no dependencies. create returns one
 * shared factory held in a lazily initialized holder class, while get and newInstance build a new
 * presenter on every call.
 */
package com.fentatro.dorlavia.presenter.detail.common;

import dagger.internal.Factory;

public final class PublicationFavouritePresenter_Factory implements Factory<PublicationFavouritePresenter> {
  @Override
  public PublicationFavouritePresenter get() {
    return newInstance();
  }

  public static PublicationFavouritePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicationFavouritePresenter newInstance() {
    return new PublicationFavouritePresenter();
  }

  private static final class InstanceHolder {
    static final PublicationFavouritePresenter_Factory INSTANCE = new PublicationFavouritePresenter_Factory();
  }
}
