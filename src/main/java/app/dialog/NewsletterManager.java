/*
 * Decides when to ask the user to subscribe to newsletters, checks the subscription state with a
 * server, and shows the selection dialog and a thank-you dialog. checkSubscriptionReminder is the
 * public entry point. It checks the publication config, a stored subscribed flag and the last
 * prompt time, then calls checkAndPromptSubscription. That method either checks a known email
 * through requestSubscription or opens showSubscribeDialog. The dialog's submit button either
 * subscribes directly or runs the check first, and subscribeToNewsletter posts the chosen ids.
 * Both a successful subscribe and a check that needs no prompt set the stored flag that stops
 * later reminders.
 */
package app.dialog;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.user.UserProfile;

import app.lifecycle.NetworkComponent;

import app.sms.SsoManager;

import app.feed.AppUtils;

import app.embed.UrlHelper;

import app.notifications2.NotificationPrefs;

import app.volley.VolleyRequestHelper;

import network.json.ConfigurableJsonRequest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontCheckBox;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.others.NewsSubscription;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages newsletter subscription state and UI presentation.
 */
public class NewsletterManager {

    private Context context;
    /**
     * Name of the preferences file that holds the subscribed flag and the last prompt time;
     * getPreferences passes it to NotificationPrefs on every read.
     */
    private String prefsName;

    /**
     * Subscribe endpoint template whose "<nlid>" token is replaced with the chosen ids when the
     * request is built.
     */
    private String newsletterUrl;
    /**
     * Endpoint asked whether the email still needs a subscription prompt.
     */
    private String subscriptionUrl;

    /**
     * Most recent subscribe dialog; dismissDialog closes it when the user cancels or when a
     * subscribe request is sent.
     */
    private AlertDialog dialog;
    /**
     * Built on first use by getRequestQueue and reused for every later request.
     */
    private VolleyRequestHelper requestQueue;

    private PublicationsManager.PubLang pubLang;

    /**
     * Both endpoint strings are read from urlConfig once here, so this instance keeps the values
     * it got at construction.
     */
    public NewsletterManager(Context context, String prefConstant, URLS urlConfig, PublicationsManager.PubLang pubLang) {
        this.context = context;
        this.prefsName = prefConstant;
        this.pubLang = pubLang;
        this.newsletterUrl = urlConfig.newsletterSubscription();
        this.subscriptionUrl = urlConfig.newsletterVerifySubscription();
    }

    /**
     * A null profile counts as no email. Without an email, the dialog opens with an empty field
     * and the check runs after submit. With an email, the server is asked first and the dialog
     * opens only if a prompt is still needed. A null context makes this return without doing
     * anything.
     */
    private void checkAndPromptSubscription() {
        if (context == null) return;
        SsoManager ssoManager = SsoManager.getInstance(context);
        UserProfile userProfile = ssoManager.loadUser();
        String email = userProfile != null ? userProfile.getEmail() : null;
        if (TextUtils.isEmpty(email)) {
            showSubscribeDialog(email, false);
        } else {
            requestSubscription(email, null, true);
        }
    }

