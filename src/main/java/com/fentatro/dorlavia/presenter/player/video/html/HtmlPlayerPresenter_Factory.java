/*
 * Dagger Factory for HtmlPlayerPresenter: create() returns a single shared factory held in a
 * holder class that loads on first use, and get() builds a new presenter on every call.
 */
package com.fentatro.dorlavia.presenter.player.video.html;

import dagger.internal.Factory;

public final class HtmlPlayerPresenter_Factory implements Factory<HtmlPlayerPresenter> {
  public static HtmlPlayerPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HtmlPlayerPresenter newInstance() {
    return new HtmlPlayerPresenter();
  }

  @Override
  public HtmlPlayerPresenter get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final HtmlPlayerPresenter_Factory INSTANCE = new HtmlPlayerPresenter_Factory();
  }
}
