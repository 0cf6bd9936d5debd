/*
 * A text view that reads custom attributes, namely four compound drawables and an integer font
 * style. It places the drawables around the text and exposes the style through
 * getCustomFontTextStyle(). setFont only logs and changes nothing.
 */
package com.fentatro.dorlavia.epaper.screens.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.fentatro.dorlavia.epaper.screens.R;

public class EPFontTextView extends AppCompatTextView {
    private int fontStyle;

    public EPFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, 0, 0);
        Drawable imgLeft = null;
        Drawable imgRight = null;
        Drawable imgBottom = null;
        Drawable imgTop = null;
        // From API 21 the TypedArray resolves drawables directly. Below that, the resource ids are
        // read and loaded through AppCompatResources. A default of -1 means the attribute is
        // absent and leaves that side null.
        if (Build.VERSION.SDK_INT >= 21) {
            imgLeft = a.getDrawable(R.styleable.CustomFontTextView_drawableLeft);
            imgRight = a.getDrawable(R.styleable.CustomFontTextView_drawableRight);
            imgBottom = a.getDrawable(R.styleable.CustomFontTextView_drawableBottom);
            imgTop= a.getDrawable(R.styleable.CustomFontTextView_drawableTop);
        } else {
            //load compatible drawables from resource
            int top,bottom,left,right;
            top = a.getResourceId(R.styleable.CustomFontTextView_drawableTop, -1);
            bottom = a.getResourceId(R.styleable.CustomFontTextView_drawableBottom, -1);
            left = a.getResourceId(R.styleable.CustomFontTextView_drawableLeft, -1);
            right = a.getResourceId(R.styleable.CustomFontTextView_drawableRight, -1);
            if (left != -1)
                imgLeft = AppCompatResources.getDrawable(context, left);
            if (right != -1)
                imgRight = AppCompatResources.getDrawable(context, right);
            if (top != -1)
                imgTop = AppCompatResources.getDrawable(context, top);
            if (bottom != -1)
                imgBottom = AppCompatResources.getDrawable(context, bottom);

        }

        try {
            // Is 0 when the attribute is not set.
            int customFontTextStyle = a.getInt(R.styleable.CustomFontTextView_custom_font_style, 0);

            this.fontStyle=customFontTextStyle;

            // The argument order is left, top, right, bottom; a null side shows no drawable.
            setCompoundDrawablesWithIntrinsicBounds(imgLeft, imgTop, imgRight, imgBottom);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally releases the TypedArray even when applying the attributes
            // throws.
            a.recycle();
        }
    }


    public int getCustomFontTextStyle()
    {
        return fontStyle;
    }

    public void setFont(String fontPath)
    {
        Log.e("EPFontTextView","This is dummy class. It won't set font");
    }
}
