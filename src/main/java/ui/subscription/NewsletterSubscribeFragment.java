/*
 * Extends the settings screen with a language header, a row that opens a support email and,
 * outside the EU, an Unsubscribe row that opens an email dialog. Submitting the dialog validates
 * the address and sends a request to the first widget's unsubscribe URL with the email in its
 * headers. The response handler removes the saved subscription preferences and shows a translated
 * toast. The dialog kept in subscribeDialog is dismissed and cleared after any response, on cancel
 * and on resetState. onItemClick dispatches rows by tag strings that must match those given when
 * the rows are built.
 */
package ui.subscription;

import analytics.AnalyticsEvents;
import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.logging2.RemoteLogger;
import app.offline2.SettingsFragment;
import app.offline2.SettingsRow;
import app.prefs.PreferenceStore2;
import app.recycler2.RequestRecyclerAdapter;
import app.settings.DetailTextItem;
import app.store.PreferenceStoreProvider;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.others.NewsSubscription;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;
import com.ixvevel.np.shared.utils.ShareUtils;

import network.json.ConfigurableJsonRequest;

public class NewsletterSubscribeFragment extends SettingsFragment {
    /**
     * Dialog shown by showSubscribeDialog, or null; dismissDialog is the only place that clears
     * it.
     */
    private AlertDialog subscribeDialog;

    private void clearSubscription(final String emailid) {
        PreferenceStore2 appPreferences = getAppPreferences();
        emailid.equalsIgnoreCase(appPreferences.getString("keyIsSubscribeEmail", null));
        // Removes every saved subscription key, including the stored email, so the next dialog
        // falls back to the account email.
        appPreferences.remove("keyListSubscribe");
        appPreferences.remove("keyIsSubscribeDismiss");
        appPreferences.remove("keyIsSubscribeEmail");
        appPreferences.remove("keyIsSubscribeEmailAdHoc");
        int languageCodeOrDefault = AppUtils.getLanguageCodeOrDefault(getActivity(), language.langCode);
        // Translations come from the resolved language code, while the toast's font uses
        // language.langCode.
        String message = managersHub.getTranslations(languageCodeOrDefault).getUnsubscribeThankYou();
        AppUtils.showToast(language.langCode, getActivity(), message);
    }

    private void dismissDialog() {
        AlertDialog alertDialog = subscribeDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Clearing the reference makes repeated calls harmless.
        subscribeDialog = null;
    }

    private void onSubmitClick(LanguageFontEditText languageFontEditText, View view) {
        subscribeEmail(languageFontEditText.getText().toString());
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }

    private void onSubscribeResponse(String emailid, int langCode, VolleyResponse volleyResponse, NewsSubscription response) {
        // A failed response with an empty message shows no toast, but the dialog is still
        // dismissed below.
        if (response.isSuccess()) {
            clearSubscription(emailid);
        } else if (!TextUtils.isEmpty(response.getMessage())) {
            String msg = response.getMessage();
            // This exact server message, in any letter case, is replaced by a translated text; any
            // other message is shown raw.
            if (msg.equalsIgnoreCase("ListId or EmailId not valid")) {
                String message = managersHub.getTranslations(langCode).getUnsubscribeInvalidId();
                AppUtils.showToast(language.langCode, getActivity(), message);
            } else {
                AppUtils.showShortToast(getActivity(), msg);
            }
        }
        dismissDialog();
    }

    private static void logSubscribeError(VolleyError error) {
        // Network errors are only logged, so the dialog stays open.
        RemoteLogger.debug("Sub_Response", error.toString());
    }

    private void showSubscribeDialog() {
        View view = View.inflate(getActivity(), 2131558607, null);
        LanguageFontTextView languageFontTextView = view.findViewById(2131363614);
        LanguageFontEditText languageFontEditText = view.findViewById(2131362388);
        View submitApply = view.findViewById(2131363870);
        View cancelApply = view.findViewById(2131363871);
        languageFontTextView.setLanguage(language.langCode);
        languageFontEditText.setLanguage(language.langCode);
        TRANSLATIONS translations = managersHub.getTranslations(language.langCode);
        PreferenceStore2 appPreferences = getAppPreferences();
        // Prefills the saved email if there is one, else the device account email.
        String emailid = appPreferences.getString("keyIsSubscribeEmail", null);
        if (TextUtils.isEmpty(emailid)) {
            emailid = AppUtils.getAccountEmail(getActivity());
        }
        languageFontEditText.setHint(translations.getLoginEmailHint());
        languageFontEditText.setText(emailid);
        languageFontTextView.setText(translations.getDorlaviaUnsubscribeTitle());
        submitApply.setOnClickListener(v -> NewsletterSubscribeFragment.this.onSubmitClick(languageFontEditText, v));
        cancelApply.setOnClickListener(v -> NewsletterSubscribeFragment.this.onCancelClick(v));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        // show() both creates and displays the dialog; keeping it lets dismissDialog close it
        // later.
        subscribeDialog = builder.show();
    }

