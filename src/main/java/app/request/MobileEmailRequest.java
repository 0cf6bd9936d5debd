/*
 * Sends a mobile and email body to ApiUrls.getLoginOtpUrl, passing authParams to addDefaultParams
 * after the base constructor has run.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.sso.ApiUrls;
import app.sso.Logger;

public class MobileEmailRequest extends JsonRequestBase {
    public MobileEmailRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                              Response.ErrorListener errorListener, Map<String, String> authParams) {
        super(method, ApiUrls.getLoginOtpUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }

    /**
     * The mail argument is stored under the key email. A JSONException is only logged, and the
     * object is returned with the keys put so far.
     */
    public static JSONObject buildMobileEmailBody(String mail, String mobile) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("mobile", mobile);
            jsonBody.put("email", mail);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return jsonBody;
    }
}
