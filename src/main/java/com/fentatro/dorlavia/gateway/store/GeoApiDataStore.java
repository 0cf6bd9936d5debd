/*
 * Declares a source that emits geographic information for a language code, wrapped in
 * ResponseModel.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.GeoInfo;

public interface GeoApiDataStore {
    Observable<ResponseModel<GeoInfo>> observeGeoInfo(String languageCode);
}
