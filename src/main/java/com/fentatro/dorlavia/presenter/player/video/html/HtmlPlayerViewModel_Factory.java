/*
 * Dagger Factory for HtmlPlayerViewModel; the shared factory comes from a holder class initialised
 * on first use of create(), and every get() call returns a new instance.
 */
package com.fentatro.dorlavia.presenter.player.video.html;

import dagger.internal.Factory;

public final class HtmlPlayerViewModel_Factory implements Factory<HtmlPlayerViewModel> {
  public static HtmlPlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HtmlPlayerViewModel newInstance() {
    return new HtmlPlayerViewModel();
  }

  @Override
  public HtmlPlayerViewModel get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final HtmlPlayerViewModel_Factory INSTANCE = new HtmlPlayerViewModel_Factory();
  }
}
