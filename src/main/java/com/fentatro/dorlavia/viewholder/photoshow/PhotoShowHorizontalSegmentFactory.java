/*
 * Builds a PhotoShowHorizontalSegment from a segment spec carrying LoadPhotoShowParameters. It
 * pairs the spec with a controller factory and a screen factory, both fetched from the stored
 * providers on each create() call.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentParcelable;
import com.clumob.segment.controller.SegmentInfo;
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters;
import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowControllerFactory;

public final class PhotoShowHorizontalSegmentFactory {
  private final Provider<PhotoShowControllerFactory> controllerProvider;

  private final Provider<PhotoShowHorizontalScreenFactory> screenFactoryProvider;

  /**
   * Null providers are rejected here, before any segment is built, with index 1 for the controller
   * and 2 for the screen factory.
   */
  public PhotoShowHorizontalSegmentFactory(
      Provider<PhotoShowControllerFactory> controllerProvider,
      Provider<PhotoShowHorizontalScreenFactory> screenFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
  }

  /**
   * A null spec throws with index 1; a provider returning null throws with index 2 or 3.
   */
  public PhotoShowHorizontalSegment create(
      SegmentInfo<LoadPhotoShowParameters, SegmentParcelable> segmentSpec) {
    return new PhotoShowHorizontalSegment(
        checkNotNull(segmentSpec, 1),
        checkNotNull(controllerProvider.get(), 2),
        checkNotNull(screenFactoryProvider.get(), 3));
  }

  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return instance;
  }
}
