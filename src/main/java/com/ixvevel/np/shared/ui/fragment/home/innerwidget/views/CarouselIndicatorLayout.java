/*
 * setup rebuilds the row from scratch on every call. It removes every child and then, for two or
 * more pages, adds one oval view per page. A new current page therefore redraws all the dots
 * rather than recolouring the existing ones.
 */
package com.ixvevel.np.shared.ui.fragment.home.innerwidget.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The dots under a carousel: one per page, the current one in white. A single page shows no dots.
 */
public class CarouselIndicatorLayout extends LinearLayout {

    public CarouselIndicatorLayout(Context context) {
        this(context, null);
    }

    public CarouselIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setup(int pageCount, int currentPage) {
        removeAllViews();
        // Zero or negative counts also stop here, leaving an empty row.
        if (pageCount <= 1) {
            return;
        }
        // Dots are 6dp wide, so at density 2 a dot is 12 px with 6 px margins on each side, and
        // neighbouring dots sit 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // A currentPage outside 0..pageCount-1 matches no index, so every dot is drawn grey.
            shape.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }
}
