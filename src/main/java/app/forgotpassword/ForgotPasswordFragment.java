/*
 * Runs a two-step password reset screen. First the user enters an email or phone number, and the
 * fragment asks ssoManager to send a one-time code to it. Then the fragment hides that form and
 * shows a section for the code, a new password and its confirmation, which are sent to
 * ssoManager.resetPassword. userInput and otpType are set in sendVerificationCode and reused by
 * resendOtp, requestOtp and resetPassword, so the send step has to run first. The inner view
 * holder finds the views, clears field errors while the user types, enables the send and reset
 * buttons, and sets translated labels. An SMS receiver, registered in onResume and removed in
 * onPause, fills the code field from an incoming message.
 */
package app.forgotpassword;

import app.api.ApiCallback;
import app.login.callback.ForgotPasswordOtpCallback;
import app.login.callback.ResetPasswordCallback;

import app.embed.UrlHelper;

import app.user.ApiError;

import app.feed.AppUtils;
import app.feed.TextStyles;

import app.recycler.BaseFragment.BaseHolder;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.sms.SmsRetrieverReceiver;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import android.content.Context;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextInputLayout;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * The fragment is its own ForgotPasswordOtpCallback: it passes itself to requestForgotPasswordOtp,
 * so the first code request ends in this class's onSuccess, onApiError or onSdkError. It is also
 * the SmsListener for smsReceiver and the click listener that the holder and the resend timer
 * attach to buttons.
 */
