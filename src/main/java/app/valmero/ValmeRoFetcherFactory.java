/*
 * Dagger factory that passes the current values of three providers to ValmeRoFetcher's
 * constructor.
 */
package app.valmero;

import io.reactivex.Scheduler;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves all three providers again and builds a new ValmeRoFetcher, so instances
 * are not shared between calls.
 */
public final class ValmeRoFetcherFactory implements Factory<ValmeRoFetcher> {
  private final Provider<Context> context;
  private final Provider<VolleyRequestHelper> requestQueue;
  private final Provider<Scheduler> scheduler;

  public ValmeRoFetcherFactory(Provider<Context> context, Provider<VolleyRequestHelper> requestQueue,
                                 Provider<Scheduler> scheduler) {
    this.context = context;
    this.requestQueue = requestQueue;
    this.scheduler = scheduler;
  }

  @Override
  public ValmeRoFetcher get() {
    return newInstance(context.get(), requestQueue.get(), scheduler.get());
  }

  /**
   * Only wraps the providers, and nothing is resolved until get is called.
   */
  public static ValmeRoFetcherFactory create(Provider<Context> context,
      Provider<VolleyRequestHelper> requestQueue, Provider<Scheduler> scheduler) {
    return new ValmeRoFetcherFactory(context, requestQueue, scheduler);
  }

  /**
   * Skips the providers entirely, for callers that already hold all three dependencies, and builds
   * a fresh fetcher each time.
   */
  public static ValmeRoFetcher newInstance(Context context, VolleyRequestHelper requestQueue,
      Scheduler scheduler) {
    return new ValmeRoFetcher(context, requestQueue, scheduler);
  }
}
