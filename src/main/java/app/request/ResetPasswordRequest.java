/*
 * Sends a new password and its confirmation to ApiUrls.setPasswordUrl, passing authParams to
 * addDefaultParams after the base constructor has run.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.sso.ApiUrls;
import app.sso.Logger;

public class ResetPasswordRequest extends JsonRequestBase {
    public ResetPasswordRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                            Response.ErrorListener errorListener, Map<String, String> authParams){
        super(method, ApiUrls.setPasswordUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }

    /**
     * Fills newPassword and confirmPassword. A JSONException is logged rather than thrown, and the
     * object is returned either way.
     */
    public static JSONObject buildResetPasswordBody(String newPassword, String confirmPassword){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("newPassword", newPassword);
            jsonBody.put("confirmPassword", confirmPassword);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return jsonBody;
    }
}
