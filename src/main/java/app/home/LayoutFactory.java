/*
 * Supplies an inflater factory that swaps chosen widget tags for the app's own widget classes and
 * hands every other tag to AppCompat. Both onCreateView overloads call the static createView,
 * which first checks that the application context is a BaseApplication. If it is, the view's
 * context may be wrapped in a theme before the tag name picks a class. Names with no match fall
 * back to the AppCompat delegate.
 */
package app.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;

import com.ixvevel.np.core.application.BaseApplication;
import com.ixvevel.np.core.widget.NPIntermediateProgressBar;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;
import com.ixvevel.np.shared.ui.widget.LanguageFontTextView;
import com.ixvevel.np.shared.widget.ManagerControlledDownloadImageView;
import com.ixvevel.np.shared.widget.NetworkControlledZoomImageView;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

import app.image2.ResizedImageView;
import app.resources2.AttrIds;
import app.ui.language.LanguageButton;

class LayoutFactory implements LayoutInflater.Factory2 {

    /**
     * Used as the fallback for every tag that has no match and for every context whose application
     * is not a BaseApplication.
     */
    private final AppCompatDelegate delegate;

    public LayoutFactory(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // This overload has no parent view, so null is passed on as the parent.
        return createView(null, context, name, attrs, delegate);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return createView(parent, context, name, attrs, delegate);
    }

    public static View createView(View parent, Context context, String name, AttributeSet attrs, AppCompatDelegate appCompatDelegate) {
        Context app = context.getApplicationContext();
        // If the application is not a BaseApplication, the delegate gets the original context with
        // no theme wrapping and no class swapping.
        if (!(app instanceof BaseApplication)) {
            return appCompatDelegate.createView(parent, name, context, attrs);
        }

        // With these flags the android:theme index is never read; only the themeAttrs_theme index
        // decides the theme.
        context = wrapThemeContext(context, attrs, false, true);
        // Tags are matched by exact string, so both bare names such as TextView and fully
        // qualified class names are listed; other spellings fall through to the delegate.
        switch (name) {
            case "android.support.v7.widget.AppCompatTextView":
            case "com.fentatro.dorlavia.screens.widget.DummyFontTextView":
            case "com.fentatro.dorlavia.widget.DummyFontTextView":
            case "TextView": {
                // Text views, edit texts and buttons return the result of applyLanguage() on the
                // new widget, not the bare instance.
                return new LanguageFontTextView(context, attrs).applyLanguage();
            }
            case "android.support.v7.widget.AppCompatEditText":
            case "com.fentatro.dorlavia.screens.widget.DummyFontEditText":
            case "EditText": {
                return new LanguageFontEditText(context, attrs).applyLanguage();
            }
            case "Button":
            case "android.support.v7.widget.AppCompatButton": {
                return new LanguageButton(context, attrs).applyLanguage();
            }

            case "com.fentatro.dorlavia.widget.SharedNetworkImageView": {
                SharedVolleyNetworkImageView view = new SharedVolleyNetworkImageView(context, attrs);
                return view;
            }

            case "com.fentatro.dorlavia.widget.NetworkControlledZoomImageView": {
                return new NetworkControlledZoomImageView(context, attrs);
            }

            case "com.fentatro.dorlavia.widget.DetailNetworkImageView": {
                return new ResizedImageView(context, attrs);
            }

            case "com.fentatro.dorlavia.widget.ManagerControlledDownloadImageView": {
                return new ManagerControlledDownloadImageView(context, attrs);
            }

            // Both progress bar tags inflate the same progress bar class.
            case "com.fentatro.dorlavia.screens.widget.TPIntermediateProgressBar":
            case "com.fentatro.dorlavia.referral.screen.widget.ReferralProgressBar": {
                return new NPIntermediateProgressBar(context, attrs);
            }
        }
        // Unmatched tags reach the delegate with the context that may have been wrapped above.
        return appCompatDelegate.createView(parent, name, context, attrs);
    }

    /**
     * The first flag allows the android:theme index; the second lets the themeAttrs_theme index be
     * used when the first gave 0. With (false, true), as used above, only themeAttrs_theme is
     * read.
     */
    private static Context wrapThemeContext(Context context, AttributeSet attrs,
                                            boolean allowAppCompatThemeId, boolean allowBorrowAppCompatThemeId) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.themeAttrs,
                0, 0);
        int themeId;
        if (allowAppCompatThemeId) {
            themeId = ta.getResourceId(AttrIds.themeAttrs_androidTheme, 0);
        } else {
            themeId = 0;
        }
        if (allowBorrowAppCompatThemeId && themeId == 0) {
            themeId = ta.getResourceId(AttrIds.themeAttrs_theme, 0);
        }
        // The styled attributes are freed once both reads are done; the TypedArray must not be
        // used after this call.
        ta.recycle();

        // A themeId of 0 means neither attribute was set, so the context is returned unchanged.
        if (themeId != 0 && (!(context instanceof ContextThemeWrapper) ||
                ((ContextThemeWrapper) context).getThemeResId() != themeId)) {
            // If the context isn't a ContextThemeWrapper, or it is but does not have
            // the same theme as we need, wrap it in a new wrapper
            context = new ContextThemeWrapper(context, themeId);
        }

        return context;
    }
}
