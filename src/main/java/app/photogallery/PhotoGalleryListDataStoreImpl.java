/*
 * Fetches one page of a photo gallery listing over the network and turns it into a domain
 * PhotoGalleryList wrapped in a ResponseModel. observePhotoGalleryListFetch checks the URL from
 * the load parameters and adds the page number, country code and language to it. It then submits a
 * POST request through the inherited requestHelper and returns the response listener's observable.
 * That observable is mapped on the inherited backgroundScheduler through buildGalleryResponse,
 * which delegates conversion to PhotoGalleryListMapper. An empty URL, a failed response or a
 * failed conversion are each reported as a ResponseModel with success false and an exception.
 */
package app.photogallery;

import io.reactivex.Scheduler;

import io.reactivex.functions.Function;

import android.content.Context;
import android.net.Uri;

import app.store.BaseStore;
import network.ResponseListener;
import network.json.RawJsonPostRequest;
import app.feed.AppUtils;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryList;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryListLoadParameters;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListDataStore;
import com.fentatro.dorlavia.log.AppLog;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.data.model.photo.detail.v3.PHOTOGALLERYLISTV3;
import com.ixvevel.np.shared.manager.UserLocationManager;

public class PhotoGalleryListDataStoreImpl extends BaseStore implements PhotoGalleryListDataStore {

    public PhotoGalleryListDataStoreImpl(Context context, VolleyRequestHelper manager,
            @DetailBackgroundThreadScheduler Scheduler backgroundThreadScheduler) {
        super(context, manager, backgroundThreadScheduler);
    }

    /**
     * String.replace swaps every "<langid>" occurrence for the selected language names; when
     * context is null the placeholder stays in the URL unchanged.
     */
    private String appendLanguageId(String url) {
        if (url.contains("<langid>") && context != null) {
            url = url.replace("<langid>", AppUtils.getSelectedLanguageNames(context));
        }

        return url;
    }

    private ResponseModel<PhotoGalleryList> buildGalleryResponse(PhotoGalleryListLoadParameters parameters,
            ResponseModel<PHOTOGALLERYLISTV3> input) {

        // A failed network response is passed on as a failure that carries the same exception and
        // no data.
        if (!input.isSuccess()) {
            return ResponseModel.<PhotoGalleryList>createResponse(false, null, input.getException());
        } else {

            PHOTOGALLERYLISTV3 data = input.getData();
            PhotoGalleryList conversion = PhotoGalleryListMapper
                    .toPhotoGalleryList(context, data, parameters);

            // The mapper returns null when the payload has no galleries or none of type photo, and
            // that null becomes a failed response here.
            if (conversion == null) {
                return ResponseModel.<PhotoGalleryList>createResponse(
                        false,
                        null,
                        new RuntimeException("PHOTOGALLERYLISTV3->PhotoGalleryList conversion failure"));
            } else {
                return ResponseModel.createResponse(true, conversion, null);
            }
        }
    }

    private String buildPageUrl(String galleryUrl, int pageNumber) {
        Uri uri = Uri.parse(galleryUrl);
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter("curpg", String.valueOf(pageNumber));
        uri = uriBuilder.build();
        return appendLanguageId(AppUtils.appendCountryCode(uri.toString(), this.getLanguageCode()));
    }

    /**
     * Returns the last known location code, or "default" when none is available.
     */

    protected String getLanguageCode() {
        // The "default" value survives only when UserLocationManager.getInstance returns null;
        // otherwise whatever getLastLocation returns is used.
        String languageCode = "default";
        UserLocationManager mUserLocationManager = UserLocationManager.getInstance(context);
        if (mUserLocationManager != null) {
            languageCode = mUserLocationManager.getLastLocation();
        }
        return languageCode;
    }

    @Override
    public io.reactivex.Observable<ResponseModel<PhotoGalleryList>> observePhotoGalleryListFetch(
            final PhotoGalleryListLoadParameters parameters) {

        String galleryListLoadUrl = parameters.getGalleryListLoadUrl();

        // A null or empty URL returns a single-item observable that completes at once, and no
        // network request is sent.
        if (galleryListLoadUrl == null || galleryListLoadUrl.length() == 0) {
            RuntimeException runtimeException = new RuntimeException(
                    "Failed to load photo gallery list because no url or zero length url was found");

            return io.reactivex.Observable.just(ResponseModel.<PhotoGalleryList>createResponse(false, null, runtimeException));
        }
        AppLog.d("PG-->PhotoGalleryListDataStoreImpl", "Gallery List Url: " + galleryListLoadUrl);

        Class responseClass = PHOTOGALLERYLISTV3.class;

        String loadUrl = buildPageUrl(galleryListLoadUrl, parameters.getPageNumber());

        ResponseListener<PHOTOGALLERYLISTV3> respListener = new ResponseListener<PHOTOGALLERYLISTV3>();
        // The same listener object is passed for both listener arguments, so one object receives
        // the request's outcome and exposes it through observe().
        Request<PHOTOGALLERYLISTV3> request = new RawJsonPostRequest<>(
                responseClass,
                loadUrl,
                respListener,
                respListener);
        request.setCacheType(4);

        // The request is submitted eagerly when this method is called, not when the returned
        // observable is subscribed.
        requestHelper.submit(request);
        io.reactivex.Observable<ResponseModel<PHOTOGALLERYLISTV3>> respObservable = respListener.observe();
        // Conversion runs on backgroundScheduler, so mapping the payload happens on that scheduler
        // rather than on the thread that delivers the response.
        return respObservable.observeOn(backgroundScheduler)
                .map(new Function<ResponseModel<PHOTOGALLERYLISTV3>, ResponseModel<PhotoGalleryList>>() {
                    @Override
                    public ResponseModel<PhotoGalleryList> apply(ResponseModel<PHOTOGALLERYLISTV3> input) throws Exception {
                        return buildGalleryResponse(parameters, input);
                    }
                });
    }
}
