/*
 * Sends an OTP verification body to ApiUrls.verifySignUpOtpUrl. It calls addDefaultParams with
 * null, so no caller auth parameters are added.
 */
package app.request;

import com.android.volley.Response;

import org.json.JSONObject;

import app.sso.ApiUrls;
import app.sso.Logger;

public class SsoOtpSignUpRequest extends JsonRequestBase {

    public SsoOtpSignUpRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                               Response.ErrorListener errorListener){
        super(method, ApiUrls.verifySignUpOtpUrl, jsonBody, successListener, errorListener);
        addDefaultParams(null);
    }

    /**
     * The sso argument is stored under the key ssoid. Any Exception, not just a JSONException, is
     * caught and logged, and the object is returned in every case.
     */
    public static JSONObject buildSsoOtpBody(String email, String mobile, String otp, String sso){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("email", email);
            jsonBody.put("mobile", mobile);
            jsonBody.put("otp", otp);
            jsonBody.put("ssoid", sso);

        } catch (Exception e) {
            Logger.logException(e);
        }

        return jsonBody;
    }
}
