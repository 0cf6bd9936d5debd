/*
 * Sends a caller-supplied text as a UTF-8 JSON body and hands each response to an optional
 * listener, while subclasses parse the network response. The constructor stores the body and
 * listener, getBodyContentType and getBody describe the outgoing body, and deliverResponse
 * forwards the response with its parsed value.
 */
package app.image;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.nio.charset.StandardCharsets;

/**
 * Request that sends a JSON text as its body; subclasses parse the response.
 */
public abstract class JsonRequest<T> extends Request<T> {

    private final VolleyResponse.ResponseListener<T> listener;
    private final String requestBody;

    public JsonRequest(int method, String url, String requestBody,
                       VolleyResponse.ResponseListener<T> listener,
                       VolleyResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void deliverResponse(VolleyResponse<T> response, T result) {
        // With a null listener the result is dropped instead of failing delivery.
        if (listener != null) {
            listener.onResponse(response, result);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null body stays null rather than throwing on getBytes, and a present body is encoded
        // as UTF-8 to match the declared charset.
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }
}
