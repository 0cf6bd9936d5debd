package app.home;

import android.os.Bundle;

import androidx.core.view.LayoutInflaterCompat;

import app.R;
import app.di.ArticleShowComponent;
import app.di.ArticleShowComponentImpl;
import app.lifecycle2.ActivityStateManager;
import app.prefs.PreferenceStore2;
import app.segment.DefaultSegmentActivity;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import news.app.SharedCacheHolder;

/**
 * Base of the app's activities: sets the theme before the views are made, hands the app's
 * preferences out, and tells the activity state manager of each step of the activity's life.
 */
public abstract class SharedBaseActivity extends DefaultSegmentActivity implements ArticleShowComponentProvider, HasAndroidInjector {

    private ArticleShowComponent articleShowComponent;

    /** Called before the activity's views are made; the app's activities are light by default. */
    protected void applyDefaultTheme() {
        applyTheme(false);
    }

    public void applyTheme(boolean isDark) {
        setTheme(isDark ? R.style.themeDark : R.style.themeLight);
    }

    public PreferenceStore2 getAppPreferences() {
        return SharedCacheHolder.createTracker(this);
    }

    /** Built on first use; the activity's detail pages share its gateways. */
    public ArticleShowComponent initInjector() {
        if (articleShowComponent == null) {
            articleShowComponent = new ArticleShowComponentImpl(this);
        }
        return articleShowComponent;
    }

    @Override
    public ArticleShowComponent getArticleShowComponent() {
        return initInjector();
    }

    /** Dialogs that inject themselves (the home's promo) find their injector in the activity's graph. */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return initInjector().fragmentInjector();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before AppCompat installs its own, so the app's language-font views replace the plain ones.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new LayoutFactory(getDelegate()));
        applyDefaultTheme();
        super.onCreate(savedInstanceState);
        ActivityStateManager.getInstance(this).dispatchCreated(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStateManager stateManager = ActivityStateManager.getInstance(this);
        stateManager.setCurrentActivity(this);
        stateManager.resetReturnIfHome(this);
        stateManager.finishIfNotHome(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ActivityStateManager.getInstance(this).dispatchFocus(hasFocus, this);
    }

    @Override
    protected void onPause() {
        ActivityStateManager.getInstance(this).dispatchPaused(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ActivityStateManager.getInstance(this).dispatchStopped(this);
        super.onStop();
    }
}
