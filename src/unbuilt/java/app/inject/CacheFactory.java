package app.inject;

import app.preferences.PreferenceGateway;

import android.content.Context;

import cd.a_2;
import dc.d_2;

/**
 * Each get call builds a new VideoCache from whatever both providers return at that moment. No
 * instance is kept.
 */
public final class CacheFactory implements d_2<VideoCache> {
  private final a_2<Context> contextProvider;

  private final a_2<PreferenceGateway> cacheProvider;

  public CacheFactory(a_2<Context> contextProvider,
      a_2<PreferenceGateway> cacheProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public VideoCache get() {
    return newInstance(contextProvider.get(), cacheProvider.get());
  }

  public static CacheFactory create(a_2<Context> contextProvider,
      a_2<PreferenceGateway> cacheProvider) {
    return new CacheFactory(contextProvider, cacheProvider);
  }

  /**
   * Used by get and callable directly when both dependencies are already at hand.
   */
  public static VideoCache newInstance(Context context, PreferenceGateway cache) {
    return new VideoCache(context, cache);
  }
}
