/*
 * Declares two video item lookups: a plain one by URL, and a detailed one that also takes ids, the
 * publication, a hash of the item URL and an autopilot flag.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;

public interface VideoDetailDataStore {
    Observable<ResponseModel<VideoItem>> observeVideoItem(String url);

    /**
     * The autopilot flag is a boxed Boolean, so the language lets callers pass null as well as
     * true or false.
     */
    Observable<ResponseModel<VideoItem>> observeVideoItemDetail(String videoId, String blockerId, String url, PublicationInformation publicationInformation, long itemUrlHashCode,  Boolean autopilotCheck);
}
