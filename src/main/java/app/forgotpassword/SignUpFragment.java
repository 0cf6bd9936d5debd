/*
 * Collects a name, an email or phone, a password and its confirmation, enabling the sign-up button
 * only while all four fields hold text and clearing a field's error as soon as it is edited. A
 * click runs validateInputs, which copies the fields into members and marks every invalid one;
 * submitForm then picks the email or mobile variant of ssoManager.signUp from the recipient's
 * format. The request shows progress, and every callback dismisses it. On success, the OTP screen
 * opens with verification type 0 for the recipient, and this activity finishes half a second
 * later.
 */
package app.forgotpassword;

import app.sso.SignUpOtpCallback;
import app.user.ApiError;

import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.feed.TextStyles;
import app.fragment.BundleArgs;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextInputLayout;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Fragment responsible for creating a new account using either mobile number or email id.
 */
public class SignUpFragment extends BaseLoginFragment implements SignUpOtpCallback{

    private int requestCode = 1001;
    /**
     * Filled by validateInputs from the form and read afterwards by submitForm and the signUp
     * methods, so those must run after validation. identifierType records which variant was sent.
     */
    private String recipient, name, password, identifierType;

    @Override
    protected void bindViews(BaseHolder baseHolder, Bundle savedInstanceState) {
        super.bindViews(baseHolder, savedInstanceState);
        AppUtils.showFragmentMessage(this,publicationsManager.getTranslationsById(langId).getSsoSignUpTitle(), langId);

        SignUpViewHolder holder= (SignUpViewHolder)baseHolder;

    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_signup;
    }

    @Override
    protected BaseHolder createHolder(View rootView) {
        return new SignUpViewHolder(rootView);
    }

    /**
     * Returns false if any check fails, after setting an error and requesting focus on each
     * failing field. Every check runs, so the last failing field ends up focused. With no holder,
     * nothing is checked and the method returns true.
     */
    private boolean validateInputs() {
        if (getHolder() != null) {
            SignUpViewHolder holder = (SignUpViewHolder) getHolder();
            name = holder.nameEditText.getText().toString();
            recipient = holder.recipientEditText.getText().toString();
            password = holder.passwordEditText.getText().toString();
            String confirmPassword = holder.confirmPasswordEditText.getText().toString();
            boolean valid = true;

            // The recipient must be either an email or a phone; a value such as "abc" fails both
            // tests and is flagged.
            if (!UrlHelper.isValidEmail(recipient) && !UrlHelper.isValidPhone(recipient)) {
                holder.recipientEditText.requestFocus();
                holder.recipientLayout.setError(publicationsManager.getTranslationsById(langId).getSsoInvalidIdError());
                valid = false;
            }
            if (!UrlHelper.hasText(name)) {
                holder.nameEditText.requestFocus();
                holder.nameLayout.setError(publicationsManager.getTranslationsById(langId).getSsoInvalidUserName());
                valid = false;
            }

            // TextUtils.isEmpty treats both null and "" as empty, so either result from
            // getPasswordError counts as an acceptable password.
            String passwordError = AppUtils.getPasswordError(publicationsManager.getTranslationsById(langId), password);

            if (!TextUtils.isEmpty(passwordError)) {
                holder.passwordEditText.requestFocus();
                holder.passwordLayout.setError(passwordError);
                valid = false;
            }

            if (!TextUtils.isEmpty(passwordError)) {
                holder.confirmPasswordEditText.requestFocus();
                holder.confirmPasswordLayout.setError(passwordError);
                valid = false;
            }

            // This check comes last, so when the password is both invalid and different from the
            // confirmation, the confirmation field shows the mismatch text in place of the
            // password error set just above.
            if (!password.equals(confirmPassword)) {
                holder.confirmPasswordEditText.requestFocus();
                holder.confirmPasswordLayout.setError(publicationsManager.getTranslationsById(langId).getSsoPasswordMismatch());
                valid = false;
            }

            return valid;
        }
        return true;
    }


