/*
 * Sends a Volley request and decodes its JSON body with a Gson TypeAdapter, then republishes the
 * result as an RxJava Observable. The newRequest factories attach a fresh RxVolleyResonseListener,
 * which deliverResponse feeds and observeResponse exposes. parseNetworkResponse reads the bytes in
 * the charset the headers name, with utf-8 as the default, and wraps the parsed value with cache
 * headers. The given body bytes are sent as is, with a JSON content type.
 */
package com.fentatro.dorlavia.timespoints.gatewayimpl.network;

import app.image.HeaderParser;

import io.reactivex.Observable;

import com.google.gson.TypeAdapter;
import com.fentatro.dorlavia.entity.network.Response;
import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class GsonRequest<T> extends Request<T> {

    /**
     * Default charset for JSON request.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Content type for request.
     */
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);
    private final TypeAdapter<T> typeAdapter;
    private final RxVolleyResonseListener<T> responseListener;
    private byte[] mRequestBody;

    private GsonRequest(int method, TypeAdapter<T> typeAdapter, String url, byte[] body, RxVolleyResonseListener<T> listener) {
        // The listener goes to the superclass and is also kept here, so deliverResponse can push
        // parsed results into it.
        super(method, url, listener);
        this.responseListener = listener;
        this.typeAdapter = typeAdapter;
        mRequestBody = body;
    }

    /**
     * Make a request with method 0 and no body, and return a parsed object from JSON.
     *
     * @param url URL of the request
     */
    public static <T> GsonRequest<T> newRequest(TypeAdapter<T> typeAdapter, String url) {
        // Method 0 is passed through with a null body, so getBody returns null for these requests.
        return newRequest(typeAdapter, 0, url, null);
    }

    /**
     * Make a request with a custom method and return a parsed object from JSON.
     */
    public static <T> GsonRequest<T> newRequest(TypeAdapter<T> typeAdapter, int method, String url,
                                                byte[] body) {
        // Each request gets its own listener, so each Observable carries only that request's
        // outcome.
        RxVolleyResonseListener<T> listener = new RxVolleyResonseListener<>();
        return new GsonRequest<>(method, typeAdapter, url, body, listener);
    }

    @Override
    protected void deliverResponse(VolleyResponse<T> response, T result) {
        responseListener.onResponse(response, result);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return mRequestBody;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    public Observable<Response<T>> observeResponse() {
        return responseListener.observeResponse();
    }

    @Override
    protected VolleyResponse<T> parseNetworkResponse(NetworkResponse response) {
        InputStreamReader stringReader = null;
        try {
            String charset = HeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET);
            stringReader =
                    new InputStreamReader(new ByteArrayInputStream(response.data), charset);

        } catch (Exception e) {
            // If the charset lookup or the named charset fails, the bytes are read in the platform
            // default charset instead of failing the request.
            stringReader = new InputStreamReader(new ByteArrayInputStream(response.data));
        }

        // Runtime exceptions propagate unchanged, while checked ones such as IOException from
        // fromJson are wrapped in UnKnownException.
        try {
            return VolleyResponse
                    .success(response, typeAdapter.fromJson(stringReader), HeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new UnKnownException(e);
        }
    }

    public static class UnKnownException extends RuntimeException {
        public UnKnownException(Exception e) {
            super(e);
        }
    }
}
