/*
 * Sends a JSON request to the caller-given requestUrl with the caller's method and body, passing
 * authParams to addDefaultParams after the base constructor runs.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class UrlHeaderJsonRequest extends JsonRequestBase {

    public UrlHeaderJsonRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                                Response.ErrorListener errorListener, Map<String, String> authParams, String requestUrl){
        super(method, requestUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }
}
