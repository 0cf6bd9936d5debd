/*
 * Reacts to moves of the app bar and bottom navigation bar inside a CoordinatorLayout by changing
 * the scrolling child's bottom padding and bottom margin. onDependentViewChanged keeps the first
 * AppBarLayout it sees and caches the nav bar's last height and translation, so it can skip layout
 * requests when nothing moved.
 */
package com.ixvevel.np.shared.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvevel.np.shared.ui.widget.bottomnav.BottomNavView;

/**
 * Scrolling view behaviour that also pads the child by the visible offset of the
 * {@link AppBarLayout} and keeps the child's bottom margin in sync with the visible
 * height of the {@link BottomNavView}.
 */
public class FixScrollingFooterWithHideBottomNavBehavior extends AppBarLayout.ScrollingViewBehavior
{
    /**
     * Set once by captureAppBarLayout; until an AppBarLayout dependency has been seen, the padding
     * step is skipped.
     */
    private AppBarLayout appBarLayout;
    /**
     * Holds the margin last applied: the nav height minus any positive translation, not the raw
     * height.
     */
    private int lastBottomNavHeight = 0;
    private float lastBottomNavTranslationY = 0;


    @SuppressWarnings("unused")
    public FixScrollingFooterWithHideBottomNavBehavior()
    {
        super();
    }

    @SuppressWarnings("unused")
    public FixScrollingFooterWithHideBottomNavBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Visible part of the collapsible range: with a 200px scroll range, top 0 gives 200 and top
     * -150 gives 50.
     */
    private int getAppBarOffset(AppBarLayout appBarLayout)
    {
        int scrollRange = appBarLayout.getTotalScrollRange();
        int top = appBarLayout.getTop();
        return scrollRange + top;
    }

    private void captureAppBarLayout(View dependency)
    {
        try
        {
            if (this.appBarLayout == null && dependency instanceof AppBarLayout)
            {
                this.appBarLayout = (AppBarLayout) dependency;
            }
        } catch (Exception ignored)
        {
            ignored.printStackTrace();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency)
    {
        // Adding BottomNavView makes the layout call onDependentViewChanged whenever the nav bar
        // moves or resizes, not only when the app bar does.
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof BottomNavView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency)
    {
        //capture the appBarLayout instance
        captureAppBarLayout(dependency);
        boolean changed = super.onDependentViewChanged(parent, child, dependency);

        int appBarOffset = appBarLayout != null ? getAppBarOffset(appBarLayout) : 0;

        boolean hasPaddingChanged = appBarLayout != null && appBarOffset != child.getPaddingBottom();
        boolean hasMarginChanged = dependency instanceof BottomNavView &&
                (dependency.getHeight() != lastBottomNavHeight ||
                        (dependency.getTranslationY() != lastBottomNavTranslationY));

        if (hasPaddingChanged)
        {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), appBarOffset);
            child.requestLayout();
        }

        if (hasMarginChanged)
        {
            lastBottomNavHeight = dependency.getHeight();
            lastBottomNavTranslationY = dependency.getTranslationY();

            // A nav bar slid down by its translation frees that much space: height 56 with
            // translation 20 gives a margin of 36.
            if (lastBottomNavTranslationY > 0)
                lastBottomNavHeight = (int) (lastBottomNavHeight - lastBottomNavTranslationY);

            ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin = lastBottomNavHeight;
            child.requestLayout();
        }
        // True tells CoordinatorLayout that the child changed if the base behaviour, the padding
        // or the margin changed.
        return hasPaddingChanged || hasMarginChanged || changed;
    }
}
