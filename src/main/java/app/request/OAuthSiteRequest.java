/*
 * Sends a body naming one social site to ApiUrls.delinkSocialUrl. It calls addDefaultParams with
 * null, so no caller auth parameters are included.
 */
package app.request;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.sso.ApiUrls;
import app.sso.Logger;

public class OAuthSiteRequest extends JsonRequestBase {

    public OAuthSiteRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                            Response.ErrorListener errorListener) {
        super(method, ApiUrls.delinkSocialUrl, jsonBody, successListener, errorListener);
        addDefaultParams(null);
    }

    /**
     * The body holds the single key oauthSiteId. If putting it fails, the error is logged and an
     * empty object is returned.
     */
    public static JSONObject buildOAuthSiteBody(String oAuthSiteID){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("oauthSiteId", oAuthSiteID);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return jsonBody;
    }
}
