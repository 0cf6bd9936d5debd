/*
 * Contract for opening the points section and for three ways of sharing a video, each share taking
 * the item and its share parameters.
 */
package com.fentatro.dorlavia.gateway.gateway;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoShareParams;

public interface VideoExternalNavigationGateway {

    void openTimesPoints();

    void shareVideo(VideoItem videoItem, VideoShareParams videoShareParams);

    void shareVideoViaFb(VideoItem videoItem, VideoShareParams videoShareParams);

    void shareVideoViaOsShare(VideoItem videoItem, VideoShareParams videoShareParams);
}
