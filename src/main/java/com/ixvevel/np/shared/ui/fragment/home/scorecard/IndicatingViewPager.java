/*
 * Colour and stroke setters only ask for a redraw, while radius, margin and count setters ask for
 * a new measure. onMeasure and onDraw work out the row width from the same formula, so the row
 * fits its measured size and is centred in whatever width the view gets. radius and circleMargin
 * are raw pixels, not scaled by density.
 */
package com.ixvevel.np.shared.ui.fragment.home.scorecard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page bullets, centred, with the selected one in the highlight colour. The bullets can
 * be drawn with an outline.
 */
public class IndicatingViewPager extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int highLightColor = Color.WHITE;
    private int nonHighLightColor = Color.GRAY;
    private int radius = 4;
    private int circleMargin = 4;
    private boolean drawStroke = true;
    private int count;
    private int selected;

    public IndicatingViewPager(Context context) {
        super(context);
    }

    public IndicatingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
        invalidate();
    }

    public void setNonHighLightColor(int color) {
        nonHighLightColor = color;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setCircleMargin(int margin) {
        circleMargin = margin;
        requestLayout();
    }

    public void setDrawStroke(boolean drawStroke) {
        this.drawStroke = drawStroke;
        invalidate();
    }

    public void setBulletLayout(int count) {
        this.count = count;
        // Keeps selected inside the new count: with selected 4 and count 3 it becomes min(4, 2) =
        // 2, and count 0 gives 0.
        selected = Math.min(selected, Math.max(0, count - 1));
        requestLayout();
        invalidate();
    }

    public void selectBullet(int position) {
        // Positions out of range are ignored, and the previous bullet stays selected.
        if (position >= 0 && position < count) {
            selected = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 bullets with radius 4, margin 4 and no padding measure 3*8 + 2*4 = 32 px wide
        // and 8 px high, and resolveSize may cap that to the parent's limit.
        int width = count * 2 * radius + Math.max(0, count - 1) * circleMargin + getPaddingLeft() + getPaddingRight();
        int height = 2 * radius + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(0, count - 1) * circleMargin;
        // x starts at the first centre: with width 40 and total 32 the row begins at (40-32)/2 =
        // 4, so the first centre is at 8.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selected ? highLightColor : nonHighLightColor);
            canvas.drawCircle(x, y, radius, paint);
            // The outline always uses the highlight colour, so unselected bullets get a highlight
            // ring around their grey fill.
            if (drawStroke) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(highLightColor);
                canvas.drawCircle(x, y, radius, paint);
            }
            x += 2 * radius + circleMargin;
        }
    }
}