    private void subscribeEmail(final String emailid) {
        final int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), language.langCode);
        // An invalid address only shows a toast, leaving the dialog open for correction.
        if (!UrlHelper.isValidEmail(emailid)) {
            String message = managersHub.getTranslations(langCode).getToastInvalidEmail();
            AppUtils.showToast(language.langCode, getActivity(), message);
            return;
        }
        Class<NewsSubscription> cls = NewsSubscription.class;
        // The Unsubscribe row is only built when getFirstWidgetItem returned an item with an
        // unsubscribe URL.
        WidgetUrlItem widgetUrlItem = getFirstWidgetItem();
        ConfigurableJsonRequest<NewsSubscription> configurableJsonRequest = new ConfigurableJsonRequest<>(
                cls,
                widgetUrlItem.getUnsubscribeCardUrl(),
                0,
                (volleyResponse, newsSubscription) -> onSubscribeResponse(emailid, langCode, volleyResponse, newsSubscription),
                error -> logSubscribeError(error)
        );
        configurableJsonRequest.setShouldCache(false);
        // The email travels in the request headers built from the widget item.
        configurableJsonRequest.setHeaders(AppUtils.buildWidgetParams(widgetUrlItem, emailid));
        configurableJsonRequest.setCacheType(1);
        configurableJsonRequest.setPriority(Request.Priority.HIGH);
        getRequestQueue().submit(configurableJsonRequest);
    }

    private PreferenceStore2 getAppPreferences() {
        return PreferenceStoreProvider.getPreferenceStore(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected RequestRecyclerAdapter buildExtraGeneralItem(TRANSLATIONS translations) {
        return null;
    }

    @Override
    protected RequestRecyclerAdapter buildExtraDisplayItem(TRANSLATIONS translations) {
        // The header is added only when the config for this language reports isLangEnabled.
        if (managersHub.getPubConfig(language).isLangEnabled()) {
            LanguageHeaderItem headerItem = new LanguageHeaderItem(translations, language.langCode, 2131558926);

            PreferenceStore2 appPreferences = getAppPreferences();
            String currentLanguageName = appPreferences.getString("displayLanguageName", "");
            // The display language name is cached in preferences; when it is missing, it is looked
            // up from the stored code and saved for later.
            if (TextUtils.isEmpty(currentLanguageName)) {
                currentLanguageName = AppUtils.getLanguageNameForCode(getActivity(), appPreferences.getInt("displayLanguageCode", 1));
                appPreferences.putString("displayLanguageName", currentLanguageName);
            }
            if (!TextUtils.isEmpty(currentLanguageName)) {
                // Capitalizes the first letter, e.g. english becomes English; the emptiness check
                // above keeps substring from failing.
                headerItem.setDescription(currentLanguageName.substring(0, 1).toUpperCase() + currentLanguageName.substring(1));
            }

            return headerItem;
        }
        return null;

    }

    @Override
    protected boolean isPrefetchEnabled() {
        return true;
    }

    @Override
    public void resetState() {
        dismissDialog();
        super.resetState();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder vh, View v, RecyclerView rv) {
        // Maps the flat list position to the child adapter that owns it and to the position inside
        // that adapter.
        final RequestRecyclerAdapter.ItemRef adapterItem = composite.obtainRef(position);
        final RequestRecyclerAdapter rootAdapter = adapterItem.adapter;
        final int innerPosition = adapterItem.position;
        if (rootAdapter instanceof LanguageHeaderItem) {
            // The language header is not clickable
        } else if (rootAdapter instanceof DetailTextItem) {
            SettingsRow settingsRow = (SettingsRow) rootAdapter.getItemAt(innerPosition);
            // Tags are compared ignoring case and must match those set in buildExtraFeedbackItem
            // and buildExtraShareItem; other rows fall back to the base handling.
            if (settingsRow.tag.equalsIgnoreCase("RegisterPublisher")) {
                ShareUtils.sendSupportEmail(getActivity(), managersHub, language);
                AnalyticsEvents.trackRegisterPublisher(getActivity(), language, "Tap", "");
            } else if (settingsRow.tag.equalsIgnoreCase("Unsubscribe")) {
                showSubscribeDialog();
            } else {
                super.onItemClick(position, vh, v, rv);
            }
        } else {
            super.onItemClick(position, vh, v, rv);
        }
    }

    @Override
    protected SettingsRow buildExtraFeedbackItem() {
        // The RegisterPublisher tag is what onItemClick uses to open the support email.
        return new SettingsRow(typeSection6, 0, managersHub.getTranslations(language.langCode).getRegPublisherHeader(), null, "RegisterPublisher");
    }

    @Override
    protected SettingsRow buildExtraShareItem() {
        // Returns null, so no Unsubscribe row appears, inside the EU or when there is no
        // unsubscribe URL.
        if (!AppUtils.isInEu(getActivity())) {
            WidgetUrlItem widgetUrlItem = getFirstWidgetItem();
            if (widgetUrlItem == null || TextUtils.isEmpty(widgetUrlItem.getUnsubscribeCardUrl())) {
                return null;
            }
            SettingsRow row = new SettingsRow(typeSection7, 0, managersHub.getTranslations(language.langCode).getDorlaviaUnsubscribeTitle(), null, "Unsubscribe");
            row.setSelectable(false);
            return row;
        }
        return null;
    }
}
