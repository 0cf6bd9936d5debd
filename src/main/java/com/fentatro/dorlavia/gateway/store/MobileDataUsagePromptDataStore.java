/*
 * Declares a source that emits, for each publication, the mobile data usage prompt response,
 * wrapped in ResponseModel for success checks.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.reponse.MobileDataUsageResponse;

public interface MobileDataUsagePromptDataStore {
    Observable<ResponseModel<MobileDataUsageResponse>> observeMobileDataUsagePrompt(PublicationInformation publicationInformation);
}