    /**
     * Hands the flow to the OTP screen. Type 0 selects that screen's sign-up verify and resend
     * requests, and the pending intent and the optional source go along so that screen can
     * complete the flow.
     */
    private void launchOtpVerification() {
        Bundle bundle = BundleArgs.withPubLang(new Bundle(), pubLang);
        bundle.putString("sso_otp_recipient", recipient);
        bundle.putInt("sso_verification_type", 0);
        if (!TextUtils.isEmpty(getSsoSource())){
            bundle.putString("sso_login_from_source", getSsoSource());
        }
        FragmentContentActivity.startInternal(getActivity(), bundle, "sso_otp_verification", 0, getPendingIntent());
        // Finishes this activity 500 ms after starting the next one; the isFinishing check skips
        // this if the activity is already closing or gone.
        getMainHandler().postDelayed(new Runnable() {
            public void run() {
                if(getActivity() != null && !getActivity().isFinishing()){
                    getActivity().finish();
                }
            }
        },500);
    }

    /**
     * Builds the form and wires it in a fixed order: click listener, watchers, language, then
     * hints. Because the watchers come first, the email prefilled in setupHints already passes
     * through them.
     */
    private class SignUpViewHolder extends BaseHolder {

        private LanguageFontTextInputLayout nameLayout, recipientLayout, passwordLayout, confirmPasswordLayout;

        private LanguageFontEditText nameEditText, recipientEditText, passwordEditText, confirmPasswordEditText;

        private LanguageFontTextView messageView, signUpButton;


        public SignUpViewHolder(View itemView) {
            super(itemView);
            nameLayout = (LanguageFontTextInputLayout) itemView.findViewById(ViewIds.layout_name);
            nameEditText = (LanguageFontEditText) itemView.findViewById(ViewIds.edit_name);
            recipientLayout = (LanguageFontTextInputLayout) itemView.findViewById(ViewIds.layout_recipient);
            recipientEditText = (LanguageFontEditText) itemView.findViewById(ViewIds.edit_recipient);
            passwordLayout = (LanguageFontTextInputLayout) itemView.findViewById(ViewIds.layout_password);
            passwordEditText = (LanguageFontEditText) itemView.findViewById(ViewIds.edit_password);
            confirmPasswordLayout = (LanguageFontTextInputLayout) itemView.findViewById(ViewIds.layout_confirm_password);
            confirmPasswordEditText = (LanguageFontEditText)itemView.findViewById(ViewIds.edit_confirm_password);
            messageView = (LanguageFontTextView) itemView.findViewById(ViewIds.txt_message);
            signUpButton = (LanguageFontTextView) itemView.findViewById(ViewIds.txt_signup);

            bindSignUpClick();
            addTextWatchers();
            applyLanguage();
            setupHints();
        }

        /**
         * Only checks that each field has text; format and password matching are left to
         * validateInputs. With confirmPassword empty, for example, the button is disabled and its
         * listener removed.
         */
        private void updateSignUpButton() {

            String name = nameEditText.getText().toString();
            String recipient = recipientEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            String confirmPassword = confirmPasswordEditText.getText().toString();

            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(recipient) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
                signUpButton.setEnabled(true);
                signUpButton.setOnClickListener(SignUpFragment.this);
                signUpButton.setBackgroundResource(getToolbarLayoutId());
            } else {
                signUpButton.setEnabled(false);
                signUpButton.setOnClickListener(null);
                signUpButton.setBackgroundDrawable(AppUtils.getDrawableCompat(getResources(), DrawableIds.bg_button_disabled));
            }
        }

        /**
         * The listener attached here stays until a watcher first runs updateSignUpButton; until
         * then a click with empty fields still reaches validateInputs, which flags them.
         */
        private void bindSignUpClick() {
            signUpButton.setOnClickListener(SignUpFragment.this);
        }

        private void addTextWatchers() {
            recipientEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Clears a shown error as soon as the user types in that field, so errors from
                    // validateInputs disappear one field at a time.
                    if (recipientLayout.getError() != null && !TextUtils.isEmpty(recipientLayout.getError().toString())) {
                        recipientLayout.setError(null);
                        recipientLayout.setErrorEnabled(false);
                    }
                }

