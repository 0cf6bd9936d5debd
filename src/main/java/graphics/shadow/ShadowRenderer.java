/*
 * Paints soft shadows: drawArcShadow fills a pie-shaped arc with a radial gradient, and
 * drawRectShadow fills a band with a vertical linear gradient. Each draws between save and
 * restore, so the caller's Matrix affects only that draw. Both read the three alpha levels set by
 * setShadowColor. The static color and stop arrays are shared by every instance and overwritten on
 * each call.
 */
package graphics.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * Renders a per edge shadow onto a canvas
 */
public class ShadowRenderer {
    private static final int[] rectColors = new int[3];
    private static final float[] rectStops = new float[]{0f, .5f, 1f};

    private static final int[] arcColors = new int[4];
    /**
     * Entries 1 and 2 are rewritten on every arc call from the offset and radius.
     */
    private static final float[] arcStops = new float[]{0f, 0f, .5f, 1f};

    private final Path arcPath = new Path();

    private final Paint clearPaint;
    private final Paint shadowPaint;
    private final Paint arcPaint;
    private final Paint rectPaint;

    private int startColor;
    private int midColor;
    private int endColor;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        clearPaint = new Paint();
        shadowPaint = new Paint();
        // shadowPaint must already exist here, since setShadowColor sets its color.
        setShadowColor(shadowColor);

        clearPaint.setColor(Color.TRANSPARENT);

        arcPaint = new Paint(Paint.DITHER_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        rectPaint = new Paint(arcPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix transform, RectF rect,
                              int offset, float startAngle, float sweepAngle) {
        // A negative sweep selects under-arc mode: colors run from end to start, no wedge is cut
        // out and the rect is not grown.
        final boolean drawUnder = sweepAngle < 0;

        final Path arcPath = this.arcPath;
        if (drawUnder) {
            // Draw it under the arc
            arcColors[0] = 0;
            arcColors[1] = endColor;
            arcColors[2] = midColor;
            arcColors[3] = startColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(rect.centerX(), rect.centerY());
            arcPath.arcTo(rect, startAngle, sweepAngle);
            arcPath.close();

            // Grow the bounds outward by the shadow size
            rect.inset(-offset, -offset);

            arcColors[0] = 0;
            arcColors[1] = startColor;
            arcColors[2] = midColor;
            arcColors[3] = endColor;
        }

        float radius = rect.width() / 2f;
        if (radius <= 0) {
            return;
        }

        // E.g. width 100 after growing and offset 10 give radius 50, firstStop 0.8 and stops {0,
        // 0.8, 0.9, 1}, so the start color sits where the un-grown edge was (radius 40) and fades
        // to the end color at the rim.
        float firstStop = 1f - offset / radius;
        arcStops[1] = firstStop;
        arcStops[2] = (1f - firstStop) / 2f + firstStop;
        final RadialGradient shader = new RadialGradient(rect.centerX(), rect.centerY(), radius,
                arcColors, arcStops, Shader.TileMode.CLAMP);

        arcPaint.setShader(shader);
        canvas.save();
        canvas.concat(transform);
        // Scales y by height over width so the circular gradient, sized from the width, fits an
        // oval rect.
        canvas.scale(1f, rect.height() / rect.width());
        if (!drawUnder) {
            // Clipping with DIFFERENCE keeps the shadow off the wedge area itself.
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, clearPaint);
        }

        canvas.drawArc(rect, startAngle, sweepAngle, true, arcPaint);
        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, Matrix transform, RectF rect, int offset) {
        // Net effect: the top moves up by offset and the bottom stays, e.g. top 10, bottom 50,
        // offset 5 becomes 5 to 50.
        rect.bottom += offset;
        rect.offset(0, -offset);

        // Transparent at the top and strongest at the bottom, so the shadow fades upward.
        rectColors[0] = endColor;
        rectColors[1] = midColor;
        rectColors[2] = startColor;

        final Paint rectPaint = this.rectPaint;
        final LinearGradient lg = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, rectColors,
                rectStops, Shader.TileMode.CLAMP);
        rectPaint.setShader(lg);

        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(rect, rectPaint);
        canvas.restore();
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setShadowColor(int color) {
        // Alphas 68, 20 and 0 of 255 fade from about 27 percent opacity to none.
        startColor = ColorUtils.setAlphaComponent(color, 68);
        midColor = ColorUtils.setAlphaComponent(color, 20);
        endColor = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(startColor);
    }
}
