/*
 * Supplies PublicationFavouriteViewFactory objects to Dagger, with a new stateless view factory on
 * each get(). One shared instance of this factory, created lazily by InstanceHolder on the first
 * create(), serves every request.
 */
package com.fentatro.dorlavia.viewholder.detail;

import dagger.internal.Factory;

public final class PublicationFavouriteViewFactory_Factory
    implements Factory<PublicationFavouriteViewFactory> {
  @Override
  public PublicationFavouriteViewFactory get() {
    return newInstance();
  }

  public static PublicationFavouriteViewFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicationFavouriteViewFactory newInstance() {
    return new PublicationFavouriteViewFactory();
  }

  private static final class InstanceHolder {
    static final PublicationFavouriteViewFactory_Factory INSTANCE =
        new PublicationFavouriteViewFactory_Factory();
  }
}
