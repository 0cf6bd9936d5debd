package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem;

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController;

/**
 * Builds EmptyHorizontalItemSegmentController instances from the gallery element and the vertical item controller that the caller
 * gives; the controller has no injected dependencies.
 */
public final class EmptyHorizontalItemSegmentControllerFactory {

  public EmptyHorizontalItemSegmentControllerFactory() {
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }

  public EmptyHorizontalItemSegmentController create(PhotoGalleryDisplayElement viewModel, PhotoShowBaseVerticalItemController itemController) {
    return new EmptyHorizontalItemSegmentController(checkNotNull(viewModel, 1), checkNotNull(itemController, 2));
  }
}
