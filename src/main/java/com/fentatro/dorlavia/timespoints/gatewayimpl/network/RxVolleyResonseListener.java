/*
 * Turns Volley success and error callbacks into Response objects and pushes them to a
 * BehaviorSubject, which observeResponse hands out. Because it is a BehaviorSubject, a subscriber
 * that arrives after a callback still gets the latest Response.
 */
package com.fentatro.dorlavia.timespoints.gatewayimpl.network;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.network.Response;
import com.ixvevel.np.android.volley.Cache;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;

public class RxVolleyResonseListener<T> implements VolleyResponse.ResponseListener<T>,
        VolleyResponse.ErrorListener {

    private BehaviorSubject<Response<T>> responsePublisher;

    public RxVolleyResonseListener() {
        this.responsePublisher = BehaviorSubject.create();
    }


    public Observable<Response<T>> observeResponse() {
        return responsePublisher;
    }

    @Override
    public void onResponse(VolleyResponse<T> response, T t) {
        // cacheEntry is dereferenced without a check, and its softTtl and ttl become the
        // Response's soft expiry and expiry times.
        Cache.Entry cacheEntry = response.cacheEntry;
        Response build = Response.builder()
                .setData(t)
                .setException(null)
                .setSuccess(true)
                .setSoftExpireTime(cacheEntry.softTtl)
                .setExpiryTime(cacheEntry.ttl)
                .build();
        responsePublisher.onNext(build);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Response<T> responseError = Response.createResponse(false, null, error);
        responsePublisher.onNext(responseError);
        // Only the error path completes the subject, so after a success the stream stays open.
        responsePublisher.onComplete();
    }
}
