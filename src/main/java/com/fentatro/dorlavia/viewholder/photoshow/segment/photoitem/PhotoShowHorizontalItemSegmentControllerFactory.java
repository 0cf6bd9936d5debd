/*
 * Builds PhotoShowHorizontalItemSegmentController objects from a gallery element, a vertical item
 * controller and an analytics gateway. The gateway provider is kept once and checked for null at
 * construction. It is queried again on every create call, so each controller gets whatever the
 * provider returns at that moment.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemController;

public final class PhotoShowHorizontalItemSegmentControllerFactory {

  private final Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider;

  public PhotoShowHorizontalItemSegmentControllerFactory(
       Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    this.photoShowAnalyticsGatewayProvider = checkNotNull(photoShowAnalyticsGatewayProvider, 1);
  }

  // Rejects null arguments, reporting their 1-based position
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }

  public PhotoShowHorizontalItemSegmentController create(PhotoGalleryDisplayElement photoGalleryDisplayElement,
                                   PhotoVerticalItemController verticalItemController) {
    // Arguments are checked left to right, so a null element throws with index 1 before
    // provider.get() runs. A null gateway returned by the provider is reported as index 3.
    return new PhotoShowHorizontalItemSegmentController(checkNotNull(photoGalleryDisplayElement, 1),
        checkNotNull(verticalItemController, 2),
        checkNotNull(photoShowAnalyticsGatewayProvider.get(), 3));
  }
}
