/*
 * ViewPager whose paging by touch can be turned off and whose height can be tied to its measured
 * width.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeControlledViewPager extends ViewPager {

    private float heightRatio;
    private boolean swipeDisabled;

    public SwipeControlledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Returning false while disabled lets touches go on to the pages' children instead of
        // being taken for paging.
        return !swipeDisabled && super.onInterceptTouchEvent(event);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The height becomes ratio times the measured width. The setter requests no layout, so
            // a new ratio applies only at the next measure pass.
            if (heightRatio > 0)
                setMeasuredDimension(getMeasuredWidth(), (int) (heightRatio * getMeasuredWidth()));
        } catch (Exception e) {
            // Any exception thrown while measuring is printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeDisabled && super.onTouchEvent(event);
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setSwipeDisabled(boolean swipeDisabled) {
        this.swipeDisabled = swipeDisabled;
    }
}
