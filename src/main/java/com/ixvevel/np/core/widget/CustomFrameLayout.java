/*
 * A FrameLayout that, once given a positive height ratio, replaces its measured height with that
 * fraction of its measured width.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {
    private float heightRatio = 0;

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (heightRatio > 0.0f) {
            // With ratio 0.75 and a measured width of 400 px the height becomes (int) 300.0 = 300;
            // a ratio of zero or below keeps the size the parent measured.
            setMeasuredDimension(getMeasuredWidth(), (int) (heightRatio * getMeasuredWidth()));
        }
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

}
