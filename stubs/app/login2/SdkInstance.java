package app.login2;

import android.content.Context;

import com.android.volley.NoConnectionError;

import app.callbacks.GoogleIdTokenListener;
import app.callbacks.LoginCallback;
import app.callbacks.ProfileRequestListener;
import app.callbacks.TrueCallerLoginCallback;
import app.login.builder.V1SignUpBuilder;
import app.login.callback.AddMobileCallback;
import app.login.callback.CheckUserCallback;
import app.callbacks.DeletePasskeyListener;
import app.callbacks.GetPasskeyListListener;
import app.login.callback.CreatePasskeyResponse;
import app.login.callback.CrossAppLoginCallback;
import app.login.callback.DeletePasskeyCallback;
import app.login.callback.GetPasskeyListCallback;
import app.login.callback.FacebookLoginCallback;
import app.login.callback.ForgotPasswordOtpCallback;
import app.login.callback.LoginOtpCallback;
import app.login.callback.PasskeyChallengeResponse;
import app.login.callback.PasskeyLoginCallback;
import app.login.callback.PasskeyLoginCallback2;
import app.login.callback.PasskeyLoginChallengeResponse;
import app.login.callback.ResetPasswordCallback;
import app.sso.ResendOtpCallback;
import app.sso.SsoErrors;
import app.sso.UpdateUserDetailCallback;
import app.sso.VerifyAddMobileOtpCallback;
import app.sso.VerifyOtpCallback;
import app.sso.SsoInputValidator;
import app.user.ApiError;
import registry.CallbackRegistry;

/**
 * Stand-in for the sign-in SDK's core (app.login2.SdkInstance, not served here). The sign-in
 * service is not rebuilt: a well-formed email or mobile is taken as known and its one-time code as
 * asked for (no code goes out from here), so the form reaches its next step; every other call that
 * needs the service ends through the caller's own error callback with a NETWORK_ERROR, so no one
 * is signed in and no session or token is held. The app never
 * initialises the SDK, so it holds no context and no configured hosts (BaseUrls then uses its
 * defaults).
 */
public class SdkInstance {
    private static final int NETWORK_ERROR = 4003;

    public static String ssoBaseUrl = "";
    public static String socialBaseUrl = "";

    public static final SdkInstance instance = new SdkInstance();

    public static SdkInstance getInstance() {
        return instance;
    }

