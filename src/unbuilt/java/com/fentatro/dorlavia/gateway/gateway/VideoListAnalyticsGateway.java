package com.fentatro.dorlavia.gateway.gateway;

import Lc.e_2;

import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.VideoAnalyticsParams;
import com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.VideoCokeAnalyticsParams;

public interface VideoListAnalyticsGateway {
    e_2<Boolean> dispatchPageHitAnalytics(VideoAnalyticsParams videoAnalyticsParams);

    /**
     * Returns nothing, unlike the other dispatches, so callers cannot observe its result; null is
     * allowed.
     */
    void dispatchVideoDuration(Integer videoDuration);

    e_2<Boolean> dispatchVideoWatchAnalytics(VideoCokeAnalyticsParams videoCokeAnalyticsParams);

    /**
     * Receive and swipe events take the same VideoAnalyticsInput and VideoItem pair.
     */
    e_2<Boolean> dispatchVideoReceiveAnalytics(VideoAnalyticsInput videoAnalyticsInput, VideoItem videoItem);

    e_2<Boolean> dispatchVideoShareEventAnalytics(VideoItem videoItem, String shareKey);

    e_2<Boolean> dispatchVideoSwipeEventAnalytics(VideoAnalyticsInput videoAnalyticsInput, VideoItem videoItem);
}
