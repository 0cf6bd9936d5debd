/*
 * Keeps the user's EULA/data-consent answer in a preference store and decides when to offer a
 * consent dialog. The "eulaAccepted" flag is read by isEulaAccepted and written by acceptEula and
 * declineEula. It is also copied from the data-sharing switch in onSharedPreferenceChanged, which
 * only hears changes after onStart has registered it. Two counters, for dialogue screens and for
 * sessions, are raised by the increment methods and compared in showConsentDialog with the
 * publication config. Once the dialog is built, the screen counter is pinned at -1 so later calls
 * return early. The dialog's text links open pages through showWebPage.
 */
package com.ixvevel.np.shared.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import analytics.AnalyticsEvents;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.publication.LANGUAGE;
import app.core2.MainApplication;
import app.lifecycle.BaseComponent;
import app.notification.NotificationChannelHelper;
import app.prefs.PreferenceStore2;
import app.resources2.BoolRes;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import news.app.SharedCacheHolder;
import app.feed.AppUtils;

import java.util.HashSet;

public class EulaConsentManager extends BaseComponent implements SharedPreferences.OnSharedPreferenceChangeListener  {

    /**
     * Each call fetches the store again from SharedCacheHolder for the current context; nothing is
     * kept in a field.
     */
    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(context);
    }

    public EulaConsentManager(Context application) {
        super(application);
    }


    /**
     * Looks the manager up through the application's component manager. The context's application
     * must be a MainApplication whose component manager is a SharedApplication, or the casts throw
     * ClassCastException. The cast to T is unchecked, so asking for the wrong subtype fails only
     * where the result is used.
     */
    public static <T extends EulaConsentManager> T getInstance(Context context) {
        MainApplication apps = (MainApplication) context.getApplicationContext();
        AppComponentManager manager = apps.getComponentManager();
        SharedApplication sharedApps = (SharedApplication) manager;
        return (T) sharedApps.getEulaConsentManager();
    }


    private int getConsentSessionCount() {
        int count = getPrefs().getInt("showConsentSessionCount", 0);
        return count;
    }


    /**
     * Shared by the dialog's close and No handlers. It stores false rather than removing the key,
     * so isEulaAccepted no longer falls back to the resource default.
     */
    static void declineEula(EulaConsentManager manager) {
        manager.clearEulaAccepted();

    }

    private void clearEulaAccepted() {
        getPrefs().putBoolean("eulaAccepted", false);
    }

    public boolean isEulaAccepted() {
        // An unset flag falls back to the boolean resource defaultEulaAccepted, so that resource
        // decides the answer until the user has chosen.
        return getPrefs().getBoolean("eulaAccepted", context.getResources().getBoolean(BoolRes.defaultEulaAccepted));
    }

    @Override
    public void onStart() {
        super.onStart();
        PreferenceStore2 prefs = getPrefs();
        // Preference changes made before this registration are not copied into the flag. The
        // component is marked ready here only if consent is already stored; otherwise acceptEula
        // does it later.
        prefs.registerChangeListener(this);
        if (isEulaAccepted()) {
            markAsReady();
        }
    }

    public void incrementConsentDialogueScreens(Activity activity) {
        PreferenceStore2 prefs = getPrefs();

        // -1 is the value showConsentDialog writes once the dialog is built, and it is left
        // untouched so the dialog stays suppressed. Example: 2 becomes 3, while -1 stays -1.
        int screens = prefs.getInt("shwowConsentDialogueScreens", 0);
        if (screens == -1) return;
        screens++;
        prefs.putInt("shwowConsentDialogueScreens", screens);
    }

    public void incrementConsentSessionCount(Activity activity) {
        // A null activity skips counting. Otherwise the same -1 guard as the screen counter
        // applies, though nothing in this class writes -1 to this key.
        if (activity == null) {
            return;
        }
        PreferenceStore2 prefs = getPrefs();
        int newCount = prefs.getInt("showConsentSessionCount", 0);
        if (newCount == -1) {
            return;
        } else {
            newCount++;
        }
        prefs.putInt("showConsentSessionCount", newCount);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Flipping the data-sharing switch copies its value into eulaAccepted. A change to
        // eulaAccepted itself resets the push channel tags to an empty set on the main thread, if
        // the ad-tracking manager has a push component.
        if ("key_data_sharing_switch".equals(key)) {
            boolean eulaAccepted = sharedPreferences.getBoolean(key, false);
            sharedPreferences.edit().putBoolean("eulaAccepted", eulaAccepted).apply();
        } else if ("eulaAccepted".equals(key)) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
                    if (helper != null) {
                        helper.applyChannelTags(new HashSet<String>());
                    }
                }
            });
        }
    }

    public boolean isInEuroRegion() {
        return getPrefs().getBoolean("key_is_in_euro_region", true);
    }

    public void acceptEula() {
        // The flag is stored before markAsReady runs, so isEulaAccepted already reports true at
        // that point.
        getPrefs().putBoolean("eulaAccepted", true);
        markAsReady();
    }

    private void setupTermsText(LanguageFontTextView tvEula, final Activity activity, LANGUAGE eulaLang, final URLS url) {
        final String termsText = eulaLang.getEulaConditionText();
        String termsTextLink = eulaLang.getEulaConditionTerms();
        String privacyTextLink = eulaLang.getEulaConditionPrivacy();
        // Links are placed by searching the whole consent text for the terms phrase and the
        // privacy phrase. A phrase that is not found gives an index below zero and gets no span.
        SpannableStringBuilder str = new SpannableStringBuilder(termsText);
        final int pp = AppUtils.indexOfIfContains(str.toString(), privacyTextLink);
        final int pt = AppUtils.indexOfIfContains(str.toString(), termsTextLink);
        if (pt >= 0) {
            str.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showWebPage(url.termsOfUseUrl(), "Terms of Use", activity);
                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // set to false to remove underline
                }
            }, pt, AppUtils.indexAfter(str.toString(), termsTextLink), 0);
        }

        if (pp >= 0) {
            str.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showWebPage(url.privacyPolicyUrl(), "Privacy Policy", activity);
                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // set to false to remove underline
                }
            }, pp, AppUtils.indexAfter(str.toString(), privacyTextLink), 0);
        }

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvEula.setMovementMethod(LinkMovementMethod.getInstance());

        // The indices are looked up again for the colour spans, which end at start plus phrase
        // length. Example: a terms phrase found at 20 with length 5 is coloured from 20 to 25.
        final int indexOfpt = AppUtils.indexOfIfContains(str.toString(), termsTextLink);
        final int indexOfpp = AppUtils.indexOfIfContains(str.toString(), privacyTextLink);

        if (indexOfpt != -1) {
            str.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(context, ColorIds.linkColor)), indexOfpt, indexOfpt + termsTextLink.length(), 0);
        }
        if (indexOfpp != -1) {
            str.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(context, ColorIds.linkColor)), indexOfpp, indexOfpp + privacyTextLink.length(), 0);
        }
        // A transparent highlight keeps a tapped link from being shaded.
        tvEula.setHighlightColor(Color.TRANSPARENT);
        tvEula.setText(str, TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows url in a WebView inside a themed dialog whose toolbar navigation icon dismisses it.
     * The progress view stays visible until the page finishes or fails. A failure shows the
     * no-connection view, and tapping that view shows progress again and reloads the same url.
     */
    public void showWebPage(final String url, String title, Activity activity) {
        View view = View.inflate(activity, ResourceIds.webPageDialog, null);
        final WebView webView = (WebView) view.findViewById(ViewIds.webView);
        final View progressView = view.findViewById(ViewIds.progressView);
        Toolbar toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        toolbar.setTitle(title);
        toolbar.setBackgroundColor(-12303292);
        toolbar.setTitleTextColor(-1);
        toolbar.setNavigationIcon(DrawableIds.navigationIcon);
        final Dialog dialog = new Dialog(activity, StyleIds.webPageDialogTheme);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        progressView.setVisibility(View.VISIBLE);

        final View noConnection = view.findViewById(ViewIds.noConnectionView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finishing hides the no-connection view as well, so a successful retry clears the
                // error.
                progressView.setVisibility(View.INVISIBLE);
                noConnection.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressView.setVisibility(View.INVISIBLE);
                noConnection.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(url);
        noConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                progressView.setVisibility(View.VISIBLE);
                noConnection.setVisibility(View.INVISIBLE);
                webView.loadUrl(url);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    public void showConsentDialog(final Activity activity) {

        // The dialog is skipped when consent is already stored or the user is in the euro region.
        // isInEuroRegion defaults to true, so nothing is shown while that key is unset.
        if (isEulaAccepted() || isInEuroRegion()) {
            return;
        }
        final PreferenceStore2 prefs = getPrefs();

        final PublicationsManager.PubLang lang = PublicationsManager.PubLang.fromPreferences(context);
        final ManagersHub feedManager = ManagersHub.getInstance(context);

        int firstSessionDialogueScreens = prefs.getInt("shwowConsentDialogueScreens", 0);

        if (firstSessionDialogueScreens == -1) {
            return;
        }

        // Both thresholds from the publication config must be reached. Example: with config screen
        // count 3 and session count 2, the dialog shows only when at least 3 screens and 2
        // sessions are stored. The screen counter is set to -1 before the dialog is built, so it
        // is offered only once.
        if (feedManager.getPubConfig(lang).getConsentScreenCount() <= firstSessionDialogueScreens) {
            if (feedManager.getPubConfig(lang).getConsentSessionCount() <= getConsentSessionCount()) {
                prefs.putInt("shwowConsentDialogueScreens", -1);
            } else {
                return;
            }
        } else {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(ResourceIds.consentDialog, null);
        final LanguageFontTextView tvEula = (LanguageFontTextView) dialogView.findViewById(ViewIds.eulaText);
        ImageView ivClose = dialogView.findViewById(ViewIds.closeButton);
        LanguageFontTextView btnYes = (LanguageFontTextView) dialogView.findViewById(ViewIds.yesButton);
        LanguageFontTextView btnNo = (LanguageFontTextView) dialogView.findViewById(ViewIds.noButton);

        btnYes.setText(feedManager.getSectionById(lang.languageId).getTranslations().getImagesYes());
        btnNo.setText(feedManager.getSectionById(lang.languageId).getTranslations().getImagesNo());
        tvEula.setLanguage(lang.languageId);

        btnYes.setLanguage(lang.languageId);
        btnNo.setLanguage(lang.languageId);

        // The text and link URLs come from the language entry and the publication feed for the
        // stored language, and the button labels and fonts use the same language id.
        setupTermsText(tvEula, activity, feedManager.getAllPublications().getLanguages().get(lang.languageId), feedManager.getPublicationById(lang.code).getFeed().getUrls());
        builder.setView(dialogView);
        // The dialog is not cancelable, so the user leaves it only through Yes, No or the close
        // icon.
        builder.setCancelable(false);

        // builder.show() returns the dialog that the three click handlers dismiss.
        final Dialog dialog = builder.show();

        btnYes.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Consent is stored and the component marked ready before the success toast and
                // the analytics event.
                acceptEula();
                AppUtils.showToast(lang.languageId, context, feedManager.getSectionById(lang.languageId).getTranslations().getDataConsentSuccess());
                AnalyticsEvents.trackAllowUserData(context, lang, "Tap", "Yes");

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        });

        // The close icon acts exactly like No: consent is stored as false and a "No" tap is
        // tracked.
        ivClose.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                declineEula(EulaConsentManager.this);
                AnalyticsEvents.trackAllowUserData(context, lang, "Tap", "No");

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                declineEula(EulaConsentManager.this);
                AnalyticsEvents.trackAllowUserData(context, lang, "Tap", "No");

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
