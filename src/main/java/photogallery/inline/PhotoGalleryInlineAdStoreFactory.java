/*
 * Dependency-injection factory that builds PhotoGalleryInlineAdStore from providers of the
 * context, the Volley request helper and the background scheduler. Each get() call reads all three
 * providers and builds a new store.
 */
package photogallery.inline;

import io.reactivex.Scheduler;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoGalleryInlineAdStoreFactory implements Factory<PhotoGalleryInlineAdStore> {
  private final Provider<Context> contextProvider;

  private final Provider<VolleyRequestHelper> sourceProvider;

  private final Provider<Scheduler> schedulerProvider;

  public PhotoGalleryInlineAdStoreFactory(Provider<Context> contextProvider,
      Provider<VolleyRequestHelper> sourceProvider,
      Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PhotoGalleryInlineAdStore get() {
    // No instance is cached here, so every call returns a fresh store.
    return newInstance(contextProvider.get(), sourceProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static PhotoGalleryInlineAdStoreFactory create(Provider<Context> contextProvider,
      Provider<VolleyRequestHelper> sourceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new PhotoGalleryInlineAdStoreFactory(contextProvider, sourceProvider, schedulerProvider);
  }

  /**
   * Builds a store directly from ready values, without going through providers.
   */
  public static PhotoGalleryInlineAdStore newInstance(Context context,
      VolleyRequestHelper volleyNetworkSource, Scheduler backgroundThreadScheduler) {
    return new PhotoGalleryInlineAdStore(context, volleyNetworkSource, backgroundThreadScheduler);
  }
}
