package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem;

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController;

/**
 * Builds ColombiaItemSegmentController instances from the gallery element and the vertical item controller that the caller
 * gives; the controller has no injected dependencies.
 */
public final class ColombiaItemSegmentControllerFactory {

  public ColombiaItemSegmentControllerFactory() {
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }

  public ColombiaItemSegmentController create(PhotoGalleryDisplayElement viewModel, PhotoShowBaseVerticalItemController itemController) {
    return new ColombiaItemSegmentController(checkNotNull(viewModel, 1), checkNotNull(itemController, 2));
  }
}
