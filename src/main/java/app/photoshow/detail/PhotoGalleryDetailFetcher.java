/*
 * Loads a photo gallery detail over the network and turns it into a PhotoGalleryDetail wrapped in
 * a ResponseModel. observePhotoGalleryDetailFetch builds the URL from the configured load mode and
 * returns an immediate failed model when it cannot. Otherwise it submits a raw JSON post request
 * through the shared request helper and maps the listener's result on the background scheduler.
 * Mapping stores the request URL on the parsed data and delegates conversion to
 * PhotoGalleryDetailMapper. A null conversion is reported as a failure, so callers see every error
 * as an unsuccessful model.
 */
package app.photoshow.detail;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import android.content.Context;
import android.text.TextUtils;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.configuration.PhotoShowConfiguration;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadMode;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryDetailDataStore;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.data.model.photo.detail.v3.PHOTOGALLERYDETAILV3;

import app.store.BaseStore;
import network.json.RawJsonPostRequest;
import network.ResponseListener;
import app.volley.VolleyRequestHelper;

public class PhotoGalleryDetailFetcher extends BaseStore 
        implements PhotoGalleryDetailDataStore {

    public PhotoGalleryDetailFetcher(
            Context context,
            VolleyRequestHelper requestHelper,
            @DetailBackgroundThreadScheduler Scheduler scheduler) {
        super(context, requestHelper, scheduler);
    }

    /**
     * URL problems produce one failed ResponseModel item rather than an Observable error, which
     * matches how mapDetailResponse reports fetch and conversion failures.
     */
    @Override
    public Observable<ResponseModel<PhotoGalleryDetail>> observePhotoGalleryDetailFetch(
            PhotoGalleryDetailLoadParameters loadParameters,
            PhotoShowConfiguration config) {

        String url = buildDetailUrl(loadParameters, config);
        if (url == null) {
            return errorResponse(new RuntimeException("Failed to load photo gallery detail because detail url could not be formulated"));
        }

        if (url.length() == 0) {
            return errorResponse(new RuntimeException("Failed to load photo gallery detail because detail url length was zero"));
        }

        //the listener serves as both success and error callback and exposes the result as an observable
        ResponseListener<PHOTOGALLERYDETAILV3> responseListener = new ResponseListener<>();
        Request request = new RawJsonPostRequest<>(PHOTOGALLERYDETAILV3.class, url, responseListener, responseListener);
        request.setCacheType(4);
        // The request is submitted when this method is called, not when the returned Observable is
        // subscribed.
        requestHelper.submit(request);

        // The mapping step runs on backgroundScheduler. url is captured so the mapped result
        // records which address served it.
        return responseListener.observe()
                .observeOn(backgroundScheduler)
                .map(response -> {
                    return transformResponse(this, loadParameters, response, config, url);
                });
    }

    /**
     * Wraps the exception in an unsuccessful ResponseModel emitted as a single item.
     */
    private Observable<ResponseModel<PhotoGalleryDetail>> errorResponse(Exception e) {
        return Observable.just(ResponseModel.createResponse(false, null, e));
    }

    /**
     * Returns null for an empty id, a null config or an empty new-feed template. Otherwise every
     * "<itemid>" in the template is filled, e.g. "a/<itemid>/b" with id "77" gives "a/77/b".
     */
    private String buildNewFeedUrl(String itemId, PhotoShowConfiguration config) {
        //If we have no itemId or config, then we cannot do further processing
        boolean isIdInvalid = TextUtils.isEmpty(itemId);
        if (isIdInvalid || config == null) {
            return null;
        }

        //If configuration does not contain url template necessary to form feed url, no further processing possible
        String template = config.getPhotoShowUrls().getSlideShowDetailNewFeed();
        boolean isTemplateInvalid = TextUtils.isEmpty(template);
        if (isTemplateInvalid) {
            return null;
        }

        //build detail api url
        return template.replace("<itemid>", itemId);
    }

    /**
     * Uses the same null rules as buildNewFeedUrl, but applied to msid and the old-feed template.
     * The result is prefixed with the domain's base URL, e.g. base "B/" and template "x/<msid>"
     * with msid "5" give "B/x/5".
     */
    private String buildOldFeedUrl(String msid, String domain, PhotoShowConfiguration config) {
        //Msid is necessary to form url in old api
        boolean isMsidInvalid = TextUtils.isEmpty(msid);
        if (isMsidInvalid || config == null) {
            return null;
        }

        //make sure we have the template
        String template = config.getPhotoShowUrls().getSlideShowDetailOldFeed();
        boolean isTemplateInvalid = TextUtils.isEmpty(template);
        if (isTemplateInvalid) {
            return null;
        }

        //define the base url from the domain
        String base = resolveDomainBaseUrl(config, domain);

        //build detail api url
        return base + template.replace("<msid>", msid);
    }

    /**
     * Old load mode always uses the id as msid, together with the domain. Every other mode prefers
     * a non-empty first item id and falls back to the id, so first item "" and id "55" builds from
     * "55".
     */
    private String buildDetailUrl(PhotoGalleryDetailLoadParameters loadParameters, PhotoShowConfiguration config) {

        if (config.getPhotoGalleryDetailLoadMode()
                == PhotoGalleryDetailLoadMode.PHOTO_GALLERY_DETAIL_LOAD_MODE_OLD ) {
            //old load mode strictly
            return buildOldFeedUrl(loadParameters.getId(), loadParameters.getDomain(), config);
        }

        //new modes
        if (!TextUtils.isEmpty(loadParameters.getFirstItemID())) {
            return buildNewFeedUrl(loadParameters.getFirstItemID(), config);
        }

        return buildNewFeedUrl(loadParameters.getId(), config);
    }

    private String resolveDomainBaseUrl(PhotoShowConfiguration config, String domain) {
        // A null or empty domain is treated as "t". Only an exact, case-sensitive "p" selects the
        // P base URL, so "P" and "t" both get the T base URL.
        if (TextUtils.isEmpty(domain)) {
            domain = "t";
        }

        if (domain.equals("p")) {
            return config.getPhotoShowUrls().getPDomainBaseUrl();
        }

        return config.getPhotoShowUrls().getTDomainBaseUrl();
    }

    /**
     * Static bridge called by the mapping lambda; it forwards the same arguments to the instance
     * method.
     */
    static ResponseModel transformResponse(PhotoGalleryDetailFetcher self,
                                           PhotoGalleryDetailLoadParameters loadParameters,
                                           ResponseModel<PHOTOGALLERYDETAILV3> response,
                                           PhotoShowConfiguration config,
                                           String usedUrl) {

        return self.mapDetailResponse(loadParameters, response, config, usedUrl);
    }

    private ResponseModel<PhotoGalleryDetail> mapDetailResponse(
            PhotoGalleryDetailLoadParameters loadParameters,
            ResponseModel<PHOTOGALLERYDETAILV3> itemsResponse,
            PhotoShowConfiguration config, String usedUrl) {

        //if fetch failed, propagate failure further
        if (!itemsResponse.isSuccess()) {
            return ResponseModel.createResponse(false,
                    null, itemsResponse.getException());
        }

        PHOTOGALLERYDETAILV3 detailV3 = itemsResponse.getData();
        // The page title is overwritten with the request URL because the mapper copies
        // getPageTitle into each photo's parent detail URL.
        detailV3.setPageTitle(usedUrl);
        PhotoGalleryDetail detail = PhotoGalleryDetailMapper.toDetail(detailV3,
                loadParameters, config);

        //if we are not able to map/convert response into required format, fail the fetch
        if (detail == null) {
            return ResponseModel.createResponse(false,
                    null,
                    new RuntimeException("PHOTOGALLERYDETAILV3->PhotoGalleryDetail conversion failure") );
        }

        return ResponseModel.createResponse(true, detail, null);
    }
}
