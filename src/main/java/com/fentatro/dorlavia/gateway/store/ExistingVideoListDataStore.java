/*
 * Declares a source of a video list response for a publication that is also selected by an
 * appDetail string; results arrive wrapped in ResponseModel.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListResponse;

public interface ExistingVideoListDataStore {
    Observable<ResponseModel<VideoListResponse>> observeExistingVideoListResponse(String appDetail, PublicationInformation publicationInformation);
}