public class ForgotPasswordFragment extends BaseLoginFragment
        implements ForgotPasswordOtpCallback, SmsRetrieverReceiver.SmsListener {

    /** Type to be sent for SSO if phone is entered */
    private static final int LOGIN_TYPE_SSO = 2;

    /**
     * Chosen in sendVerificationCode when the input passes isValidEmail. It is sent as otpType to
     * every ssoManager call, and any otpType other than the SSO value makes onSuccess report
     * "Email".
     */
    private static final int LOGIN_TYPE_EMAIL = 1;

    /**
     * Stays -1 until sendVerificationCode sorts the input into email or phone. resendOtp and
     * resetPassword pass whatever value it holds, so calling them before the send step sends -1.
     */
    private int otpType = -1;

    /**
     * Holds the validated email or phone text. It is shown in the destination text, appended to
     * the resend toast, and read back from the destination text in resetPassword.
     */
    private String userInput;

    /**
     * Null whenever no receiver is registered. registerSmsReceiver and unregisterSmsReceiver test
     * it so that registering and unregistering each happen at most once per resume/pause cycle.
     */
    private SmsRetrieverReceiver smsReceiver;

    private int requestCode = 2001;

    @Override
    protected int getLayoutRes() {
        // The views in this layout must have the ViewIds ids that ForgotPasswordViewHolder looks
        // up in its constructor, or its casts and calls fail.
        return ResourceIds.fragmentForgotPassword;
    }

    /** Starts countdown timer for resending OTP requests */
    private void startResendTimer() {
        // With no holder there are no views to update, so no timer starts.
        if (getHolder() == null) return;
        final ForgotPasswordViewHolder holder = (ForgotPasswordViewHolder) getHolder();
        // The translated number is read as seconds and turned into milliseconds for
        // CountDownTimer. For example, 30 gives 30000 ms with a tick every 1000 ms. A value of 0
        // gives a zero-length timer, so onFinish re-enables resend right away.
        final int resendMs =
                publicationsManager.getTranslations(this.langId)
                        .getNumericValueOrDefault() * 1000;

        // While counting down, the resend button is shown in the link color but disabled, and its
        // listener is removed. This keeps a tap from starting another request before the timer
        // ends.
        ForgotPasswordViewHolder.getResendButton(holder).setTextColor(getLinkColor());
        ForgotPasswordViewHolder.getTimerText(holder).setVisibility(View.VISIBLE);
        ForgotPasswordViewHolder.getResendButton(holder).setVisibility(View.VISIBLE);
        ForgotPasswordViewHolder.getResendButton(holder).setEnabled(false);
        ForgotPasswordViewHolder.getResendButton(holder).setOnClickListener(null);
        final String resendPrefix =
                publicationsManager.getTranslations(this.langId).getSsoOtpResendClock();
        // The timer is not kept in a field, so nothing cancels it. Both callbacks check
        // getActivity() instead, so they don't touch views after the fragment has left its
        // activity.
        new CountDownTimer(resendMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity() == null || holder == null) return;
                // Remaining time is shown as whole seconds, truncated by integer division. For
                // example, 29999 ms left shows "<prefix> 29s".
                ForgotPasswordViewHolder.getResendButton(holder)
                        .setText(resendPrefix + " " + (millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                if (getActivity() == null || holder == null) return;
                // When the countdown ends, the button gets the active text color and the resend
                // label. Enabling it and setting this fragment as its listener lets onClick send
                // the tap to requestOtp.
                ForgotPasswordViewHolder.getResendButton(holder).setTextColor(
                        AppUtils.getColorCompat(getActivity(),
                                ColorIds.activeTextColor));
                ForgotPasswordViewHolder.getResendButton(holder)
                        .setText(publicationsManager.getTranslations(langId).getSsoOtpResend());
                ForgotPasswordViewHolder.getResendButton(holder).setEnabled(true);
                ForgotPasswordViewHolder.getResendButton(holder)
                        .setOnClickListener(ForgotPasswordFragment.this);
            }
        }.start();
    }

    /** Closes current activity */
    private void finishHostActivity() {
        // Reached only from the back button in onClick, which already needs a holder, and so an
        // attached view.
        this.getActivity().finish();
    }

    /** Shows OTP UI after sending the OTP code to the users input destination */
    private void showOtpSentState(ForgotPasswordViewHolder holder) {
        // Called from onSuccess after the input form is hidden. It fills in the header and
        // destination, shows the code section and starts the resend countdown.
        ForgotPasswordViewHolder.getOtpTitle(holder)
                .setText(publicationsManager.getTranslations(langId).getSsoOtpSentHeader());
        ForgotPasswordViewHolder.getDestinationText(holder).setText(userInput);
        ForgotPasswordViewHolder.getOtpLayout(holder).setVisibility(View.VISIBLE);

        // start the timer for request otp
        startResendTimer();
    }

    /** Vaidates the input if it is phone or email */
    private boolean isInputValid() {
        // With no holder there is no field to check, so the method reports the input as valid.
        if (getHolder() != null) {
            final ForgotPasswordViewHolder holder = (ForgotPasswordViewHolder) getHolder();
            String input = ForgotPasswordViewHolder.getInputEdit(holder).getText().toString();
            // The input passes if either the email or the phone check accepts it. Otherwise the
            // field gets focus and an error, which the input text watcher clears on the next
            // keystroke.
            if (!UrlHelper.isValidEmail(input) && !UrlHelper.isValidPhone(input)) {
                ForgotPasswordViewHolder.getInputEdit(holder).requestFocus();
                ForgotPasswordViewHolder.getInputLayout(holder)
                        .setError(publicationsManager.getTranslations(langId)
                                .getSsoInvalidIdError());
                return false;
            }
        }
        return true;
    }

    /** Validate all required field for final password reset */
    private boolean validateResetForm() {
        // Every check runs, even after one fails, so each bad field shows its error. Focus ends on
        // the last failing field in the order code, new password, confirm.
        boolean isValid = true;
        BaseHolder holder_ = getHolder();
        if (holder_ != null) {
            final ForgotPasswordViewHolder holder = (ForgotPasswordViewHolder) getHolder();
            String codeStr = ForgotPasswordViewHolder.getCodeEdit(holder).getText().toString();
            String newPasswordStr =
                    ForgotPasswordViewHolder.getNewPasswordEdit(holder).getText().toString();
            String confirmPasswordStr =
                    ForgotPasswordViewHolder.getConfirmPasswordEdit(holder).getText().toString();

            // Only emptiness is checked here; whether the code is correct is left to the server.
            if (TextUtils.isEmpty(codeStr)) {
                ForgotPasswordViewHolder.getCodeEdit(holder).requestFocus();
                ForgotPasswordViewHolder.getCodeLayout(holder)
                        .setError(publicationsManager.getTranslations(langId)
                                .getSsoInvalidOtp());
                isValid = false;
            }

            // getPasswordError returns an empty value when the password is acceptable and a
            // message to show when it is not.
            final String newPasswordError =
                    AppUtils.getPasswordError(publicationsManager.getTranslations(this.langId),
                            newPasswordStr);

            if (!TextUtils.isEmpty(newPasswordError)) {
                ForgotPasswordViewHolder.getNewPasswordEdit(holder).requestFocus();
                ForgotPasswordViewHolder.getNewPasswordLayout(holder).setError(newPasswordError);
                isValid = false;
            }

            if (!TextUtils.isEmpty(newPasswordError)) {
                ForgotPasswordViewHolder.getConfirmPasswordEdit(holder).requestFocus();
                ForgotPasswordViewHolder.getConfirmPasswordLayout(holder)
                        .setError(newPasswordError);
                isValid = false;
            }

            // if new password and confirm password are not same
            if (!newPasswordStr.equals(confirmPasswordStr)) {
                ForgotPasswordViewHolder.getConfirmPasswordEdit(holder).requestFocus();
                ForgotPasswordViewHolder.getConfirmPasswordLayout(holder)
                        .setError(publicationsManager
                                .getTranslations(this.langId).getSsoPasswordMismatch());
                isValid = false;
            }
        }

        return isValid;
    }

    /** Closes any listeners */
    private void unregisterSmsReceiver() {
        // The field is cleared even when there is no activity to unregister from, so the next
        // onResume registers a new receiver.
        if (smsReceiver != null) {
            if (getActivity() != null) getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * Called from the resend button. For the phone type it first calls openSsoPage. In both cases
     * it asks ssoManager.resendForgotPasswordOtp for a new code, using the userInput and otpType
     * kept from the send step. Unlike resendOtp, it shows no progress loader.
     */
    private void requestOtp(final ForgotPasswordViewHolder holder) {
        if (otpType == LOGIN_TYPE_SSO) openSsoPage();
        ssoManager.resendForgotPasswordOtp(
                userInput,
                otpType,
                new ApiCallback() {
                    @Override
                    public void onApiError(ApiError error) {
                        if (getActivity() != null)
                            AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                    }

                    @Override
                    public void onSuccess() {
                        // startResendTimer checks for a holder itself, so it is called before the
                        // activity check.
                        ForgotPasswordFragment.this.startResendTimer();
                        if (getActivity() != null) {
                            // The header and the destination are joined with no separator between
                            // them.
                            String msg =
                                    ForgotPasswordFragment.this.publicationsManager
                                            .getTranslations(ForgotPasswordFragment.this.langId)
                                            .getSsoOtpSentHeader()
                                            + ForgotPasswordFragment.this.userInput;
                            AppUtils.showShortToast(getActivity(), msg);
                        }
                    }

                    @Override
                    public void onSdkError(TILSDKExceptionDto dto) {
                        if (getActivity() != null)
                            AppUtils.showErrorMessage(getActivity(), langId, dto.errorCode);
                    }
                });
    }

    /** Start requesting OTP by calling api */
    private void sendVerificationCode(ForgotPasswordViewHolder holder) {
        // validate the input
        if (!isInputValid()) return;

        // The field is read only after isInputValid has accepted the same text, so userInput
        // always holds a valid email or phone here.
        userInput = ForgotPasswordViewHolder.getInputEdit(holder).getText().toString();

        // Email is tested first, so text that both checks accept takes the email route.
        if (UrlHelper.isValidEmail(userInput)) {
            otpType = LOGIN_TYPE_EMAIL;
            // The loader title is styled for the current language. It stays on screen until this
            // fragment's onSuccess, onApiError or onSdkError calls dismissProgress.
            final int languageCode = AppUtils.getLanguageCodeOrDefault(getActivity(), langId);
            String loader =
                    publicationsManager.getTranslations(langId)
                            .getSsoSendingOtp();
            SpannableString titleSpannableString =
                    TextStyles.buildTypefaceSpannable(getActivity(), loader, languageCode);
            showProgressSafely(false, titleSpannableString);
            // Passing this routes the result to the fragment's own callback methods, which move
            // the screen to the code section on success.
            ssoManager.requestForgotPasswordOtp(userInput, otpType, this);
        } else if (UrlHelper.isValidPhone(userInput)) {
            // The phone route calls openSsoPage, sets the SSO type, and then sends the same
            // request through resendOtp.
            openSsoPage();
            otpType = LOGIN_TYPE_SSO;
            resendOtp();
        }
    }

    /** Request OTP from API */
    public void resendOtp() {
        // Public, and it relies on userInput and otpType already set by sendVerificationCode. Its
        // result arrives in the fragment's own callbacks, like the email route.
        final int languageCode = AppUtils.getLanguageCodeOrDefault(getActivity(), langId);
        String loader =
                publicationsManager.getTranslations(langId)
                        .getSsoSendingOtp();
        SpannableString titleSpannableString =
                TextStyles.buildTypefaceSpannable(getActivity(), loader, languageCode);
        showProgressSafely(false, titleSpannableString);
        ssoManager.requestForgotPasswordOtp(userInput, otpType, this);
    }

    /** Initiate password change request */
    private void resetPassword(ForgotPasswordViewHolder holder) {
        // Nothing is sent unless every reset field passes validateResetForm.
        if (!validateResetForm()) return;

        // The destination text was filled with userInput by showOtpSentState, so this re-reads the
        // value the code was sent to.
        userInput = ForgotPasswordViewHolder.getDestinationText(holder).getText().toString();
        String codeStr = ForgotPasswordViewHolder.getCodeEdit(holder).getText().toString();
        String newPasswordStr =
                ForgotPasswordViewHolder.getNewPasswordEdit(holder).getText().toString();

        // api logic to reset password
        ssoManager.resetPassword(
                userInput,
                otpType,
                codeStr,
                newPasswordStr,
                new ResetPasswordCallback() {
                    @Override
                    public void onSdkError(TILSDKExceptionDto dto) {
                        if (getActivity() != null)
                            AppUtils.showErrorMessage(getActivity(), langId, dto.errorCode);
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        if (getActivity() != null)
                            AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
                    }

                    @Override
                    public void onSuccess() {
                        // Success shows a toast and finishes the host activity, which ends the
                        // flow. Both error callbacks only show a message, so the form stays open
                        // for another try.
                        if (getActivity() != null) {
                            AppUtils.showShortToast(
                                    getActivity(),
                                    publicationsManager
                                            .getTranslations(langId)
                                            .getSsoPasswordReset());
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Only one receiver is registered at a time. The action is the SMS Retriever broadcast from
     * Google Play services. The permission argument only accepts broadcasts from senders that hold
     * that permission. RECEIVER_EXPORTED is needed because the broadcast comes from another app,
     * and recent Android versions require an explicit exported flag for receivers registered at
     * runtime.
     */
    private void registerSmsReceiver() {
        if (smsReceiver == null && getActivity() != null) {
            smsReceiver = new SmsRetrieverReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            getActivity().registerReceiver(
                    smsReceiver,
                    intentFilter,
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    null,
                    Context.RECEIVER_EXPORTED
            );
        }
    }

    /** Called by API if password change request has successfully initiated */
    @Override
    public void onSuccess() {
        // The progress is dismissed before the holder check, so the loader goes away even when the
        // view is gone.
        if (getActivity() != null) {
            dismissProgress();
            if (getHolder() != null) {
                ForgotPasswordViewHolder holder = (ForgotPasswordViewHolder) getHolder();
                // Hiding the input form leaves only the code section that showOtpSentState
                // reveals.
                ForgotPasswordViewHolder.getFormLayout(holder).setVisibility(View.GONE);

                // The third argument is "Phone Number" for the SSO type and "Email" for any other
                // otpType.
                this.openPublicationPage(
                        "User status",
                        "ResetPasswordRequest",
                        otpType == LOGIN_TYPE_SSO ? "Phone Number" : "Email");

                showOtpSentState(holder);
            }
        }
    }

    @Override
    public void onApiError(ApiError error) {
        // On failure the loader is dismissed and a message is shown for the error code. The input
        // form stays visible so the user can correct the input and send again.
        if (getActivity() != null) {
            dismissProgress();
            AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
        }
    }

    @Override
    public void onSdkError(TILSDKExceptionDto dto) {
        if (getActivity() != null) {
            dismissProgress();
            AppUtils.showErrorMessage(getActivity(), langId, dto.errorCode);
        }
    }

    @Override
    public void onSmsReceived(String message) {
        // extractOtp pulls the code out of the message text. Setting it on the code field runs
        // that field's text watcher, which clears its error and updates the reset button.
        if (getActivity() == null || getHolder() == null) return;
        final String otp = SmsRetrieverReceiver.extractOtp(message);
        ForgotPasswordViewHolder holder = (ForgotPasswordViewHolder) getHolder();
        ForgotPasswordViewHolder.getCodeEdit(holder).setText(otp);
    }

    @Override
    protected void bindViews(BaseHolder holder, Bundle savedInstanceState) {
        // The base class binds first. The screen title is then shown as a fragment message in the
        // current language.
        super.bindViews(holder, savedInstanceState);
        AppUtils.showFragmentMessage(
                this,
                publicationsManager.getTranslations(langId)
                        .getSsoForgotPasswordTitle(),
                langId);

        ForgotPasswordViewHolder holder1 = (ForgotPasswordViewHolder) holder;
    }

    @Override
    public void onClick(View view) {

        // Without a holder the method returns before super.onClick, so the base class's click
        // handling is skipped as well.
        if (getHolder() == null) return;
        final ForgotPasswordViewHolder holder = (ForgotPasswordViewHolder) getHolder();

        // The base class sees every click before this fragment dispatches it. Buttons are matched
        // by reference to the holder's view objects.
        super.onClick(view);

        if (view == ForgotPasswordViewHolder.getResendButton(holder)) {
            this.requestOtp(holder);
        } else if (view == ForgotPasswordViewHolder.getSendButton(holder)) {
            // The keyboard is hidden before the request so it doesn't cover the loader or the next
            // section.
            AppUtils.hideKeyboard(view);
            sendVerificationCode(holder);
        } else if (view == ForgotPasswordViewHolder.getResetButton(holder)) {
            AppUtils.hideKeyboard(view);
            resetPassword(holder);
        } else if (view == ForgotPasswordViewHolder.getBackButton(holder)) {
            finishHostActivity();
        }
    }

    @Override
    public String getScreenName() {
        // The fixed name this screen reports for itself.
        return "ForgotPassword";
    }

    @Override
    protected BaseHolder createHolder(View view) {
        // Building the holder also runs its view lookups, text watchers and label setup.
        return new ForgotPasswordViewHolder(view);
    }

    @Override
    public boolean isNavigationLocked() {
        // Each query hides the keyboard as a side effect. The answer itself comes from the base
        // class.
        if (getHolder() != null && getHolder().getRootView() != null)
            AppUtils.hideKeyboard(getHolder().getRootView());
        return super.isNavigationLocked();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registerSmsReceiver in onResume, so SMS codes are picked up only while the
        // screen is resumed.
        unregisterSmsReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSmsReceiver();
    }

    /**
     * A non-static inner class, so it can use the fragment's publicationsManager, langId and
     * getResources, and pass ForgotPasswordFragment.this as the click listener.
     */
    private class ForgotPasswordViewHolder extends BaseHolder {
        /** Form section */
        private LinearLayout formLayout;

        private LanguageFontTextInputLayout inputLayout;
        private LanguageFontEditText inputEdit;
        private LanguageFontTextView sendButton;

        /** OTP section */
        private LinearLayout otpLayout;

        private LanguageFontTextView otpTitle;
        private LanguageFontTextView destinationText;

        private LanguageFontTextInputLayout codeLayout;
        private LanguageFontEditText codeEdit;
        private LanguageFontTextInputLayout newPasswordLayout;
        private LanguageFontEditText newPasswordEdit;
        private LanguageFontTextInputLayout confirmPasswordLayout;
        private LanguageFontEditText confirmPasswordEdit;

        private LanguageFontTextView resetButton;
        private LanguageFontTextView timerText;
        private LanguageFontTextView resendButton;
        private LanguageFontTextView backButton;

        /**
         * Only the back button gets a listener here. The send and reset buttons get one from
         * updateSendButtonState or updateResetButtonState once their fields have text, and the
         * resend button gets one when the countdown finishes.
         */
        public ForgotPasswordViewHolder(View rootView) {
            super(rootView);
            formLayout = (LinearLayout) rootView.findViewById(ViewIds.formLayout);
            inputLayout = (LanguageFontTextInputLayout) rootView.findViewById(ViewIds.inputLayout);
            inputEdit = (LanguageFontEditText) rootView.findViewById(ViewIds.inputEdit);
            sendButton = (LanguageFontTextView) rootView.findViewById(ViewIds.sendButton);

            otpLayout = (LinearLayout) rootView.findViewById(ViewIds.otpLayout);
            otpTitle = (LanguageFontTextView) rootView.findViewById(ViewIds.otpTitle);
            destinationText = (LanguageFontTextView) rootView.findViewById(ViewIds.destinationText);

            codeLayout = (LanguageFontTextInputLayout) rootView.findViewById(ViewIds.codeLayout);
            codeEdit = (LanguageFontEditText) rootView.findViewById(ViewIds.codeEdit);
            newPasswordLayout =
                    (LanguageFontTextInputLayout) rootView.findViewById(ViewIds.newPasswordLayout);
            newPasswordEdit = (LanguageFontEditText) rootView.findViewById(ViewIds.newPasswordEdit);
            confirmPasswordLayout =
                    (LanguageFontTextInputLayout) rootView.findViewById(ViewIds.confirmPasswordLayout);
            confirmPasswordEdit =
                    (LanguageFontEditText) rootView.findViewById(ViewIds.confirmPasswordEdit);

            resetButton = (LanguageFontTextView) rootView.findViewById(ViewIds.resetButton);

            timerText = (LanguageFontTextView) rootView.findViewById(ViewIds.timerText);
            resendButton = (LanguageFontTextView) rootView.findViewById(ViewIds.resendButton);

            backButton = (LanguageFontTextView) rootView.findViewById(ViewIds.backButton);
            backButton.setOnClickListener(ForgotPasswordFragment.this);

            // Text watchers are attached before the labels are set. Setting hints and button text
            // does not change the watched fields.
            attachTextWatchers();
            applyLocalizedText();
        }

        /**
         * Each watcher clears its own field's error while the user types, then re-checks a button
         * after the change. The input field controls the send button; the code and both password
         * fields control the reset button.
         */
        private void attachTextWatchers() {
            inputEdit.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence charSequence, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(
                                CharSequence charSequence, int start, int before, int count) {
                            // getError is checked for null before toString so that a field with no
                            // error doesn't throw. The error is cleared and turned off only when
                            // it has text.
                            if (ForgotPasswordViewHolder.getInputLayout(
                                                    ForgotPasswordViewHolder.this)
                                                    .getError()
                                    != null) {
                                if (!TextUtils.isEmpty(
                                        ForgotPasswordViewHolder.getInputLayout(
                                                        ForgotPasswordViewHolder.this)
                                                .getError()
                                                .toString())) {
                                    ForgotPasswordViewHolder.getInputLayout(
                                                    ForgotPasswordViewHolder.this)
                                            .setError(null);
                                    ForgotPasswordViewHolder.getInputLayout(
                                                    ForgotPasswordViewHolder.this)
                                            .setErrorEnabled(false);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Runs after every edit, including deletions, so emptying the field
                            // disables the send button again.
                            onSendInputChanged(ForgotPasswordViewHolder.this);
                        }
                    });

            // Same pattern as the input field: clear the code error while typing, then re-check
            // the reset button.
            codeEdit.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(
                                CharSequence s, int start, int before, int count) {
                            if (ForgotPasswordViewHolder.getCodeLayout(
                                                    ForgotPasswordViewHolder.this)
                                                    .getError()
                                    != null) {
                                if (!TextUtils.isEmpty(
                                        ForgotPasswordViewHolder.getCodeLayout(
                                                        ForgotPasswordViewHolder.this)
                                                .getError()
                                                .toString())) {
                                    ForgotPasswordViewHolder.getCodeLayout(
                                                    ForgotPasswordViewHolder.this)
                                            .setError(null);
                                    ForgotPasswordViewHolder.getCodeLayout(
                                                    ForgotPasswordViewHolder.this)
                                            .setErrorEnabled(false);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            onResetInputChanged(ForgotPasswordViewHolder.this);
                        }
                    });

            // Same pattern for the new-password field. Its error comes from getPasswordError in
            // validateResetForm.
            newPasswordEdit.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(
                                CharSequence s, int start, int before, int count) {
                            if (ForgotPasswordViewHolder.getNewPasswordLayout(
                                                    ForgotPasswordViewHolder.this)
                                                    .getError()
                                    != null) {
                                if (!TextUtils.isEmpty(
                                        ForgotPasswordViewHolder.getNewPasswordLayout(
                                                        ForgotPasswordViewHolder.this)
                                                .getError()
                                                .toString())) {
                                    ForgotPasswordViewHolder.getNewPasswordLayout(
                                                    ForgotPasswordViewHolder.this)
                                            .setError(null);
                                    ForgotPasswordViewHolder.getNewPasswordLayout(
                                                    ForgotPasswordViewHolder.this)
                                            .setErrorEnabled(false);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            onResetInputChanged(ForgotPasswordViewHolder.this);
                        }
                    });

            // Same pattern for the confirmation field. Its error may be the password message or
            // the mismatch message.
            confirmPasswordEdit.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(
                                CharSequence s, int start, int before, int count) {
                            if (ForgotPasswordViewHolder.getConfirmPasswordLayout(
                                                    ForgotPasswordViewHolder.this)
                                                    .getError()
                                    != null) {
                                if (!TextUtils.isEmpty(
                                        ForgotPasswordViewHolder.getConfirmPasswordLayout(
                                                        ForgotPasswordViewHolder.this)
                                                .getError()
                                                .toString())) {
                                    ForgotPasswordViewHolder.getConfirmPasswordLayout(
                                                    ForgotPasswordViewHolder.this)
                                            .setError(null);
                                    ForgotPasswordViewHolder.getConfirmPasswordLayout(
                                                    ForgotPasswordViewHolder.this)
                                            .setErrorEnabled(false);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            onResetInputChanged(ForgotPasswordViewHolder.this);
                        }
                    });
        }

        /**
         * All labels and hints come from the translations for langId. timerText gets the same
         * clock prefix that the countdown shows on the resend button.
         */
        private void applyLocalizedText() {
            timerText.setText(
                    publicationsManager.getTranslations(langId)
                            .getSsoOtpResendClock());
            sendButton.setText(
                    publicationsManager.getTranslations(langId)
                            .getOtpSendOtp());
            resetButton.setText(
                    publicationsManager.getTranslations(langId)
                            .getSsoResetPassword());
            inputLayout.setHint(
                    publicationsManager.getTranslations(langId)
                            .getSsoUserIdHint());
            codeLayout.setHint(
                    publicationsManager.getTranslations(langId)
                            .getOtpHint());
            newPasswordLayout.setHint(
                    publicationsManager.getTranslations(langId)
                            .getSsoPasswordHint());
            confirmPasswordLayout.setHint(
                    publicationsManager.getTranslations(langId)
                            .getConfirmPasswordHint());
        }

        /**
         * The button is enabled as soon as the field has any text. Whether the text is an email or
         * a phone number is checked only on click, by isInputValid. For example, "abc" enables the
         * button but then shows the invalid-ID error.
         */
        private void updateSendButtonState() {
            String loginStr = inputEdit.getText().toString();
            if (!TextUtils.isEmpty(loginStr)) {
                sendButton.setEnabled(true);
                sendButton.setOnClickListener(ForgotPasswordFragment.this);
                // The enabled look uses the resource from getToolbarLayoutId. The disabled look
                // uses the shared disabled background, and the listener is removed so taps are
                // ignored.
                sendButton.setBackgroundResource(getToolbarLayoutId());
            } else {
                sendButton.setEnabled(false);
                sendButton.setOnClickListener(null);
                sendButton.setBackgroundDrawable(
                        AppUtils.getDrawableCompat(getResources(),
                                DrawableIds.disabledButtonBackground));
            }
        }

        /**
         * All three fields must have text. For example, a filled code with empty password fields
         * keeps the button disabled. Format, password rules and matching are checked only on
         * click, by validateResetForm.
         */
        private void updateResetButtonState() {
            String codeStr = codeEdit.getText().toString();
            String newPasswordStr = newPasswordEdit.getText().toString();
            String confirmPasswordStr = confirmPasswordEdit.getText().toString();
            if (!TextUtils.isEmpty(codeStr)
                    && !TextUtils.isEmpty(newPasswordStr)
                    && !TextUtils.isEmpty(confirmPasswordStr)) {
                resetButton.setEnabled(true);
                resetButton.setOnClickListener(ForgotPasswordFragment.this);
                resetButton.setBackgroundResource(getToolbarLayoutId());
            } else {
                resetButton.setEnabled(false);
                resetButton.setOnClickListener(null);
                resetButton.setBackgroundDrawable(
                        AppUtils.getDrawableCompat(getResources(),
                                DrawableIds.disabledButtonBackground));
            }
        }

        /**
         * These static accessors take the holder explicitly and are how the fragment and the
         * watchers reach the private views.
         */
        static LinearLayout getFormLayout(ForgotPasswordViewHolder holder) {
            return holder.formLayout;
        }

        static LanguageFontTextInputLayout getInputLayout(ForgotPasswordViewHolder holder) {
            return holder.inputLayout;
        }

        static LanguageFontTextInputLayout getCodeLayout(ForgotPasswordViewHolder holder) {
            return holder.codeLayout;
        }

        static LanguageFontTextInputLayout getNewPasswordLayout(
                ForgotPasswordViewHolder holder) {
            return holder.newPasswordLayout;
        }

        static LanguageFontTextInputLayout getConfirmPasswordLayout(
                ForgotPasswordViewHolder holder) {
            return holder.confirmPasswordLayout;
        }

        static LanguageFontEditText getInputEdit(ForgotPasswordViewHolder holder) {
            return holder.inputEdit;
        }

        static LanguageFontEditText getCodeEdit(ForgotPasswordViewHolder holder) {
            return holder.codeEdit;
        }

        static LanguageFontEditText getNewPasswordEdit(ForgotPasswordViewHolder holder) {
            return holder.newPasswordEdit;
        }

        static LanguageFontEditText getConfirmPasswordEdit(ForgotPasswordViewHolder holder) {
            return holder.confirmPasswordEdit;
        }

        static LanguageFontTextView getSendButton(ForgotPasswordViewHolder holder) {
            return holder.sendButton;
        }

        static LanguageFontTextView getResetButton(ForgotPasswordViewHolder holder) {
            return holder.resetButton;
        }

        static LinearLayout getOtpLayout(ForgotPasswordViewHolder holder) {
            return holder.otpLayout;
        }

        static LanguageFontTextView getDestinationText(ForgotPasswordViewHolder holder) {
            return holder.destinationText;
        }

        static LanguageFontTextView getTimerText(ForgotPasswordViewHolder holder) {
            return holder.timerText;
        }

        static LanguageFontTextView getOtpTitle(ForgotPasswordViewHolder holder) {
            return holder.otpTitle;
        }

        static LanguageFontTextView getResendButton(ForgotPasswordViewHolder holder) {
            return holder.resendButton;
        }

        static LanguageFontTextView getBackButton(ForgotPasswordViewHolder holder) {
            return holder.backButton;
        }

        /**
         * Bridge from the input watcher to the send button update.
         */
        static void onSendInputChanged(ForgotPasswordViewHolder holder) {
            holder.updateSendButtonState();
        }

        /**
         * Bridge from the three reset-field watchers to the reset button update.
         */
        static void onResetInputChanged(ForgotPasswordViewHolder holder) {
            holder.updateResetButtonState();
        }
    }
}
