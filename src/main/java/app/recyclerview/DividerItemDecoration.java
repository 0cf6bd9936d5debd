/*
 * Draws a plain horizontal line under every RecyclerView child. getItemOffsets reserves
 * dividerHeight pixels below each item, and onDrawOver paints a rectangle of that height in the
 * reserved gap. The line is inset from the child's left and right edges by the margins. Instances
 * come only from the Builder, whose defaults are a 1 px height, zero margins and colour 0, which
 * is transparent.
 */
package app.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal plain RecyclerView divider
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int dividerHeight;
    private int leftMargin;
    private int rightMargin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The reserved bottom gap equals the drawn height, so the divider fills the gap and does
        // not overlap the next item.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, childCount = parent.getChildCount(); i < childCount; ++i) {
            View view = parent.getChildAt(i);
            // The rectangle starts at the child's bottom edge. A child ending at y = 200 with a
            // height of 1 gets a line from 200 to 201.
            int top = view.getBottom();
            int bottom = top + dividerHeight;
            int left = view.getLeft() + leftMargin;
            int right = view.getRight() - rightMargin;
            c.save();
            c.drawRect(left, top, right, bottom, paint);
            c.restore();
        }
    }

    private DividerItemDecoration(int dividerHeight, int leftMargin, int rightMargin, int dividerColor) {
        this.dividerHeight = dividerHeight;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.paint = new Paint();
        paint.setColor(dividerColor);
    }

    public static class Builder {

        private Resources resources;
        private int dividerHeight;
        private int leftMargin;
        private int rightMargin;
        private int color;

        public Builder(Context context) {
            resources = context.getResources();
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the default
            // height is 1 pixel at any screen density.
            dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    1,
                    context.getResources().getDisplayMetrics());
            leftMargin = 0;
            rightMargin = 0;
            color = 0;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(dividerHeight, leftMargin, rightMargin, color);
        }
    }

}
