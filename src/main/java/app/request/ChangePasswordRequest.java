/*
 * Sends a password-change body to ApiUrls.changePasswordUrl. buildChangePasswordBody produces that
 * body from the three password strings, and the constructor passes authParams to addDefaultParams
 * after the base is set up.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.sso.ApiUrls;
import app.sso.Logger;

public class ChangePasswordRequest extends JsonRequestBase {
    public ChangePasswordRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                                 Response.ErrorListener errorListener, Map<String, String> authParams){
        super(method, ApiUrls.changePasswordUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }

    /**
     * Fills the keys oldPassword, newPassword and confirmPassword. A JSONException is only logged,
     * and the object is returned with whatever keys were put before it, so the result is never
     * null.
     */
    public static JSONObject buildChangePasswordBody(String oldPassword, String newPassword,
                                                     String confirmPassword){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("oldPassword", oldPassword);
            jsonBody.put("newPassword", newPassword);
            jsonBody.put("confirmPassword", confirmPassword);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return jsonBody;
    }
}