                public void afterTextChanged(Editable editable) {
                    updateSignUpButton();
                }
            });

            nameEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (nameLayout.getError() != null && !TextUtils.isEmpty(nameLayout.getError().toString())) {
                        nameLayout.setError(null);
                        nameLayout.setErrorEnabled(false);
                    }
                }

                public void afterTextChanged(Editable editable) {
                    updateSignUpButton();
                }
            });

            passwordEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (passwordLayout.getError() != null && !TextUtils.isEmpty(passwordLayout.getError().toString())) {
                        passwordLayout.setError(null);
                        passwordLayout.setErrorEnabled(false);
                    }
                }

                public void afterTextChanged(Editable editable) {
                    updateSignUpButton();
                }
            });

            confirmPasswordEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (confirmPasswordLayout.getError() != null && !TextUtils.isEmpty(confirmPasswordLayout.getError().toString())) {
                        confirmPasswordLayout.setError(null);
                        confirmPasswordLayout.setErrorEnabled(false);
                    }
                }

                public void afterTextChanged(Editable editable) {
                    updateSignUpButton();
                }
            });
        }

        /**
         * Applies langId to every input layout, edit field and the button; messageView is styled
         * separately in setupTermsText.
         */
        private void applyLanguage() {
            nameLayout.setLanguage(langId);
            nameEditText.setLanguage(langId);
            recipientLayout.setLanguage(langId);
            recipientEditText.setLanguage(langId);

            passwordLayout.setLanguage(langId);
            passwordEditText.setLanguage(langId);

            confirmPasswordLayout.setLanguage(langId);
            confirmPasswordEditText.setLanguage(langId);
            signUpButton.setLanguage(langId);
        }

        private void setupHints() {
            nameLayout.setHint(publicationsManager.getTranslationsById(langId).getSsoNameHint());
            recipientLayout.setHint(publicationsManager.getTranslationsById(langId).getSsoUserIdHint());
            // Prefills the recipient with the account email when one exists. This fires the
            // recipient watcher, which disables the button because the other fields are still
            // empty.
            String email = AppUtils.getAccountEmail(getActivity());
            if (!TextUtils.isEmpty(email)) {
                recipientEditText.setText(email);
            }
            passwordLayout.setHint(publicationsManager.getTranslationsById(langId).getSsoPasswordHint());
            confirmPasswordLayout.setHint(publicationsManager.getTranslationsById(langId).getConfirmPasswordHint());
            signUpButton.setText(publicationsManager.getTranslationsById(langId).getSsoSignUp());
            setupTermsText(messageView);
        }

    }

    @Override
    public String getScreenName() {
        return "SignUp";
    }

    /**
     * Stops at the first failed validation. Otherwise the recipient has already passed one of the
     * two format checks, and email wins when both match.
     */
    private void submitForm() {
        if (!validateInputs()) return;

        if (UrlHelper.isValidEmail(recipient)) {
            signUpWithEmail();
        } else if (UrlHelper.isValidPhone(recipient)) {
            signUpWithMobile();
        }
    }

    /**
     * The email goes as the first signUp argument with the mobile slot null; signUpWithMobile
     * mirrors this with the number in the third slot. Both show progress with the translated
     * sending message, styled for the language code.
     */
    private void signUpWithEmail() {
        final int langCode = AppUtils.getLanguageCodeOrDefault(getContext(),langId);
        SpannableString message = TextStyles.buildTypefaceSpannable(getContext(),publicationsManager.getTranslationsById(langId).getSsoSendingOtp(),langCode);
        identifierType="EmailId";
        showProgressSafely(false, message);
        ssoManager.signUp(recipient, null, null, password, name,this);
    }

    private void signUpWithMobile() {
        final int langCode = AppUtils.getLanguageCodeOrDefault(getContext(),langId);
        SpannableString message = TextStyles.buildTypefaceSpannable(getContext(),publicationsManager.getTranslationsById(langId).getSsoSendingOtp(),langCode);
        identifierType="MobileNumber";
        showProgressSafely(false, message);
        ssoManager.signUp(null, null, recipient, password, name,this);
    }

    @Override
    public void onSuccess() {
        // Callbacks check getActivity() first, so when the fragment is detached the progress is
        // not dismissed and the OTP screen does not open.
        if (getActivity() != null) {
            dismissProgress();
            launchOtpVerification();
        }
    }

    @Override
    public void onApiError(ApiError error) {
        if (getActivity() != null) {
            dismissProgress();
            AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
        }
    }

    @Override
    public void onSdkException(TILSDKExceptionDto error) {
        if (getActivity() != null) {
            dismissProgress();
            AppUtils.showErrorMessage(getActivity(), langId, error.errorCode);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Compares by reference against the holder's sign-up button; other views are left to
        // super.onClick.
        if (v == ((SignUpViewHolder) getHolder()).signUpButton) {
            submitForm();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
