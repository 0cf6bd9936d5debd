/*
 * Fetches a product ad container for a Banner and turns it into a ValmeRoContainer wrapped in a
 * ResponseModel. observeValmeRoDataFetch first rejects a banner without a section id. It then
 * fills the banner's URL template through buildApiUrl, posts the request through the Volley helper
 * and returns the listener's stream. Each response moves onto the injected scheduler and goes
 * through convertResponse. That method maps products with toValmeRo and picks a title with
 * resolveTitle. Failures and empty results come back as an unsuccessful ResponseModel that carries
 * an exception.
 */
package app.valmero;

import io.reactivex.Observable;

import io.reactivex.Scheduler;

import io.reactivex.functions.Function;

import network.ResponseListener;

import android.content.Context;
import android.text.TextUtils;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRo;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoConfiguration;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoContainer;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoSectionSpecificConfiguration;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ValmeRoBannerDataStore;
import com.ixvevel.np.data.model.photo.detail.v3.PRODUCTADCONTAINERV3;
import com.ixvevel.np.data.model.photo.detail.v3.PRODUCTADV3;

import java.util.ArrayList;
import java.util.List;

import app.volley.VolleyRequestHelper;

import app.feed.AppUtils;

import network.json.RawJsonPostRequest;

import news.app.SharedCacheHolder;

public class ValmeRoFetcher implements ValmeRoBannerDataStore {
    protected Context context;
    protected VolleyRequestHelper requestQueue;
    protected Scheduler scheduler;

