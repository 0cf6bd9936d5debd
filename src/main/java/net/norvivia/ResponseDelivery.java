package net.norvivia;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 分发请求的响应和错误
 */
public interface ResponseDelivery {

    /**
     * 请求成功
     */
    public void postResponse(Request<?> req, Response<?> response);

    /**
     * Posts a response from the network.
     */
    public void postResponseWithRunnable(Request<?> req, Response<?> response, Runnable runnable);

    /**
     * Posts an error message for the given request.
     */
    public void postError(Request<?> req, VolleyError error);
}
