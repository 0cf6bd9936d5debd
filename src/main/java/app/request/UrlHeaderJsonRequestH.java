/*
 * Sends a JSON request to whatever requestUrl the caller passes, using the caller's method and
 * body, and hands authParams to addDefaultParams after construction of the base.
 */
package app.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class UrlHeaderJsonRequestH extends JsonRequestBase {

    public UrlHeaderJsonRequestH(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                                 Response.ErrorListener errorListener, Map<String, String> authParams, String requestUrl){
        super(method, requestUrl, jsonBody, successListener, errorListener);
        addDefaultParams(authParams);
    }
}
