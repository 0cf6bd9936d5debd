/*
 * Holds the shared state for back-gesture animations on one view: a theme-resolved interpolator,
 * three theme-resolved durations and the back event in progress. Subclasses start a gesture,
 * update it on each step, then cancel or finish it. Update and cancel log a warning when no
 * gesture was started and return null, and callers use that null to skip animating.
 */
package backanim;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.activity.BackEventCompat;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.view.animation.PathInterpolatorCompat;

import app.res.ThemeAttrs;

public abstract class BackHelper<V extends View> {
  protected final V view;

  private final TimeInterpolator interpolator;
  protected final int longDuration;
  protected final int mediumDuration;
  protected final int shortDuration;
  private BackEventCompat backEvent;

  public BackHelper(@NonNull V view) {
    this.view = view;
    Context context = view.getContext();
    // The last argument of each resolver call is the fallback: a (0, 0, 0, 1) path curve and
    // durations of 300, 150 and 100.
    interpolator = MotionResolver.resolveInterpolator(context, ThemeAttrs.motionInterpolator, PathInterpolatorCompat.create(0f, 0f, 0f, 1f));
    longDuration = MotionResolver.resolveDuration(context, ThemeAttrs.motionDurationLong, 300);
    mediumDuration = MotionResolver.resolveDuration(context, ThemeAttrs.motionDurationMedium, 150);
    shortDuration = MotionResolver.resolveDuration(context, ThemeAttrs.motionDurationShort, 100);
  }

  public float interpolate(@FloatRange(from = 0.0, to = 1.0) float progress) {
    return interpolator.getInterpolation(progress);
  }

  /**
   * Stores the given {@link BackEventCompat} as the start of a back progress.
   */
  protected void startBackProgress2(@NonNull BackEventCompat backEvent) {
    this.backEvent = backEvent;
  }

  /** Updates the back progress for the given {@link BackEventCompat} and returns the previous one. */
  protected BackEventCompat updateBackProgress2(@NonNull BackEventCompat backEvent) {
    // Even after the warning the new event is stored, so the next update returns it.
    if (this.backEvent == null) {
      Log.w(
        "MaterialBackHelper",
        "Must call startBackProgress() before updateBackProgress()");
    }
    BackEventCompat previousBackEvent = this.backEvent;
    this.backEvent = backEvent;
    return previousBackEvent;
  }

  protected BackEventCompat cancelBackProgress2() {
    if (backEvent == null) {
      Log.w(
        "MaterialBackHelper",
        "Must call startBackProgress() and updateBackProgress() before"
          + " cancelBackProgress()");
    }
    BackEventCompat lastBackEvent = backEvent;
    backEvent = null;
    return lastBackEvent;
  }

  /**
   * Like cancel, it returns and clears the stored event, but it logs no warning when none was
   * started.
   */
  public BackEventCompat finishBackProgress() {
    BackEventCompat lastBackEvent = backEvent;
    backEvent = null;
    return lastBackEvent;
  }
}
