/*
 * Builds a PublicationFavouriteView for the segment screen machinery. A null context or inflater
 * throws an indexed NullPointerException, while the container may be null.
 */
package com.fentatro.dorlavia.viewholder.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.ScreenFactory;

public final class PublicationFavouriteViewFactory implements ScreenFactory {
  @Override
  public PublicationFavouriteView create(
      Context context, LayoutInflater inflater, ViewGroup container) {
    return new PublicationFavouriteView(
        checkNotNull(context, 1),
        checkNotNull(inflater, 2),
        container);
  }

  /**
   * Returns the argument unchanged so it can wrap a constructor argument inline; the index in the
   * message is that argument's position.
   */
  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return instance;
  }
}
