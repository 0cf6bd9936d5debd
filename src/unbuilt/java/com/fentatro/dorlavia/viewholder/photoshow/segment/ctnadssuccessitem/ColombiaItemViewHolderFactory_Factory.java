package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem;

import cd.a_2;

import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dc.d_2;
import dc.h_2;
import dc.j_2;

public final class ColombiaItemViewHolderFactory_Factory implements d_2<ColombiaItemViewHolderFactory> {
  private final h_2<ColombiaItemHelper> colombiaItemHelperProvider;

  /**
   * Stored without a null check. A null provider fails only when get() builds the factory, as
   * argument index 1.
   */
  public ColombiaItemViewHolderFactory_Factory(
      h_2<ColombiaItemHelper> colombiaItemHelperProvider) {
    this.colombiaItemHelperProvider = colombiaItemHelperProvider;
  }

  /**
   * The argument goes through j_2.a first. The h_2 overload stores its argument unchanged, and
   * every get() returns a new factory.
   */
  public static ColombiaItemViewHolderFactory_Factory create(
      a_2<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new ColombiaItemViewHolderFactory_Factory(j_2.a(colombiaItemHelperProvider));
  }

  public static ColombiaItemViewHolderFactory newInstance(
      a_2<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new ColombiaItemViewHolderFactory(colombiaItemHelperProvider);
  }

  public static ColombiaItemViewHolderFactory_Factory create(
      h_2<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new ColombiaItemViewHolderFactory_Factory(colombiaItemHelperProvider);
  }

  @Override
  public ColombiaItemViewHolderFactory get() {
    return newInstance(colombiaItemHelperProvider);
  }
}
