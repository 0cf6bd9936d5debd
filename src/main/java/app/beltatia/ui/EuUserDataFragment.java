/*
 * A screen that takes an email address, asks the server to send a one-time code for a data DELETE
 * or DOWNLOAD request, and then submits that code for verification. onCreate reads the publication
 * and data type from the arguments and fetches the managers. The view holder fills in the
 * translated texts, and its text watchers turn the buttons on and off. onClick routes to sendOtp
 * or verifyOtp. Each of these builds a request through beltaTia and tags it with a request id.
 * onRequestSuccess tells the replies apart by result type and id. The email captured by sendOtp is
 * reused by verifyOtp and passed to the listener, so a send must come before a verify.
 */
package app.beltatia.ui;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.recycler.BaseFragment;

import app.fragment.BundleArgs;

import app.feed.AppUtils;

import analytics.AnalyticsEvents;

import app.volley.VolleyCacheManager;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextInputLayout;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.gdpr.GDPRUserDataModel;
import com.ixvevel.np.data.model.gdpr.OTPResponseModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedBeltaTia;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

public class EuUserDataFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Language used for every translation lookup; onCreate uses the parent publication's
     * languageId when the publication has a parent.
     */
    protected int languageId;
    protected PublicationsManager.PubLang publication;
    protected ManagersHub settingsProvider;
    /**
     * Read from the "eu_user_data_type" argument. It is compared with deleteDataType to choose the
     * request type, and with 8 in bindViews to choose the title.
     */
    private int dataType;
    /**
     * Set by sendOtp from the email field. verifyOtp checks and sends this stored value, not the
     * field's current text.
     */
    private String email;
    /**
     * Holds the most recently shown dialog; each showProgressDialog call replaces the reference.
     */
    private ProgressDialog progressDialog;
    private SharedBeltaTia beltaTia;
    public int deleteDataType = 9;
    /**
     * Optional. When it is null, a successful verification neither notifies anyone nor leaves the
     * screen.
     */
    private OtpListener listener;
    /**
     * Request tags. onRequestSuccess compares the replied request's id with verifyRequestId, so
     * the two ids must differ.
     */
    private int verifyRequestId = 1;
    private int sendRequestId = 2;

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.B;
    }

    @Override
    protected BaseHolder createHolder(View v) {
        return new EuOtpViewHolder(v);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.q2;
    }

    /**
     * The cast holds because createHolder always builds an EuOtpViewHolder.
     */
    @Override
    public EuOtpViewHolder getHolder() {
        return (EuOtpViewHolder) super.getHolder();
    }

    @Override
    public String getScreenName() {
        return "UserData";
    }

    /**
     * Whoever shows this fragment sets this to receive the verification result through
     * OtpListener.
     */
    public void setListener(OtpListener listener) {
        this.listener = listener;
    }

    /**
     * Holds both the email form and the code-entry panel. Its constructor reads settingsProvider
     * and languageId, so onCreate must have set them before the holder is built.
     */
    private class EuOtpViewHolder extends BaseHolder {
        private LanguageFontTextView titleView;
        private LanguageFontTextView subtitleView;
        private LanguageFontTextView descriptionView;
        private LanguageFontTextView submitOtpButton;
        private LanguageFontTextView resendOtpButton;
        private LanguageFontEditText otpField;
        private LanguageFontEditText emailField;
        private LanguageFontTextInputLayout otpLayout;
        private LanguageFontTextInputLayout emailLayout;
        private LinearLayout successContainer;
        private LinearLayout formContainer;
        private LanguageFontTextView emailTextView;
        private LanguageFontTextView sendOtpButton;

        public EuOtpViewHolder(View v) {
            super(v);
            formContainer = (LinearLayout) v.findViewById(ViewIds.Hf);
            successContainer = (LinearLayout) v.findViewById(ViewIds.Q7);
            titleView = (LanguageFontTextView) v.findViewById(ViewIds.Ef);
            subtitleView = (LanguageFontTextView) v.findViewById(ViewIds.Ff);
            descriptionView = (LanguageFontTextView) v.findViewById(ViewIds.Gf);
            emailTextView = (LanguageFontTextView) v.findViewById(ViewIds.Kf);
            submitOtpButton = (LanguageFontTextView) v.findViewById(ViewIds.p1);
            sendOtpButton = (LanguageFontTextView) v.findViewById(ViewIds.n9);
            emailField = (LanguageFontEditText) v.findViewById(ViewIds.D2);
            otpField = (LanguageFontEditText) v.findViewById(ViewIds.A2);
            emailLayout = v.findViewById(ViewIds.Qb);
            otpLayout = v.findViewById(ViewIds.Nb);
            resendOtpButton = v.findViewById(ViewIds.Le);
            // setting hint
            emailLayout.setHint(settingsProvider.getTranslationsById(languageId).getUserDataIdHint());
            otpLayout.setHint(settingsProvider.getTranslationsById(languageId).getOtpHint());
            resendOtpButton.setHint(settingsProvider.getTranslationsById(languageId).getResendOtp());
            // setting text for views
            setTextOrHide(titleView, settingsProvider.getTranslationsById(languageId).getUserDataScreenText1());
            setTextOrHide(subtitleView, settingsProvider.getTranslationsById(languageId).getUserDataScreenText2());
            setTextOrHide(descriptionView, settingsProvider.getTranslationsById(languageId).getUserDataScreenText3());
            setTextOrHide(submitOtpButton, settingsProvider.getTranslationsById(languageId).getConfirmOtp());
            setTextOrHide(sendOtpButton, settingsProvider.getTranslationsById(languageId).getOtpSendOtp());
            addTextWatchers();
            // Set up click listeners
            submitOtpButton.setOnClickListener(EuUserDataFragment.this);
            // Submit starts disabled; the code field's watcher enables it once the field has any
            // text.
            submitOtpButton.setEnabled(false);
            // The send button has no watcher, so it stays clickable; sendOtp does its own email
            // check.
            sendOtpButton.setOnClickListener(EuUserDataFragment.this);

        }

        private void addTextWatchers() {
            // Email field watcher. After each edit it enables the resend button only for a valid
            // address, and while typing it clears any error shown on the layout.
            emailField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateButtonState(resendOtpButton, s.toString(), false);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // The error is cleared only when error text is present, so ordinary typing
                    // with no error does nothing here.
                    if (emailLayout.getError() != null && !TextUtils.isEmpty(emailLayout.getError().toString())) {
                        emailLayout.setError(null);
                        emailLayout.setErrorEnabled(false);
                    }
                }
            });
            // Code field watcher. Any non-empty text enables submit, because the email pattern
            // check is skipped for this field.
            otpField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateButtonState(submitOtpButton, s.toString(), true);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (otpLayout.getError() != null && !TextUtils.isEmpty(otpLayout.getError().toString())) {
                        otpLayout.setError(null);
                        otpLayout.setErrorEnabled(false);
                    }
                }
            });
        }

        private void updateButtonState(LanguageFontTextView button, String text,
                                       boolean disableEditCheck) {
            if (TextUtils.isEmpty(text) || (!disableEditCheck && (!TextUtils.isEmpty(text) && !Patterns.EMAIL_ADDRESS
                    .matcher(text).matches()))) {
                // Removing the click listener as well as disabling the button keeps taps from
                // reaching onClick. The enabled branch attaches the fragment again as the
                // listener.
                button.setEnabled(false);
                button.setOnClickListener(null);
                button.setBackgroundDrawable(AppUtils.getDrawableCompat(
                        EuUserDataFragment.this.getResources(), DrawableIds.J0));
            } else {
                button.setEnabled(true);
                button.setTextColor(Color.parseColor("#ffffff"));
                button.setOnClickListener(EuUserDataFragment.this);
                button.setBackgroundResource(getButtonBackground());
            }
        }

        /**
         * A null view is ignored. Once a view is set to GONE, this method never makes it visible
         * again.
         */
        private void setTextOrHide(LanguageFontTextView textView, String text) {
            if (textView != null) {
                if (!TextUtils.isEmpty(text)) {
                    textView.setText(text);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Background drawable for an enabled button; subclasses can override it.
     */
    protected int getButtonBackground() {
        return DrawableIds.K0;
    }

    /**
     * Runs after a successful send reply. It swaps the form for the code panel and shows the sent
     * header followed by the stored email. If the holder is already gone, it does nothing.
     */
    private void showRequestSent() {
        EuOtpViewHolder holder = getHolder();
        if (holder != null) {
            holder.successContainer.setVisibility(View.VISIBLE);
            holder.formContainer.setVisibility(View.GONE);
            holder.otpField.requestFocus();
            holder.setTextOrHide(holder.emailTextView, settingsProvider.getTranslationsById(languageId).getSsoOtpSentHeader() + " " + email);
            AppUtils.showFragmentMessage(this, settingsProvider.getTranslationsById(languageId).getSsoNewOtpSent(), languageId);
        }
    }

    /**
     * Any value other than deleteDataType, including 0 when the argument was missing, gives
     * "DOWNLOAD". For example, 9 gives "DELETE" and 8 gives "DOWNLOAD".
     */
    private String getRequestType() {
        if (dataType == deleteDataType) {
            return "DELETE";
        } else {
            return "DOWNLOAD";
        }
    }

    private void sendOtp() {
        if (getHolder() != null) {
            // email is overwritten before validation, so an invalid entry here also makes a later
            // verifyOtp fail its email check.
            email = getHolder().emailField.getText().toString();
            if (!TextUtils.isEmpty(email)
                    && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // When beltaTia is null or the feed has no URL, nothing is sent and no message
                // appears.
                if (beltaTia != null) {
                    String url = settingsProvider.getPublicationById(publication.code).getFeed().getUrls()
                            .gdprDeleteDownload();
                    if (!TextUtils.isEmpty(url)) {
                        // showProgress dismisses any dialog already showing before opening this
                        // cancelable one.
                        showProgress(true, "Please wait while we process your request");
                        Request request = beltaTia.createUserDataRequest(getActivity(),
                                url, email, getRequestType(), this,
                                this);
                        // Tagged with sendRequestId so the reply is not handled as a verification.
                        request.setReqId(sendRequestId);
                        sendRequest(request);
                    }
                }
            } else {
                // An empty or malformed address gets the generic error toast, not the
                // invalid-email one.
                AppUtils.showShortToast(getActivity(), settingsProvider.getTranslationsById(languageId).getToastSomethingWentWrong());
            }
        }
    }

    private void verifyOtp() {
        if (getHolder() != null) {
            // The code itself is not validated here; the submit button is only enabled while the
            // code field is non-empty.
            String otp = getHolder().otpField.getText().toString();
            // Checks the email stored by the last send. Without a prior send, email is null, and
            // the invalid-email toast is shown.
            if (!TextUtils.isEmpty(email)
                    && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                if (beltaTia != null) {
                    String url = settingsProvider.getPublicationById(publication.code).getFeed().getUrls()
                            .gdprVerifyOtp();
                    if (!TextUtils.isEmpty(url)) {
                        Request request = beltaTia.createOtpRequest(getActivity(),
                                url, email, otp, this, this);
                        request.setReqId(verifyRequestId);
                        // Opens a new dialog directly through showProgressDialog and assigns it to
                        // progressDialog.
                        showProgressDialog(true, "Please wait while we process your request");
                        sendRequest(request);
                    }
                }
            } else {
                AppUtils.showShortToast(getActivity(), settingsProvider.getTranslationsById(languageId).getToastInvalidEmail());
            }
        }
    }

    /**
     * Either request failing ends here. The activity check skips the toast when the fragment is
     * detached.
     */
    @Override
    protected void onRequestError(VolleyError error) {
        super.onRequestError(error);
        dismissProgress();
        if (getActivity() != null) {
            AppUtils.showShortToast(getActivity(), settingsProvider.getTranslationsById(languageId).getToastSomethingWentWrong());
        }

    }

    /**
     * Replies are told apart by result type, and verification is further confirmed by the request
     * id read from the network response.
     */
    @Override
    protected void onRequestSuccess(VolleyResponse response, Object result) {
        super.onRequestSuccess(response, result);
        dismissProgress();
        if (response != null && response.networkResponse != null) {
            int reqId = response.networkResponse.request.getReqId();
            if (result instanceof OTPResponseModel) {
                OTPResponseModel responseModel = (OTPResponseModel) result;
                // A successful code check notifies the listener and leaves the screen. A success
                // reply with any other id does nothing.
                if (!responseModel.getError()) {
                    if (reqId == verifyRequestId) {
                        if (listener != null) {
                            listener.onOtpResult(true, dataType, email);
                            popBackStackSafely();
                        }
                    }
                } else if (getActivity() != null) {
                    AnalyticsEvents.trackGdpr(getActivity(), null, "tap", "wrongOTP");
                    int languageCode = AppUtils.getLanguageCode(getActivity());
                    // The server message is looked up in the error map for the app's language
                    // code, and the generic toast text is the fallback.
                    AppUtils.showShortToast(getActivity(), AppUtils.findErrorMessage(responseModel.getMessage(), settingsProvider.getTranslationsById(languageCode).getEuErrorMessageMap(), settingsProvider.getTranslationsById(languageId).getToastSomethingWentWrong()));
                }
            }
            if (result instanceof GDPRUserDataModel) {
                GDPRUserDataModel model = (GDPRUserDataModel) result;
                if (model.getError()) {
                    if (getActivity() != null) {
                        AnalyticsEvents.trackGdpr(getActivity(), null, "tap", "OTPnotrecieved");
                        int languageCode = AppUtils.getLanguageCode(getActivity());
                        AppUtils.showShortToast(getActivity(), AppUtils.findErrorMessage(model.getMessage(), settingsProvider.getTranslationsById(languageCode).getEuErrorMessageMap(), settingsProvider.getTranslationsById(languageId).getToastSomethingWentWrong()));
                    }
                } else {
                    // A successful send reveals the code-entry panel.
                    showRequestSent();
                }
            }
        }
    }
    /**
     * Ignores a missing or hidden dialog, so repeated calls from the reply handlers and onDestroy
     * are harmless.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // These are the ids the holder uses for the resend and send buttons. Both trigger a send,
        // but only while VolleyCacheManager reports enabled.
        if (id == ViewIds.Le || id == ViewIds.n9) {
            AnalyticsEvents.trackGdpr(v.getContext(), publication, "tap", "sendOTP");
            if (VolleyCacheManager.getInstance().isEnabled()) {
                sendOtp();
            } else {
                AppUtils.showToast(
                        publication.languageId,
                        getActivity(),
                        settingsProvider.getTranslationsById(languageId).getNetworkUnavailable());
            }
        } else if (id == ViewIds.p1) {
            AnalyticsEvents.trackGdpr(v.getContext(), publication, "tap", "submit OTP");
            verifyOtp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, publication stays null and dataType stays 0.
        if (getArguments() != null) {
            publication = BundleArgs.readPubLang(getArguments());
            languageId = publication.languageId;
            if (publication.parent != null) {
                languageId = publication.parent.languageId;
            }
            // Bundle.getInt returns 0 when the key is absent, which getRequestType treats as
            // DOWNLOAD.
            dataType = getArguments().getInt("eu_user_data_type");
        }
        // Both managers are obtained here because the holder constructor and the request methods
        // read them.
        settingsProvider = ManagersHub.getInstance(getActivity());
        beltaTia = SharedBeltaTia.getInstance(getActivity());
    }

    /**
     * The title defaults to the delete text, and only dataType 8 switches it to the download text.
     * For example, 9 shows the delete title.
     */
    @Override
    protected void bindViews(BaseHolder h, Bundle savedInstanceState) {
        super.bindViews(h, savedInstanceState);
        // -----------title------------
        String title = settingsProvider.getTranslationsById(languageId).getUserDataDeleteTitle();
        if (dataType == 8) {
            title = settingsProvider.getTranslationsById(languageId).getUserDataDownloadTitle();
        }
        AppUtils.showFragmentMessage(this, title, languageId);
    }

    /**
     * A showing dialog is dismissed before a new one is opened. Any exception from showing it is
     * printed and swallowed, so sendOtp still goes on to send the request.
     */
    private void showProgress(boolean cancelable, String message) {
        try {
            if (progressDialog == null) {
                showProgressDialog(cancelable, message);
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    showProgressDialog(cancelable, message);
                } else {
                    showProgressDialog(cancelable, message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog(boolean cancelable, String message) {
        // An empty title and an indeterminate spinner; cancelable decides whether the user can
        // dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), "",
                message, true, cancelable);

    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the screen.
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (getHolder() != null) {
            // The submit button is used as the anchor view for hiding the keyboard.
            AppUtils.hideKeyboard(getHolder().submitOtpButton);
        }
        super.onStop();
    }

    /**
     * onOtpResult is called once verification succeeds, with the dataType and email that were
     * used. The shown code always passes success as true.
     */
    public interface OtpListener {
        void onOtpResult(boolean success, int dataType, String email);
    }
}
