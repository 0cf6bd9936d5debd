package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads;

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController;

/**
 * Builds CTNItemBigSegmentController instances from the gallery element and the vertical item controller that the caller
 * gives; the controller has no injected dependencies.
 */
public final class CTNItemBigSegmentControllerFactory {

  public CTNItemBigSegmentControllerFactory() {
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }

  public CTNItemBigSegmentController create(PhotoGalleryDisplayElement viewModel, AdsItemController itemController) {
    return new CTNItemBigSegmentController(checkNotNull(viewModel, 1), checkNotNull(itemController, 2));
  }
}
