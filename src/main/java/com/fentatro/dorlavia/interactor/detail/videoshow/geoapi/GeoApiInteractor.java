/*
 * Passes a country code straight to the GeoApiDataStore and returns its observable of GeoInfo
 * responses unchanged, with no filtering, caching or error mapping of its own.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.geoapi;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.GeoInfo;
import com.fentatro.dorlavia.gateway.store.GeoApiDataStore;

public class GeoApiInteractor {
    private GeoApiDataStore geoApiDataStore;

    public GeoApiInteractor(GeoApiDataStore geoApiDataStore) {
        this.geoApiDataStore = geoApiDataStore;
    }

    public Observable<ResponseModel<GeoInfo>> observeGeoInfo(String countryCode) {
        return geoApiDataStore.observeGeoInfo(countryCode);
    }
}
