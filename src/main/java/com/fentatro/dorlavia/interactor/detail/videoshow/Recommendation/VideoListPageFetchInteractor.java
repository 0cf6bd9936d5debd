/*
 * Loads one page of a video list in two chained steps. First it loads the publication's
 * configuration from PublicationBundleStore. Then it loads the list itself from
 * VideoListPageDataStore, using values taken from that configuration. fetchVideoList supplies the
 * configuration stream and flatMaps it into observeVideoListWithConfigResponse, which reads the
 * base thumbnail URL and a backfill timeout and forwards them with the caller's URL, page, page
 * size and flags. videoList maps each successful list response into a VideoList with items, page
 * count and page number, and a failure at either step ends as a failed ResponseModel with null
 * data.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.components.network.NetworkException;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoList;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListResponse;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;
import com.fentatro.dorlavia.gateway.store.VideoListPageDataStore;

import java.util.List;

public class VideoListPageFetchInteractor {
    VideoListPageDataStore dataStore;
    PublicationBundleStore publicationBundleStore;

    public VideoListPageFetchInteractor(VideoListPageDataStore dataStore, PublicationBundleStore publicationBundleStore) {
        this.dataStore = dataStore;
        this.publicationBundleStore = publicationBundleStore;
    }

    /**
     * The first publicationInformation only selects the configuration. defaultPubInfo and
     * autoPlayEnabled are forwarded unchanged to the list request, where autoPlayEnabled fills the
     * isTabLauncher parameter.
     */
    public Observable<ResponseModel<VideoList>> fetchVideoList(PublicationInformation publicationInformation,
                                                               String videoListUrl, int page,
                                                               int numberOfResultsPerPage,
                                                               @NonNull final PublicationInformation defaultPubInfo,
                                                               @Nullable Boolean autoPlayEnabled){
        return publicationBundleStore.loadConfigurations(publicationInformation).flatMap(new Function<ResponseModel<ConfigurationData>, ObservableSource<ResponseModel<VideoList>>>() {
            @Override
            public ObservableSource<ResponseModel<VideoList>> apply(@NonNull ResponseModel<ConfigurationData> responseModel) throws Exception {
                return observeVideoListWithConfigResponse(responseModel,videoListUrl, page,numberOfResultsPerPage, defaultPubInfo,autoPlayEnabled);
            }
        });
    }

    /**
     * Public, so a caller that already has a configuration result can call it directly without
     * loading the configuration again. A failed configuration never reaches the data store.
     */
    public Observable<ResponseModel<VideoList>> observeVideoListWithConfigResponse(ResponseModel<ConfigurationData> configurationDataResponseModel, String url, int pageNumber, int maxResultPerPage, @Nullable PublicationInformation defaultPublicationInfo, @Nullable Boolean isTabLauncher) {
        if(configurationDataResponseModel.isSuccess()){
            ConfigurationData configurationData=configurationDataResponseModel.getData();
            String baseThumbUrl = configurationData.getUrls().getBaseThumbUrl();
            // A missing base thumbnail URL becomes the empty string, so the store is never handed
            // null for it.
            baseThumbUrl = baseThumbUrl==null ? "" : baseThumbUrl;
            long timeoutForDfpBackFillCtnInMs = configurationData.getTimeOutForDFPBackfillByCTN();
            // Each list emission is mapped on its own, so if the store emits several times,
            // several VideoList results follow.
            return dataStore.observeVideoList(url,baseThumbUrl,pageNumber,maxResultPerPage, defaultPublicationInfo, timeoutForDfpBackFillCtnInMs,isTabLauncher).flatMap(new Function<ResponseModel<VideoListResponse>, ObservableSource<? extends ResponseModel<VideoList>>>() {
                @Override
                public ObservableSource<? extends ResponseModel<VideoList>> apply(@NonNull ResponseModel<VideoListResponse> responseModel) throws Exception {
                    if(responseModel.isSuccess()){
                        return videoList(responseModel.getData());
                    }else {
                        // The store's exception is replaced by a new NetworkException. The
                        // configuration failure below instead keeps its cause.
                        return Observable.just(ResponseModel.createResponse(false,null,new NetworkException()));
                    }
                }
            });
        }
        // Reached only when loading the configuration failed. The original exception becomes the
        // cause of a new RuntimeException.
        return Observable.just(ResponseModel.createResponse(false,null,new RuntimeException(configurationDataResponseModel.getException())));
    }

    private Observable<ResponseModel<VideoList>> videoList(VideoListResponse data) {
        // The item list is passed to the builder as the response returns it, with no copy made
        // here.
        List<VideoListItem> videoItems = data.getVideoItemList();

        return Observable.just(ResponseModel.createResponse(true, VideoList.builder()
                .setVideoItems(videoItems)
                .setPageCount(data.getPageCount())
                .setPageNumber(data.getPageNumber())
                .build(),null));
    }
}
