package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.res.ThemeAttrs;

public class ThemeOverlayHelper {
    private static final int[] themeAttrs = {16842752, ThemeAttrs.theme};
    private static final int[] styleAttrs = {ThemeAttrs.themeOverlay};

    private static int getThemeResId(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        // The first attribute wins. The second is used only when the first is absent or 0.
        return resourceId == 0 ? resourceId2 : resourceId;
    }

    /**
     * Returns x itself when no overlay style resolves or x already wraps that style. Otherwise it
     * wraps x and force-applies any theme from the attribute set on top, so those values override
     * the overlay's.
     */
    public static Context createThemedContext(Context x, AttributeSet y, int z, int w) {
        int styleResId = getStyleResId(x, y, z, w);
        // Skip wrapping when the context already carries this overlay
        boolean alreadyWrapped = (x instanceof ContextThemeWrapper) && ((ContextThemeWrapper) x).getThemeResId() == styleResId;
        if (styleResId == 0 || alreadyWrapped) {
            return x;
        }
        Context themedContext = new ContextThemeWrapper(x, styleResId);
        int themeResId = getThemeResId(x, y);
        if (themeResId != 0) {
            themedContext.getTheme().applyStyle(themeResId, true);
        }
        return themedContext;
    }

    private static int getStyleResId(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleAttrs, i, i2);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }
}
