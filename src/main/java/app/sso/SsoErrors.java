package app.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import app.user.ApiError;

import com.login.nativesso.preferences.SsoPreferenceStore;

/**
 * The sign-in layer's helpers: the errors handed to its callbacks, and the device id and the
 * allowed-app list that it keeps.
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
}
