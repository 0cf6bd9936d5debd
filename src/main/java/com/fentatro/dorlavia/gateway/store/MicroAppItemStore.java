/*
 * Declares a source of micro app data that takes no parameters; MicroAppInteractor consumes it and
 * validates the item count.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.microapp.MicroAppResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface MicroAppItemStore {
    Observable<ResponseModel<MicroAppResponse>> loadMicroAppData();
}
