/*
 * Supplies PhotoShowConfigurationStore instances for dependency injection. get reads a context,
 * network helper and scheduler from its providers and passes them through provideInstance to the
 * store's constructor.
 */
package app.photoshow.data;

import io.reactivex.Scheduler;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This class is responsible for creating instances of {@link PhotoShowConfigurationStore}.
 */
public final class PhotoShowConfigurationStoreFactory implements Factory<PhotoShowConfigurationStore> {
    private final Provider<Context> contextProvider;
    private final Provider<VolleyRequestHelper> networkClientProvider;
    /**
     * Source of the background scheduler, which the store's constructor tags with
     * DetailBackgroundThreadScheduler.
     */
    private final Provider<Scheduler> schedulerProvider;

    public PhotoShowConfigurationStoreFactory(
        Provider<Context> contextProvider, 
        Provider<VolleyRequestHelper> networkClientProvider, 
        Provider<Scheduler> schedulerProvider) {  
    this.contextProvider = contextProvider;
    this.networkClientProvider = networkClientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PhotoShowConfigurationStoreFactory create(
        Provider<Context> contextProvider, 
        Provider<VolleyRequestHelper> networkClientProvider, 
        Provider<Scheduler> schedulerProvider) {  
    // Static counterpart of the constructor that keeps the providers for later get calls.
    return new PhotoShowConfigurationStoreFactory(contextProvider, networkClientProvider, schedulerProvider);
  }

  public static PhotoShowConfigurationStore provideInstance(
		  Context context, VolleyRequestHelper networkClient, Scheduler backgroundThreadScheduler) {
    // Builds a store directly from ready values, without providers.
    return new PhotoShowConfigurationStore(context, networkClient, backgroundThreadScheduler);
  }

  @Override 
  public PhotoShowConfigurationStore get() {  
    // Each call builds a new store from the providers' current values.
    return provideInstance(contextProvider.get(), networkClientProvider.get(), schedulerProvider.get());
  }

}
