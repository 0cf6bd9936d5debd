/*
 * Injection factory for HtmlPlayerViewFactory, which takes no dependencies, so one shared factory
 * instance serves every request.
 */
package com.fentatro.dorlavia.viewbinder.player.video.html;

import dagger.internal.Factory;

public final class HtmlPlayerViewFactory_Factory implements Factory<HtmlPlayerViewFactory> {
  public static HtmlPlayerViewFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HtmlPlayerViewFactory newInstance() {
    return new HtmlPlayerViewFactory();
  }

  @Override
  public HtmlPlayerViewFactory get() {
    return newInstance();
  }

  /**
   * The holder class delays building the shared instance until create() first touches it, and JVM
   * class initialization makes that one-time build thread-safe.
   */
  private static final class InstanceHolder {
    static final HtmlPlayerViewFactory_Factory INSTANCE = new HtmlPlayerViewFactory_Factory();
  }
}
