/*
 * Sends a JSON request with the caller's method and body to the fixed
 * ApiUrls.socialImageUploadUrl, calling addDefaultParams with null, so no caller auth parameters
 * are supplied.
 */
package app.request;

import com.android.volley.Response;

import org.json.JSONObject;

import app.sso.ApiUrls;

public class UrlJsonRequestO extends JsonRequestBase {
    public UrlJsonRequestO(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener) {
        super(method, ApiUrls.socialImageUploadUrl, jsonBody, successListener, errorListener);
        addDefaultParams(null);
    }
}
