/*
 * Exposes the location data store's coordinate stream as is: the store's observable is returned
 * without transformation, so success and failure responses come through exactly as the store
 * builds them.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.location;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.location.LocationCoordinates;
import com.fentatro.dorlavia.gateway.store.Location.LocationDataStore;

public class LocationFetchInteractor {

    private LocationDataStore locationDataStore;

    public LocationFetchInteractor(LocationDataStore locationDataStore) {
        this.locationDataStore = locationDataStore;
    }

    public Observable<ResponseModel<LocationCoordinates>> observeLocationCoordinates() {
        return locationDataStore.observeLocationCoordinates();
    }

}
