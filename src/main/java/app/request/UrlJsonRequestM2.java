/*
 * Sends a JSON request to the caller-given requestUrl and calls addDefaultParams with null, so no
 * caller auth parameters are supplied.
 */
package app.request;

import com.android.volley.Response;

import org.json.JSONObject;

public class UrlJsonRequestM2 extends JsonRequestBase {
    public UrlJsonRequestM2(int method, String requestUrl, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener){
        super(method, requestUrl, jsonBody, successListener, errorListener);
        addDefaultParams(null);
    }
}
