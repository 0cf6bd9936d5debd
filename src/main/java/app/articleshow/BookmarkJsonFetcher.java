/*
 * Downloads the body at a URL as a String with a GET request queued on the VolleyRequestHelper,
 * and returns the result as an Observable of ResponseModel. One ResponseListener serves as both
 * the success and the error listener, so either outcome reaches the observable returned by
 * observe().
 */
package app.articleshow;

import app.image.StringRequest;
import network.ResponseListener;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.gateway.BookmarkJsonGateway;
import com.ixvevel.np.android.volley.Request;

public class BookmarkJsonFetcher implements BookmarkJsonGateway {

    private final VolleyRequestHelper requestQueue;

    public BookmarkJsonFetcher(VolleyRequestHelper requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public io.reactivex.Observable<ResponseModel<String>> getBookmarkJsonForUrl(String url) {
        ResponseListener<String> listener = new ResponseListener<>();
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, listener);
        requestQueue.submit(request);
        // The request is submitted before the observable is handed back to the caller.
        return listener.observe();
    }
}
