/*
 * Declares a source that takes no parameters and emits location coordinates wrapped in
 * ResponseModel.
 */
package com.fentatro.dorlavia.gateway.store.Location;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.location.LocationCoordinates;

public interface LocationDataStore {
    Observable<ResponseModel<LocationCoordinates>> observeLocationCoordinates();
}
