/*
 * Adds a RemoteSource to the shared RequestQueue and returns that source's response stream, with
 * both subscription and delivery moved onto the injected scheduler. The request is queued when
 * this is called, before anyone subscribes.
 */
package app.response;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.android.volley.RequestQueue;

import network.RemoteSource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ResponseFetcher {
    private final RequestQueue requestQueue;
    private final Scheduler scheduler;

    public ResponseFetcher(RequestQueue requestQueue, Scheduler scheduler) {
        this.requestQueue = requestQueue;
        this.scheduler = scheduler;
    }

    public RequestQueue getRequestQueue() {
        return this.requestQueue;
    }

    public <T> Observable<ResponseModel<T>> fetchResponses(RemoteSource<T> remoteSource) {
        this.requestQueue.add(remoteSource);
        return remoteSource.observeResponse().subscribeOn(this.scheduler).observeOn(this.scheduler);
    }
}
