/*
 * Static helpers that look up a theme attribute and turn it into a duration or a TimeInterpolator,
 * returning the caller's default when the attribute is missing or of an unusable kind. Nothing is
 * cached, so each call resolves the theme again.
 */
package backanim;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * Reads motion durations and easing curves from the theme, falling back to the given defaults.
 */
final class MotionResolver {
    private static final String CUBIC_BEZIER = "cubic-bezier";

    private MotionResolver() {
    }

    static int resolveDuration(Context context, int attr, int defaultDuration) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)
                || value.type < TypedValue.TYPE_FIRST_INT || value.type > TypedValue.TYPE_LAST_INT) {
            return defaultDuration;
        }
        return value.data;
    }

    /**
     * The attribute may name an interpolator resource or hold a "cubic-bezier(x1, y1, x2, y2)"
     * string.
     */
    static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultInterpolator;
        }
        if (value.type == TypedValue.TYPE_STRING && value.string != null) {
            String text = value.string.toString().trim();
            if (text.startsWith(CUBIC_BEZIER + "(") && text.endsWith(")")) {
                // For "cubic-bezier(0.4, 0, 0.2, 1)" the text between the 13-character prefix and
                // the closing parenthesis splits into four parts, giving
                // PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f).
                String[] parts = text.substring(CUBIC_BEZIER.length() + 1, text.length() - 1).split(",");
                if (parts.length == 4) {
                    try {
                        return PathInterpolatorCompat.create(Float.parseFloat(parts[0].trim()),
                                Float.parseFloat(parts[1].trim()), Float.parseFloat(parts[2].trim()),
                                Float.parseFloat(parts[3].trim()));
                    } catch (NumberFormatException ignored) {
                        return defaultInterpolator;
                    }
                }
            }
            // A string that is not a usable cubic-bezier and has no resource behind it ends here;
            // one with a resource id goes on to be loaded.
            if (value.resourceId == 0) {
                return defaultInterpolator;
            }
        }
        if (value.resourceId != 0) {
            try {
                return AnimationUtils.loadInterpolator(context, value.resourceId);
            } catch (RuntimeException ignored) {
                return defaultInterpolator;
            }
        }
        return defaultInterpolator;
    }
}
