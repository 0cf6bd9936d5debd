/*
 * Dependency-injection factory for PhotoGalleryInlineBannerStore, holding providers of the
 * context, the Volley request helper and the background scheduler. get() reads each provider on
 * every call and passes the values to newInstance.
 */
package photogallery.inline;

import io.reactivex.Scheduler;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoGalleryInlineBannerStoreFactory implements
    Factory<PhotoGalleryInlineBannerStore> {
  private final Provider<Context> contextProvider;

  private final Provider<VolleyRequestHelper> sourceProvider;

  private final Provider<Scheduler> schedulerProvider;

  public PhotoGalleryInlineBannerStoreFactory(Provider<Context> contextProvider,
      Provider<VolleyRequestHelper> sourceProvider,
      Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PhotoGalleryInlineBannerStore get() {
    // Nothing is cached, so each call builds a new banner store from the providers' current
    // values.
    return newInstance(contextProvider.get(), sourceProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static PhotoGalleryInlineBannerStoreFactory create(
      Provider<Context> contextProvider, Provider<VolleyRequestHelper> sourceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new PhotoGalleryInlineBannerStoreFactory(contextProvider, sourceProvider,
        schedulerProvider);
  }

  /**
   * Builds a banner store directly from ready values, bypassing the providers.
   */
  public static PhotoGalleryInlineBannerStore newInstance(Context context,
      VolleyRequestHelper volleyNetworkSource, Scheduler backgroundThreadScheduler) {
    return new PhotoGalleryInlineBannerStore(context, volleyNetworkSource, backgroundThreadScheduler);
  }
}
