/*
 * Request queue provider for the app that keeps the parent's behavior but builds its HTTP layer as
 * a CachingHttpStack.
 */
package app.core2;

import okhttp3.OkHttpClient;

import android.content.Context;

import app.image.BaseStack;
import app.network3.CachingHttpStack;
import app.volley.VolleyQueueProvider;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;

public class AppRequestQueue extends VolleyQueueProvider {
    private Context appContext2;

    public AppRequestQueue(Context context) {
        super(context);
        appContext2 = context;
    }

    /**
     * Passes delivery through to the parent unchanged.
     */
    @Override
    public void onResponseDelivered(Request<?> request, VolleyResponse<?> response, Object tag) {
        super.onResponseDelivered(request, response, tag);
    }

    /**
     * Wraps the given stack together with the OkHttp client in a CachingHttpStack.
     */
    @Override
    protected BaseStack createHttpStack(OkHttpClient urlBuilder, BaseStack httpStack) {
        return new CachingHttpStack(urlBuilder, httpStack);
    }
}
