package app.login2;

import android.content.Context;
import android.util.Log;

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

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the sign-in SDK's core (app.login2.SdkInstance, not served here). The sign-in
 * service is not rebuilt: a well-formed email or mobile is sent a one-time code (written to the
 * log, as there is no SMS or mail here) that signs it in once, and a password set through a reset
 * signs it in; every other call that needs the service ends through the caller's own error callback
 * with a NETWORK_ERROR, and no session token is held. The app never initialises the SDK, so it
 * holds no context and no configured hosts (BaseUrls then uses its defaults).
 */
public class SdkInstance {
    private static final int NETWORK_ERROR = 4003;
    private static final int WRONG_OTP = 414;
    private static final int WRONG_PASSWORD = 415;

    public static String ssoBaseUrl = "";
    public static String socialBaseUrl = "";

    public static final SdkInstance instance = new SdkInstance();

    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String signedInId;

    public static SdkInstance getInstance() {
        return instance;
    }

    /** The context the SDK was initialised with: null, as the app never initialises it. */
    public Context getContext() {
        return null;
    }

    public boolean isLoggedIn() {
        return signedInId != null;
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
        String id = email != null && !email.isEmpty() ? email : mobile;
        if (isWellFormed(id)) {
            sendOtp(id);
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
        loginWithOtp(mobile, otp, callback);
    }

    public void loginWithEmailOtp(String email, String otp, LoginCallback callback) {
        loginWithOtp(email, otp, callback);
    }

    private void loginWithOtp(String id, String otp, LoginCallback callback) {
        if (takeOtp(id, otp)) {
            signedInId = id;
            callback.onSuccess();
        } else {
            callback.onError(SsoErrors.createError(WRONG_OTP, "WRONG_OTP"));
        }
    }

    public void signInWithPassword(String id, String password, LoginCallback callback) {
        if (password != null && password.equals(passwords.get(id))) {
            signedInId = id;
            callback.onSuccess();
        } else {
            callback.onError(SsoErrors.createError(WRONG_PASSWORD, "WRONG_PASSWORD"));
        }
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
        getForgotPasswordOtp(mobile, callback);
    }

    public void getForgotPasswordOtpForEmail(String email, ForgotPasswordOtpCallback callback) {
        getForgotPasswordOtp(email, callback);
    }

    private void getForgotPasswordOtp(String id, ForgotPasswordOtpCallback callback) {
        if (isWellFormed(id)) {
            sendOtp(id);
            callback.onSuccess();
        } else {
            callback.onApiError(SsoErrors.createError(400, "INVALID_ID"));
        }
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
        resetPassword(mobile, otp, password, confirmPassword, callback);
    }

    public void verifyForgotPasswordOtpForEmail(String email, String otp, String password, String confirmPassword,
                                                ResetPasswordCallback callback) {
        resetPassword(email, otp, password, confirmPassword, callback);
    }

    private void resetPassword(String id, String otp, String password, String confirmPassword,
                               ResetPasswordCallback callback) {
        if (password == null || !password.equals(confirmPassword)) {
            callback.onApiError(SsoErrors.createError(WRONG_PASSWORD, "PASSWORD_MISMATCH"));
        } else if (takeOtp(id, otp)) {
            passwords.put(id, password);
            callback.onSuccess();
        } else {
            callback.onApiError(SsoErrors.createError(WRONG_OTP, "WRONG_OTP"));
        }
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

    /** No SMS or mail goes out from here: the code is written to the log. */
    private void sendOtp(String id) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(id, otp);
        Log.i("SdkInstance", "one-time code for " + id + ": " + otp);
    }

    /** A code signs in once. */
    private boolean takeOtp(String id, String otp) {
        if (otp != null && otp.equals(otps.get(id))) {
            otps.remove(id);
            return true;
        }
        return false;
    }

    private static ApiError unavailable() {
        return SsoErrors.createError(NETWORK_ERROR, "NETWORK_ERROR");
    }
}