    /** The context the SDK was initialised with: null, as the app never initialises it. */
    public Context getContext() {
        return null;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public String getSessionToken() {
        return null;
    }

    /** Passkeys need the sign-in service, so they are never offered. */
    public boolean isPasskeySupported() {
        return false;
    }

    public void checkUser(String emailMobile, CheckUserCallback callback) {
        if (isWellFormed(emailMobile)) {
            callback.onSuccess();
        } else {
            callback.onApiError(SsoErrors.createError(400, "INVALID_ID"));
        }
    }

    public void copyGlobalSession(CrossAppLoginCallback callback) {
        callback.onFailure(unavailable());
    }

    public void fetchUserDetails(boolean needFinalUserData, ProfileRequestListener listener) {
        listener.onError(unavailable());
    }

    public void getUserDetails(boolean needUserDetailObject, ProfileRequestListener listener) {
        listener.onError(unavailable());
    }

    public void fetchUserProfile(boolean forceRefresh, ProfileRequestListener listener) {
        listener.onError(unavailable());
    }

    public void getLoginOtp(String email, String mobile, LoginOtpCallback callback) {
        if (isWellFormed(email != null && !email.isEmpty() ? email : mobile)) {
            callback.onSuccess();
        } else {
            callback.onApiError(SsoErrors.createError(400, "INVALID_ID"));
        }
    }

    public void requestGoogleIdToken(String webClientId, boolean filterByAuthorizedAccounts, boolean allowSavedPasswords,
                                     GoogleIdTokenListener listener) {
        listener.onError(unavailable());
    }

    public void loginWithMobileOtp(String mobile, String otp, LoginCallback callback) {
        callback.onError(unavailable());
    }

    public void loginWithEmailOtp(String email, String otp, LoginCallback callback) {
        callback.onError(unavailable());
    }

    public void signInWithPassword(String id, String password, LoginCallback callback) {
        callback.onError(unavailable());
    }

    public void addUpdateMobile(String mobile, AddMobileCallback callback) {
        callback.onApiError(unavailable());
    }

    public void socialLogin(FacebookLoginCallback callback) {
        callback.onApiError(unavailable());
    }

    /** The passkey challenge request can't reach the service: its response handler hears the error. */
    public void requestPasskeyChallenge(PasskeyLoginChallengeResponse response) {
        response.onErrorResponse(new NoConnectionError());
    }

    public void loginWithPasskey(PasskeyLoginCallback2 callback, Boolean preferImmediatelyAvailableCreds) {
        callback.onLoginError(unavailable());
    }

    /** Checking a passkey's answer needs the service. */
    public void verifyPasskey(String authenticationResponseJson, String idToken, LoginCallback callback) {
        callback.onError(unavailable());
    }

    /** Checking a Google id token needs the service. */
    public void verifyGoogleIdToken(String idToken, GoogleIdTokenListener listener) {
        listener.onError(unavailable());
    }

    public void registerPasskey(app.callbacks.CreatePasskeyCallback callback) {
        callback.onFailure(unavailable());
    }

    /** The challenge for creating a passkey can't be had: its response handler hears the error. */
    public void requestPasskeyRegistrationChallenge(String userName, String userId, PasskeyChallengeResponse response) {
        response.onErrorResponse(new NoConnectionError());
    }

    public void verifyPasskeyRegistration(String registrationResponseJson, String requestId, CreatePasskeyResponse response) {
        response.onErrorResponse(new NoConnectionError());
    }

    public void verifyPasskeyLogin(String authenticationResponseJson, String idToken, PasskeyLoginCallback response) {
        response.onErrorResponse(new NoConnectionError());
    }

    /** The account's passkeys can't be listed: the listener hears the error through its response handler. */
    public void getPasskeyList(GetPasskeyListListener listener) {
        CallbackRegistry.put("GetPasskeyListCb", listener);
        new GetPasskeyListCallback().onErrorResponse(new NoConnectionError());
    }

    public void deletePasskey(String passkeyId, DeletePasskeyListener listener) {
        CallbackRegistry.put("DeletePasskeyCb", listener);
        new DeletePasskeyCallback().onErrorResponse(new NoConnectionError());
    }

    public void loginWithTrueCaller(String packageName, TrueCallerLoginCallback callback) {
        callback.onError(unavailable());
    }

    public void signUp(V1SignUpBuilder builder) {
        if (builder.getCallback() != null) {
            builder.getCallback().onApiError(unavailable());
        }
    }

    public void getForgotPasswordOtpForMobile(String mobile, ForgotPasswordOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void getForgotPasswordOtpForEmail(String email, ForgotPasswordOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void resendSignUpOtp(String email, String mobile, ResendOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void updateUser(String firstName, String lastName, String dob, String gender, String city, String password,
                           String signUpUuid, UpdateUserDetailCallback callback) {
        callback.onFailure(unavailable());
    }

    public void verifyForgotPasswordOtpForMobile(String mobile, String otp, String password, String confirmPassword,
                                                 ResetPasswordCallback callback) {
        callback.onApiError(unavailable());
    }

    public void verifyForgotPasswordOtpForEmail(String email, String otp, String password, String confirmPassword,
                                                ResetPasswordCallback callback) {
        callback.onApiError(unavailable());
    }

    public void verifySignUpOtp(String email, String mobile, String otp, VerifyOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    public void verifyEmailAndMobile(String mobile, String uuid, String otp, VerifyAddMobileOtpCallback callback) {
        callback.onApiError(unavailable());
    }

    private static boolean isWellFormed(String id) {
        return id != null && (SsoInputValidator.Validator.isValidEmail(id) || SsoInputValidator.Validator.isValidMobile(id));
    }

    private static ApiError unavailable() {
        return SsoErrors.createError(NETWORK_ERROR, "NETWORK_ERROR");
    }
}
