package app.photoshow.data;

import Lc.j_2;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import dc.d_2;
import dc.h_2;

/**
 * This class is responsible for creating instances of {@link FavouritePublicationStripStore}.
 */
public final class FavouritePublicationStripStoreFactory implements d_2<FavouritePublicationStripStore> {
    /**
     * Each get() reads all three providers and builds a new store. Nothing is cached.
     */
    private final h_2<Context> contextProvider;
    private final h_2<VolleyRequestHelper> networkClientProvider;
    private final h_2<j_2> schedulerProvider;

    public FavouritePublicationStripStoreFactory(
            h_2<Context> contextProvider, 
        h_2<VolleyRequestHelper> networkClientProvider, 
        h_2<j_2> schedulerProvider) {  
    this.contextProvider = contextProvider;
    this.networkClientProvider = networkClientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Same as calling the constructor directly.
   */
  public static FavouritePublicationStripStoreFactory create(
          h_2<Context> contextProvider,
          h_2<VolleyRequestHelper> networkClientProvider,
        h_2<j_2> schedulerProvider) {  
    return new FavouritePublicationStripStoreFactory(contextProvider, networkClientProvider, schedulerProvider);
  }

  /**
   * Builds a store from resolved values without needing a factory instance. The arguments go
   * straight to the constructor.
   */
  public static FavouritePublicationStripStore provideInstance(Context context, VolleyRequestHelper networkClient, j_2 backgroundThreadScheduler) {
    return new FavouritePublicationStripStore(context, networkClient, backgroundThreadScheduler);
  }

  @Override 
  public FavouritePublicationStripStore get() {  
    // Providers are resolved in constructor argument order.
    return provideInstance(contextProvider.get(), networkClientProvider.get(), schedulerProvider.get());
  }

}
