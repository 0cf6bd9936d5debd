/*
 * Collects the request's headers in one map that getHeaders returns to Volley as it is.
 * addDefaultParams fills that map and has to run before the request is queued; if it never runs,
 * the map is still empty when Volley reads the headers.
 */
package app.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.login2.SdkInstance;
import app.sso.ApiUrls;
import app.sso.AppUtils;

/**
 * A JSON request to the sign-in server. Its headers are the caller's auth params and the app and
 * device defaults.
 */
public class JsonRequestBase extends JsonObjectRequest {
    /**
     * Only addDefaultParams writes to this map, and getHeaders returns the map object itself.
     */
    private final Map<String, String> headers = new HashMap<>();

    public JsonRequestBase(int method, String url, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener) {
        super(method, url, jsonBody, successListener, errorListener);
    }

    /**
     * The caller's auth params go in first, so a default that uses the same key replaces the auth
     * value. A null map adds only the defaults. A second call overwrites the same keys and adds no
     * new ones.
     */
    public void addDefaultParams(Map<String, String> authParams) {
        if (authParams != null) {
            headers.putAll(authParams);
        }
        // The context comes from the SDK singleton, not from the request or its caller.
        Context context = SdkInstance.getInstance().getContext();
        headers.put("appVersionCode", AppUtils.getVersionCode(context));
        headers.put("appVersion", AppUtils.getVersionName(context));
        headers.put("sdkVersionCode", ApiUrls.apiVersion);
        headers.put("sdkVersion", ApiUrls.sdkVersion);
        headers.put("deviceId", AppUtils.getOrCreateTgid(context));
        headers.put("platform", "android");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