    public ValmeRoFetcher(Context context, VolleyRequestHelper requestQueue, @DetailBackgroundThreadScheduler Scheduler scheduler) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.scheduler = scheduler;
    }

    /**
     * Copies fields one to one: listPrice becomes the cut price and discountPercentage becomes the
     * discount.
     */
    private ValmeRo toValmeRo(PRODUCTADV3 productADV3) {
        return ValmeRo.builder()
                .setName(productADV3.getTitle())
                .setLink(productADV3.getUrl())
                .setImage(productADV3.getImage())
                .setPrice(productADV3.getPrice())
                .setCutPrice(productADV3.getListPrice())
                .setDiscount(productADV3.getDiscountPercentage())
                .build();
    }

    /**
     * Returns null rather than an empty list for null or empty input, and toValmeRoContainer
     * treats null as no content. Null conversions are skipped, so the result can be shorter than
     * the input.
     */
    private List<ValmeRo> toValmeRoList(List<PRODUCTADV3> productAds) {
        if (productAds == null || productAds.size() == 0) {
            return null;
        }
        List<ValmeRo> list = new ArrayList<>();
        for (PRODUCTADV3 productADV3 : productAds) {
            ValmeRo valmeRo = toValmeRo(productADV3);
            if (valmeRo == null) {
                continue;
            }
            list.add(valmeRo);
        }
        return list;
    }

    /**
     * Returns null when no product converts, and convertResponse reports that as a failure. The
     * banner also supplies the publication information.
     */
    private ValmeRoContainer toValmeRoContainer(PRODUCTADCONTAINERV3 productADCONTAINERV3, Banner banner) {
        List<ValmeRo> list = toValmeRoList(productADCONTAINERV3.getProducts());
        if (list == null || list.size() == 0) {
            return null;
        }
        return ValmeRoContainer.builder()
                .setMoreLink(productADCONTAINERV3.getMoreResultUrl())
                .setProductAds(list)
                .setTitle(resolveTitle(productADCONTAINERV3, banner))
                .setBanner(banner)
                .setPublicationInformation(banner.getPublicationInformation())
                .build();
    }

    /**
     * The section-specific category wins over the configuration title, and the title is null when
     * both are null or empty. Example: category "" and title "Deals" gives "Deals".
     */
    private String resolveTitle(PRODUCTADCONTAINERV3 productADCONTAINERV3, Banner banner) {
        ValmeRoSectionSpecificConfiguration sectionSpecificConfiguration = banner.getValmeRoSectionSpecificConfiguration();
        ValmeRoConfiguration configuration = banner.getValmeRoConfiguration();
        if (!TextUtils.isEmpty(sectionSpecificConfiguration.getCategory())) {
            return sectionSpecificConfiguration.getCategory();
        }
        if (!TextUtils.isEmpty(configuration.getTitle())) {
            return configuration.getTitle();
        }
        return null;
    }

    /**
     * A failed response keeps its own exception when it has one and otherwise gets a generic
     * RuntimeException, so a failure result always carries a non-null exception.
     */
    private ResponseModel<ValmeRoContainer> convertResponse(ResponseModel<PRODUCTADCONTAINERV3> response, Banner banner) {
        if (!response.isSuccess()) {
            Exception exception = response.getException() != null ? response.getException() : new RuntimeException("PRODUCTADCONTAINERV3 RESPONSE FAILURE");
            return ResponseModel.createResponse(false, null, exception);
        }
        ValmeRoContainer valmeRoContainer = toValmeRoContainer(response.getData(), banner);
        if (valmeRoContainer != null) {
            return ResponseModel.createResponse(true, valmeRoContainer, null);
        } else {
            Exception exception = new RuntimeException("CONVERSION FROM PRODUCTADCONTAINERV3 to ValmeRoContainer");
            return ResponseModel.createResponse(false, null, exception);
        }
    }

    @Override
    public Observable<ResponseModel<ValmeRoContainer>> observeValmeRoDataFetch(final Banner banner) {

        // Both early exits emit a single failed item without building or sending any request.
        if (banner.getSectionId() == null) {
            Exception exception = new RuntimeException("The sectionId was found null in banner");
            return Observable.just(ResponseModel.createResponse(false, null, exception));
        }
        String url = buildApiUrl(banner);

        if (url == null || url.length() == 0) {
            //short circuit it
            Exception exception = new RuntimeException("The valmeRo ad fetch url was found null or empty");
            return Observable.just(ResponseModel.createResponse(false, null, exception));
        }
        // The listener acts as both the success and the error callback. The request is queued when
        // this method is called, not when the returned Observable is subscribed.
        ResponseListener<PRODUCTADCONTAINERV3> responseListener = new ResponseListener<>();
        RawJsonPostRequest<PRODUCTADCONTAINERV3> request = new RawJsonPostRequest<>(PRODUCTADCONTAINERV3.class, url, responseListener, responseListener);
        requestQueue.submit(request);
        // Conversion runs on the injected scheduler once the listener emits.
        return responseListener.observe()
                .observeOn(scheduler)
                .map(new Function<ResponseModel<PRODUCTADCONTAINERV3>, ResponseModel<ValmeRoContainer>>() {
                    @Override
                    public ResponseModel<ValmeRoContainer> apply(ResponseModel<PRODUCTADCONTAINERV3> input) throws Exception {
                        return convertResponse(input, banner);
                    }
                });
    }

    /**
     * Fills placeholders in order: <lang>, then <cc> only if a stored country code is non-empty,
     * then <fv>, then <section> if the section id is non-empty, and finally <apienv> always
     * becomes "a". Any placeholder left unfilled stays in the URL as written. For example,
     * "p/<lang>/<cc>/<section>" with language code 1, no country code and section "s9" gives
     * "p/1/<cc>/s9". Returns null when the configuration has no API URL.
     */
    private String buildApiUrl(Banner banner) {
        String apiUrl = banner.getValmeRoConfiguration().getApiURL();
        if (apiUrl == null) {
            return null;
        }
        String sectionId = banner.getSectionId();
        String languageCode = String.valueOf(AppUtils.getLanguageCode(context));
        // replaceAll reads the placeholder as a regular expression and replaces every occurrence,
        // while the last step uses a literal replace.
        String apiUrlWithLanguageCode = apiUrl.replaceAll("<lang>", languageCode);

        String countryCode = SharedCacheHolder.createTracker(context).getString("pref_country_code", null);
        String updatedApiUrl;
        if (!TextUtils.isEmpty(countryCode)) {
            updatedApiUrl = apiUrlWithLanguageCode.replaceAll("<cc>", countryCode);
        } else {
            updatedApiUrl = apiUrlWithLanguageCode;
        }
        String updatedWithFvUrl = updatedApiUrl.replaceAll("<fv>", AppUtils.getFvVersion());
        String finalComposedUrl;
        if (!TextUtils.isEmpty(sectionId)) {
            finalComposedUrl = updatedWithFvUrl.replaceAll("<section>", sectionId);
        } else {
            finalComposedUrl = updatedWithFvUrl;
        }

        finalComposedUrl = finalComposedUrl.replace("<apienv>", "a");
        return finalComposedUrl;
    }
}
