/*
 * Edit text whose applyLanguage sets the language stored in preferences; any exception goes to
 * CrashReporter and is swallowed, and the view is returned so calls can be chained.
 */
package com.ixvevel.np.shared.ui.widget;

import app.attribution.CrashReporter;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevel.np.shared.manager.PublicationsManager;

public class LanguageFontEditText extends com.fentatro.dorlavia.npdesignlib.view.LanguageFontEditText {
    public LanguageFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanguageFontEditText applyLanguage() {

        try {
            setLanguage(PublicationsManager.PubLang.fromPreferences(getContext()).languageId);
        } catch (Exception e) {
            CrashReporter.logException(getContext(), e);
        }

        return this;
    }
}
