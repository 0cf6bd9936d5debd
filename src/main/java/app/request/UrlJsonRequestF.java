/*
 * Sends a JSON request to the caller-given requestUrl and calls addDefaultParams with null, so no
 * caller auth parameters are supplied.
 */
package app.request;

import com.android.volley.Response;

import org.json.JSONObject;

public class UrlJsonRequestF extends JsonRequestBase {
    public UrlJsonRequestF(int method, String requestUrl, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener){
        super(method, requestUrl, jsonBody, successListener, errorListener);
        addDefaultParams(null);
    }
}
