/*
 * Turns the server's passkey listing into PasskeyInfo objects for the listener registered under
 * "GetPasskeyListCb". On status "success", in any letter case, each entry of
 * data.passkeyMappingList is read field by field and collected in order. Otherwise the server's
 * code and message become an SsoErrors error. Network failures report code 4003, and the registry
 * entry is cleared once a reply is handled.
 */
package app.login.callback;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.GetPasskeyListListener;
import registry.CallbackRegistry;
import model.PasskeyInfo;
import app.sso.SsoErrors;

public class GetPasskeyListCallback extends BaseResponse {
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The entry is removed only when a listener was found. The error carries the fixed code
        // 4003 rather than anything taken from the VolleyError.
        GetPasskeyListListener listener = (GetPasskeyListListener) CallbackRegistry.get("GetPasskeyListCb");
        if (listener != null) {
            listener.onError(SsoErrors.create(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("GetPasskeyListCb");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        GetPasskeyListListener listener = (GetPasskeyListListener) CallbackRegistry.get("GetPasskeyListCb");
        try {
            if ("success".equalsIgnoreCase(response.getString("status"))) {
                JSONObject data = response.getJSONObject("data");
                // optJSONArray returns null when the key is missing or not an array. getJSONObject
                // still throws if "data" itself is absent.
                JSONArray arr = data.optJSONArray("passkeyMappingList");
                ArrayList<PasskeyInfo> list = new ArrayList<>();
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        // getJSONObject throws on a non-object element, which abandons the whole
                        // list and reports the exception instead.
                        JSONObject obj = arr.getJSONObject(i);
                        // optString yields an empty string for a missing key, so absent fields
                        // become "" rather than failing. The public key is read from the
                        // lower-case key publickey.
                        String passkeyId = obj.optString("passkeyId");
                        String userId = obj.optString("userId");
                        String publicKey = obj.optString("publickey");
                        String type = obj.optString("type");
                        String createdDate = obj.optString("createdDate");
                        String pubKeyUserId = obj.optString("pubKeyUserId");
                        String platform = obj.optString("platform");
                        String channel = obj.optString("channel");
                        String businessChannel = obj.optString("businessChannel");
                        String businessName = obj.optString("businessName");
                        String passkeyName = obj.optString("passkeyName");
                        String lastUseDate = obj.optString("lastUseDate");
                        String provider = obj.optString("provider");
                        String darkUrl = obj.optString("darkUrl");
                        String lightUrl = obj.optString("lightUrl");
                        String deviceName = obj.optString("deviceName");
                        String deviceId = obj.optString("deviceId");
                        list.add(new PasskeyInfo(passkeyId, userId, publicKey, type, createdDate,
                                pubKeyUserId, platform, channel, businessChannel, businessName,
                                passkeyName, lastUseDate, provider, darkUrl, lightUrl,
                                deviceName, deviceId));
                    }
                    // The list is delivered only after every element has parsed, and an empty
                    // array yields an empty list.
                    if (listener != null)
                        listener.onPasskeyList(list);
                }
            } else {
                // A non-success reply must carry both message and code. If either is missing, or
                // code is not an integer, the catch reports the exception instead.
                String msg = response.getString("message");
                if (listener != null) {
                    listener.onError(SsoErrors.create(response.getInt("code"), msg));
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(SsoErrors.fromException("GetPasskeyListListener", e));
            }
        }
        CallbackRegistry.remove("GetPasskeyListCb");
    }
}
