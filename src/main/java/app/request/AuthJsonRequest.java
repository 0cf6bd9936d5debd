/*
 * Sends a JSON request with the caller's method and body to ApiUrls.signOutUserUrl, and hands
 * authParams to addDefaultParams once the base constructor has returned.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

import app.sso.ApiUrls;

public class AuthJsonRequest extends JsonRequestBase {
    public AuthJsonRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener, Map<String, String> authParams){
        super(method, ApiUrls.signOutUserUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }
}
