/*
 * Provides a small animation API for the tab widgets and forwards each call to the AnimatorImpl
 * given at construction; the package factory supplies a ValueAnimatorAdapter. Listener and update
 * callbacks are wrapped so that each one receives this TabAnimator rather than the backend.
 */
package com.ixvevel.np.core.widget.tabs;

import android.view.animation.Interpolator;

// Thin wrapper that delegates all animation work to an AnimatorImpl.
class TabAnimator {

	/**
	 * Backend contract that the wrapper calls; its listener types carry no animator argument, and
	 * the wrapper adds one.
	 */
	abstract static class AnimatorImpl {
		interface AnimatorListener {
			void onCancel();

			void onEnd();

			void onStart();
		}

		interface AnimatorUpdateListener {
			void onUpdate();
		}

		abstract void addListener(AnimatorListener listener);

		abstract void addUpdateListener(AnimatorUpdateListener updateListener);

		abstract void cancel();

		abstract float getFraction();

		abstract int getIntValue();

		abstract long getDuration();

		abstract boolean isRunning();

		abstract void setDuration(int duration);

		abstract void setFloatValues(float from, float to);

		abstract void setIntValues(int from, int to);

		abstract void setInterpolator(Interpolator interpolator);

		abstract void start();
	}

	static interface TabAnimatorFactory {
		TabAnimator create();
	}

	static abstract interface TabAnimatorListener {
		abstract void onCancel(TabAnimator animator);

		abstract void onEnd(TabAnimator animator);

		abstract void onStart(TabAnimator animator);
	}

	/**
	 * No-op implementations, so callers override only the callbacks they need.
	 */
	static class TabAnimatorListenerAdapter implements TabAnimatorListener {
		@Override
		public void onCancel(TabAnimator animator) {
		}

		@Override
		public void onEnd(TabAnimator animator) {
		}

		@Override
		public void onStart(TabAnimator animator) {
		}
	}

	static interface TabAnimatorUpdateListener {
		abstract void onUpdate(TabAnimator animator);
	}

	/**
	 * Fixed for the wrapper's lifetime; every method forwards to it.
	 */
	private final AnimatorImpl impl;

	TabAnimator(AnimatorImpl animatorImpl) {
		this.impl = animatorImpl;
	}

	public void cancel() {
		impl.cancel();
	}

	public float getFraction() {
		return impl.getFraction();
	}

	public int getIntValue() {
		return impl.getIntValue();
	}

	public long getDuration() {
		return impl.getDuration();
	}

	public boolean isRunning() {
		return impl.isRunning();
	}

	/**
	 * Duration in milliseconds, as the ValueAnimator backend reads it.
	 */
	public void setDuration(int duration) {
		impl.setDuration(duration);
	}

	public void setFloatValues(float from, float to) {
		impl.setFloatValues(from, to);
	}

	public void setIntValues(int from, int to) {
		impl.setIntValues(from, to);
	}

	public void setInterpolator(Interpolator interpolator) {
		impl.setInterpolator(interpolator);
	}

	/**
	 * Adapts the listener so each callback passes this wrapper. A null listener is forwarded
	 * unchanged, so what happens then is up to the backend.
	 */
	public void addListener(final TabAnimatorListener l) {
		if (l != null) {
			impl.addListener(new AnimatorImpl.AnimatorListener() {
				@Override
				public void onCancel() {
					l.onCancel(TabAnimator.this);
				}

				@Override
				public void onEnd() {
					l.onEnd(TabAnimator.this);
				}

				@Override
				public void onStart() {
					l.onStart(TabAnimator.this);
				}
			});
		} else {
			impl.addListener(null);
		}
	}

	/**
	 * Applies the same wrapping to per-frame updates; inside onUpdate, read getIntValue or
	 * getFraction for the current value.
	 */
	public void addUpdateListener(final TabAnimatorUpdateListener ul) {
		if (ul != null) {
			impl.addUpdateListener(new AnimatorImpl.AnimatorUpdateListener() {
				@Override
				public void onUpdate() {
					ul.onUpdate(TabAnimator.this);
				}
			});
		} else {
			impl.addUpdateListener(null);
		}
	}

	public void start() {
		impl.start();
	}
}
