/*
 * Fetches geo information over a Volley RequestQueue and exposes it as an RxJava Observable of
 * ResponseModel<GeoInfo>. Each call builds a fresh request that pairs a new ResponseListener with
 * a GeoInfoJsonParser. That request goes to the inherited fetchResponses, which has the queue and
 * background scheduler given to the constructor.
 */
package app.injection.geo;

import app.response.ResponseFetcher;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.GeoInfo;
import com.fentatro.dorlavia.gateway.store.GeoApiDataStore;
import com.ixvevel.np.android.volley.RequestQueue;

import network.ResponseListener;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class VolleyGeoInfoStore extends ResponseFetcher implements GeoApiDataStore {

    public VolleyGeoInfoStore(RequestQueue mRequestQueue, @DetailBackgroundThreadScheduler Scheduler backgroundScheduler) {
        super(mRequestQueue, backgroundScheduler);
    }

    /**
     * Wires the url, a new listener and a new parser into one RemoteSource, so nothing is shared
     * between calls.
     */
    private network.RemoteSource<GeoInfo> buildGeoRequest(String url) {
        ResponseListener<GeoInfo> responseListener = new ResponseListener<>();
        GeoInfoJsonParser parser = new GeoInfoJsonParser();
        network.RemoteSource<GeoInfo> request = new network.RemoteSource<>(url, responseListener, parser);

        return request;
    }

    @Override
    public Observable<ResponseModel<GeoInfo>> observeGeoInfo(String url) {
        // A null or empty url never reaches the network. Instead the Observable emits one failed
        // ResponseModel carrying a RuntimeException, rather than signalling an error.
        if (url == null || url.length() == 0) {
            return Observable.just(ResponseModel.createResponse(
                    false,
                    null,
                    new RuntimeException("Geo api url null or empty")));
        }
        return fetchResponses(buildGeoRequest(url));
    }

}
