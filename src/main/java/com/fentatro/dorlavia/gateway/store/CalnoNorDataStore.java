/*
 * Declares a source that emits CalnoNor data for a publication, wrapped in ResponseModel so
 * callers can check success before reading it.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.CalnoNor;

public interface CalnoNorDataStore {
    Observable<ResponseModel<CalnoNor>> observeCalnoNor(PublicationInformation publicationInformation);
}
