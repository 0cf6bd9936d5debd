/*
 * Creates MappViewScreen instances from per-call view arguments plus a scheduler taken from an
 * injected provider, rejecting nulls with an indexed NullPointerException.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;

public final class MappViewScreenFactory implements ScreenFactory {
  private final Provider<Scheduler> uiThreadSchedulerProvider;

  public MappViewScreenFactory(@DetailMainThreadScheduler Provider<Scheduler> uiThreadSchedulerProvider) {
    // Fails at construction if the provider is missing; the scheduler itself is fetched again on
    // every create call.
    this.uiThreadSchedulerProvider = checkNotNull(uiThreadSchedulerProvider, 1);
  }

  @Override
  public MappViewScreen create(Context context, LayoutInflater layoutInflater,
      ViewGroup parentView) {
    // Indexes follow the MappViewScreen constructor order: context 1, inflater 2, scheduler 4.
    // parentView, position 3, is passed unchecked, so a null parent reaches the screen.
    return new MappViewScreen(
        checkNotNull(context, 1),
        checkNotNull(layoutInflater, 2),
        parentView,
        checkNotNull(uiThreadSchedulerProvider.get(), 4));
  }

  /**
   * Returns the reference unchanged so checks can be written inline as arguments.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
