/*
 * Fetches the channel availability list for a country. observeZenveLiaList checks the url and
 * country code, builds a remote request whose response ZenveLiaListJsonParser reads, and hands it
 * to the inherited fetchResponses. Invalid input yields a single failed response instead of a
 * request.
 */
package app.zenvelia;

import io.reactivex.Observable;

import network.RemoteSource;
import network.ResponseListener;

import app.response.ResponseFetcher;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.zenvelia.ZenveLiaList;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.ZenveLiaListDataStore;
import com.ixvevel.np.android.volley.RequestQueue;

public class ZenveLiaListRepository extends ResponseFetcher implements ZenveLiaListDataStore {

    public ZenveLiaListRepository(RequestQueue requestQueue, @DetailBackgroundThreadScheduler io.reactivex.Scheduler wireThreadScheduler) {
        super(requestQueue, wireThreadScheduler);
    }

    @Override
    public Observable<ResponseModel<ZenveLiaList>> observeZenveLiaList(String url, String countryCode) {
        // A null or empty url is reported ahead of the country code, so only the first problem is
        // described.
        RuntimeException exception = null;
        if (url == null || url.length() == 0) {
            exception = new RuntimeException("Channel visibility url null or empty!");
        } else if (countryCode == null || countryCode.length() == 0) {
            exception = new RuntimeException("Country code is null or empty!");
        }

        if (exception != null) {
            // Emits one unsuccessful response carrying the exception rather than an error signal,
            // so subscribers see it through the normal data path.
            return Observable.just(ResponseModel.<ZenveLiaList>createResponse(false, null, exception));
        }

        return fetchResponses(buildRequest(url, countryCode));
    }

    private RemoteSource<ZenveLiaList> buildRequest(String url, String countryCode) {
        // The url carries a "<cc>" placeholder for the country code
        url = url.replaceFirst("<cc>", countryCode);

        ResponseListener<ZenveLiaList> responseListener = new ResponseListener<>();
        RemoteSource.Parser<ZenveLiaList> jsonParser = new ZenveLiaListJsonParser();

        return new RemoteSource<>(url, responseListener, jsonParser);
    }
}
