/*
 * Network component whose factory method returns an AppRequestQueue built from the context it
 * receives.
 */
package app.analytics3;

import app.lifecycle.NetworkComponent;

import app.core2.AppRequestQueue;

import android.content.Context;

import app.volley.VolleyQueueProvider;

public class HttpCache extends NetworkComponent {
    public HttpCache(Context context) {
        super(context);
    }

    @Override
    protected VolleyQueueProvider createNetworkFactory(Context context) {
        return new AppRequestQueue(context);
    }
}
