/*
 * Builds the header for a playing video by combining three things: the video item, two texts from
 * a CalnoNor record looked up by the video's publication information, and a flag read from
 * TimesPointGateway. Each CalnoNor response becomes one header response. A failure passes its
 * exception on with null data, and a success yields a header built from fresh values.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.videoplayheader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoPlayHeader;
import com.fentatro.dorlavia.entity.videoshow.domainobject.CalnoNor;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;

/**
 * Interactor to fetch Header Data of the player
 **/

public class VideoPlayHeaderFetchInteractor {

    private CalnoNorDataStore calnoNorDataStore;
    private TimesPointGateway timesPointGateway;

    public VideoPlayHeaderFetchInteractor(CalnoNorDataStore calnoNorDataStore, TimesPointGateway timesPointGateway) {
        this.calnoNorDataStore = calnoNorDataStore;
        this.timesPointGateway = timesPointGateway;
    }

    /**
     * videoItem is captured by the anonymous function. Its publication information is read as soon
     * as this method runs, so a null videoItem throws here rather than inside the stream.
     */
    public Observable<ResponseModel<VideoPlayHeader>> observeVideoPlayHeader(final VideoItem videoItem) {
        return calnoNorDataStore.observeCalnoNor(videoItem.getPublicationInformation())
                .flatMap(new Function<ResponseModel<CalnoNor>, ObservableSource<ResponseModel<VideoPlayHeader>>>() {
                    @Override
                    public ObservableSource<ResponseModel<VideoPlayHeader>> apply(ResponseModel<CalnoNor> responseModel) throws Exception {
                        return videoPlayHeaderObservable(responseModel, videoItem);
                    }
                });
    }

    private Observable<ResponseModel<VideoPlayHeader>> failedResponseObservable(Exception exception) {
        return Observable.just(ResponseModel.createResponse(false, null, exception));
    }

    /**
     * A video is sharable when either its micron URL or its web URL is non-null and non-empty,
     * with the micron URL checked first. For example, micron "" with web "x" gives true, and both
     * null gives false.
     */
    private boolean isVideoSharable(VideoItem videoItem) {
        String micronUrl = videoItem.getMicronUrl();
        if (micronUrl != null && micronUrl.length() > 0) {
            return true;
        }
        String webUrl = videoItem.getWebUrl();
        if (webUrl != null && webUrl.length() > 0) {
            return true;
        }
        return false;
    }

    private Observable<ResponseModel<VideoPlayHeader>> videoPlayHeaderObservable(ResponseModel<CalnoNor> translationsResponse,
                                                                                 VideoItem videoItem) {
        // On failure nothing is read from the item or the gateway; only the exception is passed
        // on.
        if (!translationsResponse.isSuccess()) {
            return failedResponseObservable(translationsResponse.getException());
        }
        CalnoNor translations = translationsResponse.getData();
        String nowPlaying = translations.getNowPlaying();
        String playVideo = translations.getPlayVideo();

        VideoPlayHeader.Builder headerBuilder = VideoPlayHeader.builder();
        headerBuilder.setTitle(videoItem.getTitle());
        // Read each time a CalnoNor response arrives, so the flag reflects the gateway at that
        // moment, not when observeVideoPlayHeader was called.
        headerBuilder.setIsTimesPointEnabled(timesPointGateway.isTimesPointEnabled());
        headerBuilder.setVideoType(videoItem.getVideoType());
        headerBuilder.setIsSharable(isVideoSharable(videoItem));
        headerBuilder.setPlayingText(nowPlaying);
        headerBuilder.setNotPlayingText(playVideo);

        return Observable.just(ResponseModel.createResponse(true, headerBuilder.build(), null));
    }
}
