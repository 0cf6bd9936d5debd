/*
 * Parses the string body of a social login response as JSON and reports the outcome to the
 * callback registered in CallbackRegistry under "AppleLoginCb". A GDPR opt-out code or a server
 * code with a message becomes a failure. A body carrying "ssec" is turned into a session object
 * and saved in two stores before success is reported. Network errors become code 4003, and
 * exceptions are mapped to 4007, 4008 or a generic error. The callback is looked up at each call,
 * so it must be registered before the response arrives, and every path ends with the entry
 * removed.
 */
package app.login.callback;

import android.content.Context;

import app.callbacks.AppleLoginCallback;

import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SessionSaver;
import app.sso.SsoErrors;

import registry.CallbackRegistry;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.login.nativesso.exception.ServerException;
import com.login.nativesso.preferences.SsoPreferenceStore;

import org.json.JSONObject;

public class AppleLoginResponse implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Set once by the constructor and written both as SOCIALTYPE in the saved session and as
     * LAST_SESSION_SRC.
     */
    String socialType;

    public AppleLoginResponse(String socialType) {
        this.socialType = socialType;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The failure is always the fixed code 4003, whatever the HTTP status; the status is only
        // logged below.
        AppleLoginCallback callback = (AppleLoginCallback) CallbackRegistry.get("AppleLoginCb");
        if (callback != null) {
            callback.onLoginFailure(SsoErrors.fromCode(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("AppleLoginCb");
        }
        if (volleyError != null) {
            Logger.logException(volleyError);
            Logger.logErrorWithTag("NATIVESSO", "Error cause :" + volleyError.getCause() + " ,Error Message :" + volleyError.getMessage());
            com.android.volley.NetworkResponse response = volleyError.networkResponse;
            if (response != null) {
                Logger.logErrorWithTag("NATIVESSO", "Error Http code :" + response.statusCode);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        Logger.logDebug("response string" + response);
        AppleLoginCallback callback = (AppleLoginCallback) CallbackRegistry.get("AppleLoginCb");

        try {
            JSONObject responseObject = new JSONObject(response);
            Logger.logDebug("response " + responseObject);
            Logger.logDebugWithTag("SSOApp", "AppleUserLogin Response: " + responseObject);
            // getInt throws when "code" is absent or not numeric, so a body without it never
            // reaches the "ssec" branch and ends in the generic Exception handler instead.
            if (responseObject.getInt("code") == 456) {
                // With no callback registered this does not return, and the entry is still removed
                // at the end of the method.
                if (callback != null) {
                    callback.onLoginFailure(SsoErrors.fromCode(456, "USER_OPTED_OUT_GDPR_ERROR"));
                    CallbackRegistry.remove("AppleLoginCb");
                    return;
                }
            } else if (responseObject.has("ssec")) {
                String ssec = responseObject.getString("ssec");
                // getString throws if "ticketId" is missing, so a body with "ssec" but no ticket
                // is reported as a generic failure and nothing is saved.
                String ticketId = responseObject.getString("ticketId");
                SsoPreferenceStore ssoPreferenceStore = SsoPreferenceStore.getInstance();

                JSONObject object = new JSONObject();
                Context context = SdkInstance.getInstance().getContext();
                object.put("TGID", ssoPreferenceStore.getTgId(context));
                object.put("SSECID", ssec);
                object.put("TICKETID", ticketId);
                object.put("SOCIALTYPE", socialType);
                // The isNull check keeps a JSON null out of TK_SEC, since optString would
                // otherwise turn it into text.
                if (responseObject.has("tksec") && !responseObject.isNull("tksec")) {
                    object.put("TK_SEC", responseObject.optString("tksec"));
                }
                ssoPreferenceStore.putString(context, "LAST_SESSION_SRC", socialType);
                // Each new session sets LAST_SESSION_IDENTIFIER to empty and CACHED_TIME to 0,
                // alongside the new source.
                ssoPreferenceStore.putString(context, "LAST_SESSION_IDENTIFIER", "");
                ssoPreferenceStore.putLong(context, "CACHED_TIME", 0L);
                // The same object goes to both stores, and both writes finish before
                // onLoginSuccess, so the callback runs with the session already saved.
                SessionSaver.saveSession(context, object);
                ssoPreferenceStore.saveSession(context, object);
                if (callback != null) {
                    callback.onLoginSuccess();
                    CallbackRegistry.remove("AppleLoginCb");
                }
            } else {
                if (callback != null) {
                    // If "msg" is missing, no callback method runs at all, but the registry entry
                    // is still dropped at the end.
                    if (responseObject.has("code") && responseObject.has("msg")) {
                        int code = responseObject.getInt("code");
                        String msg = responseObject.getString("msg");
                        callback.onLoginFailure(SsoErrors.fromCode(code, msg));
                        CallbackRegistry.remove("AppleLoginCb");
                    }
                }
            }
        } catch (ServerException e) {
            if (callback != null) {
                Logger.logException(e);
                callback.onLoginFailure(SsoErrors.fromCode(4007, "SERVER_ERROR"));
                CallbackRegistry.remove("AppleLoginCb");
                return;
            }
        } catch (com.login.nativesso.exception.SecurityException ex) {
            if (callback != null) {
                Logger.logException(ex);
                callback.onLoginFailure(SsoErrors.fromCode(4008, "SECURITY_ISSUE"));
                CallbackRegistry.remove("AppleLoginCb");
                return;
            }
        } catch (Exception ex) {
            Logger.logException(ex);
            if (callback != null) {
                callback.onLoginFailure(SsoErrors.fromException("AppleLoginListener", ex));
                CallbackRegistry.remove("AppleLoginCb");
            }
        }

        // Catches every path that did not remove the entry itself, such as a null callback or a
        // missing "msg"; removing twice does no harm.
        CallbackRegistry.remove("AppleLoginCb");
    }
}
