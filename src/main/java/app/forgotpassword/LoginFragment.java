/*
 * Drives a sign-in screen that accepts an email address or phone number plus a password, or a
 * Google sign-in, and sends them to the SSO manager. A tap goes from onClick to submitLogin, which
 * reads and validates the fields into loginId and password and then picks email or phone login by
 * the shape of loginId. Each login callback dismisses the progress dialog; on success it stores
 * the login type in prefs, sends the profile to analytics, and runs the first-login check that
 * ends in goToNextScreen. The inner view holder finds the views, translates their texts and
 * enables the submit button only while both fields hold text.
 */
package app.forgotpassword;

import app.sso.ProfileRequestListener;

import app.user.ApiError;
import app.user.UserProfile;

import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.feed.TextStyles;
import app.fragment.BundleArgs;
import app.lifecycle2.ActivityStateManager;
import app.notification.NotificationChannelHelper;
import app.recycler.BaseFragment;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextInputLayout;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import in.til.core.integrations.TILSDKExceptionDto;

import java.util.HashSet;

public class LoginFragment extends BaseLoginFragment {
    /**
     * Filled by validateInput from the email field just before a login call; holds either an email
     * address or a phone number.
     */
    private String loginId;
    private String    password;
    /**
     * Read from the arguments in onCreate; when true, goToNextScreen returns to home instead of
     * finishing with the pending intent.
     */
    private boolean fromSettings = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays false when no arguments were passed, or when the key is absent, since
            // getBoolean defaults to false.
            fromSettings = getArguments().getBoolean("sso_login_from_settings");
        }
    }

    @Override
    protected BaseFragment.BaseHolder createHolder(View root) {
        return new LoginViewHolder(root);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.loginLayout;
    }

    @Override
    public LoginViewHolder getHolder() {
        return (LoginViewHolder) super.getHolder();
    }

    @Override
    protected void bindViews(BaseFragment.BaseHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Uses the screen title given by the caller, falling back to the translated login title
        // when it is empty.
        LoginViewHolder h = (LoginViewHolder) holder;
        if (h != null) {
            if (TextUtils.isEmpty(getScreenTitle())) {
                AppUtils.showFragmentMessage(this, publicationsManager.getTranslations(langId).getSsoLoginTitle(), langId);
            } else {
                AppUtils.showFragmentMessage(this, getScreenTitle(), langId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each branch matches the clicked view by identity against the holder's views. The submit
        // button only reaches here once updateSubmitButton has attached this fragment as its
        // listener.
        LoginViewHolder h = getHolder();
        if (v == LoginViewHolder.getGoogleButton(h)) {
            loginWithGoogle();
        } else if (v == LoginViewHolder.getSubmitButton(h)) {
            submitLogin();
        } else if (v == LoginViewHolder.getSignUpButton(h)) {
            openSignUp();
        } else if (v == LoginViewHolder.getForgotPasswordButton(h)) {
            openForgotPassword();
        }
    }

    private void openForgotPassword() {
        // Passes only the publication and language on, so the forgot-password screen opens in the
        // same language.
        Bundle bun = BundleArgs.withPubLang(new Bundle(), pubLang);
        FragmentContentActivity.start(getActivity(), bun, "sso_forgot_password", 0);
    }

    private void openSignUp() {
        Bundle bun = BundleArgs.withPubLang(new Bundle(), pubLang);
        // Forwards the login source, when present, so the sign-up screen sees the same origin this
        // screen was opened from.
        if (!TextUtils.isEmpty(getSsoSource())) {
            bun.putString("sso_login_from_source", getSsoSource());
        }
        FragmentContentActivity.startInternal(getActivity(), bun, "sso_signup", 0, getPendingIntent());

        // Runs 500 ms after sign-up is started and only while the activity still exists and is not
        // finishing, so it never acts on a destroyed activity.
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    finishIfNoIntent(true);
                }
            }
        }, 500);

    }

    /**
     * Shows a non-cancelable-flagged progress message in the user's language, then logs in with
     * the stored loginId and password. Every callback checks getActivity first, so a result that
     * arrives after the fragment has detached is dropped.
     */
    private void loginWithEmail() {
        int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), langId);
        SpannableString progressMessage = TextStyles.buildTypefaceSpannable(getActivity(), publicationsManager.getTranslations(langId).getTpLoginInProgress(), langCode);
        showProgressSafely(false, progressMessage);
        ssoManager.loginWithEmailPassword(loginId, password, new ProfileRequestListener() {
            @Override
            public void onError(TILSDKExceptionDto tilsdkExceptionDto) {
                if (getActivity() != null) {
                    dismissProgress();
                    AppUtils.showErrorMessage(getActivity(), langId, tilsdkExceptionDto.errorCode);
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                if (getActivity() != null) {
                    dismissProgress();
                    // For error codes 405 and 406 the message is shown and the sign-up screen is
                    // opened as well; any other code only shows the message. Both branches show
                    // the same message.
                    if (apiError.errorCode == 405 || apiError.errorCode == 406){
                        AppUtils.showErrorMessage(getActivity(), langId, apiError.errorCode);
                        openSignUpFromRedirect(LoginFragment.this);
                    }else {
                        AppUtils.showErrorMessage(getActivity(), langId, apiError.errorCode);
                    }

                }
            }

            @Override
            public void onProfileLoaded(UserProfile userProfile) {
                if (getActivity() != null) {
                    dismissProgress();
                    // The login type is saved before the result is handled, so later code reading
                    // "key_sso_login_type" sees "Email".
                    prefs.putString("key_sso_login_type", "Email");
                    handleLoginResult(LoginFragment.this, userProfile);
                    onLoginSuccess(LoginFragment.this);
                }
            }
        });
    }

    /**
     * Same progress and callback pattern as email login, but unlike email and phone it has no
     * 405/406 branch, so every failure only shows the error message.
     */
    private void loginWithGoogle() {
        int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), langId);
        SpannableString progressMessage = TextStyles.buildTypefaceSpannable(getActivity(), publicationsManager.getTranslations(langId).getTpLoginInProgress(), langCode);
        showProgressSafely(false, progressMessage);
        ssoManager.loginWithGoogleAccount(new ProfileRequestListener() {
            @Override
            public void onError(TILSDKExceptionDto tilsdkExceptionDto) {
                if (getActivity() != null) {
                    dismissProgress();
                    AppUtils.showErrorMessage(getActivity(), langId, tilsdkExceptionDto.errorCode);
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                if (getActivity() != null) {
                    dismissProgress();
                    AppUtils.showErrorMessage(getActivity(), langId, apiError.errorCode);
                }
            }

            @Override
            public void onProfileLoaded(UserProfile userProfile) {
                if (getActivity() != null) {
                    dismissProgress();
                    // Stored as "Google", marking which of the three methods produced the session.
                    prefs.putString("key_sso_login_type", "Google");
                    handleLoginResult(LoginFragment.this, userProfile);
                    onLoginSuccess(LoginFragment.this);
                }
            }
        });

    }

    /**
     * Same flow as email login, but it first reports loginId to analytics as a contact event,
     * before the result of the login is known.
     */
    private void loginWithPhone() {
        int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), langId);
        SpannableString progressMessage = TextStyles.buildTypefaceSpannable(getActivity(), publicationsManager.getTranslations(langId).getTpLoginInProgress(), langCode);
        showProgressSafely(false, progressMessage);

        DmpAnalytics.sendContactEventAsync(getActivity(), loginId, true);

        ssoManager.loginWithPhoneNumber(loginId, password, new ProfileRequestListener() {
            @Override
            public void onError(TILSDKExceptionDto tilsdkExceptionDto) {
                if (getActivity() != null) {
                    dismissProgress();
                    AppUtils.showErrorMessage(getActivity(), langId, tilsdkExceptionDto.errorCode);
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                if (getActivity() != null) {
                    dismissProgress();
                    if (apiError.errorCode == 405 || apiError.errorCode == 406){
                        AppUtils.showErrorMessage(getActivity(), langId, apiError.errorCode);
                        openSignUpFromRedirect(LoginFragment.this);
                    }else {
                        AppUtils.showErrorMessage(getActivity(), langId, apiError.errorCode);
                    }
                }
            }

            @Override
            public void onProfileLoaded(UserProfile userProfile) {
                if (getActivity() != null) {
                    dismissProgress();
                    // Stored as "PhoneNumber" so the three methods stay distinguishable in prefs.
                    prefs.putString("key_sso_login_type", "PhoneNumber");
                    handleLoginResult(LoginFragment.this, userProfile);
                    onLoginSuccess(LoginFragment.this);
                }
            }
        });
    }

    /**
     * validateInput must run first, since it is what copies the field texts into loginId and
     * password. Email is tested before phone, so an input matching both is sent to email login; an
     * input matching neither never reaches here, because validateInput rejects it.
     */
    private void submitLogin() {
        if (!validateInput()) {
            return;
        }
        if (UrlHelper.isValidEmail(loginId)) {
            loginWithEmail();
        } else if (UrlHelper.isValidPhone(loginId)) {
            loginWithPhone();
        }
    }


    /**
     * Sends the loaded profile to analytics only while the fragment is attached.
     */
    private void showLoginResult(UserProfile dto) {
        if (getActivity() != null) {
            DmpAnalytics.sendUserDataAsync(getActivity(), dto, true);

        }
    }

    /**
     * Returns true when the login ID looks like an email or a phone number; otherwise it focuses
     * the field and shows the translated invalid-email error. The password is read but not checked
     * here; the submit button only gets a listener while both fields hold text. With no holder it
     * returns true without reading the fields.
     */
    private boolean validateInput() {
        if (getHolder() != null) {

            LoginViewHolder h = getHolder();
            loginId = LoginViewHolder.getEmailEditText(h).getText().toString();
            password = LoginViewHolder.getPasswordEditText(h).getText().toString();

            if (UrlHelper.isValidEmail(loginId) || UrlHelper.isValidPhone(loginId)) {
                return true;
            }



            // Focus is moved before the error is set, so the error appears on the field the user
            // is now editing. The text watcher clears it on the next edit.
            LoginViewHolder.getEmailEditText(h).requestFocus();
            LoginViewHolder.getEmailLayout(h).setError(publicationsManager.getTranslations(langId).getSsoInvalidEmail());
            return false;
        }
        return true;
    }

    private void checkFirstLogin() {
        handleTpFirstLogin(false);
    }

    /**
     * The first-login message is shown only when all three hold: the source argument is "tp" (any
     * case), the translated message is not empty, and the "tp_first_login" pref is still true or
     * absent. For example, a second login from "tp" finds the pref already false and goes straight
     * to finishTpFirstLogin.
     */
    private void handleTpFirstLogin(boolean useHandler) {
        String fromSource = getArguments().getString("sso_login_from_source");
        SpannableString message = TextStyles.buildTypefaceSpannable(getActivity(), publicationsManager.getTranslations(langId).getTpFirstLoginMessage(), AppUtils.getLanguageCodeOrDefault(getActivity(), langId));
        boolean isFirstLogin = getPrefs().getBoolean("tp_first_login", true);
        if ("tp".equalsIgnoreCase(fromSource) && !TextUtils.isEmpty(message) && isFirstLogin) {
            showLoadingThenProceed(message);
        } else {
            finishTpFirstLogin(useHandler);
        }
    }

    private void finishTpFirstLogin(boolean useHandler) {
        // Cleared before moving on, so the first-login message is shown at most once until the
        // pref is reset.
        getPrefs().putBoolean("tp_first_login", false);
        if (useHandler) {
            // With useHandler, the next screen opens 500 ms later and only if the fragment is
            // still attached. checkFirstLogin passes false, which takes the direct path.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        proceedAfterDelay(LoginFragment.this);
                    }
                }
            }, 500);
        } else {
            goToNextScreen();
        }
    }

    private void goToNextScreen() {
        if (getActivity() != null) {
            // Shows the translated success toast, then applies an empty tag set to the push
            // component when one exists.
            final ManagersHub hub = ManagersHub.getInstance(getActivity());
            TRANSLATIONS translations = hub.getTranslationsById(langId);
            AppUtils.showToast(langId, getActivity(), translations.getSsoLoginSuccess());

            NotificationChannelHelper channelHelper = ((SharedApplication) AppComponentManager.getInstance(getActivity())).getAdTrackingManager().getPushComponent();
            if (channelHelper != null) {
                channelHelper.applyChannelTags(new HashSet<>());
            }

            // Login started from settings goes back to home; any other start finishes with the
            // pending intent the caller supplied.
            if(fromSettings) {
                ActivityStateManager.getInstance(getActivity()).returnToHome(getActivity());
            } else {
                finishWithPendingIntent();
            }
        }
    }

    /**
     * These static helpers forward to private methods, so the anonymous callbacks and delayed
     * runnables call them with LoginFragment.this.
     */
    static void onLoginSuccess(LoginFragment self) {
        self.checkFirstLogin();
    }

    static void proceedAfterDelay(LoginFragment self) {
        self.goToNextScreen();
    }

    static void openSignUpFromRedirect(LoginFragment self) {
        self.openSignUp();
    }

    static void handleLoginResult(LoginFragment self, UserProfile dto) {
        self.showLoginResult(dto);
    }

    @Override
    public String getScreenName() {
        return "Login";
    }

    @Override
    protected ScreenTemplate getScreenTemplate() {
        return ScreenTemplate.LOGIN;
    }

    /**
     * Inner class, so it reads the fragment's langId and publicationsManager and registers the
     * fragment itself as the click listener.
     */
    private class LoginViewHolder extends BaseFragment.BaseHolder {
        private LanguageFontTextView titleView;
        private LinearLayout container;
        private LanguageFontTextInputLayout emailLayout;
        private LanguageFontEditText emailEditText;
        private LanguageFontTextInputLayout passwordLayout;
        private LanguageFontEditText passwordEditText;
        private LanguageFontTextView submitButton;
        private LanguageFontTextView forgotPasswordButton;
        private LanguageFontTextView signUpButton;
        private LanguageFontTextView socialLoginButton;
        private LanguageFontTextView termsView;
        private LanguageFontTextView footerView;
        private View googleButton;

        public LoginViewHolder(View view) {
            super(view);
            titleView = view.findViewById(ViewIds.titleView);
            container = view.findViewById(ViewIds.container);
            emailLayout = view.findViewById(ViewIds.emailLayout);
            emailEditText = view.findViewById(ViewIds.emailEditText);
            passwordLayout = view.findViewById(ViewIds.passwordLayout);
            passwordEditText = view.findViewById(ViewIds.passwordEditText);
            submitButton = view.findViewById(ViewIds.submitButton);
            forgotPasswordButton = view.findViewById(ViewIds.forgotPasswordButton);
            signUpButton = view.findViewById(ViewIds.signUpButton);
            socialLoginButton = view.findViewById(ViewIds.socialLoginButton);
            termsView = view.findViewById(ViewIds.termsView);
            footerView = view.findViewById(ViewIds.footerView);
            googleButton = view.findViewById(ViewIds.googleButton);
            // Text watchers are added before populateTexts, so a prefilled account email fires the
            // watcher and updateSubmitButton sets the button state right away.
            bindClickListeners();
            addTextWatchers();
            setLanguages();
            populateTexts();
        }

        private void bindClickListeners() {
            // The submit button is left out here; updateSubmitButton attaches or removes its
            // listener as the fields change.
            googleButton.setOnClickListener(LoginFragment.this);
            signUpButton.setOnClickListener(LoginFragment.this);
            forgotPasswordButton.setOnClickListener(LoginFragment.this);
        }

        private void addTextWatchers() {
            emailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clears an error set by validateInput as soon as the user edits the field,
                    // and disables the error slot so it takes no space.
                    if (getEmailLayout(LoginViewHolder.this).getError() != null && !TextUtils.isEmpty(getEmailLayout(LoginViewHolder.this).getError().toString())) {
                        getEmailLayout(LoginViewHolder.this).setError(null);
                        getEmailLayout(LoginViewHolder.this).setErrorEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit of either field, keeping the submit button in step
                    // with whether both fields hold text.
                    updateSubmitState(LoginViewHolder.this);
                }
            });

            passwordEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same clearing as the email field, applied to the password layout's error.
                    if (getPasswordLayout(LoginViewHolder.this).getError() != null && !TextUtils.isEmpty(getPasswordLayout(LoginViewHolder.this).getError().toString()))
                    {
                        getPasswordLayout(LoginViewHolder.this).setError(null);
                        getPasswordLayout(LoginViewHolder.this).setErrorEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState(LoginViewHolder.this);
                }
            });
        }

        private void setLanguages() {
            // Gives each text view the current language, which the language-font widgets use to
            // draw their text. The footer view is not set here; setupTermsText handles it.
            titleView.setLanguage(langId);
            emailLayout.setLanguage(langId);
            emailEditText.setLanguage(langId);
            passwordLayout.setLanguage(langId);
            passwordEditText.setLanguage(langId);
            submitButton.setLanguage(langId);
            forgotPasswordButton.setLanguage(langId);
            signUpButton.setLanguage(langId);
            socialLoginButton.setLanguage(langId);
            termsView.setLanguage(langId);
        }

        private void populateTexts() {
            titleView.setText(publicationsManager.getTranslations(langId).getSsoLoginTitle());
            emailLayout.setHint(publicationsManager.getTranslations(langId).getLoginEmailHint());
            // Prefills the login field with the device account email when one is found; otherwise
            // the field stays empty and the submit button keeps its layout state until the user
            // types.
            String email = AppUtils.getAccountEmail(getActivity());
            if (!TextUtils.isEmpty(email)) {
                emailEditText.setText(email);
            }
            passwordLayout.setHint(publicationsManager.getTranslations(langId).getSsoPasswordHint());
            submitButton.setText(publicationsManager.getTranslations(langId).getSsoUserLogin());
            forgotPasswordButton.setText(publicationsManager.getTranslations(langId).getSsoForgotPassword());
            signUpButton.setText(publicationsManager.getTranslations(langId).getSsoSignUp());
            socialLoginButton.setText(publicationsManager.getTranslations(langId).getSsoSignInWithGoogle());
            termsView.setText(publicationsManager.getTranslations(langId).getAppPolicyText());
            setupTermsText(footerView);
        }

        static View getGoogleButton(LoginViewHolder h) {
            return h.googleButton;
        }

        static LanguageFontEditText getPasswordEditText(LoginViewHolder h) {
            return h.passwordEditText;
        }

        static LanguageFontTextInputLayout getPasswordLayout(LoginViewHolder h) {
            return h.passwordLayout;
        }

        static LanguageFontTextView getForgotPasswordButton(LoginViewHolder h) {
            return h.forgotPasswordButton;
        }

        static LanguageFontTextView getSubmitButton(LoginViewHolder h) {
            return h.submitButton;
        }

        static LanguageFontTextView getSignUpButton(LoginViewHolder h) {
            return h.signUpButton;
        }

        static LanguageFontEditText getEmailEditText(LoginViewHolder h) {
            return h.emailEditText;
        }

        static LanguageFontTextInputLayout getEmailLayout(LoginViewHolder h) {
            return h.emailLayout;
        }

        /**
         * Static bridge so the anonymous TextWatcher callbacks can reach the private
         * updateSubmitButton.
         */
        static void updateSubmitState(LoginViewHolder h) {
            h.updateSubmitButton();
        }

        /**
         * Empty means a zero-length string, so whitespace alone counts as text. With both fields
         * non-empty the button is enabled, wired to the fragment's onClick and given the toolbar
         * background. Otherwise it is disabled, its listener is removed and it shows the disabled
         * drawable, so taps cannot reach submitLogin.
         */
        private void updateSubmitButton() {
            String emailId = emailEditText.getText().toString();
            String pass = passwordEditText.getText().toString();
            if (!TextUtils.isEmpty(emailId) && !TextUtils.isEmpty(pass)) {
                submitButton.setEnabled(true);
                submitButton.setOnClickListener(LoginFragment.this);
                submitButton.setBackgroundResource(getToolbarLayoutId());
            } else {
                submitButton.setEnabled(false);
                submitButton.setOnClickListener(null);
                submitButton.setBackgroundDrawable(AppUtils.getDrawableCompat(getResources(), DrawableIds.disabledButtonBackground));
            }
        }
    }
}
