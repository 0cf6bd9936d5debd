/*
 * Turns response bytes into text and hands the text to an optional listener. parseNetworkResponse
 * decodes with the charset HeaderParser reads from the headers and attaches cache headers from the
 * same response, and deliverResponse then passes the response and the string on.
 */
package app.image;

import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.io.UnsupportedEncodingException;

/**
 * Request whose response body is delivered as a String, decoded by the charset of its headers.
 */
public class StringRequest extends Request<String> {

    private final VolleyResponse.ResponseListener<String> listener;

    public StringRequest(int method, String url, VolleyResponse.ResponseListener<String> listener,
                         VolleyResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * A GET request.
     */
    public StringRequest(String url, VolleyResponse.ResponseListener<String> listener,
                         VolleyResponse.ErrorListener errorListener) {
        // Method 0 is passed for a GET.
        this(0, url, listener, errorListener);
    }

    @Override
    protected VolleyResponse<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return VolleyResponse.success(response, parsed, HeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(VolleyResponse<String> response, String result) {
        // With a null listener the string is dropped.
        if (listener != null) {
            listener.onResponse(response, result);
        }
    }
}
