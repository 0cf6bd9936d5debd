package app.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.Credential;
import androidx.credentials.PasswordCredential;
import androidx.credentials.PublicKeyCredential;

import app.callbacks.ChallengeCallback;
import app.callbacks.GoogleIdTokenListener;
import app.callbacks.LoginCallback;
import app.callbacks.LoginOptionsCallback;
import app.callbacks.ProfileRequestListener;
import app.callbacks.SsoPasskeyCallback;
import app.login.callback.CreatePasskeyResponse;
import app.login.callback.PasskeyChallengeResponse;
import app.login.callback.PasskeyLoginCallback;
import app.login.callback.PasskeyLoginCallback2;
import app.login.callback.PasskeyLoginChallengeResponse;
import app.login2.SdkInstance;
import app.user.ApiError;
import app.user.UserProfile;
import in.til.core.integrations.TILSDKExceptionDto;
import model.PasskeyChallenge;
import registry.CallbackRegistry;

import com.login.nativesso.preferences.SsoPreferenceStore;

/**
 * The sign-in layer's helpers: the errors handed to its callbacks, the device id and the
 * allowed-app list that it keeps, and the passkey and Google-token steps of the Google sign-in.
 */
public final class SsoErrors {
    private static final String KEY_ALLOWED_PACKAGES = "allowed_packages";
    private static final String KEY_APP_LIST = "app_list";

    private SsoErrors() {
    }

    public static ApiError create(int code, String message) {
        return new ApiError(code, message);
    }

    public static ApiError fromCode(int code, String message) {
        return create(code, message);
    }

    public static ApiError createError(int code, String message) {
        return create(code, message);
    }

    public static ApiError createDetailedError(int code, String description, String message) {
        return create(code, TextUtils.isEmpty(message) ? description : description + ": " + message);
    }

    /** An error that no server code goes with (4000), from a message. */
    public static ApiError fromMessage(String message) {
        return create(4000, message);
    }

    public static ApiError createError(String message, String localizedMessage) {
        return fromMessage(TextUtils.isEmpty(localizedMessage) ? message : localizedMessage);
    }

    /** An exception met in the named place, as an error. */
    public static ApiError fromException(String where, Exception e) {
        return fromMessage(where + ": " + e);
    }

    public static ApiError createExceptionError(String where, Exception e) {
        return fromException(where, e);
    }

    public static ApiError createError(String where, Exception e) {
        return fromException(where, e);
    }

    /** The service no longer accepts the session: the stored session and user are dropped. */
    public static void handleUnauthorizedAccess(Context context) {
        if (context == null) {
            return;
        }
        SessionSaver.clear(context);
        SsoPreferenceStore store = SsoPreferenceStore.getInstance();
        store.remove(context, "SESSION");
        store.remove(context, "SESSION_DATA");
        store.remove(context, "USER_DATA");
    }

