/*
 * Injection factory for HtmlPlayerViewSegmentFactory. It holds a controller provider and a
 * view-factory provider, and each get() builds a new segment factory around those same two
 * providers. The two create overloads accept either javax.inject or Dagger providers; javax ones
 * are converted first, and both overloads reach the same constructor.
 */
package com.fentatro.dorlavia.viewbinder.player.video.html;


import com.fentatro.dorlavia.viewcontroller.player.video.html.HtmlPlayerController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HtmlPlayerViewSegmentFactory_Factory implements Factory<HtmlPlayerViewSegmentFactory> {
  private final Provider<HtmlPlayerController> controllerProvider;

  private final Provider<HtmlPlayerViewFactory> screenFactoryProvider;

  public HtmlPlayerViewSegmentFactory_Factory(
      Provider<HtmlPlayerController> controllerProvider,
      Provider<HtmlPlayerViewFactory> screenFactoryProvider) {
    // Stored without a null check; a null provider surfaces only when get() builds the segment
    // factory, whose constructor rejects it as argument 1 or 2.
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static HtmlPlayerViewSegmentFactory_Factory create(
      javax.inject.Provider<HtmlPlayerController> controllerProvider,
      javax.inject.Provider<HtmlPlayerViewFactory> screenFactoryProvider) {
    // Both providers go through Providers.asDaggerProvider before being stored, so this overload and the Provider overload
    // end up holding the same field type.
    return new HtmlPlayerViewSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  public static HtmlPlayerViewSegmentFactory newInstance(
      javax.inject.Provider<HtmlPlayerController> controllerProvider,
      javax.inject.Provider<HtmlPlayerViewFactory> screenFactoryProvider) {
    return new HtmlPlayerViewSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static HtmlPlayerViewSegmentFactory_Factory create(
      Provider<HtmlPlayerController> controllerProvider,
      Provider<HtmlPlayerViewFactory> screenFactoryProvider) {
    return new HtmlPlayerViewSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public HtmlPlayerViewSegmentFactory get() {
    // Providers are handed over unresolved, so no controller or view factory is obtained until the
    // segment factory's create method runs.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
