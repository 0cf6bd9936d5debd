/*
 * Sends an email, mobile and sso body to ApiUrls.resendSignUpOtpUrl, passing authParams to
 * addDefaultParams after the base constructor has run.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

import app.sso.ApiUrls;
import app.sso.Logger;

public class SsoRequest extends JsonRequestBase {
    public SsoRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                      Response.ErrorListener errorListener, Map<String, String> authParams) {
        super(method, ApiUrls.resendSignUpOtpUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }

    /**
     * The sso argument goes under ssoid. Every Exception is caught and logged, so this method
     * never throws, and the object is returned with whatever keys were set.
     */
    public static JSONObject buildSsoBody(String email, String mobile, String sso){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("email", email);
            jsonBody.put("mobile", mobile);
            jsonBody.put("ssoid", sso);
        } catch (Exception e) {
            Logger.logException(e);
        }

        return jsonBody;
    }
}
