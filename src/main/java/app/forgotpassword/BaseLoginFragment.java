/*
 * Shared base for the login screens. It reads the publication language, login source and title
 * from the fragment arguments, and offers the steps those screens reuse: a single progress dialog,
 * an in-app web dialog for the terms and privacy pages, localized terms text whose links open that
 * dialog, screen analytics sent on each resume, and closing the activity after firing the
 * PendingIntent the launching intent carried under "pi". showLoadingThenProceed ties these
 * together, holding a message on screen for five seconds before clearing the first-login
 * preference and finishing.
 */
package app.forgotpassword;

import app.feed.DmpAnalytics;
import app.fragment.BundleArgs;
import app.prefs.PreferenceStore2;
import app.recycler.BaseFragment;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.sms.SmsRetrieverReceiver;
import app.sms.SsoManager;
import news.app.SharedCacheHolder;
import analytics.AnalyticsEvents;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public abstract class BaseLoginFragment<T extends BaseFragment.BaseHolder> extends BaseFragment<T> {
    protected PublicationsManager.PubLang pubLang;
    protected int langId;
    protected PreferenceStore2 prefs;
    private String ssoSource = "";
    private String screenTitle = "";
    protected ManagersHub publicationsManager;
    protected SsoManager ssoManager;
    /**
     * Only one progress dialog is kept; showProgress replaces it and dismissProgress hides it.
     */
    protected Dialog progressDialog;
    /**
     * Set while the web page dialog is open; cleared by dismissWebDialog.
     */
    private Dialog webDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.pubLang = BundleArgs.readPubLang(getArguments());
            // A child publication takes its parent's language id, so translations and fonts follow
            // the parent.
            this.langId = this.pubLang.languageId;
            if (this.pubLang.parent != null) {
                this.langId = this.pubLang.parent.languageId;
            }
            // These stay empty when there are no arguments; a bundle lacking the key sets them to
            // null.
            this.ssoSource = getArguments().getString("sso_login_from_source");
            this.screenTitle = getArguments().getString("login_screen_title");
        }
        this.publicationsManager = ManagersHub.getInstance(getActivity());
        this.ssoManager = SsoManager.getInstance(getActivity());
        this.prefs = getPrefs();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
    }

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    // Intent the caller wants started once login is done
    protected PendingIntent getPendingIntent() {
        return ((Activity) getContext()).getIntent().getParcelableExtra("pi");
    }

    /**
     * Fires the caller's PendingIntent, if any, then finishes the activity on each path, including
     * a cancelled intent or any other exception; nothing happens while detached.
     */
    protected void finishWithPendingIntent() {
        try {
            if (getActivity() != null) {
                PendingIntent piToStartAfterLogin = getPendingIntent();
                if (piToStartAfterLogin != null) {
                    try {
                        try {
                            piToStartAfterLogin.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                        finishIfNoIntent(true);
                    } catch (Exception e) {
                        finishIfNoIntent(true);
                        e.printStackTrace();
                    }
                } else {
                    finishIfNoIntent(true);
                }
            }
        } catch (Exception e2) {
            finishIfNoIntent(true);
            e2.printStackTrace();
        }
    }

    /**
     * Passing true finishes regardless of the intent; false finishes only when no intent was
     * supplied.
     */
    protected void finishIfNoIntent(boolean isNoIntent) {
        if (getPendingIntent() == null || isNoIntent) {
            getActivity().finish();
        }
    }

    protected PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(getActivity());
    }

    /**
     * With no dialog open this only clears the field.
     */
    private void dismissWebDialog() {
        if (this.webDialog != null) {
            this.webDialog.dismiss();
        }
        this.webDialog = null;
    }

    protected ScreenTemplate getScreenTemplate() {
        return ScreenTemplate.OTHERS;
    }

    public String getScreenTitle() {
        return this.screenTitle;
    }

    // Index of the tag, or 0 when the text does not contain it
    private int indexOfTag(String tou, String toUTag) {
        if (tou.contains(toUTag)) {
            return tou.indexOf(toUTag);
        }
        return 0;
    }

    protected int getToolbarLayoutId() {
        return DrawableIds.ic_toolbar;
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.ic_navigation;
    }

    protected int getLinkColor() {
        return ResourcesCompat.getColor(getResources(), ColorIds.link_color, null);
    }

    /**
     * Shows the url in a full-screen dialog whose toolbar back arrow closes it, titled with the
     * localized link title. The WebViewClient drives the spinner and error view, and a screen
     * event named "web/" plus the url is sent each time the dialog opens.
     */
    private void showWebPage(String url, String title) {
        View view = View.inflate(getActivity(), ResourceIds.web_view_dialog, null);
        final WebView webView = (WebView) view.findViewById(ViewIds.web_view);
        final View progress = view.findViewById(ViewIds.progress_bar);
        Toolbar toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        toolbar.setTitle(title);
        toolbar.setBackgroundColor(-12303292);
        toolbar.setTitleTextColor(-1);
        toolbar.setNavigationIcon(DrawableIds.ic_web_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLoginFragment.this.dismissWebDialog();
            }
        });
        // The spinner shows until the page finishes or fails.
        progress.setVisibility(View.VISIBLE);
        final View error = view.findViewById(ViewIds.error_view);
        // A one-element array lets the anonymous client and the click listener share a mutable
        // flag. onPageFinished also fires after a failed load, and the flag stops it from hiding
        // the error view.
        final boolean[] loadFailed = new boolean[1];
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.INVISIBLE);
                if (!loadFailed[0]) {
                    error.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webError) {
                super.onReceivedError(view, request, webError);
                loadFailed[0] = true;
                progress.setVisibility(View.INVISIBLE);
                error.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(url);
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view clears the flag, brings back the spinner and reloads the
                // same url.
                loadFailed[0] = false;
                progress.setVisibility(View.VISIBLE);
                error.setVisibility(View.INVISIBLE);
                webView.loadUrl(url);
            }
        });
        // Kept in the field so the toolbar's back arrow can dismiss it.
        this.webDialog = new Dialog(getActivity(), StyleIds.web_dialog_theme);
        this.webDialog.setContentView(view);
        this.webDialog.show();
        DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS, "web/" + url, this.pubLang);
    }

    /**
     * Shows the message in a new dialog, first dismissing one that is still showing so two never
     * stack. It is skipped while detached, and any exception raised while showing is ignored.
     */
    protected void showProgressSafely(Boolean isCancelable, SpannableString message) {
        if (getActivity() != null) {
            try {
                if (this.progressDialog == null) {
                    showProgress(isCancelable, message);
                } else if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                    showProgress(isCancelable, message);
                } else {
                    showProgress(isCancelable, message);
                }
            } catch (Exception e) {
            }
        }
    }

    protected void showProgress(Boolean isCancelable, SpannableString message) {
        // Indeterminate, with an empty title; whether the user can cancel it follows isCancelable.
        this.progressDialog = ProgressDialog.show(getActivity(), "", message, true, isCancelable.booleanValue());
    }

    protected void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public String getSsoSource() {
        return this.ssoSource;
    }

    /**
     * The dialog is not cancelable, so the user cannot skip the message. After 5000 ms (five
     * seconds) it is dismissed, "tp_first_login" is set to false so the message is not shown
     * again, and the activity is finished through finishWithPendingIntent. If the fragment is
     * detached by then, none of this runs.
     */
    protected void showLoadingThenProceed(SpannableString message) {
        showProgressSafely(Boolean.FALSE, message);
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BaseLoginFragment.this.getActivity() != null) {
                    BaseLoginFragment.this.dismissProgress();
                    BaseLoginFragment.this.getPrefs().putBoolean("tp_first_login", false);
                    BaseLoginFragment.this.finishWithPendingIntent();
                }
            }
        }, 5000);
    }

    /**
     * Builds the policy sentence from the publication's own language translations, not the parent
     * language held in langId. The policy text carries <ToU> and <PP> placeholders, which are
     * replaced by the terms and privacy phrases and made tappable. If any of the three strings is
     * empty, the TextView keeps its existing text.
     */
    protected void setupTermsText(TextView termsTv) {
        final ManagersHub ph = ManagersHub.getInstance(termsTv.getContext());
        if (ph != null) {
            String termsTxt = ph.getTranslationsById(this.pubLang.languageId).getAppPolicyText();
            // These two values become the web dialog titles for the terms and privacy links.
            final String toUUrl = ph.getTranslationsById(this.pubLang.languageId).getTermsOfUseTitle();
            final String pPUrl = ph.getTranslationsById(this.pubLang.languageId).getPrivacyPolicyTitle();
            String toU = ph.getTranslationsById(this.pubLang.languageId).getTermsOfUseText();
            String pP = ph.getTranslationsById(this.pubLang.languageId).getPrivacyPolicyText();
            if (!TextUtils.isEmpty(termsTxt) && !TextUtils.isEmpty(toU) && !TextUtils.isEmpty(pP)) {
                int toUStringIndex = indexOfTag(termsTxt, "<ToU>");
                int pPStringIndex = indexOfTag(termsTxt, "<PP>");
                int toUStringEndIndex;
                String spanTxt;
                int pPStringEndIndex;
                // Replace the tag that comes first, then find the other one in the updated text
                if (toUStringIndex < pPStringIndex) {
                    String replaceToUTxt = termsTxt.replace("<ToU>", toU);
                    // Replacing the earlier tag leaves its start unchanged but shifts the text
                    // after it, so the second index is searched again in the new text. Example:
                    // "Read <ToU> and <PP>" with "Terms" and "Privacy" gives ToU at 5 to 10. PP is
                    // then found at 15 in "Read Terms and <PP>", so it spans 15 to 22 of "Read
                    // Terms and Privacy".
                    toUStringEndIndex = toU.length() + toUStringIndex;
                    pPStringIndex = indexOfTag(replaceToUTxt, "<PP>");
                    spanTxt = replaceToUTxt.replace("<PP>", pP);
                    pPStringEndIndex = pP.length() + pPStringIndex;
                } else {
                    String replacePpTxt = termsTxt.replace("<PP>", pP);
                    pPStringEndIndex = pP.length() + pPStringIndex;
                    toUStringIndex = indexOfTag(replacePpTxt, "<ToU>");
                    spanTxt = replacePpTxt.replace("<ToU>", toU);
                    toUStringEndIndex = toU.length() + toUStringIndex;
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(spanTxt);
                ClickableSpan touClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The publication is looked up by code on each tap, and nothing happens if
                        // it is missing; the page address comes from its feed.
                        if (ph.getPublicationById(BaseLoginFragment.this.pubLang.code) != null) {
                            BaseLoginFragment.this.showWebPage(ph.getPublicationById(BaseLoginFragment.this.pubLang.code).getFeed().getUrls().termsOfUseUrl(), toUUrl);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link colour but drops the underline.
                        ds.setUnderlineText(false);
                    }
                };
                ClickableSpan ppClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (ph.getPublicationById(BaseLoginFragment.this.pubLang.code) != null) {
                            BaseLoginFragment.this.showWebPage(ph.getPublicationById(BaseLoginFragment.this.pubLang.code).getFeed().getUrls().privacyPolicyUrl(), pPUrl);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // A missing tag gives index 0, so its link starts at the beginning of the text.
                ssb.setSpan(touClickableSpan, toUStringIndex, toUStringEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(ppClickableSpan, pPStringIndex, pPStringEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the spans are drawn but taps on them are not
                // delivered.
                termsTv.setMovementMethod(LinkMovementMethod.getInstance());
                termsTv.setText(ssb, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Called on each resume; it sends only while attached and user-visible, using the subclass's
     * template and screen name.
     */
    protected void trackScreen() {
        if (getActivity() != null && getUserVisibleHint()) {
            DmpAnalytics.sendScreenEvent(getActivity(), getScreenTemplate(), getScreenName(), this.pubLang);
        }
    }

    /**
     * Only records an analytics event with the given action, id and name; nothing happens while
     * detached.
     */
    protected void openPublicationPage(String action, String pId, String pName) {
        if (getActivity() != null) {
            AnalyticsEvents.trackNamedEvent(getActivity(), this.pubLang, action, pId, pName);
        }
    }

    protected void openSsoPage() {
        SmsRetrieverReceiver.startSmsRetriever(getActivity());
    }

}
