/*
 * Loads the app's fonts for the current display language through a lazily built design component
 * and keeps the normal-weight Typeface for callers. A reload runs on the app's pool and fetches
 * three styles one after another: normal, then medium, then bold. Each next fetch is started only
 * from the previous fetch's onNext. Reloads are triggered by a change to the "displayLanguageCode"
 * preference or by onAppLaunched(false). onPrepare must run first: it builds the component, hands
 * it to NpDesignLib and registers the preference listener.
 */
package app.fonts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import io.reactivex.schedulers.Schedulers;

import app.feed.AppUtils;
import app.lifecycle.BaseComponent;

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle;
import com.fentatro.dorlavia.npdesignentity.text.AppTextStyle;
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty;
import com.fentatro.dorlavia.npdesignkitcomponent.observer.DisposableOnNextObserver;
import com.fentatro.dorlavia.npdesignlib.NpDesignLib;
import com.fentatro.dorlavia.npdesignlib.di.NpDesignComponent;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import fonts.injection.FontComponentFactory;

import news.app.SharedCacheHolder;

public class FontManager extends BaseComponent implements SharedPreferences.OnSharedPreferenceChangeListener, ActivityTracker.AppStateListener {
    /**
     * Created on first use by getDesignComponent and reused for every later reload.
     */
    private NpDesignComponent designComponent;

    /**
     * Stays null until a normal-style fetch returns a Typeface. It is volatile because the io
     * thread writes it while callers of getTypeface read it on other threads.
     */
    private volatile Typeface typeface = null;

    public FontManager(Context context) {
        super(context);
        // Registers for app state callbacks at construction, so onAppLaunched can arrive before
        // onPrepare. getDesignComponent builds the component on demand in that case.
        AppComponentManager.getInstance(context).getActivityTracker().addListener(this);
    }

    public static FontManager getInstance(Context context) {
        // Looks up the shared instance through the application's component manager, casting it to
        // SharedApplication.
        return ((SharedApplication) AppComponentManager.getInstance(context)).getSettingsManager();
    }

    /**
     * Synchronized on this, the same monitor the reload task uses, so concurrent callers build the
     * component once and share it.
     */
    private synchronized NpDesignComponent getDesignComponent() {
        if (designComponent == null) {
            designComponent = FontComponentFactory.builder().setAppInfoGateway(new AppInfoGatewayImpl())
                    .setFontMappingFileGateway(new FontMappingGatewayImpl())
                    .setAppFontGateway(new AppFontGatewayImpl(getContext()))
                    .setContext(getContext())
                    .build()
                    .getComponentBuilder().build();
        }
        return designComponent;
    }

    private void reloadFonts(NpDesignComponent designComponent) {
        getAppComponent().executeOnPool(new Runnable() {
            @Override
            public void run() {
                // The lock covers reading the language code and subscribing the normal fetch. The
                // fetch itself runs later on Schedulers.io(), after the lock is released.
                synchronized (FontManager.this) {
                    int displayLanguageCode = AppUtils.getLanguageCode(getContext());
                    loadNormalFont(designComponent, displayLanguageCode);
                }
            }
        });
    }

    private void loadBoldFont(NpDesignComponent designComponent, int displayLanguageCode) {
        // Uses the same 12f size as the other two styles. The result is not stored; the observer
        // only disposes itself.
        AppTextStyle appTextStyle = new AppTextStyle(displayLanguageCode, FontStyle.BOLD, 12f);
        designComponent.getFontProvider().fetchFont(appTextStyle)
                .subscribeOn(Schedulers.io())
                .subscribe(new com.fentatro.dorlavia.npdesignkitcomponent.observer.DisposableOnNextObserver<TextStyleProperty>() {
                    @Override
                    public void onNext(TextStyleProperty textStyleProperty) {
                        // Disposing after the first item means only one emission per fetch is
                        // handled.
                        this.dispose();
                    }

                });
    }

    private void loadNormalFont(NpDesignComponent designComponent, int displayLanguageCode) {
        AppTextStyle appTextStyle = new AppTextStyle(displayLanguageCode, FontStyle.NORMAL, 12f);
        designComponent.getFontProvider().fetchFont(appTextStyle)
                .subscribeOn(Schedulers.io())
                .subscribe(new com.fentatro.dorlavia.npdesignkitcomponent.observer.DisposableOnNextObserver<TextStyleProperty>() {
                    @Override
                    public void onNext(TextStyleProperty textStyleProperty) {
                        // The typeface getter is not statically a Typeface, so it is cast only
                        // after a null and type check. Otherwise the previous typeface is kept.
                        if(textStyleProperty != null && textStyleProperty.getMTypeface() != null
                                && textStyleProperty.getMTypeface() instanceof Typeface ){
                            typeface = (Typeface)textStyleProperty.getMTypeface();
                        }
                        // Medium is requested only after the normal result arrives, which keeps
                        // the three fetches in sequence rather than parallel.
                        loadMediumFont(designComponent, displayLanguageCode);
                        this.dispose();
                    }
                });
    }

    private void loadMediumFont(NpDesignComponent designComponent, int displayLanguageCode) {
        AppTextStyle appTextStyle = new AppTextStyle(displayLanguageCode, FontStyle.MEDIUM, 12f);
        designComponent.getFontProvider().fetchFont(appTextStyle)
                .subscribeOn(Schedulers.io())
                .subscribe(new com.fentatro.dorlavia.npdesignkitcomponent.observer.DisposableOnNextObserver<TextStyleProperty>() {
                    @Override
                    public void onNext(TextStyleProperty textStyleProperty) {
                        // Chains to the bold fetch without keeping the medium result.
                        loadBoldFont(designComponent, displayLanguageCode);
                        this.dispose();
                    }

                });
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The component is built here and passed to the design library before the preference
        // listener is registered.
        NpDesignComponent designComponent = getDesignComponent();
        NpDesignLib.INSTANCE.initialize(designComponent);
        SharedCacheHolder.createTracker(getContext()).registerListener(this);
    }

    @Override
    public void onAppStateChanged(boolean b) {

    }

    @Override
    public void onAppLaunched(boolean b) {
        // Reloads only when the flag is false; a true flag does nothing.
        if (!b) {
            NpDesignComponent designComponent = getDesignComponent();
            reloadFonts(designComponent);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // The key match ignores case, and any other preference key is ignored.
        if ("displayLanguageCode".equalsIgnoreCase(s)) {
            NpDesignComponent designComponent = getDesignComponent();
            reloadFonts(designComponent);
        }
    }

    /**
     * May return null before the first successful normal-style load.
     */
    public Typeface getTypeface() {
        return typeface;
    }
}
