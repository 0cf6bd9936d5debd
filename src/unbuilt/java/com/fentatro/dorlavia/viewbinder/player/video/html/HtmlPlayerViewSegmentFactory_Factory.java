package com.fentatro.dorlavia.viewbinder.player.video.html;

import cd.a_2;

import com.fentatro.dorlavia.viewcontroller.player.video.html.HtmlPlayerController;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Holds the two providers and builds a fresh HtmlPlayerViewSegmentFactory from them on each get().
 */
public final class HtmlPlayerViewSegmentFactory_Factory implements d_2<HtmlPlayerViewSegmentFactory> {
  private final h_2<HtmlPlayerController> controllerProvider;

  private final h_2<HtmlPlayerViewFactory> screenFactoryProvider;

  public HtmlPlayerViewSegmentFactory_Factory(
      h_2<HtmlPlayerController> controllerProvider,
      h_2<HtmlPlayerViewFactory> screenFactoryProvider) {
    // There are no null checks here. A null provider is rejected only when get() constructs the
    // segment factory.
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static HtmlPlayerViewSegmentFactory_Factory create(
      a_2<HtmlPlayerController> controllerProvider,
      a_2<HtmlPlayerViewFactory> screenFactoryProvider) {
    // Both providers go through j_2.a before being stored, so this overload and the h_2 overload
    // end up holding the same field type.
    return new HtmlPlayerViewSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  public static HtmlPlayerViewSegmentFactory newInstance(
      a_2<HtmlPlayerController> controllerProvider,
      a_2<HtmlPlayerViewFactory> screenFactoryProvider) {
    return new HtmlPlayerViewSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static HtmlPlayerViewSegmentFactory_Factory create(
      h_2<HtmlPlayerController> controllerProvider,
      h_2<HtmlPlayerViewFactory> screenFactoryProvider) {
    return new HtmlPlayerViewSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public HtmlPlayerViewSegmentFactory get() {
    // Each call returns a new segment factory that shares the same two providers.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