    public static boolean isNullOrEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** A new random device id. */
    public static String generateTgid(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void storeAllowedPackage(String packageName, SharedPreferences preferences) {
        Set<String> allowed = new HashSet<>(preferences.getStringSet(KEY_ALLOWED_PACKAGES, new HashSet<String>()));
        allowed.add(packageName);
        preferences.edit().putStringSet(KEY_ALLOWED_PACKAGES, allowed).apply();
    }

    public static boolean isPackageAllowed(Context context, String packageName) {
        SharedPreferences preferences = SsoPreferenceStore.getInstance().getPreferences(context);
        return preferences.getStringSet(KEY_ALLOWED_PACKAGES, new HashSet<String>()).contains(packageName);
    }

    public static void storeAppList(Context context, String appList) {
        SsoPreferenceStore.getInstance().getPreferences(context).edit().putString(KEY_APP_LIST, appList).apply();
    }

    /** The app list last stored, null when none was. */
    public static String loadStoredAppList(Context context) {
        return SsoPreferenceStore.getInstance().getPreferences(context).getString(KEY_APP_LIST, null);
    }

    /** Asks for a passkey challenge; PasskeyLoginChallengeResponse answers the callback with it. */
    public static void startPasskeySignIn(SsoPasskeyCallback callback, String userName, String uid) {
        CallbackRegistry.put("LoginPasskeyAuthFromServerCb", callback);
        SdkInstance.getInstance().requestPasskeyChallenge(new PasskeyLoginChallengeResponse());
    }

    /** Asks for the challenge to create a passkey; PasskeyChallengeResponse answers the callback with it. */
    public static void registerPasskey(ChallengeCallback callback, String userName, String userId) {
        CallbackRegistry.put("ChallengeForCreatePassKeyCb", callback);
        SdkInstance.getInstance().requestPasskeyRegistrationChallenge(userName, userId, new PasskeyChallengeResponse());
    }

    /** Sends the created passkey with its challenge's request; CreatePasskeyResponse tells the "CreatePasskeyCb" callback. */
    public static void verifyPasskeyRegistration(CreatePublicKeyCredentialResponse result, PasskeyChallenge challenge) {
        SdkInstance.getInstance().verifyPasskeyRegistration(result.getRegistrationResponseJson(), challenge.getRequestId(),
                new CreatePasskeyResponse());
    }

    /**
     * Signs in with the saved credential that the passkey sign-in gave: a passkey's answer goes with
     * the id of its challenge, a password to the password sign-in. The "LoginPasskeyCb" callback
     * hears the outcome.
     */
    public static void verifyPasskeyLogin(Credential credential, String idToken) {
        if (credential instanceof PublicKeyCredential) {
            SdkInstance.getInstance().verifyPasskeyLogin(((PublicKeyCredential) credential).getAuthenticationResponseJson(),
                    idToken, new PasskeyLoginCallback());
        } else if (credential instanceof PasswordCredential) {
            PasswordCredential password = (PasswordCredential) credential;
            SdkInstance.getInstance().signInWithPassword(password.getId(), password.getPassword(),
                    thenFetchProfile(new ProfileRequestListener() {
                        @Override
                        public void onSuccess(UserProfile profile) {
                            PasskeyLoginCallback2 callback = takePasskeyLoginCallback();
                            if (callback != null) {
                                callback.onLoginSuccess(profile);
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            onPasswordError(error);
                        }

                        @Override
                        public void onSdkError(TILSDKExceptionDto exception) {
                            onPasswordSdkError(exception);
                        }
                    }));
        }
    }

    /** A sign-in step whose success fetches the user's profile for the listener; its errors go there too. */
    private static LoginCallback thenFetchProfile(ProfileRequestListener listener) {
        return new LoginCallback() {
            @Override
            public void onSuccess() {
                SdkInstance.getInstance().fetchUserProfile(false, listener);
            }

            @Override
            public void onError(ApiError error) {
                listener.onError(error);
            }

            @Override
            public void onSdkError(TILSDKExceptionDto exception) {
                listener.onSdkError(exception);
            }
        };
    }

    private static void onPasswordError(ApiError error) {
        PasskeyLoginCallback2 callback = takePasskeyLoginCallback();
        if (callback != null) {
            callback.onLoginError(error);
        }
    }

    private static void onPasswordSdkError(TILSDKExceptionDto exception) {
        PasskeyLoginCallback2 callback = takePasskeyLoginCallback();
        if (callback != null) {
            callback.onError(exception);
        }
    }

    private static PasskeyLoginCallback2 takePasskeyLoginCallback() {
        PasskeyLoginCallback2 callback = (PasskeyLoginCallback2) CallbackRegistry.get("LoginPasskeyCb");
        CallbackRegistry.remove("LoginPasskeyCb");
        return callback;
    }

    public static void verifyGoogleToken(String idToken, GoogleIdTokenListener listener) {
        SdkInstance.getInstance().verifyGoogleIdToken(idToken, listener);
    }

    /**
     * Sends the passkey's answer with the id token of its challenge; the callback registered as
     * "SsoGoogleLoginOptionsCb" hears the outcome, the signed-in user's profile on success.
     */
    public static void handlePasskeyResult(PublicKeyCredential credential, String idToken) {
        LoginOptionsCallback callback = (LoginOptionsCallback) CallbackRegistry.get("SsoGoogleLoginOptionsCb");
        CallbackRegistry.remove("SsoGoogleLoginOptionsCb");
        if (callback == null) {
            return;
        }
        SdkInstance.getInstance().verifyPasskey(credential.getAuthenticationResponseJson(), idToken,
                thenFetchProfile(new ProfileRequestListener() {
                    @Override
                    public void onSuccess(UserProfile profile) {
                        callback.onSuccess(profile);
                    }

                    @Override
                    public void onError(ApiError error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onSdkError(TILSDKExceptionDto exception) {
                        callback.onSdkError(exception);
                    }
                }));
    }
}
