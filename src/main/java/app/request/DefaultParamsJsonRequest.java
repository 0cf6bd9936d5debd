/*
 * Sends to ApiUrls.renewTicketUrl and keeps its own header map, which getHeaders returns as is.
 * The constructor first seeds the map with AppUtils.buildRequestSignature computed over the body's
 * JSON text. The overriding addDefaultParams then adds authParams and fixed app, SDK and device
 * entries. That order matters: if the signature were assigned after addDefaultParams, the new map
 * would replace every entry added before it.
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

public class DefaultParamsJsonRequest extends JsonRequestBase {
    private Map<String, String> headers;

    public DefaultParamsJsonRequest(int method, JSONObject jsonBody, Response.Listener<JSONObject> successListener,
                                    Response.ErrorListener errorListener, Map<String, String> authParams){
        super(method, ApiUrls.renewTicketUrl, jsonBody, successListener, errorListener);
        if(jsonBody != null){
            headers = AppUtils.buildRequestSignature(jsonBody.toString());
        }
        addDefaultParams(authParams);
    }

    @Override
    public void addDefaultParams(Map<String, String> authParams){
        // With a null body no signature map was built, so an empty one is created here.
        if (headers == null){
            headers = new HashMap<>();
        }
        if(authParams != null){
            headers.putAll(authParams);
        }
        // The fixed entries are put after authParams, so a caller-supplied key with the same name,
        // such as platform, is overwritten.
        Context context = SdkInstance.getInstance().getContext();
        headers.put("appVersionCode", AppUtils.getVersionCode(context));
        headers.put("appVersion", AppUtils.getVersionName(context));
        headers.put("sdkVersionCode", ApiUrls.apiVersion);
        headers.put("sdkVersion", ApiUrls.sdkVersion);
        headers.put("deviceId", AppUtils.getOrCreateTgid(context));
        headers.put("platform", "android");
        headers.put("getData", "true");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
