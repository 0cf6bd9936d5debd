package app.image;

import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.Request;

import java.io.IOException;
import java.util.Map;

/**
 * An HTTP stack: carries out one request and returns the raw response.
 */
public abstract class BaseStack {

    public abstract HttpStackResponse performRequest(Request<?> request,
            Map<String, String> additionalHeaders) throws IOException, AuthFailureError;

    /**
     * Cancels the calls in flight; the base stack keeps none.
     */
    public void cancelAll() {
    }

    /**
     * Drops connections that a network change made stale; the base stack keeps none.
     */
    public void refresh() {
    }
}
