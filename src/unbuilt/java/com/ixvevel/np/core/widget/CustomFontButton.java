/*
 * Button that, when inflated, reads a fontName from the CustomFontTextView styleable and applies
 * it through FontManager, keeping the current typeface style. A missing or empty name resets the
 * button to the default typeface with normal style.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixvevel.np.core.R;
import com.ixvevel.np.core.font.FontManager;

public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomFontTextView, 0, 0);
        try {
            a.getInt(R.styleable.CustomFontTextView_custom_font_style, 0);
            String fontName = a.getString(R.styleable.CustomFontTextView_fontName);
            setFont(fontName);
        } finally {
            // Recycling in finally returns the TypedArray even if font loading throws; it must not
            // be read after this point.
            a.recycle();
        }
    }

    public void setFont(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            setTypeface(null, Typeface.NORMAL);
        } else {
            Typeface typeface = FontManager.getInstance(getContext())
                    .loadFont(fontName, getTypeface());
            // A null result from loadFont leaves the current typeface untouched.
            if (typeface != null) {
                setTypeface(typeface,
                        getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
            }
        }
    }
}
