/*
 * Declares reverse geocoding: given LocationCoordinates, such as those LocationDataStore emits, it
 * emits a reverse geocode response wrapped in ResponseModel.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.location.LocationCoordinates;
import com.fentatro.dorlavia.entity.location.ReverseGeoCodeResponse;

public interface ReverseGeoCodeDataStore {
    Observable<ResponseModel<ReverseGeoCodeResponse>> observeReverseGeoCodeResponse(LocationCoordinates coordinates);
}
