package com.fentatro.dorlavia.viewbinder.videoshow.screen;

import Lc.j_2;

import cd.a_2;

import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dc.d_2;
import dc.h_2;

/**
 * Each get() returns a new VideoListScreenFactory wrapping the same two handles.
 */
public final class VideoListScreenFactory_Factory implements d_2<VideoListScreenFactory> {
  private final h_2<j_2> uiThreadSchedulerProvider;

  private final h_2<ColombiaItemHelper> colombiaItemHelperProvider;

  public VideoListScreenFactory_Factory(
      h_2<j_2> uiThreadSchedulerProvider,
      h_2<ColombiaItemHelper> colombiaItemHelperProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
    this.colombiaItemHelperProvider = colombiaItemHelperProvider;
  }

  /**
   * This overload wraps each a_2 handle with dc.j_2.a before storing it.
   */
  public static VideoListScreenFactory_Factory create(a_2<j_2> uiThreadSchedulerProvider, a_2<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new VideoListScreenFactory_Factory(dc.j_2.a(uiThreadSchedulerProvider), dc.j_2.a(colombiaItemHelperProvider));
  }

  /**
   * The handles are passed unresolved. VideoListScreenFactory rejects null handles and reads their
   * values on each create.
   */
  public static VideoListScreenFactory newInstance(a_2<j_2> uiThreadSchedulerProvider, a_2<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new VideoListScreenFactory(uiThreadSchedulerProvider, colombiaItemHelperProvider);
  }

  public static VideoListScreenFactory_Factory create(h_2<j_2> uiThreadSchedulerProvider, h_2<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new VideoListScreenFactory_Factory(uiThreadSchedulerProvider, colombiaItemHelperProvider);
  }

  @Override
  public VideoListScreenFactory get() {
    return newInstance(uiThreadSchedulerProvider, colombiaItemHelperProvider);
  }
}
