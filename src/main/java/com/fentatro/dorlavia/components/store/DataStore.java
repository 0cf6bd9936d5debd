package com.fentatro.dorlavia.components.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

/**
 * Data store interface
 */
public interface DataStore {

    /**
     * Returns Observale of result if notification is fetched successfully
     * @return Observable of data
     */
    Observable<ResponseModel<Integer>> observeNotificationCount();

    /**
     * It notify the changes in eu status while fetching the data from cloud
     *
     * It will notify when the call is success or failure
     * @return observable of notification
     */
    Observable<ResponseModel<PreferenceStore.EUStatus>> observeEUStatus();


}
