/*
 * Sends a JSON request to the caller-given requestUrl with the caller's method and body, passing
 * authParams to addDefaultParams once the base constructor returns.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class UrlHeaderJsonRequestE extends JsonRequestBase {

    public UrlHeaderJsonRequestE(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                                 Response.ErrorListener errorListener, Map<String, String> authParams, String requestUrl){
        super(method, requestUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }
}
