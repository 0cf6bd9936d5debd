package app.queue;

import android.content.Context;

import com.android.volley.Network;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;

/**
 * Networks for request queues that the app runs on Volley itself.
 */
public final class RequestQueues {
    private RequestQueues() {
    }

    /** A network over HttpURLConnection, as Volley's own queues use. */
    public static Network createNetwork(Context context) {
        return new BasicNetwork(new HurlStack());
    }
}
