/*
 * Turns the reverse-geocode response for a set of coordinates into just a country code, wrapped in
 * the same success-or-failure response model. The data store's stream is flat-mapped one response
 * at a time. A failure keeps its exception and has null data, and a success carries the country
 * code with no exception.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.reversegeocode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.location.LocationCoordinates;
import com.fentatro.dorlavia.entity.location.ReverseGeoCodeResponse;
import com.fentatro.dorlavia.gateway.store.ReverseGeoCodeDataStore;

/**
 * Interactor to fetch reverse GeoCode Data
 **/
public class ReverseGeoCodeCountryFetchInteractor {

    private ReverseGeoCodeDataStore reverseGeoCodeDataStore;

    public ReverseGeoCodeCountryFetchInteractor(ReverseGeoCodeDataStore reverseGeoCodeDataStore) {
        this.reverseGeoCodeDataStore = reverseGeoCodeDataStore;
    }

    public Observable<ResponseModel<String>> observeCountryCode(LocationCoordinates locationCoordinates,
                                                                String googleMapsKey) {
        return reverseGeoCodeDataStore.observeReverseGeoCodeResponse(locationCoordinates)
                .flatMap(new Function<ResponseModel<ReverseGeoCodeResponse>, ObservableSource<ResponseModel<String>>>() {
                    @Override
                    public ObservableSource<ResponseModel<String>> apply(ResponseModel<ReverseGeoCodeResponse> responseModel) throws Exception {
                        return countryCodeObservableWithResponse(responseModel);
                    }
                });
    }

    /**
     * Each result is wrapped in a single-item Observable, so flatMap emits exactly one output for
     * each store response, in the same order.
     */
    private Observable<ResponseModel<String>> countryCodeObservableWithResponse(
            ResponseModel<ReverseGeoCodeResponse> responseModel) {
        if (!responseModel.isSuccess()) {
            return Observable.just(ResponseModel.createResponse(false, null, responseModel.getException()));
        }
        // A successful response must carry data; otherwise getData().getCountryCode() throws and
        // the stream ends with an error.
        return Observable.just(ResponseModel.createResponse(true, responseModel.getData().getCountryCode(), null));
    }
}
