/*
 * Turns the server's reply to a passkey sign-in into a stored session and a user profile, then
 * reports the result to whichever caller is registered. A passkey callback under "LoginPasskeyCb"
 * takes priority. Only when it is absent is the Google login-options callback under
 * "SsoGoogleLoginOptionsCb" notified, and that one is removed after it is told. On success the
 * reply's session fields are saved before the profile is fetched, and the profile outcome is
 * routed the same way. Network failures, failure statuses and thrown exceptions each become an SSO
 * error for the chosen callback.
 */
package app.login.callback;

import android.content.Context;

import app.callbacks.LoginOptionsCallback;
import app.login.callback.PasskeyLoginCallback2;
import app.callbacks.ProfileRequestListener;
import app.user.ApiError;
import app.user.UserProfile;
import registry.CallbackRegistry;
import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SessionSaver;
import app.sso.SsoErrors;

import com.android.volley.VolleyError;
import com.login.nativesso.exception.ServerException;
import com.login.nativesso.preferences.SsoPreferenceStore;

import in.til.core.integrations.TILSDKExceptionDto;
import in.til.core.integrations.TilSdkErrorListener;

import org.json.JSONObject;

public class PasskeyLoginCallback extends BaseResponse {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        // Network failure maps to code 4003. The Google entry is consulted only when no passkey
        // callback is registered, so at most one caller hears about it.
        PasskeyLoginCallback2 passkeyCallback = (PasskeyLoginCallback2) CallbackRegistry
                .getCallback("LoginPasskeyCb");
        if (passkeyCallback != null) {
            passkeyCallback.onLoginError(SsoErrors.createError(4003,
                    "NETWORK_ERROR"));
            CallbackRegistry.removeCallback("LoginPasskeyCb");
        } else {
            LoginOptionsCallback callback = (LoginOptionsCallback) CallbackRegistry
                    .getCallback("SsoGoogleLoginOptionsCb");
            if (callback != null) {
                callback.onError(SsoErrors.createError(4003,
                        "NETWORK_ERROR"));
                CallbackRegistry.removeCallback("SsoGoogleLoginOptionsCb");
            }
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        super.onResponse(jsonObject);
        // Read once up front so the profile listener below still holds this callback after the
        // registry entry is removed at the end of the method.
        PasskeyLoginCallback2 passkeyCallback = (PasskeyLoginCallback2) CallbackRegistry
                .getCallback("LoginPasskeyCb");
        try {
            // The status comparison ignores case; a reply with no status throws and lands in the
            // generic catch.
            if ("SUCCESS".equalsIgnoreCase(
                    jsonObject.getString("status"))) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                Logger.logDebugWithTag("Passkey", "Passkey login response received");
                String ssec = dataObject.getString("ssec");
                String ticketId = dataObject.getString("ticketId");
                // ssec and ticketId are required and throw if missing, while identifier is
                // optional and becomes an empty string when absent.
                String identifier = dataObject.optString("identifier");
                SsoPreferenceStore store = SsoPreferenceStore.getInstance();
                JSONObject cachedData = new JSONObject();
                Context context = SdkInstance.getInstance().getContext();
                // The new session record reuses the TGID already kept in preferences rather than
                // one from the reply.
                cachedData.put("TGID", store.getTgid(context));
                cachedData.put("SSECID", ssec);
                cachedData.put("TICKETID", ticketId);
                // Both checks are needed because optString on a JSON null returns the text "null",
                // so TK_SEC is written only for a real value.
                if (dataObject.has("tksec")
                        && !dataObject.isNull("tksec")) {
                    cachedData.put("TK_SEC",
                            dataObject.optString("tksec"));
                }
                // Example: identifier "abc" gives SOCIALTYPE "sso&abc"; with no identifier it is
                // just "sso&".
                cachedData.put("SOCIALTYPE", "sso&" + 
                        identifier);
                SessionSaver.saveSession(context, cachedData);
                SessionSaver.saveCookie(context, null,
                        SessionSaver.getStringValue(dataObject, "csut_cssec"));
                store.putString(context, "LAST_SESSION_SRC",
                        "passkey");
                store.putString(context, "LAST_SESSION_IDENTIFIER", identifier);
                store.saveSessionData(context, cachedData);
                store.putLong(context, "CACHED_TIME", 0L);
                // Results go to the passkey callback, or else to the Google login options callback
                SdkInstance.getInstance().fetchUserProfile(false, new ProfileRequestListener() {
                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        // The passkey callback is not removed here, while the Google callback is
                        // looked up only at this point and removed after use.
                        if (passkeyCallback != null) {
                            passkeyCallback.onLoginSuccess(userProfile);
                        } else {
                            LoginOptionsCallback callback = (LoginOptionsCallback) CallbackRegistry
                                    .getCallback("SsoGoogleLoginOptionsCb");
                            if (callback != null) {
                                callback.onSuccess(userProfile);
                                CallbackRegistry.removeCallback("SsoGoogleLoginOptionsCb");
                            }
                        }
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        if (passkeyCallback != null) {
                            passkeyCallback.onLoginError(apiError);
                        } else {
                            LoginOptionsCallback callback = (LoginOptionsCallback) CallbackRegistry
                                    .getCallback("SsoGoogleLoginOptionsCb");
                            if (callback != null) {
                                callback.onError(apiError);
                                CallbackRegistry.removeCallback("SsoGoogleLoginOptionsCb");
                            }
                        }
                    }

                    @Override
                    public void onSdkError(TILSDKExceptionDto exceptionDto) {
                        // SDK errors go through the TilSdkErrorListener onError method, which both
                        // callback types accept, instead of onLoginError.
                        TilSdkErrorListener listener = passkeyCallback;
                        if (listener != null) {
                            listener.onError(exceptionDto);
                        } else {
                            listener = (LoginOptionsCallback) CallbackRegistry
                                    .getCallback("SsoGoogleLoginOptionsCb");
                            if (listener != null) {
                                listener.onError(exceptionDto);
                                CallbackRegistry.removeCallback("SsoGoogleLoginOptionsCb");
                            }
                        }
                    }
                });

            } else {
                // message and code are required, and a missing one throws into the generic catch;
                // errMessage is optional and empty when absent.
                String statusDescription = jsonObject.getString("message");
                int statusCode = jsonObject.getInt("code");
                String errMessage = jsonObject.optString("errMessage");
                if (passkeyCallback != null) {
                    passkeyCallback.onLoginError(SsoErrors.createDetailedError(statusCode, statusDescription, errMessage));
                } else {
                    LoginOptionsCallback callback = (LoginOptionsCallback) CallbackRegistry
                            .getCallback("SsoGoogleLoginOptionsCb");
                    if (callback != null) {
                        callback.onError(SsoErrors.createDetailedError(statusCode, statusDescription, errMessage));
                        CallbackRegistry.removeCallback("SsoGoogleLoginOptionsCb");
                    }
                }
            }
        } catch (ServerException e) {
            if (passkeyCallback != null) {
                Logger.logException(e);
                passkeyCallback.onLoginError(SsoErrors.createError(4007,
                        "SERVER_ERROR"));
                CallbackRegistry.removeCallback("LoginPasskeyCb");
                return;
            } else {
                Logger.logException(e);
                LoginOptionsCallback callback = (LoginOptionsCallback) CallbackRegistry
                        .getCallback("SsoGoogleLoginOptionsCb");
                if (callback != null) {
                    callback.onError(SsoErrors.createError(4007,
                            "SERVER_ERROR"));
                    CallbackRegistry.removeCallback("SsoGoogleLoginOptionsCb");
                }
            }
        } catch (com.login.nativesso.exception.SecurityException e) {
            if (passkeyCallback != null) {
                Logger.logException(e);
                passkeyCallback.onLoginError(SsoErrors.createError(4008,
                        "SECURITY_ISSUE"));
                CallbackRegistry.removeCallback("LoginPasskeyCb");
                return;
            } else {
                LoginOptionsCallback callback = (LoginOptionsCallback) CallbackRegistry
                        .getCallback("SsoGoogleLoginOptionsCb");
                if (callback != null) {
                    Logger.logException(e);
                    callback.onError(SsoErrors.createError(4008,
                            "SECURITY_ISSUE"));
                    CallbackRegistry.removeCallback("SsoGoogleLoginOptionsCb");
                    return;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            if (passkeyCallback != null) {
                passkeyCallback.onLoginError(SsoErrors.createExceptionError("SignInWithPasskeyListener", e));
            } else {
                LoginOptionsCallback callback = (LoginOptionsCallback) CallbackRegistry
                        .getCallback("SsoGoogleLoginOptionsCb");
                if (callback != null) {
                    Logger.logException(e);
                    callback.onError(SsoErrors.createExceptionError("SignInWithPasskeyListener GoogleLogin", e));
                    CallbackRegistry.removeCallback("SsoGoogleLoginOptionsCb");
                    return;
                }
            }
        }
        // Runs after a success, a failure status or a passkey-path exception, even if the profile
        // result has not yet arrived, which is why the listener keeps its own reference.
        CallbackRegistry.removeCallback("LoginPasskeyCb");
    }
}
