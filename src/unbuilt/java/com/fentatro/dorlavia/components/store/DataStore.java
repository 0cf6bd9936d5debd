package com.fentatro.dorlavia.components.store;

import Lc.e_2;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

/**
 * Data store interface
 */
public interface DataStore {

    /**
     * Returns Observale of result if notification is fetched successfully
     * @return Observable of data
     */
    e_2<ResponseModel<Integer>> observeNotificationCount();

    /**
     * It notify the changes in eu status while fetching the data from cloud
     *
     * It will notify when the call is success or failure
     * @return observable of notification
     */
    e_2<ResponseModel<PreferenceStore.EUStatus>> observeEUStatus();


}
