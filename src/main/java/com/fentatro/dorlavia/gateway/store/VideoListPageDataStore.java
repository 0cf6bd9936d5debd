/*
 * Declares a video list page. Its header is fetched per publication, and the list is requested by
 * URL, category and page number.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListHeaderResponse;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListResponse;

public interface VideoListPageDataStore {
    Observable<ResponseModel<VideoListHeaderResponse>> observeVideoListHeader(PublicationInformation publicationInformation);

    /**
     * Besides paging, each request carries the web int, the publication, a long hash of the item
     * URL and a boxed Boolean autopilot flag, which may be null.
     */
    Observable<ResponseModel<VideoListResponse>> observeVideoList(String url, String category, int page, int web, PublicationInformation publicationInformation, long itemUrlHashCode,  Boolean autopilotCheck);
}
