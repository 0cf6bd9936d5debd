/*
 * Sends a sign-up body to a URL the caller chooses, passing authParams to addDefaultParams.
 * buildSignUpBody turns a UserProfileData into that body and can report a build failure through an
 * optional ResultCallback.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ResultCallback;
import app.model.UserProfileData;
import app.sso.Logger;
import app.sso.SsoErrors;

public class SignUpRequest extends JsonRequestBase {
    public SignUpRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                         Response.ErrorListener errorListener, Map<String, String> authParams, String requestUrl){
        super(method, requestUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }

    /**
     * A null userProfileData throws a NullPointerException here, because only JSONException is
     * caught. The body is returned even after onError has fired, so a caller must not send it
     * blindly once an error has been reported.
     */
    public static JSONObject buildSignUpBody(UserProfileData userProfileData, ResultCallback callback){
        JSONObject jsonBody = new JSONObject();
        try {
            // Mobile is put unconditionally. Each later field is added only when
            // SsoErrors.isNullOrEmpty reports false for it, so missing profile fields are left out
            // rather than sent blank.
            jsonBody.put("mobile", userProfileData.getMobile());
            if(!SsoErrors.isNullOrEmpty(userProfileData.getName()))
                jsonBody.put("name", userProfileData.getName());
            if(!SsoErrors.isNullOrEmpty(userProfileData.getGender()))
                jsonBody.put("gender", userProfileData.getGender());
            if(!SsoErrors.isNullOrEmpty(userProfileData.getTermsAccepted()))
                jsonBody.put("termsAccepted", userProfileData.getTermsAccepted());
            if(!SsoErrors.isNullOrEmpty(userProfileData.getShareDataAllowed()))
                jsonBody.put("shareDataAllowed", userProfileData.getShareDataAllowed());
            if(!SsoErrors.isNullOrEmpty(userProfileData.getTimespointsPolicy()))
                jsonBody.put("timespointsPolicy", userProfileData.getTimespointsPolicy());
            if(!SsoErrors.isNullOrEmpty(userProfileData.getCity()))
                jsonBody.put("city", userProfileData.getCity());
            if(!SsoErrors.isNullOrEmpty(userProfileData.getState()))
                jsonBody.put("state", userProfileData.getState());
            if(!SsoErrors.isNullOrEmpty(userProfileData.getCountry()))
                jsonBody.put("country", userProfileData.getCountry());
        } catch (JSONException e) {
            Logger.logException(e);
            // With a null callback the failure is only logged. Otherwise the callback receives an
            // error built by SsoErrors.createError with a fixed tag string.
            if (callback != null) {
                callback.onError(SsoErrors.createError("LoginUtility signUpUsingMobile", e));
            }
        }
        return jsonBody;
    }
}
