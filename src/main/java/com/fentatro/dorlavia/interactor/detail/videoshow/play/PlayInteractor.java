/*
 * Turns a VideoItem into a playable item inside a ResponseModel by chaining observables.
 * prepareVideo picks the publication information, loads that publication's configuration, and
 * reads URLs and a timeout from it. An item without a play URL first has its details fetched from
 * base URL plus feed URL. An item that asks for a restriction check gets a country code from the
 * geo API, or from location if the geo API fails. The ZenveLia result for that country is then
 * stored in the item as its geo-playback flag. A failed step becomes a failed ResponseModel
 * carrying that step's exception and null data.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.play;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.articleShow.DetailUrls;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.GeoInfo;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;
import com.fentatro.dorlavia.interactor.detail.videoshow.zenvelia.ZenveLiaInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.fetchcountry.LocationBasedCountryFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.geoapi.GeoApiInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.videodetail.FetchVideoDetailInteractor;

public class PlayInteractor {

    private FetchVideoDetailInteractor fetchVideoDetailInteractor;

    private GeoApiInteractor geoApiInteractor;

    private LocationBasedCountryFetchInteractor locationBasedCountryFetchInteractor;

    private ZenveLiaInteractor zenveLiaInteractor;

    private final PublicationBundleStore publicationStore;


    public PlayInteractor(FetchVideoDetailInteractor fetchVideoDetailInteractor, GeoApiInteractor geoApiInteractor,
                          LocationBasedCountryFetchInteractor locationBasedCountryFetchInteractor, ZenveLiaInteractor zenveLiaInteractor,
                          PublicationBundleStore publicationStore) {
        this.fetchVideoDetailInteractor = fetchVideoDetailInteractor;
        this.geoApiInteractor = geoApiInteractor;
        this.locationBasedCountryFetchInteractor = locationBasedCountryFetchInteractor;
        this.zenveLiaInteractor = zenveLiaInteractor;
        this.publicationStore = publicationStore;
    }

    private Observable<ResponseModel<VideoItem>> checkVisibilityAndCreateVideoItemResponseModelWithCountryCode(String countryCode, final String zenveLiaUrl, final ResponseModel<VideoItem> videoItemResponseModel) {
        // Passes the ZenveLia URL, the country code and the item's identifier, so the given model
        // must hold non-null data.
        return zenveLiaInteractor.observeZenveLia(zenveLiaUrl, countryCode, videoItemResponseModel.getData().getIdentifier()).flatMap(new Function<ResponseModel<Boolean>, ObservableSource<ResponseModel<VideoItem>>>() {
            @Override
            public ObservableSource<ResponseModel<VideoItem>> apply(ResponseModel<Boolean> zenveLiaModel) throws Exception {
                if (!zenveLiaModel.isSuccess()) {
                    return Observable.just(ResponseModel.createResponse(false, null, zenveLiaModel.getException()));
                } else {
                    return createSuccessfulVideoItemResponseModelObservable(videoItemResponseModel, zenveLiaModel.getData());
                }
            }
        });
    }

    /**
     * Auto-unboxing at the call site means a successful ZenveLia response with null Boolean data
     * would throw before this runs. The rebuilt item is emitted as a success with no exception.
     */
    private Observable<ResponseModel<VideoItem>> createSuccessfulVideoItemResponseModelObservable(ResponseModel<VideoItem> videoItemResponseModel, boolean channelIsPlaybackAllowed) {

        VideoItem.Builder videoItemBuilder = videoItemResponseModel.getData().toBuilder();
        videoItemBuilder.setPlaybackAllowedByGeoRestrictions(channelIsPlaybackAllowed);

        VideoItem videoItemWithGeoRestrictionsApplied = videoItemBuilder.build();
        return Observable.just(ResponseModel.<VideoItem>createResponse(true, videoItemWithGeoRestrictionsApplied, null));
    }

    /**
     * Plain concatenation with no separator added: base "X/" and feed "Y" give "X/Y", so any slash
     * must already be on one side.
     */
    private String createVideoDetailFetchUrl(String baseUrl, String feedUrl) {
        return baseUrl + feedUrl;
    }

    /**
     * The order of precedence is the video's sub-publication, then the video's own publication,
     * then the caller's default.
     */
    private PublicationInformation getPublicationInformationToUseForConfigFetch(VideoItem videoItem, PublicationInformation defaultPublicationInformation) {
        PublicationInformation publicationInformation = videoItem.getPublicationInformation();
        if (publicationInformation != null) {
            PublicationInformation subPublicationInformation = publicationInformation.getSubPublicationInformation();
            if (subPublicationInformation != null) {
                // if subpublication information is there for the video, use the subpublication information to fetch configuration
                return subPublicationInformation;
            }
            return publicationInformation;
        }
        return defaultPublicationInformation;
    }

    private static boolean isUrlValid(String baseUrl, String feedUrl) {
        // Both parts must be non-null and non-empty. A whitespace-only string still counts as
        // valid.
        return (baseUrl != null && baseUrl.length() > 0) && (feedUrl != null && feedUrl.length() > 0);
    }

    private Observable<ResponseModel<VideoItem>> prepareVideoDetail(VideoItem videoItem, String videoDetailFetchBaseUrl, String videoDetailFetchFeedUrl,
                                                                    String baseThumbUrl, final String geoInfoFetchUrl, final String zenveLiaUrl, PublicationInformation publicationInformation, long timeoutForDfpBackfill) {
        // With no play URL the details must be fetched first. Otherwise the item is wrapped as a
        // success and goes straight to the restriction check.
        if (requiresDetailFetch(videoItem)) {
            if (isUrlValid(videoDetailFetchBaseUrl, videoDetailFetchFeedUrl)) {
                String videoDetailUrl = createVideoDetailFetchUrl(videoDetailFetchBaseUrl, videoDetailFetchFeedUrl);
                // Passes the item's identifier, thumbnail base, caller publication info, ad
                // backfill timeout and the item's autoplay flag.
                return fetchVideoDetailInteractor.fetchVideoDetails(videoItem.getIdentifier(), videoDetailUrl, baseThumbUrl, publicationInformation, timeoutForDfpBackfill, videoItem.getAutoPlayEnabled())
                        .flatMap(new Function<ResponseModel<VideoItem>, Observable<ResponseModel<VideoItem>>>() {
                            @Override
                            public Observable<ResponseModel<VideoItem>> apply(ResponseModel<VideoItem> videoItemResponseModel) throws Exception {
                                // A failed detail fetch ends the chain here, so no geo or ZenveLia
                                // call is made.
                                if (!videoItemResponseModel.isSuccess()) {
                                    return Observable.just(ResponseModel.<VideoItem>createResponse(false, null, videoItemResponseModel.getException()));
                                } else {
                                    return videoItemResponseModelApplyingGeoRestrictionsIfRequired(videoItemResponseModel, geoInfoFetchUrl, zenveLiaUrl);
                                }
                            }
                        });
            } else {
                // An invalid URL becomes a failed response rather than a thrown error.
                return Observable.just(ResponseModel.<VideoItem>createResponse(false, null, new RuntimeException("videoDetailFetchBaseUrl or videoDetailFetchFeedUrl is null")));
            }
        } else {
            return videoItemResponseModelApplyingGeoRestrictionsIfRequired(ResponseModel.createResponse(true, videoItem, null), geoInfoFetchUrl, zenveLiaUrl);
        }
    }

    private Observable<ResponseModel<VideoItem>> prepareVideoWithConfigurationResponse(VideoItem videoItem, ResponseModel<ConfigurationData> configurationDataResponseModel, PublicationInformation publicationInformation) {
        // A failed configuration load skips every fetch and carries the configuration exception
        // forward.
        if (configurationDataResponseModel.isSuccess()) {
            ConfigurationData videoConfigurationData = configurationDataResponseModel.getData();
            DetailUrls detailUrls = videoConfigurationData.getUrls();

            // The detail base URL is read from the host map under the key "t". A missing key gives
            // null, which later fails isUrlValid and produces the RuntimeException response.
            String videoDetailFetchBaseUrl = detailUrls.getHostMap().get("t");
            String videoDetailFetchFeedUrl = detailUrls.getFeedVideo();

            String geoInfoFetchUrl = detailUrls.getGeoInfoFetchUrl();
            String zenveLiaUrl = detailUrls.getZenveLiaListUrl();

            String baseThumbUrl = detailUrls.getBaseThumbUrl();

            // The timeout is used only when a detail fetch is needed.
            long timeOutForDfpBackfill = videoConfigurationData.getTimeOutForDFPBackfillByCTN();

            return prepareVideoDetail(videoItem, videoDetailFetchBaseUrl, videoDetailFetchFeedUrl, baseThumbUrl, geoInfoFetchUrl, zenveLiaUrl, publicationInformation, timeOutForDfpBackfill);
        } else {
            return Observable.just(ResponseModel.<VideoItem>createResponse(false, null, configurationDataResponseModel.getException()));
        }
    }

    private boolean requiresDetailFetch(VideoItem videoItem) {
        // Null and empty are treated alike. Either one forces a detail fetch.
        return videoItem.getPlayUrl() == null || videoItem.getPlayUrl().length() == 0;
    }

    private Observable<ResponseModel<VideoItem>> videoItemResponseModelApplyingGeoRestrictionsIfRequired(final ResponseModel<VideoItem> videoItemResponseModel, final String geoInfoFetchUrl, final String zenveLiaUrl) {
        VideoItem videoItem = videoItemResponseModel.getData();
        boolean videoRestrictionsCheckRequired = videoItem.getVideoRestrictionsCheckRequired();
        // When no check is required the given model is emitted unchanged and no geo, location or
        // ZenveLia call is made.
        if (!videoRestrictionsCheckRequired) {
            return Observable.just(videoItemResponseModel);
        } else {
            return geoApiInteractor.observeGeoInfo(geoInfoFetchUrl).flatMap(new Function<ResponseModel<GeoInfo>, Observable<ResponseModel<VideoItem>>>() {
                @Override
                public Observable<ResponseModel<VideoItem>> apply(ResponseModel<GeoInfo> geoInfoResponseModel) throws Exception {

                    // A geo API failure does not fail the result. It switches to the
                    // location-based country lookup.
                    if (geoInfoResponseModel.isSuccess()) {
                        GeoInfo geoInfo = geoInfoResponseModel.getData();
                        String countryCode = geoInfo.getCountryCode();
                        return checkVisibilityAndCreateVideoItemResponseModelWithCountryCode(countryCode, zenveLiaUrl, videoItemResponseModel);
                    } else {
                        return videoItemResponseModelUsingLocation(videoItemResponseModel, zenveLiaUrl);
                    }
                }
            });
        }
    }

    private Observable<ResponseModel<VideoItem>> videoItemResponseModelUsingLocation(final ResponseModel<VideoItem> videoItemResponseModel, final String zenveLiaUrl) {
        return locationBasedCountryFetchInteractor.observeCountryCodeUsingLocation().flatMap(new Function<ResponseModel<String>, ObservableSource<ResponseModel<VideoItem>>>() {
            @Override
            public ObservableSource<ResponseModel<VideoItem>> apply(ResponseModel<String> countryCodeResponseModel) throws Exception {
                // Only at this second lookup does a failure end the chain as a failed response.
                if (!countryCodeResponseModel.isSuccess()) {
                    return Observable.just(ResponseModel.<VideoItem>createResponse(false, null, countryCodeResponseModel.getException()));
                } else {
                    String countryCode = countryCodeResponseModel.getData();
                    return checkVisibilityAndCreateVideoItemResponseModelWithCountryCode(countryCode, zenveLiaUrl, videoItemResponseModel);
                }
            }
        });
    }

    /**
     * The publication info chosen by precedence is used only for the configuration load. The
     * caller's original publicationInformation goes to prepareVideoWithConfigurationResponse and
     * so to the detail fetch.
     */
    public Observable<ResponseModel<VideoItem>> prepareVideo(final VideoItem videoItem, final PublicationInformation publicationInformation) {
        PublicationInformation publicationInformationUsedForFetch = getPublicationInformationToUseForConfigFetch(videoItem, publicationInformation);
        return publicationStore.loadConfigurations(publicationInformationUsedForFetch)
                .flatMap(new Function<ResponseModel<ConfigurationData>, ObservableSource<ResponseModel<VideoItem>>>() {
                    @Override
                    public ObservableSource<ResponseModel<VideoItem>> apply(ResponseModel<ConfigurationData> configurationDataModel) throws Exception {
                        return prepareVideoWithConfigurationResponse(videoItem, configurationDataModel, publicationInformation);
                    }
                });
    }

}
