/*
 * Sends an email and mobile body to ApiUrls.getForgotPasswordOtpUrl, passing authParams to
 * addDefaultParams after the base constructor has run.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.sso.ApiUrls;
import app.sso.Logger;

public class EmailMobileRequest extends JsonRequestBase {

    public EmailMobileRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                              Response.ErrorListener errorListener, Map<String, String> authParams){
        super(method, ApiUrls.getForgotPasswordOtpUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }

    /**
     * Puts email and then mobile. A JSONException is only logged and the object is still returned,
     * so a caller cannot tell a failed build from a complete one.
     */
    public static JSONObject buildEmailMobileBody(String email, String mobile){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("email", email);
            jsonBody.put("mobile", mobile);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return jsonBody;
    }
}
