/*
 * Creates DetailLoaderPlayerView instances for the segment framework and fetches the main-thread
 * scheduler from its provider on every create call. Context, inflater and the provided scheduler
 * are null-checked and report their argument positions. The parent group is passed through
 * unchecked, so a null parent reaches the view as it is.
 */
package com.fentatro.dorlavia.viewbinder.player.video.loader;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;

public final class DetailLoaderPlayerViewFactory implements ScreenFactory {
  private final Provider<Scheduler> mainSchedulerProvider;
  
  public DetailLoaderPlayerViewFactory(@DetailMainThreadScheduler Provider<Scheduler> mainSchedulerProvider) {
    this.mainSchedulerProvider = checkNotNull(mainSchedulerProvider, 1);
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
  
  @Override
  public DetailLoaderPlayerView create(Context context, LayoutInflater inflater, ViewGroup group) {
    // Index 3 is never reported because group, the third argument, is not checked; a null
    // scheduler reports 4.
    return new DetailLoaderPlayerView(checkNotNull(context, 1), checkNotNull(inflater, 2), group, checkNotNull(this.mainSchedulerProvider.get(), 4));
  }
}
