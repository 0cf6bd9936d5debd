/*
 * Fetches video details through a request queue and exposes them as RxJava Observables of
 * ResponseModel. observeVideoItemDetail substitutes the item id into a URL template and hands a
 * RemoteSource carrying a VideoListParser to the inherited fetchResponses. When the URL is missing
 * it returns a failed model at once. observeVideoItem queues a raw JSON request and maps the
 * result down to the play URL alone. The PublicationInformationDataStore given to the constructor
 * is passed to every parser it creates.
 */
package app.videodetail;

import app.image.JsonObjectRequest;

import app.response.ResponseFetcher;

import network.RemoteSource;

import network.ResponseListener;

import io.reactivex.Observable;

import io.reactivex.Scheduler;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;
import com.fentatro.dorlavia.gateway.store.VideoDetailDataStore;
import com.ixvevel.np.android.volley.RequestQueue;

import org.json.JSONObject;

public class VideoDetailRepository extends ResponseFetcher implements VideoDetailDataStore {
    private final PublicationInformationDataStore publicationStore;

    public VideoDetailRepository(RequestQueue requestQueue, @DetailBackgroundThreadScheduler Scheduler backgroundThread, PublicationInformationDataStore publicationStore) {
        super(requestQueue, backgroundThread);
        this.publicationStore = publicationStore;
    }

    private RemoteSource<VideoItem> buildRequest(String itemId, String itemUrl, String hash, PublicationInformation publicationInformation, long fetchStartTime, Boolean isAdAutoPlayEnabled) {
        // Every "<msid>" placeholder is replaced, e.g. "/feed/<msid>.cms" with itemId "42" gives
        // "/feed/42.cms"; a URL without the placeholder is used unchanged.
        String finalUrl = itemUrl.replaceAll("<msid>", itemId);
        ResponseListener<VideoItem> listener = new ResponseListener<>();
        VideoListParser parser = new VideoListParser(hash, publicationInformation, publicationStore, fetchStartTime, isAdAutoPlayEnabled);
        return new RemoteSource<>(finalUrl, listener, parser);
    }

    private static ResponseModel parseVideoResponse(ResponseModel response) throws Exception {
        String videoUrl;
        Exception exception = response.getException();
        if (response.isSuccess()) {
            try {
                JSONObject data = (JSONObject) response.getData();
                // Only the first entry of "items" is read, and its "pu" field becomes the play
                // URL. A missing array or entry yields null from optJSONArray or optJSONObject,
                // and the NullPointerException that follows is caught below and reported as a
                // failed model.
                videoUrl = data.optJSONArray("items")
                        .optJSONObject(0).optString("pu");
                VideoItem dataItem = VideoItem.empty().toBuilder()
                        .setPlayUrl(videoUrl)
                        .build();
                return ResponseModel.createResponse(true, dataItem, null);
            } catch (Exception e) {
                exception = e;
            }
        }
        // Reached on an unsuccessful response or a parse error, carrying either the response's own
        // exception or the one caught above.
        return ResponseModel.createResponse(false, null, exception);
    }

    @Override
    public Observable<ResponseModel<VideoItem>> observeVideoItem(String videoUrl) {
        ResponseListener<JSONObject> listener = new ResponseListener<>();
        JsonObjectRequest request = new JsonObjectRequest(videoUrl, null, listener, listener);
        getRequestQueue().add(request);
        return listener.observe().map(VideoDetailRepository::parseVideoResponse);
    }


    @Override
    public Observable<ResponseModel<VideoItem>> observeVideoItemDetail(String itemId, String itemUrl, String hash, PublicationInformation publicationInformation, long fetchStartTime, Boolean isAdAutoPlayEnabled) {
        Exception exception = null;
        // A null or empty URL yields an Observable that emits one failed model and completes
        // instead of signalling an error, so subscribers must check the model's success flag.
        if (itemUrl == null || itemUrl.isEmpty()) {
            exception = new RuntimeException("Video detail fetch url is null or empty!");
        }
        if (exception != null) {
            return Observable.just(ResponseModel.createResponse(false, null, exception));
        }
        RemoteSource<VideoItem> request = buildRequest(itemId, itemUrl, hash, publicationInformation, fetchStartTime, isAdAutoPlayEnabled);
        return fetchResponses(request);
    }
}
