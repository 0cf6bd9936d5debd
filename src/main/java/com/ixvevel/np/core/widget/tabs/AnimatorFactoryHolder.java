/*
 * Holds the package's TabAnimatorFactory, which backs each new TabAnimator with a fresh
 * ValueAnimatorAdapter; createAnimator is a shortcut to it.
 */
package com.ixvevel.np.core.widget.tabs;

class AnimatorFactoryHolder {
	private static interface Marker {

	}

	private static class MarkerImpl implements Marker {

	}

	static final TabAnimator.TabAnimatorFactory factory = new TabAnimator.TabAnimatorFactory() {
		@Override
		public TabAnimator create() {
			return new TabAnimator(new ValueAnimatorAdapter());
		}
	};

	private static final Marker marker = new MarkerImpl();

	static TabAnimator createAnimator() {
		return factory.create();
	}
}