    /**
     * Triggers a newsletter subscription request and conditionally displays a dialog.
     *
     * @param email user's email
     * @param nlids pipe-separated newsletter IDs (nullable)
     * @param showDialogIfPending shows subscription dialog if not already subscribed
     */
    private void requestSubscription(String email, String nlids, boolean showDialogIfPending) {
        ManagersHub managersHub = ManagersHub.getInstance(context);

        // The email and three publication-specific values are sent as request headers through
        // setHeaders below, not as URL parameters.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("EM", email);
        requestParams.put("LS", managersHub.getPubConfig(pubLang).getNewsletterRequestHeadersLs());
        requestParams.put("APK", managersHub.getPubConfig(pubLang).getNewsletterRequestHeadersApk());
        requestParams.put("CHT", managersHub.getPubConfig(pubLang).getNewsletterRequestHeadersCht());

        ConfigurableJsonRequest request = new ConfigurableJsonRequest<>(NewsSubscription.class,
                subscriptionUrl, 0, new VolleyResponse.ResponseListener<NewsSubscription>() {
            @Override
            public void onResponse(VolleyResponse<NewsSubscription> response, NewsSubscription data) {
                // When needsSubscriptionPrompt() is false, only the local subscribed flag is
                // written. No dialog or subscribe call follows.
                if (!data.needsSubscriptionPrompt()) {
                    markSubscribed();
                } else if (showDialogIfPending) {
                    // The email is already known and has been checked, so the dialog is told to
                    // subscribe straight away on submit.
                    showSubscribeDialog(email, true);
                } else {
                    subscribeToNewsletter(email, nlids);
                }
            }
        }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When called from the dialog (showDialogIfPending false), a failed check goes
                // on to subscribe with the selected ids.
                if (showDialogIfPending) {
                    // On the automatic path, a failed check is handled like a pending
                    // subscription, so the user still sees the dialog.
                    showSubscribeDialog(email, true);
                } else {
                    subscribeToNewsletter(email, nlids);
                }
            }
        });

        request.setCacheType(1);
        request.setHeaders(requestParams);
        getRequestQueue().submit(request);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Precondition: nlids is non-null and ends with one '|', as built by the submit handler. The
     * only call with a null nlids comes from checkAndPromptSubscription, and its
     * showDialogIfPending true sends both listeners to the dialog instead of here.
     */
    private void subscribeToNewsletter(String email, String nlids) {
        final ManagersHub managersHub = ManagersHub.getInstance(context);
        dismissDialog();

        // For example, "a|c|" becomes "a|c", which then replaces "<nlid>" in the endpoint below.
        nlids = nlids.substring(0, nlids.length() - 1); // Remove trailing '|'

        Map<String, String> headers = new HashMap<>();
        headers.put("EM", email);
        headers.put("LS", managersHub.getPubConfig(pubLang).getNewsletterRequestHeadersLs());
        headers.put("APK", managersHub.getPubConfig(pubLang).getNewsletterRequestHeadersApk());
        headers.put("TCK", "");

        ConfigurableJsonRequest request = new ConfigurableJsonRequest<>(NewsSubscription.class,
                newsletterUrl.replace("<nlid>", nlids), 1,
                new VolleyResponse.ResponseListener<NewsSubscription>() {
                    @Override
                    public void onResponse(VolleyResponse<NewsSubscription> response, NewsSubscription data) {
                        // Only a reported success shows the thank-you dialog, which is also where
                        // the subscribed flag is stored; any other response leaves the reminder
                        // active.
                        if (data.isSuccess()) {
                            showThanksDialog();
                        }
                    }
                }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are ignored
            }
        });

        request.setHeaders(headers);
        request.setBody(AppUtils.getEmptyPayload(context));
        request.setContentType("application/json; charset=UTF-8");
        request.setCacheType(1);

        getRequestQueue().submit(request);
    }

    /**
     * checkSubscriptionReminder reads this key, so once it is true no further reminders run.
     */
    private void markSubscribed() {
        getPreferences().edit().putBoolean("key_news_is_subscribe", true).apply();
    }

    /**
     * When recheckSubscription is true, the email has already been checked and submit subscribes
     * directly; when false, submit sends the selection through requestSubscription first. Labels
     * come from getNewsletterChoices and ids from getNewsletterIds, and the two are matched by
     * position.
     */
    private void showSubscribeDialog(String prefilledEmail, final boolean recheckSubscription) {
        final ManagersHub managersHub = ManagersHub.getInstance(context);
        final int locale = AppUtils.getLanguageCodeOrDefault(context, pubLang.languageId);

        View dialogView = View.inflate(context, ResourceIds.newsletterDialog, null);
        final ArrayList<CheckBox> checkBoxes = new ArrayList<>();

        List<String> newsletterLabels = ManagersHub.getInstance(context).getPubConfig(pubLang).getNewsletterChoices();
        LinearLayout listContainer = dialogView.findViewById(ViewIds.newsletterList);
        listContainer.removeAllViews();

        // Display checkboxes in pairs per row
        for (int i = 0; i < newsletterLabels.size(); i += 2) {
            // With three labels, the rows get [0,1] and [2]. In the last row the second box is
            // hidden and not added to checkBoxes, so the list holds one box per label in label
            // order.
            List<String> labels = newsletterLabels.subList(i, Math.min(i + 2, newsletterLabels.size()));

            View itemView = View.inflate(context, ResourceIds.newsletterCheckboxRow, null);
            LanguageFontCheckBox checkbox1 = itemView.findViewById(ViewIds.firstCheckbox);
            LanguageFontCheckBox checkbox2 = itemView.findViewById(ViewIds.secondCheckbox);

            checkbox1.setLanguage(pubLang.languageId);
            checkbox2.setLanguage(pubLang.languageId);

            checkbox1.setText(labels.get(0));
            checkBoxes.add(checkbox1);

            if (labels.size() > 1) {
                checkBoxes.add(checkbox2);
                checkbox2.setText(labels.get(1));
            } else {
                checkbox2.setVisibility(View.GONE);
            }

            listContainer.addView(itemView);
        }

        final EditText emailInput = dialogView.findViewById(ViewIds.emailInput);
        emailInput.setText(prefilledEmail);

        dialogView.findViewById(ViewIds.cancelButton).setOnClickListener(view -> dismissDialog());

        dialogView.findViewById(ViewIds.submitButton).setOnClickListener(view -> {
            String email = emailInput.getText().toString();

            // An invalid email or an empty selection shows a toast and returns, leaving the dialog
            // open for another try.
            if (!UrlHelper.isValidEmail(email)) {
                persistPreference(managersHub.getTranslationsById(locale).getToastInvalidEmail());
                return;
            }

            List<String> codes = managersHub.getPubConfig(pubLang).getNewsletterIds();
            String selectedIds = "";
            // Box i maps to id i. Checking boxes 0 and 2 with ids a, b, c builds "a|c|", and
            // subscribeToNewsletter trims the trailing '|'.
            for (int i = 0; i < checkBoxes.size(); i++) {
                if (checkBoxes.get(i).isChecked()) {
                    selectedIds += codes.get(i) + "|";
                }
            }

            if (TextUtils.isEmpty(selectedIds)) {
                persistPreference(managersHub.getPubConfig(pubLang).getNewsletterErrorSelectChoice());
                return;
            }

            if (recheckSubscription) {
                subscribeToNewsletter(email, selectedIds);
            } else {
                requestSubscription(email, selectedIds, false);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // Back presses and outside taps do not close this dialog; only the cancel button or
        // dismissDialog does.
        builder.setCancelable(false);
        // Keeping the shown dialog lets dismissDialog close it later; a newer dialog replaces the
        // reference.
        dialog = builder.show();
    }

    private void showThanksDialog() {
        // Marking here ties the stored flag to a successful subscribe response.
        markSubscribed();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Thanks for subscribing our newsletter");

        String okText = "OK";
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shows message as a toast in the publication language; nothing is written to preferences.
     */
    private void persistPreference(String message) {
        AppUtils.showToast(pubLang.languageId, context, message);
    }

    public VolleyRequestHelper getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = NetworkComponent.networkFactoryFor(context)
                    .createMainLoader("news_letter");
        }
        return requestQueue;
    }

    /**
     * Looked up again from NotificationPrefs with prefsName on every call.
     */
    public SharedPreferences getPreferences() {
        return NotificationPrefs.getPreferences(context, prefsName);
    }

    /**
     * Periodically prompts the user for newsletter subscription based on timing logic.
     */
    public void checkSubscriptionReminder() {
        ManagersHub managersHub = ManagersHub.getInstance(context);
        SharedPreferences prefs = getPreferences();
        // The reminder runs only when the publication enables newsletter subscriptions and the
        // stored flag is still false.
        boolean isSubscribed = prefs.getBoolean("key_news_is_subscribe", false);

        if (managersHub.getPubConfig(pubLang).isNewsSubs() && !isSubscribed) {
            SharedPreferences.Editor editor = prefs.edit();
            boolean shouldShow = false;
            long currentTime = System.currentTimeMillis();
            // -1 means no prompt time was ever stored, which makes the prompt show at once.
            long lastShownTime = prefs.getLong("key_news_subscribe_time", -1);

            if (lastShownTime == -1) {
                shouldShow = true;
            } else {
                // Whole days by integer division: 36 hours gives 1, so with a wait of 2 no prompt
                // is shown. A wait of 0 or less shows the prompt on every call.
                long daysSinceLast = (currentTime - lastShownTime) / (1000L * 3600L * 24L);
                int promptInterval = managersHub.getPubConfig(pubLang).getNewsSubsDaysWait();
                shouldShow = daysSinceLast >= promptInterval;
            }

            if (shouldShow) {
                // The time is stored before the prompt runs, so the interval restarts even if the
                // check request fails or the user cancels.
                editor.putLong("key_news_subscribe_time", currentTime).apply();
                checkAndPromptSubscription();
            }
        }
    }
}
