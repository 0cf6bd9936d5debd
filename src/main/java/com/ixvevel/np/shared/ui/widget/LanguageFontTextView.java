package com.ixvevel.np.shared.ui.widget;

import app.attribution.CrashReporter;

import app.resources2.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class LanguageFontTextView extends com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView {
    public LanguageFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    /**
     * Reads {@link AttrIds#LanguageFontTextView} attributes and acts accordingly
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                attrs,
                AttrIds.LanguageFontTextView,
                0,
                0);

        // -1 means no fontStyle was given. An explicit fontStyle always wins over textStyle, where
        // 1 is the bold flag.
        int typeface = attributeArray.getInt(AttrIds.LanguageFontTextView_fontStyle, -1);
        int styleCode = attributeArray.getInt(AttrIds.LanguageFontTextView_textStyle, 0);
        attributeArray.recycle();

        //Note: If no font style is set but the text style is bold, use the bold font style
        if (typeface == -1 && 1 == styleCode) {
            setFontTextStyle(FontStyle.BOLD);
        }
    }

    /**
     * Takes the language from the saved publication preferences. Any exception is sent to
     * CrashReporter rather than thrown. Returns this for chaining.
     */
    public LanguageFontTextView applyLanguage() {

        try {
            setLanguage(PublicationsManager.PubLang.fromPreferences(getContext()).languageId);
        } catch (Exception e) {
            CrashReporter.logException(getContext(), e);
        }

        return this;
    }

}
