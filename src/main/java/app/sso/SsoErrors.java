package app.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import androidx.credentials.PublicKeyCredential;

import app.callbacks.GoogleIdTokenListener;
import app.callbacks.LoginCallback;
import app.callbacks.LoginOptionsCallback;
import app.callbacks.ProfileRequestListener;
import app.callbacks.SsoPasskeyCallback;
import app.login.callback.PasskeyLoginChallengeResponse;
import app.login2.SdkInstance;
import app.user.ApiError;
import app.user.UserProfile;
import in.til.core.integrations.TILSDKExceptionDto;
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
        SdkInstance.getInstance().verifyPasskey(credential.getAuthenticationResponseJson(), idToken, new LoginCallback() {
            @Override
            public void onSuccess() {
                SdkInstance.getInstance().fetchUserProfile(false, new ProfileRequestListener() {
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
                });
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }

            @Override
            public void onSdkError(TILSDKExceptionDto exception) {
                callback.onSdkError(exception);
            }
        });
    }
}
