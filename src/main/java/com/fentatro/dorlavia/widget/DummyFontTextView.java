/*
 * Reads compound drawables and a font-style number from the CustomFontTextView attribute set in
 * XML, and applies the drawables to the text view. Both setFont methods only log and leave the
 * typeface alone. The style number is kept for callers through getCustomFontTextStyle.
 */
package com.fentatro.dorlavia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.fentatro.dorlavia.viewbinder.R;

/**
 * Placeholder TextView that applies the compound drawables and reads the font style attribute,
 * but does not set any font.
 */
public class DummyFontTextView extends AppCompatTextView {
    /**
     * Stays Typeface.NORMAL (0) when the view is built in code or when the attribute is absent
     * from the XML.
     */
    private int customFontTextStyle = Typeface.NORMAL;

    public DummyFontTextView(Context context) {
        super(context);
    }

    public DummyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R
                .styleable.CustomFontTextView, 0, 0);
        // getDrawable returns null for an unset side, and a null side shows no drawable.
        Drawable leftDrawable = attributes.getDrawable(R.styleable
                .CustomFontTextView_drawableLeft);
        Drawable rightDrawable = attributes.getDrawable(R.styleable
                .CustomFontTextView_drawableRight);
        Drawable bottomDrawable = attributes.getDrawable(R.styleable
                .CustomFontTextView_drawableBottom);
        Drawable topDrawable = attributes.getDrawable(R.styleable
                .CustomFontTextView_drawableTop);
        // Any exception here is printed and swallowed so the view is still built, keeping the
        // default style.
        try {
            customFontTextStyle = attributes.getInt(R.styleable
                    .CustomFontTextView_supperAppFontStyle, Typeface.NORMAL);
            // The argument order is left, top, right, bottom, so the top drawable goes second.
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray whether reading succeeded or not; it
            // must not be read afterwards.
            attributes.recycle();
        }

    }

    public DummyFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing 0 for both style arguments means only the XML attrs and the theme are consulted,
        // not the defStyle handed to super.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R
                .styleable.CustomFontTextView, 0, 0);

        Drawable leftDrawable = attributes.getDrawable(R.styleable
                .CustomFontTextView_drawableLeft);
        Drawable rightDrawable = attributes.getDrawable(R.styleable
                .CustomFontTextView_drawableRight);
        Drawable bottomDrawable = attributes.getDrawable(R.styleable
                .CustomFontTextView_drawableBottom);
        Drawable topDrawable = attributes.getDrawable(R.styleable
                .CustomFontTextView_drawableTop);
        try {
            customFontTextStyle = attributes.getInt(R.styleable
                    .CustomFontTextView_supperAppFontStyle, Typeface.NORMAL);
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            attributes.recycle();
        }

    }

    /**
     * Returns the int read from XML, whose default is Typeface.NORMAL, so an unset attribute
     * yields 0.
     */
    public int getCustomFontTextStyle() {
        return customFontTextStyle;
    }


    public void setFont(String fontName) {
        Log.e("DummyFontTextView", "This is dummy class. It won't set font");
    }


    /**
     * Both arguments are ignored, and neither the typeface nor customFontTextStyle changes.
     */
    public void setFont(String fontName, int typeface) {
        Log.e("DummyFontTextView", "This is dummy class. It won't set font");
    }
}
