/*
 * Loads a video's detail by identifier from VideoDetailDataStore and reduces it to just the play
 * URL inside an NPResponse. Each ResponseModel the store emits is mapped one-to-one. A success
 * carries getPlayUrl from the item, and a failure carries the store's exception and no object.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.NPResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.gateway.store.VideoDetailDataStore;

public class VideoPlayUrlLoaderInteractor {
    private final VideoDetailDataStore detailDataStore;

    public VideoPlayUrlLoaderInteractor(VideoDetailDataStore detailDataStore) {
        this.detailDataStore = detailDataStore;
    }

    public Observable<NPResponse<String>> loadVideoDetail(String identifier){
        return detailDataStore.observeVideoItem(identifier)
                .map(new Function<ResponseModel<VideoItem>, NPResponse<String>>() {
                    @Override
                    public NPResponse<String> apply(ResponseModel<VideoItem> videoItemResponseModel) throws Exception {
                        if(videoItemResponseModel.isSuccess()){
                            // Expects a successful model to hold a non-null VideoItem. The play
                            // URL itself is passed on without any check.
                            return NPResponse.<String>builder().setSuccess(true)
                                    .setObject(videoItemResponseModel.getData().getPlayUrl()).build();
                        }else {
                            // The original exception is kept here, not replaced.
                            return NPResponse.<String>builder().setSuccess(false)
                                    .setException(videoItemResponseModel.getException()).build();
                        }
                    }
                });
    }
}
