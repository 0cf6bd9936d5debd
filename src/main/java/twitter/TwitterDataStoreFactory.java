/*
 * Dagger-style factory that builds a TwitterDataStoreImpl from a request queue and a scheduler.
 */
package twitter;

import com.ixvevel.np.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TwitterDataStoreFactory implements Factory<TwitterDataStoreImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<io.reactivex.Scheduler> schedulerProvider;

  public TwitterDataStoreFactory(
      Provider<RequestQueue> requestQueueProvider, Provider<io.reactivex.Scheduler> schedulerProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TwitterDataStoreImpl get() {
    // Pulls fresh values from both providers and builds a new store on every call; nothing is
    // cached here.
    return newInstance(requestQueueProvider.get(), schedulerProvider.get());
  }

  public static TwitterDataStoreFactory create(
      Provider<RequestQueue> requestQueueProvider,
      Provider<io.reactivex.Scheduler> schedulerProvider) {
    return new TwitterDataStoreFactory(requestQueueProvider, schedulerProvider);
  }

  /**
   * Builds the store directly from ready values, bypassing the providers.
   */
  public static TwitterDataStoreImpl newInstance(RequestQueue requestQueue, io.reactivex.Scheduler backgroundThreadScheduler) {
    return new TwitterDataStoreImpl(requestQueue, backgroundThreadScheduler);
  }
}
