/*
 * Text view that applies a custom font named by its fontName attribute, loaded through
 * FontManager, and sets compound drawables from its own drawableLeft, drawableTop, drawableRight
 * and drawableBottom attributes. The attribute-set constructor stores custom_font_style in a field
 * that setFontWithStyle later passes to FontManager with the requested style. Both font setters
 * keep the typeface's current style and leave the typeface unchanged when FontManager returns
 * null. An empty name switches to the default typeface, still keeping the current style.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvevel.np.core.R;
import com.ixvevel.np.core.font.FontManager;

public class CustomFontTextView extends AppCompatTextView {
    /**
     * Stays 0 unless the attribute-set constructor reads a custom_font_style value.
     */
    private int customFontTextStyle = 0;

    /**
     * Code-only constructor: no font, drawables or stored style are applied.
     */
    public CustomFontTextView(Context context) {
        super(context);
    }

    public void setFontWithStyle(String fontName, int style) {
        if (TextUtils.isEmpty(fontName)) {
            setTypeface(null, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        } else {
            Typeface typeface = FontManager.getInstance(getContext())
                    .loadFontWithStyle(style, fontName, getTypeface(), getCustomFontTextStyle());
            if (typeface != null) {
                setTypeface(typeface,
                        getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
            }
        }
    }

    public int getCustomFontTextStyle() {
        return customFontTextStyle;
    }

    public void setFont(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            setTypeface(null, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        } else {
            Typeface typeface = FontManager.getInstance(getContext())
                    .loadFont(fontName, getTypeface());
            if (typeface != null) {
                setTypeface(typeface,
                        getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
            }
        }
    }

    /**
     * Inflation constructor: it resolves the drawables, then stores the style, sets the drawables
     * and applies the font, all from one TypedArray.
     */
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomFontTextView, 0, 0);
        Drawable drawableLeft = null,
                drawableRight = null,
                drawableBottom = null,
                drawableTop = null;
        // On API 21 and above the TypedArray resolves drawables directly; older platforms take the
        // resource-id path.
        if (Build.VERSION.SDK_INT >= 21) {
            drawableLeft = a.getDrawable(R.styleable.CustomFontTextView_drawableLeft);
            drawableRight = a.getDrawable(R.styleable.CustomFontTextView_drawableRight);
            drawableBottom = a.getDrawable(R.styleable.CustomFontTextView_drawableBottom);
            drawableTop = a.getDrawable(R.styleable.CustomFontTextView_drawableTop);
        } else {
            // Older platforms resolve the drawables by resource id
            int left = a.getResourceId(R.styleable.CustomFontTextView_drawableLeft, -1);
            int right = a.getResourceId(R.styleable.CustomFontTextView_drawableRight, -1);
            int bottom = a.getResourceId(R.styleable.CustomFontTextView_drawableBottom, -1);
            int top = a.getResourceId(R.styleable.CustomFontTextView_drawableTop, -1);
            // A -1 id means the attribute is absent, so that drawable stays null and no image is
            // placed on that side.
            if (left != -1) drawableLeft = AppCompatResources.getDrawable(context, left);
            if (right != -1) drawableRight = AppCompatResources.getDrawable(context, right);
            if (bottom != -1) drawableBottom = AppCompatResources.getDrawable(context, bottom);
            if (top != -1) drawableTop = AppCompatResources.getDrawable(context, top);
        }
        try {
            // Defaults to 0 when the attribute is absent.
            customFontTextStyle = a.getInt(R.styleable.CustomFontTextView_custom_font_style, 0);
            // Android's argument order is left, top, right, bottom, unlike the order in which the
            // drawables were declared.
            setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight,
                    drawableBottom);
            setFont(a.getString(R.styleable.CustomFontTextView_fontName));
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            // Runs after the try block, so the TypedArray is recycled whether or not setup fails.
            a.recycle();
        }

    }
}
