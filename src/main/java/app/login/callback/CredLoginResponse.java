/*
 * Handles the JSON response of a credential login, reading the result from its "data" object and
 * reporting to the callback under "CredLoginCb". A "ssec" payload becomes a session with
 * SOCIALTYPE "googleonetap" and LAST_SESSION_SRC "cred". A non-empty "ssoid" is stored as well,
 * and the session is saved before success is reported. Code 456 and other server codes become
 * failures, network errors become 4003, and exceptions are mapped to 4007, 4008 or a generic
 * error. The registry entry is removed on every path.
 */
package app.login.callback;

import android.content.Context;
import android.text.TextUtils;

import app.callbacks.CredLoginCallback;

import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SessionSaver;
import app.sso.SsoErrors;

import registry.CallbackRegistry;

import com.android.volley.VolleyError;
import com.login.nativesso.exception.ServerException;
import com.login.nativesso.preferences.SsoPreferenceStore;

import org.json.JSONObject;

public class CredLoginResponse extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The callback is failed before anything is logged, and super.onErrorResponse at the end
        // logs the same error a second time.
        CredLoginCallback callback = (CredLoginCallback) CallbackRegistry.get("CredLoginCb");
        if (callback != null) {
            callback.onLoginFailure(SsoErrors.fromCode(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("CredLoginCb");
        }
        if (volleyError != null) {
            Logger.logException(volleyError);
            Logger.logErrorWithTag("NATIVESSO", "Error cause :" + volleyError.getCause() + " ,Error Message :" + volleyError.getMessage());
            com.android.volley.NetworkResponse response = volleyError.networkResponse;
            if (response != null) {
                Logger.logErrorWithTag("NATIVESSO", "Error Http code :" + response.statusCode);
            }
        }
        super.onErrorResponse(volleyError);
    }

    @Override
    public void onResponse(JSONObject response) {
        // The body is logged here and again by the call at the end; paths that return early log it
        // only once.
        super.onResponse(response);
        CredLoginCallback credLoginCallback = (CredLoginCallback) CallbackRegistry.get("CredLoginCb");
        Logger.logDebug("Cred Login Response: " + response);
        try {
            // getJSONObject throws when "data" is missing, and getInt below throws without "code",
            // so both fields must be present or the exception handler reports the failure.
            JSONObject responseObject = response.getJSONObject("data");
            if (responseObject.getInt("code") == 456) {
                if (credLoginCallback != null) {
                    credLoginCallback.onLoginFailure(SsoErrors.fromCode(456, "USER_OPTED_OUT_GDPR_ERROR"));
                    CallbackRegistry.remove("CredLoginCb");
                    return;
                }
            } else if (responseObject.has("ssec")) {
                String ssec = responseObject.getString("ssec");
                String ticketId = responseObject.getString("ticketId");
                // getString throws when "ssoid" is absent, so the emptiness check below only skips
                // an empty string.
                String ssoid = responseObject.getString("ssoid");
                SsoPreferenceStore ssoPreferenceStore = SsoPreferenceStore.getInstance();

                JSONObject object = new JSONObject();
                Context context = SdkInstance.getInstance().getContext();
                object.put("TGID", ssoPreferenceStore.getTgId(context));
                object.put("SSECID", ssec);
                object.put("TICKETID", ticketId);
                object.put("SOCIALTYPE", "googleonetap");
                // The ssoid is written to preferences before the session is saved, even when no
                // callback is registered.
                if (!TextUtils.isEmpty(ssoid)) {
                    SsoPreferenceStore.getInstance().putString(context, "ssoid", ssoid);
                }

                // The isNull check keeps a JSON null out of TK_SEC, since optString would
                // otherwise turn it into text.
                if (responseObject.has("tksec") && !responseObject.isNull("tksec")) {
                    object.put("TK_SEC", responseObject.optString("tksec"));
                }
                ssoPreferenceStore.putString(context, "LAST_SESSION_SRC", "cred");
                // Each new session sets LAST_SESSION_IDENTIFIER to empty and CACHED_TIME to 0.
                ssoPreferenceStore.putString(context, "LAST_SESSION_IDENTIFIER", "");
                ssoPreferenceStore.putLong(context, "CACHED_TIME", 0L);
                // The same object goes to SessionSaver and to the preference store, and both
                // writes finish before onLoginSuccess.
                SessionSaver.saveSession(context, object);
                ssoPreferenceStore.saveSession(context, object);
                if (credLoginCallback != null) {
                    credLoginCallback.onLoginSuccess();
                    CallbackRegistry.remove("CredLoginCb");
                }
            } else {
                if (credLoginCallback != null) {
                    // Without both "code" and "msg", no callback method is called, though the
                    // entry is still removed below.
                    if (responseObject.has("code") && responseObject.has("msg")) {
                        int code = responseObject.getInt("code");
                        String msg = responseObject.getString("msg");
                        credLoginCallback.onLoginFailure(SsoErrors.fromCode(code, msg));
                        CallbackRegistry.remove("CredLoginCb");
                    }
                }
            }

        } catch (ServerException e) {
            if (credLoginCallback != null) {
                Logger.logException(e);
                credLoginCallback.onLoginFailure(SsoErrors.fromCode(4007, "SERVER_ERROR"));
                CallbackRegistry.remove("CredLoginCb");
                return;
            }
        } catch (com.login.nativesso.exception.SecurityException ex) {
            if (credLoginCallback != null) {
                Logger.logException(ex);
                credLoginCallback.onLoginFailure(SsoErrors.fromCode(4008, "SECURITY_ISSUE"));
                CallbackRegistry.remove("CredLoginCb");
                return;
            }
        } catch (Exception ex) {
            Logger.logException(ex);
            if (credLoginCallback != null) {
                credLoginCallback.onLoginFailure(SsoErrors.fromException("CredLoginListener", ex));
                CallbackRegistry.remove("CredLoginCb");
            }
        }

        // Covers the paths that did not remove the entry, such as a null callback or a missing
        // "msg".
        CallbackRegistry.remove("CredLoginCb");
        super.onResponse(response);
    }
}
