/*
 * Dagger Factory that supplies VideoListSegmentFactory. It holds three dagger Providers for the
 * controller, screen and presenter factories, and on each get it hands them to newInstance, which
 * constructs a new VideoListSegmentFactory. The two static create overloads build this factory
 * from either javax.inject or dagger Providers; the javax form wraps each one with
 * Providers.asDaggerProvider first. The providers are passed on without being resolved, so nothing
 * is fetched from them until VideoListSegmentFactory.create runs.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.screen;


import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPagePresenterFactory;
import com.fentatro.dorlavia.viewcontroller.videolist.VideoPageListControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoListSegmentFactory_Factory implements Factory<VideoListSegmentFactory> {
  private final Provider<VideoPageListControllerFactory> controllerProvider;

  private final Provider<VideoListScreenFactory> screenFactoryProvider;

  private final Provider<VideoListPagePresenterFactory> presenterFactoryProvider;

  public VideoListSegmentFactory_Factory(Provider<VideoPageListControllerFactory> controllerProvider, Provider<VideoListScreenFactory> screenFactoryProvider,
                                         Provider<VideoListPagePresenterFactory> presenterFactoryProvider) {
    // There is no null check here. A null provider is rejected only later, when get reaches the
    // VideoListSegmentFactory constructor, which checks indices 1 to 3.
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static VideoListSegmentFactory_Factory create(javax.inject.Provider<VideoPageListControllerFactory> controllerProvider,
                                                       javax.inject.Provider<VideoListScreenFactory> screenFactoryProvider, javax.inject.Provider<VideoListPagePresenterFactory> presenterFactoryProvider) {
    // Passes each javax.inject.Provider through Providers.asDaggerProvider so it matches the Provider parameters of the constructor.
    return new VideoListSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider), Providers.asDaggerProvider(presenterFactoryProvider));
  }

  public static VideoListSegmentFactory newInstance(javax.inject.Provider<VideoPageListControllerFactory> controllerProvider,
                                                    javax.inject.Provider<VideoListScreenFactory> screenFactoryProvider, javax.inject.Provider<VideoListPagePresenterFactory> presenterFactoryProvider) {
    // Needs no Factory instance: it forwards the three providers straight to the
    // VideoListSegmentFactory constructor, which null-checks each of them.
    return new VideoListSegmentFactory(controllerProvider, screenFactoryProvider, presenterFactoryProvider);
  }

  public static VideoListSegmentFactory_Factory create(Provider<VideoPageListControllerFactory> controllerProvider,
                                                       Provider<VideoListScreenFactory> screenFactoryProvider, Provider<VideoListPagePresenterFactory> presenterFactoryProvider) {
    return new VideoListSegmentFactory_Factory(controllerProvider, screenFactoryProvider, presenterFactoryProvider);
  }

  /**
   * Each call returns a new VideoListSegmentFactory; nothing is cached in this class.
   */
  @Override
  public VideoListSegmentFactory get() {
    // Passing the Provider fields where javax.inject.Provider is expected compiles only because Provider is a subtype of javax.inject.Provider.
    return newInstance(controllerProvider, screenFactoryProvider, presenterFactoryProvider);
  }
}
