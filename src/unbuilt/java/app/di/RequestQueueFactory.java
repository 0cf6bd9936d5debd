package app.di;

import app.volley.VolleyRequestHelper;
import com.ixvevel.np.android.volley.j_2;

/**
 * Supplies j_2 from module.provideVolleyRequestQueue, built from a VolleyRequestHelper.
 */
public final class RequestQueueFactory implements dc.d_2<j_2> {
  private final ArticleShowModule module;
  private final dc.h_2<VolleyRequestHelper> configProvider;

  public RequestQueueFactory(ArticleShowModule module,
      dc.h_2<VolleyRequestHelper> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  /**
   * This reads configProvider on every call, so each call asks the module again.
   */
  @Override
  public j_2 get() {
    return provideRequestQueue(module, configProvider.get());
  }

  public static RequestQueueFactory create(ArticleShowModule module,
      dc.h_2<VolleyRequestHelper> configProvider) {
    return new RequestQueueFactory(module, configProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static j_2 provideRequestQueue(ArticleShowModule module,
      VolleyRequestHelper config) {
    return dc.g_2.e(module.provideVolleyRequestQueue(config));
  }
}
