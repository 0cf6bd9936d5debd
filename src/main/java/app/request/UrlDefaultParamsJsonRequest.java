/*
 * Sends to a caller-given URL and keeps its own header map, which getHeaders returns directly. The
 * constructor seeds the map with AppUtils.buildRequestSignature over the body's JSON text. The
 * overriding addDefaultParams then adds authParams and fixed app, SDK, device and platform
 * entries. The signature has to come first, because assigning it later would discard every entry
 * already added.
 */
package app.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.login2.SdkInstance;
import app.sso.ApiUrls;
import app.sso.AppUtils;

public class UrlDefaultParamsJsonRequest extends JsonRequestBase {
    private Map<String, String> headers;

    public UrlDefaultParamsJsonRequest(int method,  JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                                       Response.ErrorListener errorListener, Map<String, String> authParams, String requestUrl) {
        super(method, requestUrl, jsonBody, successListener, errorListener);
        if(jsonBody != null){
            headers = AppUtils.buildRequestSignature(jsonBody.toString());
        }
        addDefaultParams(authParams);
    }

    @Override
    public void addDefaultParams(Map<String, String> authParams){
        // A null body leaves no signature map, so an empty map is created here before any entries
        // are added.
        if (headers == null){
            headers = new HashMap<>();
        }
        if(authParams != null){
            headers.putAll(authParams);
        }
        // The fixed entries follow putAll, so they win over any authParams key with the same name,
        // such as deviceId.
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
