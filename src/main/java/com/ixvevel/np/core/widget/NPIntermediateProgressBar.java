/*
 * Draws an indeterminate spinner of four coloured dots on a circle that move out from the centre,
 * pulse while rotating, then collapse back and start over. onDraw picks the draw method for
 * animationState, and each draw method advances rotation and offset, calls advanceState at its
 * phase boundary and schedules the next frame, so the loop runs only while the view keeps being
 * drawn. onSizeChanged must run before the first frame, because it sets radius, size and the
 * starting offset from the width.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NPIntermediateProgressBar extends View {
    /**
     * This is π/180, which turns an angle in degrees into the radians that Math.sin and Math.cos
     * take.
     */
    private final float degreesToRadians = 0.017453292f;
    private final int doneState = 2;
    private final int activeState = 1;
    private final int idleState = 0;
    /**
     * Angle in degrees, subtracted from each dot's start angle. It grows by 5 per frame and is
     * reset only when the expanding phase ends.
     */
    int rotation = 0;
    /**
     * Phase progress counter; every draw method turns it into the dot distance size - offset.
     */
    float offset = 0;
    boolean forward = false;
    private int animationState = 0;
    private int height = 0;
    private int width = 0;
    private int paddingTop = 5;
    private int paddingBottom = 5;
    private int paddingLeft = 5;
    private int paddingRight = 5;
    private int basePaddingTop = 5;
    private int basePaddingBottom = 5;
    private int basePaddingLeft = 5;
    private int basePaddingRight = 5;
    private Paint paint = new Paint();
    private ArcColor arcColors[] = new ArcColor[4];
    private int radius;
    private int size;

    public NPIntermediateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcColors[0] = new ArcColor(42, 201, 80);
        arcColors[1] = new ArcColor(253, 192, 46);
        arcColors[2] = new ArcColor(78, 142, 242);
        arcColors[3] = new ArcColor(246, 78, 68);
        setVisibility(View.INVISIBLE);
    }

    // Cycles the animation: idle (shrinking) -> active (oscillating) -> done (expanding) -> idle.
    private void advanceState() {
        switch (animationState) {
            case idleState:
                animationState = activeState;
                offset = 0;
                break;
            case activeState:
                animationState = doneState;
                break;
            case doneState:
                rotation = 0;
                // The shrinking phase draws at size - offset, so offset = size puts the dots back
                // at the centre for the restart.
                offset = size;
                animationState = idleState;
                break;
        }
    }

    // Draws the four dots on a circle of the given radius around the view centre, rotated by the current angle.
    private void drawArcs(Canvas canvas, float offset) {
        int i;
        for (i = 0; i < 4; i++) {
            ArcColor arcColor = arcColors[i];
            paint.setColor(arcColor.color);
            // At rotation 0, i = 0..3 give start angles 540, 450, 360 and 270, so green sits above
            // the centre, yellow right, blue below and red left. Subtracting rotation moves the
            // dots clockwise on screen.
            float degreeLocation = (i * 90) - 180;
            float startingDegree = 360 - degreeLocation;
            // The centre is radius * 4 on both axes, which is half the view width because radius
            // is width / 8.
            canvas.drawCircle(((float) (1.0 * Math.sin(((startingDegree - rotation) * degreesToRadians))) * offset) + radius * 4, ((float) (1.0 * Math.cos(((startingDegree - rotation) * degreesToRadians))) * offset) + radius * 4, radius, paint);
        }
    }

    private void drawExpanding(Canvas canvas) {
        int transitionDistance = radius * 2;
        int expandingLocation = transitionDistance;
        drawArcs(canvas, expandingLocation - offset);
        rotation += 5;
        // radius * 6 / 100 is 3% of size per frame, so with size 50 the step is 1.5 and the
        // collapse takes about 34 frames.
        offset = offset + ((radius * 6) / 100f);
        // advanceState turns done into idle and overwrites this offset with size, which the next
        // shrinking pass needs.
        if (offset > transitionDistance) {
            offset = 0;
            forward = true;
            advanceState();
            scheduleRedraw(50);
        } else {
            scheduleRedraw(10);
        }
    }

    private void drawOscillating(Canvas canvas) {
        drawArcs(canvas, size - offset);
        if (forward) {
            offset += (size * 3) / 100f;
        } else {
            offset -= (size * 3) / 100f;
        }
        // The pulse keeps offset between 0 and size / 4, so the dots swing between distance size
        // and three quarters of it. With size 40 the step is 1.2, and each half swing takes about
        // 9 frames.
        if (offset > (size / 4f)) {
            offset = size / 4f;
            forward = false;
            rotation += 5;
            scheduleRedraw(10);
        } else if (offset < 0) {
            offset = 0;
            forward = true;
            // The phase ends only at an outer turning point once rotation reaches 360, so the dots
            // are fully out when the collapse begins. Rotation has already gained 5 per frame
            // while shrinking.
            if (rotation >= 360) {
                advanceState();
            } else rotation += 5;
            scheduleRedraw(50);
        } else {
            rotation += 5;
            scheduleRedraw(10);
        }
    }

    private void drawShrinking(Canvas canvas) {
        drawArcs(canvas, size - offset);
        rotation += 5;
        offset = offset - (size * 3) / 100f;
        // Here advanceState turns idle into active, which resets offset to 0 for the oscillating
        // phase.
        if (offset < 0) {
            offset = size;
            forward = true;
            advanceState();
            scheduleRedraw(50);
        } else {
            scheduleRedraw(10);
        }
    }

    private void scheduleRedraw(int delay) {
        postInvalidateDelayed(delay);
    }

    private void updateLayout() {
        // Padding is the base padding plus half the excess of the longer side, which centres a
        // square; a 300 x 200 view gets 50 added left and right.
        int min = Math.min(width, height);
        int xpad = (width - min);
        int ypad = (height - min);
        paddingTop = basePaddingTop + (ypad / 2);
        paddingBottom = basePaddingBottom + (ypad / 2);
        paddingLeft = basePaddingLeft + (xpad / 2);
        paddingRight = basePaddingRight + (xpad / 2);
        int drawHeight = getWidth();
        int drawHeightActual = getHeight();
        // Width 200 gives radius 25 and size 50, so the outer dot edge reaches 75 from a centre at
        // 100.
        radius = (int) ((drawHeight) / 8f);
        size = radius * 2;
        // Offset is reset only while idle, so a size change mid-animation keeps the current
        // phase's progress.
        if (animationState == idleState) offset = size;
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * These return the fields, 5 until the first size change, so every caller, onMeasure
     * included, reads them instead of the framework padding.
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        switch (animationState) {
            case idleState:
                drawShrinking(canvas);
                break;
            case activeState:
                drawOscillating(canvas);
                break;
            case doneState:
                drawExpanding(canvas);
                break;
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        int paddingX = w - getPaddingLeft() - getPaddingRight();
        int paddingY = h - getPaddingTop() - getPaddingBottom();

        int specHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specWidth = MeasureSpec.getMode(widthMeasureSpec);

        int measuredWidth;

        // Mode 0 is MeasureSpec.UNSPECIFIED. When both axes are bounded, the square side is the
        // smaller inner size, otherwise the larger. For example, 200 x 100 with 5 padding gives
        // inner sizes 190 and 90, so the view measures 100 x 100.
        if (!((specHeight == 0) || (specWidth == 0))) {
            measuredWidth = Math.min(paddingX, paddingY);
        } else {
            measuredWidth = Math.max(paddingY, paddingX);
        }

        setMeasuredDimension(getPaddingLeft() + measuredWidth + getPaddingRight(),
                getPaddingTop() + measuredWidth + getPaddingBottom());

    }

    @Override
    protected void onSizeChanged(int pWidth, int pHeight, int pOldWidth, int pOldHeight) {
        super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
        width = pWidth;
        height = pHeight;
        updateLayout();
        initPaint();
        invalidate();
    }

    public void setPaddingBottom(int paddingBottom) {
        // Sets both the base and the current value; the next size change adds the centring excess
        // on top of the base.
        this.basePaddingBottom = this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.basePaddingLeft = this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.basePaddingRight = this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.basePaddingTop = this.paddingTop = paddingTop;
    }


    private static class ArcColor {
        final int color;
        final int red;
        final int blue;
        final int green;

        private ArcColor(int pRed, int pGreen, int pBlue) {
            red = pRed;
            blue = pBlue;
            green = pGreen;
            // Opaque ARGB built from the components; withAlpha gives the same colour at any other
            // alpha.
            color = withAlpha(255);
        }

        public int withAlpha(int alpha) {
            return Color.argb(alpha, red, green, blue);
        }

    }


}
