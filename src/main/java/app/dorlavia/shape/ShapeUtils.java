/*
 * Builds a solid-color GradientDrawable whose corners all share the given radius, for use as a
 * rounded background.
 */
package app.dorlavia.shape;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {
    public static GradientDrawable createRoundedDrawable(int solidColor, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }
}
