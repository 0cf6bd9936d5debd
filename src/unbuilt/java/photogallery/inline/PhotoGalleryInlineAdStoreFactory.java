package photogallery.inline;

import Lc.j_2;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import dc.d_2;
import dc.h_2;

/**
 * Holds providers rather than values, so the context, network source and scheduler are read only
 * when get() runs.
 */
public final class PhotoGalleryInlineAdStoreFactory implements d_2<PhotoGalleryInlineAdStore> {
  private final h_2<Context> contextProvider;

  private final h_2<VolleyRequestHelper> sourceProvider;

  private final h_2<j_2> schedulerProvider;

  public PhotoGalleryInlineAdStoreFactory(h_2<Context> contextProvider,
      h_2<VolleyRequestHelper> sourceProvider,
      h_2<j_2> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Builds a new store on every call; this class caches no instance.
   */
  @Override
  public PhotoGalleryInlineAdStore get() {
    return newInstance(contextProvider.get(), sourceProvider.get(), schedulerProvider.get());
  }

  public static PhotoGalleryInlineAdStoreFactory create(h_2<Context> contextProvider,
      h_2<VolleyRequestHelper> sourceProvider,
      h_2<j_2> schedulerProvider) {
    return new PhotoGalleryInlineAdStoreFactory(contextProvider, sourceProvider, schedulerProvider);
  }

  /**
   * Builds a store directly from ready values, with no providers involved.
   */
  public static PhotoGalleryInlineAdStore newInstance(Context context,
      VolleyRequestHelper volleyNetworkSource, j_2 backgroundThreadScheduler) {
    return new PhotoGalleryInlineAdStore(context, volleyNetworkSource, backgroundThreadScheduler);
  }
}
