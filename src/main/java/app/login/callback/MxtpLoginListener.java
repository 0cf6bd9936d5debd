/*
 * Handles the server's reply to an MXTP login and reports the result to the MxtpLoginCallback
 * registered under MXTPLoginCb. Fields are read from the top level of the reply, the ticket key is
 * ticketId, and success calls onSuccess. A network failure becomes 4003, code 456 becomes a GDPR
 * opt-out error, an ssec value becomes a stored session, and any other reply carries the server's
 * code and message. onResponse calls the BaseResponse handler before anything else;
 * onErrorResponse does not call it.
 */
package app.login.callback;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.login.nativesso.exception.ServerException;
import com.login.nativesso.preferences.SsoPreferenceStore;

import org.json.JSONObject;

import app.login.listener.MxtpLoginCallback;
import registry.CallbackRegistry;
import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SessionSaver;
import app.sso.SsoErrors;

public class MxtpLoginListener extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Notifying and then removing the entry means a later reply for the same registration
        // finds no callback.
        MxtpLoginCallback mxtpLoginCb = (MxtpLoginCallback) CallbackRegistry.get("MXTPLoginCb");
        if (mxtpLoginCb != null) {
            mxtpLoginCb.onError(SsoErrors.create(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("MXTPLoginCb");
        }
        if (volleyError != null ) {
            Logger.logException(volleyError);
            Logger.logErrorWithTag("NATIVESSO", "Error cause :" + volleyError.getCause() + " ,Error Message :"
                    + volleyError.getMessage());
            if (volleyError.networkResponse != null) {
                Logger.logErrorWithTag("NATIVESSO", "Error Http code :" + volleyError.networkResponse.statusCode);
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Logger.logDebug("response received");
        MxtpLoginCallback mxtpLoginCb = (MxtpLoginCallback) CallbackRegistry.get("MXTPLoginCb");
        try {
            Logger.logDebugWithTag("SSOApp", "MXTPUserLogin Response received");
            // The reply must carry an integer code at the top level. Without it, getInt throws and
            // the generic catch reports the failure, even if ssec is present.
            if (response.getInt("code") == 456) {
                if (mxtpLoginCb!= null){
                    mxtpLoginCb.onError(SsoErrors.create(456, "USER_OPTED_OUT_GDPR_ERROR"));
                    CallbackRegistry.remove("MXTPLoginCb");
                    return;
                }
            } else if (response.has("ssec")) {
                String ssecId = response.getString("ssec");
                String ticketId = response.getString("ticketId");
                // identifier falls back to mxtpuser when it is missing or empty. The social type
                // then becomes sso&mxtpuser, or sso&abc when the reply names abc.
                String identifier = response.optString("identifier");
                if (TextUtils.isEmpty(identifier)) {
                    identifier = "mxtpuser";
                }
                SsoPreferenceStore preferenceStore = SsoPreferenceStore.getInstance();
                JSONObject currentSession = new JSONObject();
                Context context = SdkInstance.getInstance().getContext();
                currentSession.put("TGID", preferenceStore.getTgid(context));
                currentSession.put("SSECID", ssecId);
                currentSession.put("TICKETID", ticketId);
                if (response.has("tksec")&& !response.isNull("tksec")){
                    currentSession.put("TK_SEC", response.optString("tksec"));
                }
                currentSession.put("SOCIALTYPE", "sso&"+identifier);
                preferenceStore.putString(context, "LAST_SESSION_SRC", "sso&"+identifier);
                // The same sso& value is recorded as the last session source, and the session is
                // saved to both stores before onSuccess fires.
                preferenceStore.putString(context, "LAST_SESSION_IDENTIFIER", "");
                SessionSaver.saveSession(context, currentSession);
                preferenceStore.saveSession(context, currentSession);
                if (mxtpLoginCb != null) {
                    mxtpLoginCb.onSuccess();
                    CallbackRegistry.remove("MXTPLoginCb");
                }
            } else {
                if (mxtpLoginCb != null) {
                    // No session in the response: report the server's code and message
                    if (response.has("code") && response.has("msg")) {
                        // Without msg, the callback is not notified here, and the removal after
                        // the try clears the entry.
                        mxtpLoginCb.onError(SsoErrors.create(response.getInt("code"), response.getString(
                                "msg")));
                        CallbackRegistry.remove("MXTPLoginCb");
                    }
                }
            }
        } catch (ServerException e) {
            // Server and security failures map to 4007 and 4008 and return early only when a
            // callback exists. The tag MxTPUserListener labels any other exception.
            if (mxtpLoginCb != null) {
                Logger.logException(e);
                mxtpLoginCb.onError(SsoErrors.create(4007, "SERVER_ERROR"));
                CallbackRegistry.remove("MXTPLoginCb");
                return;
            }
        } catch (com.login.nativesso.exception.SecurityException e) {
            if (mxtpLoginCb != null) {
                Logger.logException(e);
                mxtpLoginCb.onError(SsoErrors.create(4008
                        , "SECURITY_ISSUE"));
                CallbackRegistry.remove("MXTPLoginCb");
                return;
            }
        } catch (Exception e) {
            Logger.logException(e);
            if (mxtpLoginCb != null) {
                mxtpLoginCb.onError(SsoErrors.fromException("MxTPUserListener", e));
                CallbackRegistry.remove("MXTPLoginCb");
            }
        }
        // Covers the paths that did not remove the entry themselves, including a 456 reply with no
        // registered callback.
        CallbackRegistry.remove("MXTPLoginCb");
    }
}
