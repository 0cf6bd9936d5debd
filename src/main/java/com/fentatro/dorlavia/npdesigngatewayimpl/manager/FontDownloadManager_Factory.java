/*
 * Builds FontDownloadManager objects for Dagger from four providers: a Context, two Schedulers and
 * a FetchFontFromCache. Each provider is stored at construction and queried only when get() runs,
 * after which newInstance passes the four values to the constructor in a fixed order. Each get()
 * call therefore yields a new manager.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl.manager;

import io.reactivex.Scheduler;

import android.content.Context;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache;

import dagger.internal.Factory;

public final class FontDownloadManager_Factory implements Factory<FontDownloadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  /**
   * Shares its type with backgroundThreadSchedulerProvider, so the compiler cannot catch the two
   * being swapped. Argument position alone tells them apart here and in create, the constructor
   * and newInstance.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Bound to the FetchFontFromCache interface, so any implementation of it can reach the manager.
   */
  private final Provider<FetchFontFromCache> fontCacheGatewayProvider;

  public FontDownloadManager_Factory(Provider<Context> contextProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<FetchFontFromCache> fontCacheGatewayProvider) {
    this.contextProvider = contextProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.fontCacheGatewayProvider = fontCacheGatewayProvider;
  }

  @Override
  public FontDownloadManager get() {
    return newInstance(contextProvider.get(), backgroundThreadSchedulerProvider.get(), mainThreadSchedulerProvider.get(), fontCacheGatewayProvider.get());
  }

  public static FontDownloadManager_Factory create(Provider<Context> contextProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<FetchFontFromCache> fontCacheGatewayProvider) {
    return new FontDownloadManager_Factory(contextProvider, backgroundThreadSchedulerProvider, mainThreadSchedulerProvider, fontCacheGatewayProvider);
  }

  public static FontDownloadManager newInstance(Context context,
      Scheduler backgroundThreadScheduler, Scheduler mainThreadScheduler,
      FetchFontFromCache fontCacheGateway) {
    return new FontDownloadManager(context, backgroundThreadScheduler, mainThreadScheduler, fontCacheGateway);
  }
}
