/*
 * Builds FontServiceGatewayImpl objects for Dagger from a FontDownloadManager provider and a
 * Scheduler provider. get() resolves both at call time, not at construction, and hands them to
 * newInstance. Each get() therefore builds a new gateway around whatever the providers return.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesigngatewayimpl.manager.FontDownloadManager;

import dagger.internal.Factory;

public final class FontServiceGatewayImpl_Factory implements Factory<FontServiceGatewayImpl> {
  private final Provider<FontDownloadManager> fontDownloadManagerProvider;

  /**
   * Typed only as Scheduler, so the injected binding decides which threads it uses, and nothing in
   * this factory fixes that choice.
   */
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public FontServiceGatewayImpl_Factory(Provider<FontDownloadManager> fontDownloadManagerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.fontDownloadManagerProvider = fontDownloadManagerProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  @Override
  public FontServiceGatewayImpl get() {
    return newInstance(fontDownloadManagerProvider.get(), backgroundThreadSchedulerProvider.get());
  }

  public static FontServiceGatewayImpl_Factory create(
      Provider<FontDownloadManager> fontDownloadManagerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new FontServiceGatewayImpl_Factory(fontDownloadManagerProvider, backgroundThreadSchedulerProvider);
  }

  public static FontServiceGatewayImpl newInstance(FontDownloadManager fontDownloadManager,
      Scheduler backgroundThreadScheduler) {
    return new FontServiceGatewayImpl(fontDownloadManager, backgroundThreadScheduler);
  }
}
