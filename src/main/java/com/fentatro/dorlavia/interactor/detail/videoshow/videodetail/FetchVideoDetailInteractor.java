/*
 * Fetches a video's details from the data store and passes them on only when the video can be
 * played. All six arguments go to the store unchanged, and each response it emits is mapped one to
 * one. A failure is rebuilt with its exception and null data. A success is passed on only if it
 * has a non-empty play URL, which is the only rule this class adds.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.videodetail;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.gateway.store.VideoDetailDataStore;

public class FetchVideoDetailInteractor {

    private VideoDetailDataStore dataStore;

    public FetchVideoDetailInteractor(VideoDetailDataStore dataStore) {
        this.dataStore = dataStore;
    }

    public Observable<ResponseModel<VideoItem>> fetchVideoDetails(String url,
                                                                  String primaryMasterCode,
                                                                  String secondaryMasterCode,
                                                                  PublicationInformation publicationInformation,
                                                                  long lastCallTime, Boolean isFreshCallRequired) {

        return dataStore.observeVideoItemDetail(url,
                primaryMasterCode,
                secondaryMasterCode,
                publicationInformation,
                lastCallTime,
                isFreshCallRequired)
                .map(new Function<ResponseModel<VideoItem>, ResponseModel<VideoItem>>() {
                    @Override
                    public ResponseModel<VideoItem> apply(ResponseModel<VideoItem> videoItemResponseModel) throws Exception {
                        if (videoItemResponseModel.isSuccess()) {
                            return videoDetail(videoItemResponseModel);
                        }
                        return ResponseModel.createResponse(false, null, videoItemResponseModel.getException());
                    }
                });
    }

    /**
     * A success whose play URL is null or empty becomes a failure carrying a RuntimeException, so
     * downstream code never sees a success without a URL. For example, a playUrl of "" gives
     * isSuccess false. Otherwise the same VideoItem is passed on in a new success response.
     */
    private ResponseModel<VideoItem> videoDetail(ResponseModel<VideoItem> videoItemResponseModel) {
        VideoItem videoItem = videoItemResponseModel.getData();
        String playUrl = videoItem.getPlayUrl();

        if (playUrl != null && playUrl.length() > 0) {
            return ResponseModel.createResponse(true, videoItem, null);
        }
        return ResponseModel.createResponse(false, null, new RuntimeException("Playurl not present in FetchVideoDetail response"));

    }
}
