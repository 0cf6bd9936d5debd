/*
 * Network image view that always resizes itself to a 4:3 box, discarding the height the parent
 * measurement produced.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NPCustomNetworkImageView extends NPNetworkImageView {

    public NPCustomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer arithmetic truncates: a width of 401 gives (401 * 3) / 4 = 300.
        setMeasuredDimension(getMeasuredWidth(), (getMeasuredWidth() * 3) / 4);

    }


}
