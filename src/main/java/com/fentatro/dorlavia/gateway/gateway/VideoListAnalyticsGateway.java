/*
 * Contract for sending video analytics. Page hits, watch, receive, share and swipe events each
 * return an Observable of Boolean that the caller subscribes to, and take either a parameter
 * object or an analytics input together with the VideoItem.
 */
package com.fentatro.dorlavia.gateway.gateway;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.VideoAnalyticsParams;
import com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.VideoCokeAnalyticsParams;

public interface VideoListAnalyticsGateway {
    Observable<Boolean> dispatchPageHitAnalytics(VideoAnalyticsParams videoAnalyticsParams);

    /**
     * Unlike the other methods this one returns nothing, so the caller gets no result to observe.
     */
    void dispatchVideoDuration(Integer videoDuration);

    Observable<Boolean> dispatchVideoWatchAnalytics(VideoCokeAnalyticsParams videoCokeAnalyticsParams);

    Observable<Boolean> dispatchVideoReceiveAnalytics(VideoAnalyticsInput videoAnalyticsInput, VideoItem videoItem);

    Observable<Boolean> dispatchVideoShareEventAnalytics(VideoItem videoItem, String shareKey);

    Observable<Boolean> dispatchVideoSwipeEventAnalytics(VideoAnalyticsInput videoAnalyticsInput, VideoItem videoItem);
}
