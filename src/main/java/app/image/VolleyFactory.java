package app.image;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpResponse;
import com.ixvevel.np.android.volley.ExecutorDelivery;
import com.ixvevel.np.android.volley.Header;
import com.ixvevel.np.android.volley.RequestQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds request queues: a disk cache under the app's cache directory and the network on an
 * HTTP stack.
 */
public class VolleyFactory {

    private VolleyFactory() {
    }

    /**
     * A queue, not started, that caches up to maxCacheBytes in the cache directory cacheDirName
     * and sends its requests through stack on threadPoolSize threads. The two flags are not read
     * by this queue. A null delivery delivers on the main thread.
     */
    public static RequestQueue newQueue(Context context, BaseStack stack, String cacheDirName,
            int threadPoolSize, int maxCacheBytes, boolean flag1, boolean flag2,
            ExecutorDelivery delivery) {
        File cacheDir = new File(context.getCacheDir(), cacheDirName);
        return new RequestQueue(new DiskCache(cacheDir, maxCacheBytes),
                new BasicNetwork(new StackAdapter(stack)), threadPoolSize, delivery);
    }

    /**
     * Volley's stack that runs the queue's own request of each Volley request on a BaseStack.
     */
    private static final class StackAdapter extends BaseHttpStack {
        private final BaseStack stack;

        StackAdapter(BaseStack stack) {
            this.stack = stack;
        }

        @Override
        public HttpResponse executeRequest(com.android.volley.Request<?> request,
                Map<String, String> additionalHeaders)
                throws IOException, com.android.volley.AuthFailureError {
            HttpStackResponse response;
            try {
                response = stack.performRequest(RequestQueue.originOf(request), additionalHeaders);
            } catch (com.ixvevel.np.android.volley.AuthFailureError e) {
                throw new com.android.volley.AuthFailureError(e.getMessage());
            }
            List<com.android.volley.Header> headers = new ArrayList<>();
            for (Header header : response.getHeaders()) {
                headers.add(new com.android.volley.Header(header.getName(), header.getValue()));
            }
            if (response.getContent() == null) {
                return new HttpResponse(response.getStatusCode(), headers);
            }
            return new HttpResponse(response.getStatusCode(), headers,
                    response.getContentLength(), response.getContent());
        }
    }
}
