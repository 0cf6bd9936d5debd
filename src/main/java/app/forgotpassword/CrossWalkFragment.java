/*
 * Login screen that offers to continue as an account already known to the single sign-on layer, or
 * to sign in with a different one. bindViews takes a UserProfile handed over through
 * ObjectHandoffHolder under the "floatingArgsIdentifier" argument and fills in the continue-as
 * line. Tapping continue runs submitFeedback on the SsoManager, then fetchUserProfile, then shows
 * a welcome toast and either completes at once or first shows the first-login message through the
 * base class. The two other links reopen the login screen and close this one. Completion opens
 * profile management when the screen came from settings, otherwise it finishes the activity.
 */
package app.forgotpassword;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.TextStyles;
import app.fragment.BundleArgs;
import app.home.ObjectHandoffHolder;
import app.user.ApiError;
import app.login.callback.CrossAppLoginCallback;
import app.sso.ProfileRequestListener;
import app.user.UserProfile;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.sms.SsoManager;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import in.til.core.integrations.TILSDKExceptionDto;

public class CrossWalkFragment extends BaseLoginFragment {
    /**
     * Read from "sso_crosswalk_from_settings"; it decides whether completion opens profile
     * management and is passed on to the login screen.
     */
    private boolean fromSettings;
    /**
     * Built from the handed-over profile in showUserProfile, and preferred over the fetched
     * profile's name in the welcome toast.
     */
    private String userName;

    private class CrossWalkHolder extends BaseHolder {

        private NPNetworkImageView profileImage;

        private LanguageFontTextView loginLinkText;

        private LanguageFontTextView continueAsText;

        private LanguageFontTextView otherAccountText;

        private RelativeLayout profileContainer;

        private LanguageFontTextView termsText;

        public CrossWalkHolder(View view) {
            super(view);
            this.loginLinkText = (LanguageFontTextView) view.findViewById(ViewIds.login_link);
            this.continueAsText = (LanguageFontTextView) view.findViewById(ViewIds.continue_as);
            this.otherAccountText = (LanguageFontTextView) view.findViewById(ViewIds.other_account);
            this.profileImage = (NPNetworkImageView) view.findViewById(ViewIds.profile_image);
            this.profileContainer = (RelativeLayout) view.findViewById(ViewIds.profile_container);
            this.termsText = (LanguageFontTextView) view.findViewById(ViewIds.terms_text);
            // The fragment itself handles clicks on all three texts, and onClick tells them apart
            // by identity.
            this.otherAccountText.setOnClickListener(CrossWalkFragment.this);
            this.continueAsText.setOnClickListener(CrossWalkFragment.this);
            this.loginLinkText.setOnClickListener(CrossWalkFragment.this);
            this.loginLinkText.setText(CrossWalkFragment.this.publicationsManager.getTranslationsById(CrossWalkFragment.this.langId).getSsoLoginOption());
            applyLanguage();
            // Terms links are built while the holder is created, using the pubLang the base class
            // read.
            CrossWalkFragment.this.setupTermsText(this.termsText);
        }

        private void applyLanguage() {
            this.loginLinkText.setLanguage(CrossWalkFragment.this.langId);
            this.continueAsText.setLanguage(CrossWalkFragment.this.langId);
            this.otherAccountText.setLanguage(CrossWalkFragment.this.langId);
        }
    }

    @Override
    public String getScreenName() {
        return "CrossWalk";
    }

