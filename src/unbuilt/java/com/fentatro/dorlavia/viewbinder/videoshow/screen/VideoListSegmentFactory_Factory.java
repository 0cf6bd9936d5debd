package com.fentatro.dorlavia.viewbinder.videoshow.screen;

import cd.a_2;

import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPagePresenterFactory;
import com.fentatro.dorlavia.viewcontroller.videolist.VideoPageListControllerFactory;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Builds a new VideoListSegmentFactory on every get(). Nothing is cached in this class.
 */
public final class VideoListSegmentFactory_Factory implements d_2<VideoListSegmentFactory> {
  private final h_2<VideoPageListControllerFactory> controllerProvider;

  private final h_2<VideoListScreenFactory> screenFactoryProvider;

  private final h_2<VideoListPagePresenterFactory> presenterFactoryProvider;

  public VideoListSegmentFactory_Factory(h_2<VideoPageListControllerFactory> controllerProvider, h_2<VideoListScreenFactory> screenFactoryProvider,
                                         h_2<VideoListPagePresenterFactory> presenterFactoryProvider) {
    // The providers are stored without null checks. A null one fails only at get(), inside the
    // VideoListSegmentFactory constructor, with its argument index.
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static VideoListSegmentFactory_Factory create(a_2<VideoPageListControllerFactory> controllerProvider,
                                                       a_2<VideoListScreenFactory> screenFactoryProvider, a_2<VideoListPagePresenterFactory> presenterFactoryProvider) {
    // Passes each a_2 through j_2.a so it matches the h_2 parameters of the constructor.
    return new VideoListSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider), j_2.a(presenterFactoryProvider));
  }

  public static VideoListSegmentFactory newInstance(a_2<VideoPageListControllerFactory> controllerProvider,
                                                    a_2<VideoListScreenFactory> screenFactoryProvider, a_2<VideoListPagePresenterFactory> presenterFactoryProvider) {
    // Passes the providers themselves, not values taken from them. No get() is called on them
    // here.
    return new VideoListSegmentFactory(controllerProvider, screenFactoryProvider, presenterFactoryProvider);
  }

  public static VideoListSegmentFactory_Factory create(h_2<VideoPageListControllerFactory> controllerProvider,
                                                       h_2<VideoListScreenFactory> screenFactoryProvider, h_2<VideoListPagePresenterFactory> presenterFactoryProvider) {
    return new VideoListSegmentFactory_Factory(controllerProvider, screenFactoryProvider, presenterFactoryProvider);
  }

  @Override
  public VideoListSegmentFactory get() {
    // Passing the h_2 fields where a_2 is expected compiles only because h_2 is a subtype of a_2.
    return newInstance(controllerProvider, screenFactoryProvider, presenterFactoryProvider);
  }
}
