/*
 * Supplies ColombiaItemViewHolderFactory to Dagger by holding a ColombiaItemHelper provider and
 * passing it to a new view holder factory on each get(). The constructor and the Provider overload
 * keep a null argument, which then fails in ColombiaItemViewHolderFactory's constructor with index
 * 1 when get() runs.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem;


import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ColombiaItemViewHolderFactory_Factory implements Factory<ColombiaItemViewHolderFactory> {
  private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

  public ColombiaItemViewHolderFactory_Factory(
      Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    this.colombiaItemHelperProvider = colombiaItemHelperProvider;
  }

  /**
   * The argument goes through Providers.asDaggerProvider first. The Provider overload stores its argument unchanged, and
   * every get() returns a new factory.
   */
  public static ColombiaItemViewHolderFactory_Factory create(
      javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new ColombiaItemViewHolderFactory_Factory(Providers.asDaggerProvider(colombiaItemHelperProvider));
  }

  /**
   * Takes the javax type, so get() can pass in the dagger provider it holds as it is.
   */
  public static ColombiaItemViewHolderFactory newInstance(
      javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new ColombiaItemViewHolderFactory(colombiaItemHelperProvider);
  }

  public static ColombiaItemViewHolderFactory_Factory create(
      Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new ColombiaItemViewHolderFactory_Factory(colombiaItemHelperProvider);
  }

  @Override
  public ColombiaItemViewHolderFactory get() {
    return newInstance(colombiaItemHelperProvider);
  }
}
