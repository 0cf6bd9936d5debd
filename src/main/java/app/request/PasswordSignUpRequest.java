/*
 * Sends a five-field body to ApiUrls.verifyForgotPasswordUrl and passes authParams to
 * addDefaultParams after the base constructor has run.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.sso.ApiUrls;
import app.sso.Logger;

public class PasswordSignUpRequest extends JsonRequestBase {
    public PasswordSignUpRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                                 Response.ErrorListener errorListener, Map<String, String> authParams){
        super(method, ApiUrls.verifyForgotPasswordUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }

    /**
     * Fills email, mobile, otp, password and confirmPassword in that order. On a JSONException the
     * error is only logged, and the object is returned holding the keys put before the failure.
     */
    public static JSONObject buildPasswordSignUpBody(String email, String mobile,
                                                     String otp, String password, String confirmPassword){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("email", email);
            jsonBody.put("mobile", mobile);
            jsonBody.put("otp", otp);
            jsonBody.put("password", password);
            jsonBody.put("confirmPassword", confirmPassword);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return jsonBody;
    }
}
