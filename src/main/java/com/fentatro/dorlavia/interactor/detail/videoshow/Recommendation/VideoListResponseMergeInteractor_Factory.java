/*
 * Dagger factory for VideoListResponseMergeInteractor, which has no dependencies. create returns
 * one shared factory, while get builds a new interactor on every call.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation;

import dagger.internal.Factory;

public final class VideoListResponseMergeInteractor_Factory implements Factory<VideoListResponseMergeInteractor> {
  @Override
  public VideoListResponseMergeInteractor get() {
    return newInstance();
  }

  public static VideoListResponseMergeInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoListResponseMergeInteractor newInstance() {
    return new VideoListResponseMergeInteractor();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    static final VideoListResponseMergeInteractor_Factory INSTANCE = new VideoListResponseMergeInteractor_Factory();
  }
}
