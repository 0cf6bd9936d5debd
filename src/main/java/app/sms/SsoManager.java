package app.sms;

import android.content.Context;

import app.api.ApiCallback;
import app.auth.RequestCallback;
import app.callbacks.UserCallback;
import app.lifecycle.BaseComponent;
import app.login.callback.CrossAppLoginCallback;
import app.login.callback.ForgotPasswordOtpCallback;
import app.login.callback.ResetPasswordCallback;
import app.prefs.PreferenceStore2;
import app.sso.OtpRequestCallback;
import app.sso.ProfileRequestListener;
import app.sso.ResendOtpCallback;
import app.sso.SendOtpCallback;
import app.sso.SignUpOtpCallback;
import app.sso.UpdateUserDetailCallback;
import app.sso.VerifyAddMobileOtpCallback;
import app.sso.VerifyOtpCallback;
import app.store.PreferenceStoreProvider;
import app.user.ApiError;
import app.user.UserProfile;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

/**
 * The app's sign-in state: the signed-in user, stored on the device. A stand-in for the sign-in
 * service, which this build does not rebuild: a request that needs the service fails with a
 * NETWORK_ERROR, so no sign-in completes and the app runs signed out.
 */
public class SsoManager extends BaseComponent<UserProfile> {
    private static final String KEY_USER = "sso_user_profile";
    private static final int NETWORK_ERROR = 4003;

    public SsoManager(Context context) {
        super(context);
    }

    /** The component that the application holds. */
    public static SsoManager getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getSsoManager();
    }

    public static SsoManager getManager(Context context) {
        return getInstance(context);
    }

    public static UserProfile getUserFrom(Context context) {
        return getInstance(context).loadUser();
    }

    public Context getApplicationContext() {
        return context;
    }

    private PreferenceStore2 getPreferences() {
        return PreferenceStoreProvider.getInstance(context);
    }

    /** The stored user, null when nobody is signed in. */
    public UserProfile loadUser() {
        return UserProfile.fromJson(getPreferences().getString(KEY_USER));
    }

    /** Stores the signed-in user (null signs out) and tells onUserChanged. */
    public void setUser(UserProfile user) {
        if (user == null) {
            getPreferences().remove(KEY_USER);
        } else {
            getPreferences().putString(KEY_USER, user.toJson());
        }
        onUserChanged(user);
    }

    public boolean isLoggedIn() {
        return loadUser() != null;
    }

    /** Whether sign-in can be offered: never, as the service is not there. */
    public boolean isSsoEnabled() {
        return false;
    }

    /** The Google client id that the login screen signs in with: none, as the service is not there. */
    public String getWebClientID() {
        return "";
    }

    /** The login screen's times-points policy: none is set. */
    public String getDefaultFlagB() {
        return null;
    }

    /** Minutes before the login screen offers to resend an OTP. */
    public int getDefaultFlagA() {
        return 2;
    }

    /** Seconds between the login screen's carousel images. */
    public int getDefaultFlagOne() {
        return 5;
    }

    protected void onUserChanged(UserProfile user) {
    }

    protected void onSessionStart() {
    }

    @Override
    public void onStart() {
        super.onStart();
        onSessionStart();
        // The stored user is there at once, so those waiting in runWhenReady go on.
        markAsReady();
    }

    /** Hands the stored user (null when signed out) to the listener. */
    public void getUserOrFetch(ProfileRequestListener listener) {
        listener.onProfileLoaded(loadUser());
    }

    public void getProfile(ProfileRequestListener listener) {
        getUserOrFetch(listener);
    }

    public void fetchUserProfile(ProfileRequestListener listener) {
        listener.onFailure(unavailable());
    }

    public void refreshSession(ProfileRequestListener listener) {
        listener.onFailure(unavailable());
    }

    public void loginWithEmailPassword(String email, String password, ProfileRequestListener listener) {
        listener.onFailure(unavailable());
    }

    public void loginWithPhoneNumber(String phone, String password, ProfileRequestListener listener) {
        listener.onFailure(unavailable());
    }

    public void loginWithGoogleAccount(ProfileRequestListener listener) {
        listener.onFailure(unavailable());
    }

    public void signUp(String email, String gender, String mobile, String password, String name, SignUpOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void verifySignUpOtp(String recipient, int recipientType, String otp, VerifyOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void resendSignUpOtp(String recipient, int recipientType, ResendOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void sendPhoneOtp(String phone, SendOtpCallback callback) {
        callback.onFailure(unavailable());
    }

    public void sendEmailOtp(String email, SendOtpCallback callback) {
        callback.onFailure(unavailable());
    }

    public void resendUpdateOtp(String recipient, OtpRequestCallback callback) {
        callback.onApiError(unavailable());
    }

    public void resendAddMobileOtp(String recipient, OtpRequestCallback callback) {
        callback.onApiError(unavailable());
    }

    public void verifyAddMobileOtp(String recipient, String otp, VerifyAddMobileOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void verifyUpdateOtp(String recipient, String otp, VerifyAddMobileOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void updateUserDetail(String firstName, String lastName, String dob, String gender, String city,
                                 UpdateUserDetailCallback callback) {
        callback.onFailure(unavailable());
    }

    /** Signs out on this device: the stored user is dropped. */
    public void logoutFromDevice(Context context, RequestCallback callback) {
        setUser(null);
        callback.onSuccess();
    }

    /** Takes over the session of another app on the device. */
    public void submitFeedback(CrossAppLoginCallback callback) {
        callback.onFailure(unavailable());
    }

    public void fetchUserModel(String ticketId, UserCallback callback) {
        callback.onError(unavailable());
    }

    public void requestForgotPasswordOtp(String recipient, int otpType, ForgotPasswordOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void resendForgotPasswordOtp(String recipient, int otpType, ApiCallback callback) {
        callback.onApiError(unavailable());
    }

    public void resetPassword(String recipient, int otpType, String otp, String newPassword, ResetPasswordCallback callback) {
        callback.onApiError(unavailable());
    }

    private static ApiError unavailable() {
        return new ApiError(NETWORK_ERROR, "NETWORK_ERROR");
    }
}
