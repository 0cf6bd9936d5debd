/*
 * Creates PhotoShowSegment objects from segment parameters. Each creation also resolves a
 * controller factory and a screen factory from providers. Both providers and every created
 * argument are checked for null, so a failure names the position that was null.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters;
import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowControllerFactory;

public final class PhotoShowSegmentFactory {
  private final Provider<PhotoShowControllerFactory> controllerProvider;

  private final Provider<PhotoShowScreenFactory> screenFactoryProvider;

  public PhotoShowSegmentFactory(Provider<PhotoShowControllerFactory> controllerProvider,
      Provider<PhotoShowScreenFactory> screenFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
  }

  /**
   * Resolves both providers on each call, so every segment gets whatever the providers return at
   * that moment; parameters, controller factory and screen factory are checked as indices 1, 2 and
   * 3.
   */
  public PhotoShowSegment create(SegmentInfo<LoadPhotoShowParameters, SegmentParcelable> parameters) {
    return new PhotoShowSegment(
    checkNotNull(parameters, 1), 
    checkNotNull(controllerProvider.get(), 2), 
    checkNotNull(screenFactoryProvider.get(), 3));
  }

  /**
   * Returns the value unchanged so it can wrap arguments inline.
   */
  private static <T> T checkNotNull(T t, int index) {
    if (t == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return t;
  }
}
