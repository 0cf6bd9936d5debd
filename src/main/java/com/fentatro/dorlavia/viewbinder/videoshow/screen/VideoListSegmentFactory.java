/*
 * Builds VideoListSegment objects. The three providers are stored at construction, and each create
 * call takes a value from every provider. Those values go, along with the caller's segment info
 * and navigation, to the VideoListSegment constructor. Every argument and every provider result
 * passes through checkNotNull, so a null anywhere fails fast with a NullPointerException that
 * names its argument index and never reaches the segment.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.screen;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.presenter.videoshow.navigation.VideoListNavigation;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPagePresenterFactory;
import com.fentatro.dorlavia.viewcontroller.videolist.VideoPageListControllerFactory;

public final class VideoListSegmentFactory {
  private final Provider<VideoPageListControllerFactory> controllerProvider;

  private final Provider<VideoListScreenFactory> screenFactoryProvider;

  private final Provider<VideoListPagePresenterFactory> presenterFactoryProvider;

  public VideoListSegmentFactory(Provider<VideoPageListControllerFactory> controllerProvider, Provider<VideoListScreenFactory> screenFactoryProvider,
                                 Provider<VideoListPagePresenterFactory> presenterFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
    this.presenterFactoryProvider = checkNotNull(presenterFactoryProvider, 3);
  }

  /**
   * Returns reference unchanged when it is non-null; otherwise it throws a NullPointerException
   * whose message ends with argumentIndex. For example, a null videoListNavigation in create
   * reports index 5. Numbering restarts at 1 for each caller, so the constructor and create use
   * overlapping indices.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }

  public VideoListSegment create(SegmentInfo<VideoListArgs, SegmentParcelable> re, VideoListNavigation videoListNavigation) {
    // The providers are queried here at create time, not in the constructor, so each segment gets
    // whatever the providers return at the moment it is built.
    return new VideoListSegment(checkNotNull(re, 1), checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3),
        checkNotNull(presenterFactoryProvider.get(), 4), checkNotNull(videoListNavigation, 5));
  }
}
