/*
 * Completes a social sign-in from the server reply by inspecting the "data" object and notifying
 * the listener registered under "GenericSocialLoginCb". A code of 456 is reported as an opt-out
 * error. A present "ssec" means a session, whose values are written through SsoPreferenceStore and
 * SessionSaver before the listener is told. Anything else is forwarded as the server's own code
 * and message. Network failures are reported with code 4003 and logged with their cause and HTTP
 * status.
 */
package app.login.callback;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.login.nativesso.exception.SecurityException;
import com.login.nativesso.exception.ServerException;
import com.login.nativesso.preferences.SsoPreferenceStore;

import org.json.JSONObject;

import app.callbacks.GenericSocialLoginListener;
import registry.CallbackRegistry;
import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SessionSaver;
import app.sso.SsoErrors;

public class GenericSocialLoginCallback extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is told and unregistered first. Logging and the base handler follow, and
        // the logging is skipped when error is null.
        GenericSocialLoginListener listener =
                (GenericSocialLoginListener) CallbackRegistry.get("GenericSocialLoginCb");
        if (listener != null) {
            listener.onError(SsoErrors.create(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("GenericSocialLoginCb");
        }
        if (error != null) {
            Logger.logException(error);
            Logger.logErrorWithTag("NATIVESSO", "Error cause :" + error.getCause() + " ,Error Message :" + error.getMessage());
            // error.networkResponse holds the HTTP response, if one was received
            if (error.networkResponse != null) {
                Logger.logErrorWithTag("NATIVESSO", "Error Http code :" + error.networkResponse.statusCode);
            }
        }
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        GenericSocialLoginListener listener =
                (GenericSocialLoginListener) CallbackRegistry.get("GenericSocialLoginCb");
        Logger.logDebug("Social Login Response received");
        try {
            // getJSONObject throws if "data" is absent, which reaches the generic catch below and
            // becomes an error built from the exception.
            JSONObject cks = response.getJSONObject("data");
            if (cks.getInt("code") == 456) {
                if (listener != null) {
                    listener.onError(SsoErrors.create(456, "USER_OPTED_OUT_GDPR_ERROR"));
                    CallbackRegistry.remove("GenericSocialLoginCb");
                    return;
                }
            } else if (cks.has("ssec")) {
                String ssec = cks.getString("ssec");
                String ticketId = cks.getString("ticketId");
                String ssoId = cks.getString("ssoid");
                SsoPreferenceStore ssoPreferenceStore = SsoPreferenceStore.getInstance();
                // The session object combines the stored TGID with the new ssec and ticket, and
                // records the social type as googleonetap.
                JSONObject userSession = new JSONObject();
                Context appContext = SdkInstance.getInstance().getContext();
                userSession.put("TGID", ssoPreferenceStore.getTgid(appContext));
                userSession.put("SSECID", ssec);
                userSession.put("TICKETID", ticketId);
                userSession.put("SOCIALTYPE", "googleonetap");
                // The ssoid preference is overwritten only when the server sent a non-empty value.
                if (!TextUtils.isEmpty(ssoId)) {
                    SsoPreferenceStore.getInstance().putString(appContext, "ssoid", ssoId);
                }
                // tksec is optional and is copied only when it is present and not JSON null.
                if (cks.has("tksec") && !cks.isNull("tksec")) {
                    userSession.put("TK_SEC", cks.optString("tksec"));
                }
                // These writes mark the session source as cred, clear the last identifier and zero
                // the cached time before the session is saved.
                ssoPreferenceStore.putString(appContext, "LAST_SESSION_SRC", "cred");
                ssoPreferenceStore.putString(appContext, "LAST_SESSION_IDENTIFIER", "");
                ssoPreferenceStore.putLong(appContext, "CACHED_TIME", 0L);
                SessionSaver.saveSession(appContext, userSession);
                ssoPreferenceStore.saveUserData(appContext, userSession);
                if (listener != null) {
                    listener.onSuccess();
                    CallbackRegistry.remove("GenericSocialLoginCb");
                }
            } else {
                // A reply without a session is reported only when it carries both code and msg.
                // Otherwise the listener hears nothing from this method.
                if (listener != null && cks.has("code") && cks.has("msg")) {
                    listener.onError(SsoErrors.create(cks.getInt("code"), cks.getString("msg")));
                    CallbackRegistry.remove("GenericSocialLoginCb");
                }
            }
        } catch (ServerException e) {
            if (listener != null) {
                Logger.logException(e);
                listener.onError(SsoErrors.create(4007, "SERVER_ERROR"));
                CallbackRegistry.remove("GenericSocialLoginCb");
                return;
            }
        } catch (SecurityException e) {
            if (listener != null) {
                Logger.logException(e);
                listener.onError(SsoErrors.create(4008, "SECURITY_ISSUE"));
                CallbackRegistry.remove("GenericSocialLoginCb");
                return;
            }
        } catch (Exception e) {
            Logger.logException(e);
            if (listener != null) {
                listener.onError(SsoErrors.fromException("GenericSocialLoginListener", e));
                CallbackRegistry.remove("GenericSocialLoginCb");
            }
        }
        // The entry is removed here as well, which covers the paths above that did not notify the
        // listener.
        CallbackRegistry.remove("GenericSocialLoginCb");
        super.onResponse(response);
    }
}
