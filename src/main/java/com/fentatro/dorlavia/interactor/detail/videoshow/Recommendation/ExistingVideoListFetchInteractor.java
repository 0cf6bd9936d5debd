/*
 * Turns the raw video list responses from ExistingVideoListDataStore into VideoList domain objects
 * wrapped in ResponseModel. fetchExistingVideoList passes the suffix and publication straight to
 * the store. It then flatMaps each emitted response through convertResponseModel, so one result is
 * emitted for each store emission. A failure keeps the store's exception and carries null data. A
 * success copies the items, page count and page number into a newly built VideoList.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoList;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListResponse;
import com.fentatro.dorlavia.gateway.store.ExistingVideoListDataStore;

import java.util.ArrayList;
import java.util.List;

public class ExistingVideoListFetchInteractor {
    private ExistingVideoListDataStore existingVideoListDataStore;

    public ExistingVideoListFetchInteractor(ExistingVideoListDataStore existingVideoListDataStore) {
        this.existingVideoListDataStore = existingVideoListDataStore;
    }

    public Observable<ResponseModel<VideoList>> fetchExistingVideoList(String ctAsSuffix, PublicationInformation publicationInformation) {
        return existingVideoListDataStore.observeExistingVideoListResponse(ctAsSuffix,publicationInformation)
               .flatMap(new Function<ResponseModel<VideoListResponse>, ObservableSource<ResponseModel<VideoList>>>() {
                   @Override
                   public ObservableSource<ResponseModel<VideoList>> apply(ResponseModel<VideoListResponse> videoListResponseResponseModel) throws Exception {
                       return convertResponseModel(videoListResponseResponseModel);
                   }
               });
    }

    private ObservableSource<ResponseModel<VideoList>> convertResponseModel(ResponseModel<VideoListResponse> videoListResponseResponseModel) {
        // On failure the data is never read, and the original exception is passed on unchanged
        // next to null data.
        if (!videoListResponseResponseModel.isSuccess()) {
            return Observable.just(ResponseModel.createResponse(false, null, videoListResponseResponseModel.getException()));
        }
        VideoListResponse response = videoListResponseResponseModel.getData();
        // The item list is copied into a new ArrayList so the built VideoList does not hold the
        // response's own list. A null item list makes this constructor throw, and flatMap delivers
        // that as a stream error.
        List<VideoListItem> videoListItems = new ArrayList<>(response.getVideoItemList());
       // Paging values are copied as the response reports them, with no range check.
       return Observable.just(ResponseModel.createResponse(true, VideoList.builder().setVideoItems(videoListItems)
                .setPageCount(response.getPageCount())
                .setPageNumber(response.getPageNumber()).build(),
                null));
    }
}
