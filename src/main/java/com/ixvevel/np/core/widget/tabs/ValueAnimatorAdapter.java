/*
 * AnimatorImpl backed by one Android ValueAnimator. Each setter, query and control call goes
 * straight to it, and the listener methods wrap the abstract callbacks in framework listeners.
 */
package com.ixvevel.np.core.widget.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorAdapter extends TabAnimator.AnimatorImpl {
	/**
	 * One animator per adapter, so each TabAnimator from the factory animates independently.
	 */
	final ValueAnimator animator = new ValueAnimator();

	@Override
	public void addListener(final AnimatorListener l) {
		// Each call adds another framework listener; none are removed here, so callbacks
		// accumulate.
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				l.onCancel();
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				l.onEnd();
			}

			@Override
			public void onAnimationStart(Animator animation) {
				l.onStart();
			}
		});
	}

	@Override
	public void addUpdateListener(final AnimatorUpdateListener updateListener) {
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				updateListener.onUpdate();
			}
		});
	}

	@Override
	public void cancel() {
		animator.cancel();
	}

	@Override
	public float getFraction() {
		// The interpolated progress of the current run.
		return animator.getAnimatedFraction();
	}

	@Override
	public long getDuration() {
		return animator.getDuration();
	}

	@Override
	public int getIntValue() {
		// Requires values set through setIntValues; after setFloatValues the animated value is a
		// Float, and this cast throws ClassCastException.
		return (Integer) animator.getAnimatedValue();
	}

	@Override
	public boolean isRunning() {
		return animator.isRunning();
	}

	@Override
	public void setDuration(int duration) {
		animator.setDuration(duration);
	}

	@Override
	public void setFloatValues(float from, float to) {
		animator.setFloatValues(from, to);
	}

	@Override
	public void setIntValues(int from, int to) {
		animator.setIntValues(from, to);
	}

	@Override
	public void setInterpolator(Interpolator interpolator) {
		animator.setInterpolator(interpolator);
	}

	@Override
	public void start() {
		animator.start();
	}

}
