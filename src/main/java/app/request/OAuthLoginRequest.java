/*
 * Sends a social sign-in body to ApiUrls.linkSocialUrl. It calls addDefaultParams with null, so
 * this request never carries caller auth parameters.
 */
package app.request;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.sso.ApiUrls;
import app.sso.Logger;

public class OAuthLoginRequest extends JsonRequestBase {
    public OAuthLoginRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                             Response.ErrorListener errorListener) {
        super(method, ApiUrls.linkSocialUrl, jsonBody, successListener, errorListener);
        addDefaultParams(null);
    }

    /**
     * Stores oAuthCode under accessToken, oAuthID under oauthId and oAuthSiteID under oauthSiteId.
     * A JSONException is logged, and the object is still returned.
     */
    public static JSONObject buildOAuthLoginBody(String oAuthCode, String oAuthID, String oAuthSiteID){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("accessToken", oAuthCode);
            jsonBody.put("oauthId", oAuthID);
            jsonBody.put("oauthSiteId", oAuthSiteID);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return jsonBody;
    }
}
