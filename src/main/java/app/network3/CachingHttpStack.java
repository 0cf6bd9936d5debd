/*
 * An HttpStack that sends every request and every cancelAll call to an OkHttpStack built from the
 * given OkHttpClient and delegate stack, adding no handling of its own.
 */
package app.network3;

import app.image.BaseStack;
import app.image.HttpStack;
import app.image.HttpStackResponse;

import okhttp3.OkHttpClient;

import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import network.okhttp.OkHttpStack;

public class CachingHttpStack extends HttpStack {

    private OkHttpStack cachingStack;
    private BaseStack delegateStack;

    public CachingHttpStack(OkHttpClient urlBuilder, BaseStack delegateStack) {
        this.delegateStack = delegateStack;
        // The delegate stack is passed into the OkHttpStack, and all work goes through that stack.
        this.cachingStack = new OkHttpStack(urlBuilder, delegateStack);
    }

    @Override
    public HttpStackResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        return cachingStack.performRequest(request, additionalHeaders);
    }

    @Override
    public void cancelAll() {
        cachingStack.cancelAll();
    }

}
