/*
 * Animates by redrawing: each onDraw paints the dots and, while the view is shown, moves the
 * highlight one dot along and schedules the next draw 300 ms later.
 */
package com.fentatro.dorlavia.screens.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: a row of three dots, one of which is highlighted in turn while the view is
 * shown.
 */
public class DottedLoaderAminationView extends View {

    private static final int DOTS = 3;
    private static final long STEP_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeDot;

    public DottedLoaderAminationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot cell is 24 dp. At density 2 that is 48 px, so the wanted size is 144 by 48
        // before resolveSize applies the parent's limits.
        int size = (int) (getResources().getDisplayMetrics().density * 24);
        setMeasuredDimension(resolveSize(size * DOTS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 144 by 48 view, radius is min(48, 48) / 4 = 12, step is 36 and startX is 36. The
        // centres therefore fall at 36, 72 and 108, evenly around the middle.
        float radius = Math.min(getHeight(), getWidth() / (float) DOTS) / 4f;
        float step = radius * 3;
        float startX = getWidth() / 2f - step;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == activeDot ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * step, getHeight() / 2f, radius, paint);
        }
        // When the view is hidden, no next frame is scheduled, and the loop stays stopped until
        // something else invalidates the view.
        if (isShown()) {
            activeDot = (activeDot + 1) % DOTS;
            postInvalidateDelayed(STEP_MS);
        }
    }
}
