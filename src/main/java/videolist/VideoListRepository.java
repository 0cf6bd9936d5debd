/*
 * Supplies video-list pages and the list header as RxJava Observables wrapped in ResponseModel.
 * For a page it rewrites the item URL's query with page size and page number, pairs it with a
 * fresh VideoListResponseParser in a RemoteSource, and hands that to the inherited fetchResponses.
 * For the header it maps each CalnoNor result from calnoNorDataStore into a
 * VideoListHeaderResponse. A failed CalnoNor result becomes a failed ResponseModel item rather
 * than a stream error.
 */
package videolist;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.Scheduler;

import io.reactivex.functions.Function;

import android.net.Uri;

import app.response.ResponseFetcher;

import network.RemoteSource;
import network.ResponseListener;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.CalnoNor;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListHeaderResponse;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListResponse;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;
import com.fentatro.dorlavia.gateway.store.VideoListPageDataStore;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;
import com.ixvevel.np.android.volley.RequestQueue;

import java.util.Set;

public class VideoListRepository extends ResponseFetcher implements VideoListPageDataStore {

    private CalnoNorDataStore calnoNorDataStore;
    private PublicationInformationDataStore publicationInformationDataStore;

    /**
     * The request queue and scheduler go straight to ResponseFetcher, which runs the requests.
     */
    public VideoListRepository(RequestQueue requestQueue, @DetailBackgroundThreadScheduler Scheduler backgroundScheduler,
                               CalnoNorDataStore calnoNorDataStore,
                               PublicationInformationDataStore publicationInformationDataStore) {
        super(requestQueue, backgroundScheduler);
        this.calnoNorDataStore = calnoNorDataStore;
        this.publicationInformationDataStore = publicationInformationDataStore;
    }

    /**
     * Each call creates its own parser, because the parser carries page-specific settings such as
     * template, timeout and autoplay.
     */
    private RemoteSource<VideoListResponse> buildVideoListRequest(final String itemUrl,
                                                                  final String urlTemplate,
                                                                  final int pageNumber,
                                                                  final int sectionIndex,
                                                                  final PublicationInformation publicationInformation,
                                                                  final long timeout,
                                                                  Boolean autoPlayEnabled) {

        final String pageUrl = buildPageUrl(itemUrl,pageNumber,sectionIndex);
        final ResponseListener responseListener = new ResponseListener<>();
        final VideoListResponseParser parser = new VideoListResponseParser(urlTemplate,publicationInformation,publicationInformationDataStore,timeout, autoPlayEnabled);

        return new RemoteSource<>(pageUrl, responseListener, parser);
    }

    /**
     * Copies every non-blank query parameter in its original order and replaces any "perpage"
     * value, in any case, with sectionIndex. It then appends curpg as pageNumber + 1. Example:
     * "feed?perpage=10&x=1" with page 0 and sectionIndex 20 gives "feed?perpage=20&x=1&curpg=1". A
     * repeated key appears once, with its first value.
     */
    private String buildPageUrl(String itemUrl,int pageNumber, int sectionIndex) {
        Uri originalUri = Uri.parse(itemUrl)
                .buildUpon()
                .build();

        Set<String> queryKeys = originalUri.getQueryParameterNames();
        Uri.Builder builder = originalUri.buildUpon().clearQuery();

        for (String queryKey : queryKeys) {
            if (queryKey != null && !queryKey.trim().isEmpty()) {
                String value = originalUri.getQueryParameter(queryKey);
                if (queryKey.equalsIgnoreCase("perpage")) {
                    value = Integer.toString(sectionIndex);
                }
                builder.appendQueryParameter(queryKey, value);
            }
        }

        // Callers count pages from 0 and the feed from 1; VideoListResponseParser subtracts 1
        // again on the way back.
        int currentPageNumber = pageNumber + 1;
        builder.appendQueryParameter("curpg", String.valueOf(currentPageNumber));
        Uri updatedUri = builder.build();
        return String.valueOf(updatedUri.toString());
    }

    /**
     * Builds a new RemoteSource on every call, so two calls for the same page are two separate
     * fetches.
     */
    @Override
    public Observable<ResponseModel<VideoListResponse>> observeVideoList(
            final String itemUrl,
            final String urlTemplate,
            final int pageNumber,
            final int sectionIndex,
            final PublicationInformation publicationInformation,
            final long timeout,Boolean autoPlayEnabled) {

        RemoteSource<VideoListResponse> request = buildVideoListRequest(itemUrl, urlTemplate, pageNumber, sectionIndex, publicationInformation, timeout, autoPlayEnabled);
        return fetchResponses(request);
    }

    @Override
    public Observable<ResponseModel<VideoListHeaderResponse>> observeVideoListHeader(PublicationInformation publicationInformation) {

        // flatMap turns each CalnoNor result into exactly one header result.
        return calnoNorDataStore.observeCalnoNor(publicationInformation)
                .flatMap(new Function<ResponseModel<CalnoNor>, ObservableSource<ResponseModel<VideoListHeaderResponse>>>() {
                    @Override
                    public ObservableSource<ResponseModel<VideoListHeaderResponse>> apply(ResponseModel<CalnoNor> model) throws Exception {
                        return toHeaderResponse(model);
                    }
                });
    }

    /**
     * On failure only the exception is carried forward. On success the header comes from the
     * data's getVideoListHeader, and the error slot is null.
     */
    private Observable<ResponseModel<VideoListHeaderResponse>> toHeaderResponse(ResponseModel<CalnoNor> response) {
        if (!response.isSuccess()) {
            return errorHeaderResponse(response.getException());
        }

        VideoListHeaderResponse videoListHeaderResponse = VideoListHeaderResponse.builder()
                .setHeader(response.getData().getVideoListHeader())
                .build();

        return Observable.just(ResponseModel.createResponse(true, videoListHeaderResponse, null));
    }

    /**
     * Observable.just delivers the failure as an ordinary item, so subscribers see it in onNext
     * instead of the stream ending with onError.
     */
    private Observable<ResponseModel<VideoListHeaderResponse>> errorHeaderResponse(Exception exception) {
        return Observable.just(ResponseModel.createResponse(false, null, exception));
    }

}
