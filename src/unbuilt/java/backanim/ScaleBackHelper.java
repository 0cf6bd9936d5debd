/*
 * Shrinks a view toward its bottom edge as a back gesture progresses. On cancel it animates the
 * view back to full size; on completion it either translates the view down or scales it back.
 * Progress steps take effect only after setBackEvent has started a gesture. Children are scaled
 * against the parent vertically so their content keeps its proportions while the parent shrinks.
 */
package backanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anim.SmoothInterpolator;
import animutil.AnimationMath;
import app.res.Dimens;

public class ScaleBackHelper extends BackHelper<View> {
  /**
   * Pixel amounts the view shrinks by at full progress, read from dimension resources.
   */
  private final float maxXDistance;
  private final float maxYDistance;

  public ScaleBackHelper(@NonNull View view) {
    super(view);
    Resources resources = view.getResources();
    maxXDistance = resources.getDimension(Dimens.scaleBackXDistance);
    maxYDistance = resources.getDimension(Dimens.scaleBackYDistance);
  }

  /**
   * Animates the view's X and Y scale and each direct child's Y scale back to 1; updateScale never
   * changes a child's X scale.
   */
  @NonNull
  private Animator createAnimator() {
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f);
    animatorSet.playTogether(scaleX, scaleY);

    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View child = viewGroup.getChildAt(i);
        ObjectAnimator childScaleX = ObjectAnimator.ofFloat(child, View.SCALE_Y, 1f);
        animatorSet.playTogether(childScaleX);
      }
    }

    animatorSet.setInterpolator(new SmoothInterpolator());

    return animatorSet;
  }

  /**
   * Animates only when a gesture was in progress, and clears that gesture either way.
   */
  public void playCancelAnimation() {
    BackEventCompat lastBackEvent = super.cancelBackProgress2();
    if (lastBackEvent == null) {
      return;
    }

    Animator animator = createAnimator();
    animator.setDuration(shortDuration);
    animator.start();
  }

  /**
   * Moves the view down by its scaled height, over a duration between longDuration and
   * mediumDuration chosen from the event's progress. When it ends, the translation is cleared and
   * updateScale(0) is reapplied, so the view is back in place for reuse.
   */
  public void animateTranslateOut(
    @NonNull BackEventCompat backEvent, @Nullable Animator.AnimatorListener listener) {
    float maxTranslateY = view.getHeight() * view.getScaleY();
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, maxTranslateY);
    animator.setInterpolator(new SmoothInterpolator());
    animator.setDuration(AnimationMath.lerpDuration(longDuration, mediumDuration, backEvent.getProgress()));
    animator.addListener(
      new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          view.setTranslationY(0F);
          updateScale(0F);
        }
      });
    if (listener != null) {
      animator.addListener(listener);
    }

    animator.start();
  }

  public void animateScaleOut(
    @NonNull BackEventCompat backEvent, @Nullable Animator.AnimatorListener listener) {
    Animator animator = createAnimator();
    animator.setDuration(AnimationMath.lerpDuration(longDuration, mediumDuration, backEvent.getProgress()));
    if (listener != null) {
      animator.addListener(listener);
    }

    animator.start();
  }

  public void setBackEvent(@NonNull BackEventCompat backEvent) {
    super.startBackProgress2(backEvent);
  }

  /**
   * Example: width 400 with maxXDistance 40 gives 0.1, and height 800 with maxYDistance 40 gives
   * 0.05; at interpolated progress 0.5, scaleX is 0.95 and scaleY is 0.975.
   */
  public void updateScale(float progress) {
    progress = interpolate(progress);
    float width = view.getWidth();
    float height = view.getHeight();

    if (width <= 0F || height <= 0F) { // Protect against potential zero width/height values.
      return;
    }

    float xDistance = maxXDistance / width;
    float yDistance = maxYDistance / height;
    float xScale = AnimationMath.lerp(0F, xDistance, progress);
    float yScale = AnimationMath.lerp(0F, yDistance, progress);

    float scaleX = 1f - xScale;
    float scaleY = 1f - yScale;

    view.setScaleX(scaleX);

    // A bottom pivot keeps the bottom edge fixed while the height shrinks.
    view.setPivotY(height);
    view.setScaleY(scaleY);
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View child = viewGroup.getChildAt(i);
        // A pivot of minus top is the parent's top edge in the child's own coordinates.
        child.setPivotY(-child.getTop());

        // Parent scaleY times this equals scaleX, so each child shrinks by the same factor both
        // ways; in the example, 0.95 / 0.975 is about 0.974.
        child.setScaleY(scaleY != 0F ? (scaleX / scaleY) : 1f);
      }
    }
  }

  /**
   * Ignored until setBackEvent has started a gesture, because updateBackProgress2 returns null
   * before that.
   */
  public void progressScale(@NonNull BackEventCompat backEvent) {
    BackEventCompat lastBackEvent = super.updateBackProgress2(backEvent);
    if (lastBackEvent == null) {
      return;
    }

    updateScale(backEvent.getProgress());
  }
}
