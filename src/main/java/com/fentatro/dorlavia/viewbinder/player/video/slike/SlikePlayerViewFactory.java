/*
 * Creates SlikePlayerView instances for the segment framework from a context, an inflater and a
 * parent group, with no injected dependencies of its own.
 */
package com.fentatro.dorlavia.viewbinder.player.video.slike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.ScreenFactory;

public final class SlikePlayerViewFactory implements ScreenFactory {
  
  /**
   * Returns value as it is; a null value throws a NullPointerException naming its position.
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
  
  @Override
  public SlikePlayerView create(Context context, LayoutInflater inflater, ViewGroup group) {
    // Only context and inflater are checked; group may be null.
    return new SlikePlayerView(checkNotNull(context, 1), checkNotNull(inflater, 2), group);
  }
}
