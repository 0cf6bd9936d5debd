/*
 * Builds a new DetailLoaderPlayerSegment for each SegmentInfo it is given. The controller and view
 * factory are pulled from the two providers on every create call, not once at construction. Every
 * argument and every provided object is null-checked first, so a missing dependency fails at once
 * with a NullPointerException naming its position.
 */
package com.fentatro.dorlavia.viewbinder.player.video.loader;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.fentatro.dorlavia.viewcontroller.player.video.loader.DetailLoaderPlayerController;

public final class DetailLoaderPlayerSegmentFactory {
  private final Provider<DetailLoaderPlayerController> controllerProvider;
  
  private final Provider<DetailLoaderPlayerViewFactory> screenFactoryProvider;
  
  public DetailLoaderPlayerSegmentFactory(Provider<DetailLoaderPlayerController> controllerProvider, Provider<DetailLoaderPlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
  }
  
  /**
   * Returns value unchanged; on null it throws with the given 1-based index. For example, a null
   * controller returned by the provider in create reports index 2.
   */
  private static <T> T checkNotNull(T value, int index) {
    if (value == null) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ");
      stringBuilder.append(index);
      throw new NullPointerException(stringBuilder.toString());
    } 
    return value;
  }
  
  public DetailLoaderPlayerSegment create(SegmentInfo segmentFragment) {
    return new DetailLoaderPlayerSegment(checkNotNull(segmentFragment, 1), checkNotNull(this.controllerProvider.get(), 2), checkNotNull(this.screenFactoryProvider.get(), 3));
  }
}
