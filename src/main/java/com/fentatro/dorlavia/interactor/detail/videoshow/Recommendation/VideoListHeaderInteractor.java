/*
 * Maps header responses from VideoListPageDataStore into VideoListHeader domain objects wrapped in
 * ResponseModel. fetchVideoListHeader flatMaps each store emission. A success goes through
 * videoListHeader, which copies only the header field into a new VideoListHeader. A failure
 * becomes a failed model with null data.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.components.network.NetworkException;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListHeader;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListHeaderResponse;
import com.fentatro.dorlavia.gateway.store.VideoListPageDataStore;

public class VideoListHeaderInteractor {
    VideoListPageDataStore dataStore;

    public VideoListHeaderInteractor(VideoListPageDataStore dataStore) {
        this.dataStore = dataStore;
    }

    public  Observable<ResponseModel<VideoListHeader>> fetchVideoListHeader(PublicationInformation publicationInformation){
        return dataStore.observeVideoListHeader(publicationInformation).flatMap(new Function<ResponseModel<VideoListHeaderResponse>, ObservableSource<? extends ResponseModel<VideoListHeader>>>() {
            @Override
            public ObservableSource<? extends ResponseModel<VideoListHeader>> apply(@androidx.annotation.NonNull ResponseModel<VideoListHeaderResponse> responseModel) throws Exception {
                if(responseModel.isSuccess()){
                    return videoListHeader(responseModel.getData());
                }else {
                    // The store's own exception is dropped here and replaced by a new
                    // NetworkException, so callers see the same error type whatever the cause.
                    return Observable.just(ResponseModel.createResponse(false,null,new NetworkException()));
                }
            }
        });
    }

    /**
     * Reads data with no null check, so a successful model must carry non-null data. Fields other
     * than the header are not carried over.
     */
    private Observable<ResponseModel<VideoListHeader>> videoListHeader(VideoListHeaderResponse data) {

        return Observable.just(ResponseModel.createResponse(true, VideoListHeader.builder()
                .setHeader(data.getHeader())
                .build(),null));
    }
}
