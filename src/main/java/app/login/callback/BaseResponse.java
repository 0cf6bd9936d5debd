/*
 * Base Volley listener for JSON requests that only logs: the body on success, and the cause,
 * message and HTTP status on failure. Subclasses call these methods through super before reporting
 * to their own callback.
 */
package app.login.callback;

import app.sso.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class BaseResponse implements Response.Listener<JSONObject>, Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logDebug("Response: " + error);
        if (error != null) {
            Logger.logException(error);
            Logger.logErrorWithTag("NATIVESSO", "Error cause :" + error.getCause() + " ,Error Message :" + error.getMessage());
            com.android.volley.NetworkResponse networkResponse = error.networkResponse;
            // Volley leaves networkResponse null when no HTTP response was received, for example
            // on a timeout.
            if (networkResponse != null) {
                Logger.logErrorWithTag("NATIVESSO", "Error Http code :" + error.networkResponse.statusCode);
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logDebug("Response: " + response);
    }
}
