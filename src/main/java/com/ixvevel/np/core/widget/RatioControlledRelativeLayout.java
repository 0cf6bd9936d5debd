/*
 * RelativeLayout whose height can follow its width by a ratio given to setHeightRatio.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RatioControlledRelativeLayout extends RelativeLayout {

    private int lastSize;
    private float heightRatio;

    public RatioControlledRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (width != lastSize) {
                // Width 360 with ratio 0.5 stores 180 in the layout params. super.onMeasure then
                // runs on every call and sets the final measured size.
                int height = (int) (width * heightRatio);
                getLayoutParams().height = height;
                setMeasuredDimension(width, getLayoutParams().height);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        // The relayout is posted, so a new ratio takes effect on a later measure pass.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }
}
