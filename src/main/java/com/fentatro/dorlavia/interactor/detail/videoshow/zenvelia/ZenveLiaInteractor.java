/*
 * Decides whether a channel id appears in the list fetched for a language and country.
 * observeZenveLia flat-maps each list response from the data store into one Boolean response. A
 * failed fetch becomes a failed response holding false and the original exception. A successful
 * fetch becomes a successful response holding the result of a linear search over the list.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.zenvelia;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.zenvelia.ZenveLia;
import com.fentatro.dorlavia.entity.zenvelia.ZenveLiaList;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.ZenveLiaListDataStore;

import java.util.List;

public class ZenveLiaInteractor {

    private ZenveLiaListDataStore zenveLiaListDataStore;

    public ZenveLiaInteractor(ZenveLiaListDataStore zenveLiaListDataStore) {
        this.zenveLiaListDataStore = zenveLiaListDataStore;
    }

    /**
     * Linear scan comparing each entry's channel id with equals, returning on the first match and
     * false for an empty list; for ids A then B and channelId B, it returns true after two
     * comparisons.
     */
    private boolean checkZenveLia(ZenveLiaList data, String channelId) {
        List<ZenveLia> zenveLiaList = data.getZenveLiaList();
        for (ZenveLia zenveLia : zenveLiaList) {
            if (zenveLia.getChannelId().equals(channelId))
                return true;
        }

        return false;
    }

    private Observable<ResponseModel<Boolean>> isChannelVisibleResponseModelObservable(ResponseModel<ZenveLiaList> responseModel, String channelId) {
        // On failure, data is false rather than null, so a subscriber reading getData still gets a
        // Boolean alongside the kept exception.
        if(!responseModel.isSuccess())
            return Observable.just(ResponseModel.createResponse(false, false, responseModel.getException()));

        // Success always carries a null exception; true here means only that the fetch worked,
        // while the data says whether the channel was found.
        return Observable.just(ResponseModel.createResponse(true, checkZenveLia(responseModel.getData(), channelId), null));
    }

    /**
     * lang and country select the list from the store; channelId is captured by the anonymous
     * function and checked against each emitted list.
     */
    public Observable<ResponseModel<Boolean>> observeZenveLia(String lang, String country, String channelId){
        return zenveLiaListDataStore.observeZenveLiaList(lang, country).flatMap(new Function<ResponseModel<ZenveLiaList>, ObservableSource<ResponseModel<Boolean>>>() {
            @Override
            public ObservableSource<ResponseModel<Boolean>> apply(ResponseModel<ZenveLiaList> responseModel) throws Exception {
                return isChannelVisibleResponseModelObservable(responseModel, channelId);
            }
        });

    }




}
