/*
 * Builds a SlikePlayerSegment for a SegmentInfo whose two type arguments may be any
 * SegmentParcelable subtypes. A fresh controller and view factory are drawn from the providers on
 * each create call. Both providers, the segment info and each provided object are null-checked,
 * and a null one throws a NullPointerException carrying its 1-based argument position.
 */
package com.fentatro.dorlavia.viewbinder.player.video.slike;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.viewcontroller.player.video.slike.SlikePlayerController;

public final class SlikePlayerSegmentFactory {
  private final Provider<SlikePlayerController> controllerProvider;
  
  private final Provider<SlikePlayerViewFactory> screenFactoryProvider;
  
  public SlikePlayerSegmentFactory(Provider<SlikePlayerController> controllerProvider, Provider<SlikePlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
  }
  
  private static <T> T checkNotNull(T value, int index) {
    if (value == null) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ");
      stringBuilder.append(index);
      throw new NullPointerException(stringBuilder.toString());
    } 
    return value;
  }
  
  public SlikePlayerSegment create(SegmentInfo<? extends SegmentParcelable, ? extends SegmentParcelable> segmentFragment) {
    // Java evaluates arguments left to right, so the checks run in argument order. If both the
    // info and the controller are null, only index 1 is reported.
    return new SlikePlayerSegment(checkNotNull(segmentFragment, 1), checkNotNull(this.controllerProvider.get(), 2), checkNotNull(this.screenFactoryProvider.get(), 3));
  }
}
