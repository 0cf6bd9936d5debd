/*
 * Declares a source that emits the ZenveLiaList for an app version and language code, wrapped in
 * ResponseModel.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.zenvelia.ZenveLiaList;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface ZenveLiaListDataStore {
    Observable<ResponseModel<ZenveLiaList>> observeZenveLiaList(String appVersion, String languageCode);
}
