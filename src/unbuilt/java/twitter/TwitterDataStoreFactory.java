package twitter;

import com.ixvevel.np.android.volley.j_2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TwitterDataStoreFactory implements Factory<TwitterDataStoreImpl> {
  private final Provider<j_2> requestQueueProvider;

  private final Provider<Lc.j_2> schedulerProvider;

  public TwitterDataStoreFactory(
      Provider<j_2> requestQueueProvider, Provider<Lc.j_2> schedulerProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TwitterDataStoreImpl get() {
    // Every call builds a new instance from fresh provider values.
    return newInstance(requestQueueProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public static TwitterDataStoreFactory create(
      Provider<j_2> requestQueueProvider,
      Provider<Lc.j_2> schedulerProvider) {
    return new TwitterDataStoreFactory(requestQueueProvider, schedulerProvider);
  }

  /**
   * Builds directly from given values, without going through providers.
   */
  public static TwitterDataStoreImpl newInstance(j_2 requestQueue, Lc.j_2 backgroundThreadScheduler) {
    return new TwitterDataStoreImpl(requestQueue, backgroundThreadScheduler);
  }
}
