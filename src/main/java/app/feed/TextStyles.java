/*
 * Wraps strings in SpannableString objects for display. One path spans the whole text with the
 * typeface supplied by FontManager, and the other underlines the whole text. buildTypefaceText
 * reads the language id from the publication language and hands it to buildTypefaceSpannable.
 */
package app.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;

import app.fonts.FontManager;

import com.fentatro.dorlavia.npdesignlib.view.span.CustomTypefaceSpan;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class TextStyles {

    public static int getConstantOne() {
        return 1;
    }

    public static SpannableString buildTypefaceText(Context context, PublicationsManager.PubLang pubLang, String s) {
        return buildTypefaceSpannable(context, s, pubLang.languageId);
    }

    public static SpannableString buildTypefaceSpannable(Context context, String s, int currentLanguage) {
        // A null context or a null or empty string gives an empty SpannableString, never null.
        if (context != null && !TextUtils.isEmpty(s)) {
            SpannableString ss = new SpannableString(s);
            Typeface type = FontManager.getInstance(context).getTypeface();
            // With no typeface from FontManager, the text comes back without any span.
            if (type != null) {
                int length = ss.length();
                CustomTypefaceSpan span2 = new CustomTypefaceSpan(type);
                // Text inserted at either end does not take the typeface.
                ss.setSpan(span2, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return ss;
        } else {
            return new SpannableString("");
        }
    }

    public static CharSequence underlineText(String text) {
        SpannableString spannable = new SpannableString(text);
        // The span runs from 0 to text.length(), so "abc" is underlined across all three
        // characters.
        spannable.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        return spannable;
    }
}