    @Override
    protected ScreenTemplate getScreenTemplate() {
        return ScreenTemplate.LOGIN;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be present; a missing key reads as false, so completion just
        // finishes the activity.
        this.fromSettings = getArguments().getBoolean("sso_crosswalk_from_settings");
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_cross_walk;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BaseHolder createHolder(View view) {
        return new CrossWalkHolder(view);
    }

    @Override
    protected void bindViews(BaseHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // The handed-over object is displayed only if it is a UserProfile; anything else,
        // including nothing, leaves the texts as laid out.
        Object o = ObjectHandoffHolder.retrieve(getArguments().getInt("floatingArgsIdentifier"));
        if (o != null && (o instanceof UserProfile)) {
            showUserProfile((UserProfile) o);
        }
        CrossWalkHolder cHolder = (CrossWalkHolder) holder;
    }

    private void showUserProfile(UserProfile user) {
        if (getHolder() != null) {
            CrossWalkHolder cHolder = (CrossWalkHolder) getHolder();
            // Names that are empty or the literal string "null" are skipped, and a valid last name
            // is appended after a space or used alone. Example: first "null" and last "Last" gives
            // "Last".
            if (!(TextUtils.isEmpty(user.getFirstName()) || "null".equalsIgnoreCase(user.getFirstName()))) {
                this.userName = user.getFirstName();
            }
            if (!(TextUtils.isEmpty(user.getLastName()) || "null".equalsIgnoreCase(user.getLastName()))) {
                this.userName = this.userName == null ? user.getLastName() : this.userName + " " + user.getLastName();
            }
            cHolder.continueAsText.setText(this.publicationsManager.getTranslationsById(this.langId).getSsoContinueAs() + " " + this.userName);
            cHolder.otherAccountText.setText(this.publicationsManager.getTranslationsById(this.langId).getSsoSignInAsDiffUser());
        }
    }

    /**
     * Applies the same filtering as showUserProfile but returns the empty string when neither part
     * is usable.
     */
    private static String displayName(UserProfile user) {
        String first = user.getFirstName();
        String last = user.getLastName();
        boolean hasFirst = !(TextUtils.isEmpty(first) || "null".equalsIgnoreCase(first));
        boolean hasLast = !(TextUtils.isEmpty(last) || "null".equalsIgnoreCase(last));
        if (hasFirst && hasLast) {
            return first + " " + last;
        }
        return hasFirst ? first : (hasLast ? last : "");
    }

    /**
     * Clears the first-login flag on every completion, so the first-login message is not offered
     * after this.
     */
    private void onLoginComplete() {
        getPrefs().putBoolean("tp_first_login", false);
        if (this.fromSettings) {
            openManageProfile();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (getHolder() != null) {
            CrossWalkHolder npHolder = (CrossWalkHolder) getHolder();
            // The other-account and login links both lead to the same login screen.
            if (v == npHolder.otherAccountText) {
                openLogin();
            } else if (v == npHolder.continueAsText) {
                loginWithCrossApp();
            } else if (v == npHolder.loginLinkText) {
                openLogin();
            }
        }
    }

    private void loginWithCrossApp() {
        if (getActivity() != null) {
            // On success the profile is fetched next; either kind of failure shows a localized
            // error for the returned code, only while attached.
            SsoManager.getInstance(getActivity()).submitFeedback(new CrossAppLoginCallback() {
                @Override
                public void onFailure(ApiError error) {
                    if (CrossWalkFragment.this.getActivity() != null) {
                        AppUtils.showErrorMessage(CrossWalkFragment.this.getActivity(), CrossWalkFragment.this.langId, error.errorCode);
                    }
                }

                @Override
                public void onSdkError(TILSDKExceptionDto error) {
                    if (CrossWalkFragment.this.getActivity() != null) {
                        AppUtils.showErrorMessage(CrossWalkFragment.this.getActivity(), CrossWalkFragment.this.langId, error.errorCode);
                    }
                }

                @Override
                public void onSuccess() {
                    CrossWalkFragment.this.loginWithSsoProfile();
                }
            });
        }
    }

    private void openLogin() {
        if (getActivity() != null) {
            // The login screen is told whether this came from settings, and this screen is
            // finished so back does not return to it.
            DeeplinkLauncher.openUserLogin(getActivity(), this.fromSettings);
            getActivity().finish();
        }
    }

    private void openManageProfile() {
        Bundle bundle = BundleArgs.withPubLang(new Bundle(), this.pubLang);
        if (getActivity() != null) {
            // Passes the publication language on to profile management, then finishes this screen.
            FragmentContentActivity.start(getActivity(), bundle, "sso_manage_profile", 0);
            getActivity().finish();
        }
    }

    private void loginWithSsoProfile() {
        if (getActivity() != null) {
            // Captured before the request so the callback can compare it.
            final String loginSource = getArguments().getString("sso_login_from_source");
            SsoManager.getInstance(getActivity()).fetchUserProfile(new ProfileRequestListener() {
                @Override
                public void onFailure(ApiError error) {
                    if (CrossWalkFragment.this.getActivity() != null) {
                        AppUtils.showErrorMessage(CrossWalkFragment.this.getActivity(), CrossWalkFragment.this.langId, error.errorCode);
                    }
                }

                @Override
                public void onProfileLoaded(UserProfile profile) {
                    if (CrossWalkFragment.this.getActivity() != null) {
                        // The welcome toast uses the name built in showUserProfile, else the loaded profile's name.
                        AppUtils.showShortToast(CrossWalkFragment.this.getActivity(), CrossWalkFragment.this.getResources().getString(StringIds.login_welcome) + " " + (CrossWalkFragment.this.userName != null ? CrossWalkFragment.this.userName : displayName(profile)));
                        SpannableString spanAlert = TextStyles.buildTypefaceSpannable(CrossWalkFragment.this.getActivity(), CrossWalkFragment.this.publicationsManager.getTranslationsById(CrossWalkFragment.this.langId).getTpFirstLoginMessage(), AppUtils.getLanguageCodeOrDefault(CrossWalkFragment.this.getActivity(), CrossWalkFragment.this.langId));
                        // Defaults to true when the flag was never written, so the first such
                        // login counts as first.
                        boolean isFirstLogin = CrossWalkFragment.this.getPrefs().getBoolean("tp_first_login", true);
                        // Completes at once unless all three hold: the source is "tp" in any case,
                        // it is the first login, and the translated message is non-empty. Example:
                        // source "tp" with the flag unset and a message present shows the message
                        // for five seconds through showLoadingThenProceed, which finishes through
                        // the PendingIntent path instead of onLoginComplete.
                        if (!"tp".equalsIgnoreCase(loginSource) || !isFirstLogin || TextUtils.isEmpty(spanAlert)) {
                            CrossWalkFragment.this.onLoginComplete();
                        } else {
                            CrossWalkFragment.this.showLoadingThenProceed(spanAlert);
                        }
                    } else {
                        // A detached fragment skips the toast but still records completion.
                        CrossWalkFragment.this.onLoginComplete();
                    }
                }

                @Override
                public void onError(TILSDKExceptionDto error) {
                    if (CrossWalkFragment.this.getActivity() != null) {
                        AppUtils.showErrorMessage(CrossWalkFragment.this.getActivity(), CrossWalkFragment.this.langId, error.errorCode);
                    }
                }
            });
        }
    }
}
