package twitter;

import com.ixvevel.np.android.volley.j_2;

import dc.d_2;
import dc.h_2;

public final class TwitterDataStoreFactory implements d_2<TwitterDataStoreImpl> {
  private final h_2<j_2> requestQueueProvider;

  private final h_2<Lc.j_2> schedulerProvider;

  public TwitterDataStoreFactory(
      h_2<j_2> requestQueueProvider, h_2<Lc.j_2> schedulerProvider) {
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
      h_2<j_2> requestQueueProvider,
      h_2<Lc.j_2> schedulerProvider) {
    return new TwitterDataStoreFactory(requestQueueProvider, schedulerProvider);
  }

  /**
   * Builds directly from given values, without going through providers.
   */
  public static TwitterDataStoreImpl newInstance(j_2 requestQueue, Lc.j_2 backgroundThreadScheduler) {
    return new TwitterDataStoreImpl(requestQueue, backgroundThreadScheduler);
  }
}
