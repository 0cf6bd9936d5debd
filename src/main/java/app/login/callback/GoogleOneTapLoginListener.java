/*
 * Handles the server's reply to a Google One Tap login and reports the result to the
 * GoogleIdTokenListener stored in CallbackRegistry under GoogleOneTapLoginCb. A network failure is
 * reported as 4003. A reply is read from its nested data object: code 456 becomes a GDPR opt-out
 * error, an ssec value becomes a stored session followed by onLoginRequired, and anything else
 * carries the server's own code and message. Exceptions map to 4007, 4008 or a generic error, and
 * the registry entry is removed after use.
 */
package app.login.callback;

import android.content.Context;

import com.android.volley.VolleyError;
import com.login.nativesso.exception.ServerException;
import com.login.nativesso.preferences.SsoPreferenceStore;

import org.json.JSONObject;

import app.callbacks.GoogleIdTokenListener;
import registry.CallbackRegistry;
import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SessionSaver;
import app.sso.SsoErrors;

/**
 * Callback class for Google One Tap login
 */
public class GoogleOneTapLoginListener extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.logDebug("Error: " + volleyError);
        // The callback is told first, then its entry is removed, so a second failure or reply for
        // the same registration finds nothing to notify; logging and the BaseResponse handler come
        // after.
        GoogleIdTokenListener googleOneTapLoginCb = (GoogleIdTokenListener) CallbackRegistry.get("GoogleOneTapLoginCb");
        if (googleOneTapLoginCb != null){
            googleOneTapLoginCb.onError(SsoErrors.create(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("GoogleOneTapLoginCb");
        }
        if (volleyError != null ) {
            Logger.logException(volleyError);
            Logger.logErrorWithTag("NATIVESSO", "Error cause :" + volleyError.getCause() + " ,Error Message :" + volleyError.getMessage());
            if (volleyError.networkResponse != null) {
                Logger.logErrorWithTag("NATIVESSO", "Error Http code :" + volleyError.networkResponse.statusCode);
            }
        }
        super.onErrorResponse(volleyError);
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logDebug("GoogleOneTapLogin onResponse");
        GoogleIdTokenListener googleOneTapLoginCb = (GoogleIdTokenListener) CallbackRegistry.get("GoogleOneTapLoginCb");
        try {
            Logger.logDebugWithTag("SSOApp", "Social Response received");
            // The data object must exist and hold an integer code. Otherwise getJSONObject or
            // getInt throws into the generic catch, so even a data object with ssec but no code
            // never reaches the session branch.
            JSONObject object = response.getJSONObject("data");
            if (object.getInt("code") == 456) {
                if (googleOneTapLoginCb!= null){
                    googleOneTapLoginCb.onError(SsoErrors.create(456, "USER_OPTED_OUT_GDPR_ERROR"));
                    CallbackRegistry.remove("GoogleOneTapLoginCb");
                    // This return skips the trailing removal and the BaseResponse call. With no
                    // callback registered, control falls through to both instead.
                    return;
                }
            } else if (object.has("ssec")) {
                String ssecId = object.getString("ssec");
                String ticketId = object.getString("ticket");
                SsoPreferenceStore preferenceStore = SsoPreferenceStore.getInstance();
                JSONObject currentSession = new JSONObject();
                Context context = SdkInstance.getInstance().getContext();
                // The session pairs the stored TGID with this reply's ssec and ticket, tags
                // googleonetap as the social type, and is saved to both stores before
                // onLoginRequired is called.
                currentSession.put("TGID", preferenceStore.getTgid(context));
                currentSession.put("SSECID", ssecId);
                currentSession.put("TICKETID", ticketId);
                currentSession.put("SOCIALTYPE", "googleonetap");
                // tksec is copied only when present and not JSON null, so a null value is never
                // stored as text.
                if (object.has("tksec")&& !object.isNull("tksec")){
                    currentSession.put("TK_SEC", object.optString("tksec"));
                }
                preferenceStore.putString(context, "LAST_SESSION_SRC", "googleonetap");
                preferenceStore.putString(context, "LAST_SESSION_IDENTIFIER", "");
                preferenceStore.putLong(context, "CACHED_TIME", 0L);
                SessionSaver.saveSession(context, currentSession);
                preferenceStore.saveSession(context, currentSession);
                if (googleOneTapLoginCb != null) {
                    googleOneTapLoginCb.onLoginRequired();
                    CallbackRegistry.remove("GoogleOneTapLoginCb");
                }
            } else {

                if (googleOneTapLoginCb != null) {
                    // No session in the response: report the server's code and message
                    if (object.has("code") && object.has("msg")) {
                        // A data object with neither ssec nor msg notifies no one, and the removal
                        // after the try clears the entry.
                        googleOneTapLoginCb.onError(SsoErrors.create(object.getInt("code"), object.getString(
                                "msg")));
                        CallbackRegistry.remove("GoogleOneTapLoginCb");
                    }
                }
            }

        } catch (ServerException e) {
            // ServerException maps to 4007 and SecurityException to 4008. Each returns early only
            // when a callback exists, which skips the BaseResponse call.
            if (googleOneTapLoginCb != null) {
                Logger.logException(e);
                googleOneTapLoginCb.onError(SsoErrors.create(4007, "SERVER_ERROR"));
                CallbackRegistry.remove("GoogleOneTapLoginCb");
                return;
            }
        } catch (com.login.nativesso.exception.SecurityException e) {
            if (googleOneTapLoginCb != null) {
                Logger.logException(e);
                googleOneTapLoginCb.onError(SsoErrors.create(4008
                        , "SECURITY_ISSUE"));
                CallbackRegistry.remove("GoogleOneTapLoginCb");
                return;
            }
        } catch (Exception e) {
            Logger.logException(e);
            if (googleOneTapLoginCb != null) {
                googleOneTapLoginCb.onError(SsoErrors.fromException("GoogleOneTapLoginListener", e));
                CallbackRegistry.remove("GoogleOneTapLoginCb");
            }
        }
        // Clears the entry on the paths that did not remove it themselves, such as a 456 reply
        // with no registered callback.
        CallbackRegistry.remove("GoogleOneTapLoginCb");
        super.onResponse(response);
    }
}
