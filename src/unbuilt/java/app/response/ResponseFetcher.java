package app.response;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.android.volley.j_2;

import network.RemoteSource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ResponseFetcher {
    private final j_2 requestQueue;
    private final Scheduler scheduler;

    public ResponseFetcher(j_2 requestQueue, Scheduler scheduler) {
        this.requestQueue = requestQueue;
        this.scheduler = scheduler;
    }

    public j_2 getRequestQueue() {
        return this.requestQueue;
    }

    /**
     * The source is given to the queue before its response stream is returned. Subscription and
     * delivery both run on the one scheduler.
     */
    public <T> Observable<ResponseModel<T>> fetchResponses(RemoteSource<T> remoteSource) {
        this.requestQueue.a(remoteSource);
        return remoteSource.observeResponse().subscribeOn(this.scheduler).observeOn(this.scheduler);
    }
}
