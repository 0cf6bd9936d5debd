/*
 * Assembles a PublicationFavouriteViewSegment from a segment spec, a controller factory and a
 * screen factory. The two providers are stored at construction and queried on every create() call,
 * so each segment gets whatever those providers return at that moment.
 */
package com.fentatro.dorlavia.viewholder.detail;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentParcelable;
import com.clumob.segment.controller.SegmentInfo;
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem;
import com.fentatro.dorlavia.viewcontroller.detail.PublicationFavouriteViewControllerFactory;

public final class PublicationFavouriteViewSegmentFactory {
  private final Provider<PublicationFavouriteViewControllerFactory> controllerProvider;

  private final Provider<PublicationFavouriteViewFactory> screenFactoryProvider;

  public PublicationFavouriteViewSegmentFactory(
      Provider<PublicationFavouriteViewControllerFactory> controllerProvider,
      Provider<PublicationFavouriteViewFactory> screenFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
  }

  /**
   * Throws NullPointerException if the spec or either provider's result is null; indexes 1 to 3
   * name the spec, the controller factory and the screen factory, in that order.
   */
  public PublicationFavouriteViewSegment create(
      SegmentInfo<FavouritePublicationViewItem, SegmentParcelable> segmentSpec) {
    return new PublicationFavouriteViewSegment(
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
