/*
 * Button whose applyLanguage reads the publication language from stored preferences and sets it on
 * the font button; any exception goes to CrashReporter instead of propagating, and the button is
 * returned for chaining.
 */
package app.ui.language;

import app.attribution.CrashReporter;

import android.content.Context;
import android.util.AttributeSet;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontButton;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class LanguageButton extends LanguageFontButton {

    public LanguageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanguageButton applyLanguage() {
        try {
            setLanguage(PublicationsManager.PubLang.fromPreferences(getContext()).languageId);
        } catch (Exception e) {
            CrashReporter.logException(getContext(), e);
        }
        return this;
    }

}
