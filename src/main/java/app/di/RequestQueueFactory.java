/*
 * Produces the RequestQueue that the module builds from a VolleyRequestHelper taken from a
 * provider. Each get() looks up the helper again and calls the module again, because the factory
 * keeps no queue. Whether one queue is shared app-wide is therefore decided by the component's
 * scoping, not here.
 */
package app.di;

import app.volley.VolleyRequestHelper;
import com.ixvevel.np.android.volley.RequestQueue;

/**
 * Supplies RequestQueue from module.provideVolleyRequestQueue, built from a VolleyRequestHelper.
 */
public final class RequestQueueFactory implements dagger.internal.Factory<RequestQueue> {
  private final ArticleShowModule module;
  /**
   * The helper comes from here on every get(), before the module builds the queue.
   */
  private final dagger.internal.Provider<VolleyRequestHelper> configProvider;

  public RequestQueueFactory(ArticleShowModule module,
      dagger.internal.Provider<VolleyRequestHelper> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public RequestQueue get() {
    // A null queue from the module is rejected by the static method.
    return provideRequestQueue(module, configProvider.get());
  }

  public static RequestQueueFactory create(ArticleShowModule module,
      dagger.internal.Provider<VolleyRequestHelper> configProvider) {
    return new RequestQueueFactory(module, configProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static RequestQueue provideRequestQueue(ArticleShowModule module,
      VolleyRequestHelper config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideVolleyRequestQueue(config));
  }
}
