/*
 * Dagger Factory that produces YoutubePlayerViewFactory objects from one stored YoutubeViewHelper
 * provider. The create overloads accept either provider type, wrapping javax.inject ones with
 * Providers.asDaggerProvider.
 */
package com.fentatro.dorlavia.viewbinder.player.video.youtube;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YoutubePlayerViewFactory_Factory implements Factory<YoutubePlayerViewFactory> {
  private final Provider<YoutubeViewHelper> youtubeViewHelperProvider;

  public YoutubePlayerViewFactory_Factory(Provider<YoutubeViewHelper> youtubeViewHelperProvider) {
    // Stored without a null check; a null provider fails only in the YoutubePlayerViewFactory
    // constructor.
    this.youtubeViewHelperProvider = youtubeViewHelperProvider;
  }

  @Override
  public YoutubePlayerViewFactory get() {
    // A new YoutubePlayerViewFactory per get, with the helper provider handed over unresolved.
    return newInstance(youtubeViewHelperProvider);
  }

  public static YoutubePlayerViewFactory_Factory create(
      javax.inject.Provider<YoutubeViewHelper> youtubeViewHelperProvider) {
    return new YoutubePlayerViewFactory_Factory(Providers.asDaggerProvider(youtubeViewHelperProvider));
  }

  public static YoutubePlayerViewFactory newInstance(
      javax.inject.Provider<YoutubeViewHelper> youtubeViewHelperProvider) {
    return new YoutubePlayerViewFactory(youtubeViewHelperProvider);
  }

  public static YoutubePlayerViewFactory_Factory create(
      Provider<YoutubeViewHelper> youtubeViewHelperProvider) {
    return new YoutubePlayerViewFactory_Factory(youtubeViewHelperProvider);
  }
}
