/*
 * Sends a JSON request to whatever requestUrl the caller passes, using the caller's method and
 * body, then hands authParams to addDefaultParams after the base is built.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class UrlHeaderJsonRequestB extends JsonRequestBase {

    public UrlHeaderJsonRequestB(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                                 Response.ErrorListener errorListener, Map<String, String> authParams, String requestUrl){
        super(method, requestUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }
}
