/*
 * Turns raw micro app data into a visibility decision. Each ResponseModel from the store becomes
 * an ItemVisible. It is visible and carries the data only when the load succeeded and exactly four
 * items came back; otherwise it is hidden with null data.
 */
package com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.articleShow.microapp.ItemVisible;
import com.fentatro.dorlavia.entity.articleShow.microapp.MicroAppResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.MicroAppItemStore;

public class MicroAppInteractor {

    private MicroAppItemStore microAppItemStore;
    public MicroAppInteractor(MicroAppItemStore microAppItemStore) {
        this.microAppItemStore = microAppItemStore;
    }

    public Observable<ItemVisible<MicroAppResponse>> loadMicroAppData() {
        return microAppItemStore.loadMicroAppData()
                .flatMap((Function<ResponseModel<MicroAppResponse>,
                        ObservableSource<ItemVisible<MicroAppResponse>>>) response -> {
                    // The order of checks matters: isSuccess is tested first, so getData is read
                    // only on success, and a null item list is caught before size is called. For
                    // example, 3 or 5 items give hidden, and 4 gives visible.
                    if (!response.isSuccess() || (response.getData().getMicroAppItems() == null || response.getData().getMicroAppItems().size() != 4)) {
                        return Observable.just(ItemVisible.createResponse(false, null));
                    } else {
                        return Observable.just(ItemVisible.createResponse(true, response.getData()));
                    }

                });

    }
}
