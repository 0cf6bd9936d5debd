/*
 * Passes network errors and JSON responses straight to the BaseResponse handling, adding nothing
 * and notifying no registered callback.
 */
package app.login.callback;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class EmptyCallback extends BaseResponse{
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        super.onResponse(jsonObject);
    }
}
