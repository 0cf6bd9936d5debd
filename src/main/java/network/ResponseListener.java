package network;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Success and error callback of one request. Its outcome becomes one ResponseModel that
 * {@link #observe()} replays to subscribers that come after the response.
 */
public class ResponseListener<T> implements VolleyResponse.ResponseListener<T>, VolleyResponse.ErrorListener {

    private final ReplaySubject<ResponseModel<T>> responses = ReplaySubject.create();

    @Override
    public void onResponse(VolleyResponse<T> response, T result) {
        responses.onNext(ResponseModel.createResponse(true, result, null));
        responses.onComplete();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        responses.onNext(ResponseModel.<T>createResponse(false, null, error));
        responses.onComplete();
    }

    public Observable<ResponseModel<T>> observe() {
        return responses;
    }
}
