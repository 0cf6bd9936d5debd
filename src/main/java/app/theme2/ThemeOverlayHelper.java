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
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId = typedArray.getResourceId(0, 0);
        int fallbackResId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // The first attribute wins. The second is used only when the first is absent or 0.
        return resourceId == 0 ? fallbackResId : resourceId;
    }

    /**
     * Returns context itself when no overlay style resolves or context already wraps that style. Otherwise it
     * wraps context and force-applies any theme from the attribute set on top, so those values override
     * the overlay's.
     */
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleResId = getStyleResId(context, attrs, defStyleAttr, defStyleRes);
        // Skip wrapping when the context already carries this overlay
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleResId;
        if (styleResId == 0 || alreadyWrapped) {
            return context;
        }
        Context themedContext = new ContextThemeWrapper(context, styleResId);
        int themeResId = getThemeResId(context, attrs);
        if (themeResId != 0) {
            themedContext.getTheme().applyStyle(themeResId, true);
        }
        return themedContext;
    }

    private static int getStyleResId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resourceId;
    }
}
