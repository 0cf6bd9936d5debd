/*
 * Scales a side sheet during a back gesture: it stretches or squeezes the sheet horizontally
 * around the edge it is attached to and shrinks it vertically, then either slides it off screen or
 * animates it back. The horizontal direction depends on whether the swipe starts on the sheet's
 * own side. Gravity is resolved against the layout direction to tell a left sheet from a right
 * one. Progress steps need a gesture started with setBackEvent.
 */
package backanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import anim.SmoothInterpolator;
import animutil.AnimationMath;
import app.res.Dimens;

public class SlideBackHelper extends BackHelper<View> {
  /**
   * Pixel distances from dimension resources: the horizontal shrink, the vertical shrink and the
   * horizontal stretch at full progress.
   */
  private final float maxSlide;
  private final float maxShrink;
  private final float minSlide;

  public SlideBackHelper(@NonNull View view) {
    super(view);
    Resources resources = view.getResources();
    maxSlide = resources.getDimension(Dimens.slideBackMaxXDistance);
    minSlide = resources.getDimension(Dimens.slideBackMinXDistance);
    maxShrink = resources.getDimension(Dimens.slideBackYDistance);
  }

  /**
   * Resolves START and END against the layout direction, so START counts as LEFT in a
   * left-to-right layout.
   */
  private boolean hasGravity(int gravity, int flag) {
    final int layoutDirection = ViewCompat.getLayoutDirection(view);
    final int absoluteGravity = GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    return (absoluteGravity & flag) == flag;
  }

  /**
   * Margin on the requested side, or 0 when the layout params carry no margins.
   */
  private int getMarginOffset(boolean fromLeftEdge) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
      return 0;
    }
    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
    return fromLeftEdge ? marginLayoutParams.leftMargin : marginLayoutParams.rightMargin;
  }

  /**
   * Only runs when a gesture was active; restores the view's scale and each child's Y scale over
   * shortDuration.
   */
  public void playCancelAnimation() {
    BackEventCompat lastBackEvent = super.cancelBackProgress2();
    if (lastBackEvent == null) {
      return;
    }

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(view, View.SCALE_X, 1f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f));
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View child = viewGroup.getChildAt(i);
        animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1f));
      }
    }

    animatorSet.setDuration(shortDuration);
    animatorSet.start();
  }

  /**
   * Slides the sheet past its own edge by its scaled width plus the margin on that side, negative
   * for a left sheet; for example, width 300, scaleX 0.8 and a left margin of 16 give -256. The
   * duration comes from progress, between longDuration and mediumDuration. When it ends, the
   * translation is cleared and updateSlide(0) is reapplied.
   */
  public void animateSlideOut(
    @NonNull BackEventCompat backEvent,
    int expectedPositionOnScreen,
    @Nullable Animator.AnimatorListener listener,
    @Nullable ValueAnimator.AnimatorUpdateListener updateListener) {
    // swipe edge 0 is the left edge
    boolean fromLeftEdge = backEvent.getSwipeEdge() == 0;
    boolean leftSheet = hasGravity(expectedPositionOnScreen, Gravity.LEFT);
    float maxTranslationX =
      view.getWidth() * view.getScaleX() + getMarginOffset(leftSheet);
    maxTranslationX = leftSheet ? -maxTranslationX : maxTranslationX;

    ObjectAnimator animator =
      ObjectAnimator.ofFloat(view, View.TRANSLATION_X, maxTranslationX);
    if (updateListener != null) {
      animator.addUpdateListener(updateListener);
    }

    animator.setInterpolator(new SmoothInterpolator());
    animator.setDuration(AnimationMath.lerpDuration(longDuration, mediumDuration, backEvent.getProgress()));
    animator.addListener(
      new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
          view.setTranslationX(0f);
          updateSlide(0f, fromLeftEdge, expectedPositionOnScreen);
        }
      });
    if (listener != null) {
      animator.addListener(listener);
    }

    animator.start();
  }

  public void setBackEvent(@NonNull BackEventCompat backEvent) {
    super.startBackProgress2(backEvent);
  }

  /**
   * Example: width 300, height 600, minSlide 15, maxSlide 60, maxShrink 30 and interpolated
   * progress 1 give scaleX 1.05 when swiping from the sheet's edge, 0.8 otherwise, and scaleY
   * 0.95.
   */
  public void updateSlide(
    float progress,
    boolean fromLeftEdge,
    int expectedPositionOnScreen) {
    progress = interpolate(progress);
    boolean leftSheet = hasGravity(expectedPositionOnScreen, Gravity.LEFT);
    // True when the swipe starts on the side the sheet is attached to, for example a right sheet
    // swiped from the right edge.
    boolean fromSheetEdge = fromLeftEdge == leftSheet;

    int width = view.getWidth();
    int height = view.getHeight();

    if (width <= 0F || height <= 0F) { // Protect against potential zero width/height values.
      return;
    }

    float maxSlideXDistance = maxSlide / width;
    float minSlideXDistance = minSlide / width;
    float maxYDistance = maxShrink / height;

    // The pivot sits on the attached edge, so that edge stays put while the sheet scales.
    view.setPivotX(leftSheet ? 0 : width);

    float scaleX =
      1f + AnimationMath.lerp(0, fromSheetEdge ? minSlideXDistance : -maxSlideXDistance, progress);
    view.setScaleX(scaleX);
    float scaleY = 1f - AnimationMath.lerp(0, maxYDistance, progress);
    view.setScaleY(scaleY);

    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View child = viewGroup.getChildAt(i);
        // width minus right plus child width equals width minus left, which is the parent's right
        // edge in the child's coordinates, and minus left is the parent's left edge; so each child
        // pivots on the edge opposite the parent's pivot.
        child.setPivotX(leftSheet ? width - child.getRight() + child.getWidth() : -child.getLeft());
        child.setPivotY(-child.getTop());

        // When stretching, 2 minus scaleX offsets the parent's stretch, for example 1.05 × 0.95 ≈
        // 1.0; when shrinking, children keep an X scale of 1.
        float childScaleX = fromSheetEdge ? (1f - scaleX + 1f) : 1f;
        // Sets each child's combined vertical scale equal to its combined horizontal scale, scaleX
        // × childScaleX.
        float childScaleY = scaleY != 0F ? (scaleX / scaleY * childScaleX) : 1f;
        child.setScaleX(childScaleX);
        child.setScaleY(childScaleY);
      }
    }
  }

  /**
   * Needs a gesture started by setBackEvent; swipe edge 0 is read as the left edge.
   */
  public void progressSlide(@NonNull BackEventCompat backEvent, int expectedPositionOnScreen) {
    BackEventCompat lastBackEvent = super.updateBackProgress2(backEvent);
    if (lastBackEvent == null) {
      return;
    }

    boolean fromLeftEdge = backEvent.getSwipeEdge() == 0;
    updateSlide(backEvent.getProgress(), fromLeftEdge, expectedPositionOnScreen);
  }
}
