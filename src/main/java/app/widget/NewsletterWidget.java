/*
 * Shows a newsletter sign-up card that takes an email address, optionally checks its status with
 * the server, and then posts a subscription request. A click on subscribe reads the holder's email
 * field. submitFromField checks it and either calls subscribeEmail directly or first queries the
 * status-card URL, whose answer decides whether to record the subscription, show the success view
 * or subscribe. Both request paths end in a toast or in showSubscribedUi, which sets
 * emailSubmitted, subscribedEmail and adHocFlag so that refreshViews later rebuilds the success
 * view instead of the form. The widget also watches the preference tracker through a weak wrapper
 * and empties the field when the sso_user key is removed; lastEmailText carries typed text from
 * removeHolder to the next bindDefaultState.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import analytics.AnalyticsEvents;
import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import util.StringUtil;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.others.NewsSubscription;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import network.json.ConfigurableJsonRequest;
import news.app.SharedCacheHolder;

public class NewsletterWidget extends BaseWidget implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Text typed into the email field, saved by removeHolder and written back by bindDefaultState
     * when no account email is present; reset to null when an account email fills the field or
     * when the sso_user preference is removed.
     */
    private String lastEmailText = null;
    private WidgetUrlItem widgetItem;
    /**
     * Language id resolved from pubLang with a fallback, used only to pick the translations for
     * toasts; view labels read language.languageId instead.
     */
    private final int languageId;
    private final ManagersHub publications;

    /**
     * Becomes true in showSubscribedUi and is never cleared here, so every later refreshViews
     * replays the success view with subscribedEmail and adHocFlag.
     */
    private boolean emailSubmitted;
    private String subscribedEmail;
    private boolean adHocFlag;
    /**
     * Created once and reused, because unregisterListener must receive the same instance that was
     * registered.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;

    public NewsletterWidget(Context context, PublicationsManager.PubLang pubLang, VolleyRequestHelper getvolleyRequestHelper, WidgetUrlItem pubLangList) {
        super(context);
        // The widget item is kept for its status-card URL and for building request headers; its
        // URL is handed to init as the widget's request URL.
        this.widgetItem = pubLangList;
        init(pubLang, pubLangList.getUrl(), getvolleyRequestHelper);
        this.languageId = AppUtils.getLanguageCodeOrDefault(getContext(), pubLang.languageId);
        this.publications = ManagersHub.getInstance(getContext());
    }

    /**
     * Validates the typed email and picks a path: an invalid address only shows a toast, a missing
     * status-card URL subscribes at once, and otherwise a status request runs first and its
     * listener decides what follows.
     */
    private void submitFromField(EditText emailField) {
        Editable editableText = emailField.getText();
        final String email = String.valueOf(editableText);
        if (!UrlHelper.isValidEmail(email)) {
            AppUtils.showToast(language.languageId, getContext(), publications.getTranslationsById(languageId).getToastInvalidEmail());
            return;
        }
        // bindDefaultState removes the key listener when it fills the field with the account
        // email, so a null listener marks an address taken from the account rather than typed by
        // hand.
        final boolean adHocFlag = emailField.getKeyListener() == null;
        if (TextUtils.isEmpty(widgetItem.getStatusCardUrl())) {
            subscribeEmail(email, adHocFlag);
            return;
        }
        // Status lookup: verified statuses record the subscription without a new request,
        // NON_VERIFIED_USER goes straight to the success view, and every other status, including
        // an unknown or null one, falls through to subscribeEmail.
        ConfigurableJsonRequest<NewsSubscription> req = new ConfigurableJsonRequest<>(NewsSubscription.class, widgetItem.getStatusCardUrl(), 0, new VolleyResponse.ResponseListener<NewsSubscription>() {
            @Override
            public void onResponse(VolleyResponse<NewsSubscription> response, NewsSubscription data) {
                String status = data.getStatus();
                boolean isVerificationSuccessful = isVerifiedStatus(status);
                if (isVerificationSuccessful) {
                    // Stores the email and ad-hoc flag but leaves the form on screen; only the
                    // toast tells the user the address is already subscribed.
                    saveSubscriptionState(getContext(), email, adHocFlag, 0);
                    AppUtils.showToast(language.languageId, getContext(), publications.getTranslationsById(languageId).getEmailAlreadySubscribed());

                } else if ("NON_VERIFIED_USER".equalsIgnoreCase(status)) {
                    AppUtils.showToast(language.languageId, getContext(), publications.getTranslationsById(languageId).getVerifyEmailTitle());
                    showSubscribedUi(email, adHocFlag);
                } else if ("NEW_USER".equalsIgnoreCase(status) || "VERIFIED_NON_SUBSCRIBE_USER".equalsIgnoreCase(status)) {
                    subscribeEmail(email, adHocFlag);
                } else {
                    subscribeEmail(email, adHocFlag);
                }
            }
        }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed status request is only logged, so the form stays visible and no
                // subscription is attempted.
                logError(error);
                RemoteLogger.debug("Sub_Response", error.toString());
            }
        });
        req.setHeaders(AppUtils.buildWidgetParams(widgetItem, email));
        req.setShouldCache(false);
        req.setCacheType(1);
        req.setPriority(Request.Priority.HIGH);
        getDataSource().submit(req);


    }

    /**
     * Case-insensitive match against four verified status names; a null status yields false
     * because equalsIgnoreCase(null) returns false.
     */
    private boolean isVerifiedStatus(String status) {
        boolean isVerificationSuccessful = "VERIFIED_USER".equalsIgnoreCase(status)
                || "SSO_USER".equalsIgnoreCase(status)
                || "USER_ALREADY_VERIFIED".equalsIgnoreCase(status)
                || "VERIFIED_SSO_USER".equalsIgnoreCase(status);
        return isVerificationSuccessful;
    }

    /**
     * Fills each holder's form from translations and the account email, and re-registers the
     * preference wrapper each time the form is bound.
     */
    private void bindDefaultState() {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(getContext());
        if (prefListener == null) {
            prefListener = weakListener(this);
        }
        // Unregistering before registering lets repeated binds reuse the one wrapper rather than
        // piling up separate registrations.
        tracker.unregisterListener(prefListener);
        tracker.registerListener(prefListener);

        Collection<ViewHolder> holders = getHolders();
        for (ViewHolder vh : holders) {
            final NewsletterHolder _vh = (NewsletterHolder) vh;
            ManagersHub managerHub = ManagersHub.getInstance(getContext());
            // The first entry becomes the title; only a two-entry array fills the success message,
            // so one or three entries hide it. Example: ["Stay informed", "We only send one email
            // a day"] shows both texts.
            List<String> dashBoardTranslation = managerHub.getTranslationsById(language.languageId).getSubscribeTitleArray();
            _vh.getTitleView().setText(dashBoardTranslation.get(0));
            if (dashBoardTranslation.size() == 2) {
                setTextOrHide(_vh.getSuccessMessage(), dashBoardTranslation.get(1));
            } else {
                _vh.getSuccessMessage().setVisibility(View.GONE);
            }

            String email;
            // With an account email the field is filled and locked by dropping its key listener;
            // the listener is parked in the view tag so it can be restored if the account email
            // later goes away.
            if (!TextUtils.isEmpty(email = AppUtils.getAccountEmail(getContext()))) {
                _vh.getEmailField().setText(email);
                if (_vh.getEmailField().getKeyListener() != null) {
                    _vh.getEmailField().setTag(_vh.getEmailField().getKeyListener());
                }
                _vh.getEmailField().setKeyListener(null);
                lastEmailText = null;
            } else {
                // Without an account email, a parked key listener is put back so the field becomes
                // editable again, and text typed before the holder was removed is restored.
                if (_vh.getEmailField().getTag() != null) {
                    _vh.getEmailField().setKeyListener((KeyListener) _vh.getEmailField().getTag());
                }
                if (!TextUtils.isEmpty(lastEmailText)) {
                    _vh.getEmailField().setText(lastEmailText);
                }
            }
            String emailHint = managerHub.getTranslationsById(language.languageId).getLoginEmailHint();
            _vh.getEmailField().setHint(emailHint);
            String subscribeText = managerHub.getTranslationsById(language.languageId).getSubscribe();
            _vh.getSubscribeButton().setText(subscribeText);
            String laterText = managerHub.getTranslationsById(language.languageId).getDoLater();
            _vh.getLaterButton().setText(laterText);
            // onClick reads this tag to reach the email field of the holder whose button was
            // pressed.
            _vh.getSubscribeButton().setTag(_vh);
        }
    }


    /**
     * Posts the subscription with the selected languages substituted into the widget URL; success
     * switches to the success view, while failures only toast.
     */
    private void subscribeEmail(final String email, boolean isAdHocCall) {
        Set<String> langIds = AppUtils.getSelectedLangs(getContext(), null);
        // The selected language ids are joined with "|" and replace every "<language_id>" in the
        // URL; for ids {"1","3"} the placeholder becomes "1|3" in the set's iteration order, and a
        // null set gives an empty string.
        String langIdString = langIds != null ? StringUtil.join(langIds, "|") : "";
        String url = getUrl().replaceAll("<language_id>", langIdString);
        // Ad-hoc submissions, meaning the locked account-email field, get an extra adhoc=true
        // query parameter.
        if (isAdHocCall) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("adhoc", "true");
            uri = builder.build();
            url = String.valueOf(uri.toString());
        }
        final boolean finalisAdHocCall = isAdHocCall;
        ConfigurableJsonRequest<NewsSubscription> req = new ConfigurableJsonRequest<>(NewsSubscription.class, url, 1, new VolleyResponse.ResponseListener<NewsSubscription>() {
            @Override
            public void onResponse(VolleyResponse<NewsSubscription> response, NewsSubscription data) {
                if (data.isSuccess()) {
                    trackEvent("Subscribe", language.shortName);
                    AppUtils.showToast(language.languageId, getContext(), publications.getTranslationsById(languageId).getVerifyEmailTitle());
                    showSubscribedUi(email, finalisAdHocCall);
                } else {
                    // This failure message uses a hyphen and a space, unlike the NON_VERIFIED_USER
                    // status checked earlier; on a match the state is stored and a fixed toast is
                    // shown, otherwise the server's message is shown.
                    if ("NON-VERIFIED USER".equalsIgnoreCase(data.getMessage())) {
                        saveSubscriptionState(getContext(), email, finalisAdHocCall, 0);
                        String msg = "User has already subscribed to this email adress.";
                        showToast(msg);
                    } else {
                        showToast(data.getMessage());
                    }
                }
            }
        }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                logError(error);
                RemoteLogger.debug("Sub_Response", error.toString());
            }
        });
        req.setHeaders(AppUtils.buildWidgetParams(widgetItem, email));
        // The POST body is the payload from AppUtils.getEmptyPayload, sent as UTF-8 JSON.
        req.setBody(AppUtils.getEmptyPayload(getContext()));
        req.setContentType("application/json; charset=UTF-8");
        req.setShouldCache(false);
        req.setCacheType(1);
        req.setPriority(Request.Priority.HIGH);

        getDataSource().submit(req);
    }

    // Wraps the listener so that it is only weakly referenced by the returned listener.
    private static SharedPreferences.OnSharedPreferenceChangeListener weakListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // The wrapper forwards changes only while the wrapped listener is still reachable and
        // silently drops them afterwards; a null listener gives a null wrapper.
        if (listener != null) {
            final WeakReference<SharedPreferences.OnSharedPreferenceChangeListener> listenerRef = new WeakReference<>(listener);
            return new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (listenerRef.get() != null) {
                        listenerRef.get().onSharedPreferenceChanged(sharedPreferences, key);
                    }
                }
            };
        } else {
            return null;
        }
    }

    private void trackEvent(String label, String detail) {
        AnalyticsEvents.trackNewsletterSignup(getContext(), language, label, detail);
    }

    /**
     * Stores the email and ad-hoc flag under fixed keys, then passes postDate to
     * AppUtils.updateSubscribeDismiss; callers pass 0 after a status or subscribe response and -2
     * from showSubscribedUi.
     */
    private void saveSubscriptionState(Context context, String email, boolean isAdHoc, long postDate) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        tracker.putString("keyIsSubscribeEmail", email);
        tracker.putBoolean("keyIsSubscribeEmailAdHoc", isAdHoc);
        AppUtils.updateSubscribeDismiss(context, postDate, false);
    }

    /**
     * Records the email and flag before touching views, so refreshViews can rebuild the same state
     * after holders are recreated; each holder swaps its form for the success layout.
     */
    private void showSubscribedUi(final String email, final boolean isAdHocCall) {
        subscribedEmail = email;
        adHocFlag = isAdHocCall;
        Collection<ViewHolder> holders = getHolders();
        emailSubmitted = true;
        for (ViewHolder vh : holders) {
            NewsletterHolder _vh = (NewsletterHolder) vh;
            if (_vh == null) {
                continue;
            }
            saveSubscriptionState(getContext(), email, isAdHocCall, -2L);
            _vh.getInputLayout().setVisibility(View.GONE);
            _vh.getSuccessLayout().setVisibility(View.VISIBLE);
            ManagersHub managerHub = ManagersHub.getInstance(getContext());
            String title = managerHub.getTranslationsById(language.languageId).getAdHocSubscribedMessage();
            // The ad-hoc message is used only for ad-hoc submissions that have a non-empty
            // translation; a typed email, or an empty translation, falls back to the thank-you
            // text.
            if (!isAdHocCall || TextUtils.isEmpty(title))
                title = managerHub.getTranslationsById(language.languageId).getSubscribeThankYou();
            setTextOrHide(_vh.getDismissButton(), managerHub.getTranslationsById(language.languageId).getFlashTextDismiss());
            setTextOrHide(_vh.getSubtitleView(), title);
            setTextOrHide(_vh.getFooterView(), "");
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Picks the success view or the form each time views are refreshed, depending on whether a
     * subscription already succeeded.
     */
    @Override
    protected void refreshViews() {
        if (emailSubmitted) {
            showSubscribedUi(subscribedEmail, adHocFlag);
        } else {
            bindDefaultState();
        }
    }

    @Override
    protected ViewHolder createViewHolder(View inflateView) {
        return new NewsletterHolder(inflateView);
    }

    @Override
    public void removeHolder(ViewGroup container) {
        for (ViewHolder vh : (Collection<ViewHolder>) getHolders()) {
            // Keeps the typed text so bindDefaultState can restore it; with several holders the
            // last one read wins.
            lastEmailText = String.valueOf(((NewsletterHolder) vh).getEmailField().getText());
        }
    }

    @Override
    public void loadData() {
        // No network load happens here; the card's visibility comes from getItemCount.
        this.notifyListeners(false);
    }

    @Override
    protected void onRequestError(VolleyError error) {

    }

    @Override
    protected void onDataLoaded(VolleyResponse response, Object data) {

    }

    @Override
    public int getItemCount() {
        // One card while AppUtils.shouldShowSubscribePrompt allows it for this language and URL,
        // otherwise none.
        return AppUtils.shouldShowSubscribePrompt(language, getContext(), getUrl()) ? 1 : 0;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the keyboard is hidden after every click, including
        // ids that match no branch.
        int vId = v.getId();
        if (vId == ViewIds.newsletter_subscribe) {
            // The tag is set in bindDefaultState, so a button clicked before any bind has no
            // holder and the click does nothing.
            NewsletterHolder holder = (NewsletterHolder) v.getTag();
            if (holder != null) {
                submitFromField(holder.getEmailField());
            }
        } else if (vId == ViewIds.newsletter_later) {
            trackEvent("Later", language.shortName);
            // Records the current time as a dismissal before listeners are notified.
            AppUtils.updateSubscribeDismiss(getContext(), System.currentTimeMillis(), true);
            this.notifyListeners(false);
        } else if (vId == ViewIds.newsletter_close) {
            dismiss(v.getContext());
        } else if (vId == ViewIds.newsletter_dismiss) {
            this.notifyListeners(false);
        }
        AppUtils.hideKeyboard(v);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Clears the entered email once the SSO user is removed
        if ("sso_user".equals(key)) {
            // Reacts only when sso_user is removed: the wrapper is unregistered, so later changes
            // are ignored until bindDefaultState registers it again, and typed and saved email
            // text is cleared.
            if (sharedPreferences.getString("sso_user", null) == null) {
                PreferenceStore2 tracker = SharedCacheHolder.createTracker(getContext());
                tracker.unregisterListener(prefListener);
                for (ViewHolder vh : (Collection<ViewHolder>) getHolders()) {
                    lastEmailText = null;
                    ((NewsletterHolder) vh).getEmailField().setText("");
                }
            }
        }
    }

    @Override
    public String getWidgetName() {
        return "NewsletterSignup";
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.newsletter_widget;
    }


    /**
     * Looks up the card's views, routes clicks on the four buttons to the widget's onClick, and
     * applies language fonts; the email field goes through applyLanguageEdit rather than
     * applyLanguage.
     */
    private class NewsletterHolder extends ViewHolder {

        private View closeButton;
        private View successLayout;
        private LanguageFontTextView subtitleView;
        private LanguageFontTextView footerView;
        private LanguageFontTextView dismissButton;
        private View inputLayout;
        private LanguageFontTextView titleView;
        private LanguageFontTextView successMessage;
        private LanguageFontTextView laterButton;
        private LanguageFontTextView subscribeButton;
        private LanguageFontEditText emailField;

        public NewsletterHolder(View inflateView) {
            super(inflateView);
            closeButton = inflateView.findViewById(ViewIds.newsletter_close);
            successLayout = inflateView.findViewById(ViewIds.newsletter_success_layout);
            subtitleView = (LanguageFontTextView) inflateView.findViewById(ViewIds.newsletter_subtitle);
            footerView = (LanguageFontTextView) inflateView.findViewById(ViewIds.newsletter_footer);
            dismissButton = (LanguageFontTextView) inflateView.findViewById(ViewIds.newsletter_dismiss);
            inputLayout = inflateView.findViewById(ViewIds.newsletter_input_layout);
            titleView = (LanguageFontTextView) inflateView.findViewById(ViewIds.newsletter_title);
            successMessage = (LanguageFontTextView) inflateView.findViewById(ViewIds.newsletter_success_message);
            laterButton = (LanguageFontTextView) inflateView.findViewById(ViewIds.newsletter_later);
            subscribeButton = (LanguageFontTextView) inflateView.findViewById(ViewIds.newsletter_subscribe);
            emailField = (LanguageFontEditText) inflateView.findViewById(ViewIds.newsletter_email);
            subscribeButton.setOnClickListener(NewsletterWidget.this);
            laterButton.setOnClickListener(NewsletterWidget.this);
            closeButton.setOnClickListener(NewsletterWidget.this);
            dismissButton.setOnClickListener(NewsletterWidget.this);
            applyLanguage(this.subtitleView);
            applyLanguage(this.footerView);
            applyLanguage(this.dismissButton);
            applyLanguage(this.titleView);
            applyLanguage(this.successMessage);
            applyLanguageEdit(this.emailField);
            applyLanguage(this.subscribeButton);
            applyLanguage(this.laterButton);
        }

        public LanguageFontTextView getSubtitleView() {
            return subtitleView;
        }

        public LanguageFontTextView getFooterView() {
            return footerView;
        }

        public LanguageFontTextView getTitleView() {
            return titleView;
        }

        public LanguageFontTextView getSubscribeButton() {
            return subscribeButton;
        }

        public View getInputLayout() {
            return inputLayout;
        }

        public LanguageFontEditText getEmailField() {
            return emailField;
        }

        public LanguageFontTextView getLaterButton() {
            return laterButton;
        }

        public LanguageFontTextView getSuccessMessage() {
            return successMessage;
        }

        public View getSuccessLayout() {
            return successLayout;
        }

        public LanguageFontTextView getDismissButton() {
            return dismissButton;
        }
    }


}
