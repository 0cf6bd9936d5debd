/*
 * Sends a JSON request to whatever requestUrl the caller passes, calling addDefaultParams with
 * null, so no caller auth parameters are added.
 */
package app.request;

import com.android.volley.Response;

import org.json.JSONObject;

public class UrlJsonRequestG extends JsonRequestBase {
    public UrlJsonRequestG(int method, String requestUrl, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener){
        super(method, requestUrl, jsonBody, successListener, errorListener);
        addDefaultParams(null);
    }
}
