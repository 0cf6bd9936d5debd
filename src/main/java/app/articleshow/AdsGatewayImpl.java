/*
 * Turns an AdsRequest into a DFP or CTN request builder, queues it through the ColombiaAdsManager
 * on the main thread, and publishes the outcome as an AdsResponse on a BehaviorSubject made for
 * that request. AdLoadListener carries the SDK callbacks back into notifyResult. notifyResult
 * wraps CTN item responses in an ItemSelection that holds a placement code and a big-ad flag.
 * Consumers then classify a response with getArticleElementType, or convert a CTN result into
 * Around The Web article elements. The settings manager, the UI language and the main-thread
 * handler are fixed at construction and shared by all requests.
 */
package app.articleshow;

import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdmobRequestBuilder;
import app.ads2.ColombiaRequestBuilder;
import app.ads2.ItemSelection;
import app.notify.AdBannerLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.AdsRequest;
import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;
import com.fentatro.dorlavia.entity.articleShow.ads.AdType;
import com.fentatro.dorlavia.entity.articleShow.aroundtheweb.AroundTheWebListItem;
import com.fentatro.dorlavia.entity.articleShow.aroundtheweb.AroundTheWebResponse;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTextViewItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdsGatewayImpl implements AdsGateway {
    private final AdManager mAdService;
    private final Context context;
    private final PublicationsManager.PubLang language;
    private final Handler handler;
    private final ColombiaAdsManager settingsManager;


    /**
     * The language is read from preferences once here, so later changes are not seen by this
     * instance. The handler targets the main looper, so every loadAd runs on the main thread
     * whatever thread calls requestAd.
     */
    public AdsGatewayImpl(final AdManager adService, final Context context) {
        mAdService = adService;
        this.context = context;
        settingsManager = ColombiaAdsManager.getInstance(context);
        language = PublicationsManager.PubLang.fromPreferences(context);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * These package-level accessors let AdLoadListener reach private state. deliverResult forwards
     * a callback result to notifyResult.
     */
    static AdManager getAdService(AdsGatewayImpl gateway) {
        return gateway.mAdService;
    }

    static PublicationsManager.PubLang getLanguage(AdsGatewayImpl gateway) {
        return gateway.language;
    }

    static void deliverResult(AdsGatewayImpl gateway, BehaviorSubject subject, AdsRequest request, Object object, int requestId) {
        gateway.notifyResult(subject, request, object, requestId);
    }

    /**
     * Maps each response emitted by requestAd to Around The Web elements. A failed or DFP result
     * still maps to a successful model, with an empty list.
     */
    @Override
    public io.reactivex.Observable<ResponseModel<AroundTheWebResponse>> convertCTNAdToElementList(AdsRequest adsRequest) {
        return requestAd(adsRequest).map(response -> convertToElements(response));
    }

    /**
     * Hands the id to the ad service's removePending. The ids match those stamped on each
     * AdsResponse from the builder's getId.
     */
    @Override
    public void removeRequest(int reuestId) {
        Log.d("PGNew", "removeRequest: "+reuestId);
        mAdService.removePending(reuestId);
    }

    /**
     * On success, DFP maps directly, while the four CTN types inspect the wrapped ItemSelection.
     * On failure, the CTN types branch on the request type. Any other type throws
     * IncompatibleClassChangeError.
     */
    @Override
    public AdSubType getArticleElementType(AdsResponse response) {
        final boolean isSuccessResponse = response.isSuccess();
        switch (response.getType()) {
            case DFP:
                return isSuccessResponse ? AdSubType.DFP_SUCCESS : AdSubType.DFP_FAILED;
            case CTN_SMALL:
            case CTN_BIG:
            case CTN_ATF_100:
            case CTN_ATF_50:
                return isSuccessResponse ? getSucceededSubType(response) : getFailedSubType(response);
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    @Override
    public io.reactivex.Observable<Boolean> observeRefreshTrigger() {
        return mAdService.readyObservable();
    }

    /**
     * The subject is returned before the ad loads. Because it is a BehaviorSubject, a subscriber
     * that attaches after the result still receives the latest response. Nothing here completes
     * it.
     */
    @Override
    public io.reactivex.Observable<AdsResponse> requestAd(final AdsRequest adsRequest) {
        Log.d("PGNew", "request: "+adsRequest.getAdCode());
        final BehaviorSubject<AdsResponse> subject = BehaviorSubject.create();

        // Posting also defers building the request, so an unsupported type throws on the main
        // thread and not in the caller.
        handler.post(()->loadAd(adsRequest, subject));

        return subject;
    }

    /**
     * Copies the common request fields onto either builder type and returns the same instance, so
     * callers keep its concrete type. It runs after the type-specific setup in createDfpRequest.
     */
    private <T extends AdRequestBuilder> T applyRequestParams(final T builder, final AdsRequest adsRequest) {
        builder.setCustomId(adsRequest.getAdCode());
        builder.setPublisherId(adsRequest.getKeyWord());
        builder.setNonPersonalized(adsRequest.isReturnItemUrl());
        builder.setSlotId(adsRequest.getReferrerUrl());
        builder.setSiteId(adsRequest.getSectionName());
        builder.setDomain(adsRequest.getSectionNameEng());
        builder.setKeyword(adsRequest.getCustomTemplateID());
        builder.setTestMode(adsRequest.getSendAnalytics());
        builder.setParams(buildTargeting(adsRequest));
        builder.setAdSizes(getAdSizes(adsRequest));
        builder.setLayoutId(getAdPosition(adsRequest));
        return builder;
    }

    private AdRequestBuilder createCtnRequest(final AdsRequest adsRequest){
        final ColombiaRequestBuilder ctnBuilder = new ColombiaRequestBuilder(mAdService.getColombiaManager());
        return applyRequestParams(ctnBuilder, adsRequest);
    }

    /**
     * Adds the English section name under the key Section only when the ad service returns a
     * non-empty map. A null map is passed through as is, and an empty one stays empty.
     */
    private HashMap<String,String> buildTargeting(AdsRequest adsRequest) {
        final HashMap<String, String> params = mAdService.buildParams();
        if(params!=null && !params.isEmpty()){
            params.put("Section", adsRequest.getSectionNameEng());
        }
        return params;
    }

    /**
     * The DFP builder takes the ad identifier and the default AB value. Privacy flags and
     * restricted processing come from the settings manager before the shared fields are applied.
     */
    private AdRequestBuilder createDfpRequest(final AdsRequest adsRequest){
        final AdmobRequestBuilder builder = new AdmobRequestBuilder(adsRequest.getAdIdentifierID(), settingsManager.getDefaultAbValue());
        builder.setPrivacyFlags(settingsManager.getBannerAdsEnabled(), settingsManager.getInterstitialAdsEnabled(), settingsManager.getNativeAdsEnabled());
        builder.setRestrictedProcessing(settingsManager.isShowAds());
        return applyRequestParams(builder, adsRequest);
    }

    /**
     * Only DFP and the four CTN types are supported. Any other type throws
     * IncompatibleClassChangeError inside the posted loadAd.
     */
    private AdRequestBuilder createRequest(final AdsRequest adsRequest) {
        switch (adsRequest.getType()) {
            case DFP:
                return createDfpRequest(adsRequest);
            case CTN_SMALL:
            case CTN_BIG:
            case CTN_ATF_100:
            case CTN_ATF_50:
                return createCtnRequest(adsRequest);
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Header sizes depend on the video setting (see getDfpAdSizes). Content types other than the
     * three DFP ones get null sizes.
     */
    private AdRequestBuilder.AdSizeSpec[] getAdSizes(final AdsRequest request) {
        switch (request.getAdContentType()) {
            case DFP_DETAIL:
                return AdBannerLoader.getDetailAdSizes(context);
            case DFP_HEADER:
                return getDfpAdSizes();
            case DFP_FOOTER:
                return AdBannerLoader.getBannerAdSizes(context);
            default:
                return null;
        }
    }

    /**
     * Only ItemResponse objects are wrapped. The ItemSelection gets the placement code for the
     * request's content type and is marked valid only for the CTN_BIG type, which later selects
     * the big sub-types. Other objects, including null, are returned unchanged.
     */
    private Object wrapAdObject(final AdsRequest request, final Object object) {
        if(object instanceof ItemResponse) {
            final ItemResponse actual = (ItemResponse) object;
            final ItemSelection item = new ItemSelection(getCtnPlacementCode(request.getAdContentType()));
            item.setBackFillRequest(request.isBackFillRequest());
            item.setCarousel(actual.isCarousel());
            item.setResponse(actual);
            item.setValid(request.getType() == AdType.CTN_BIG);
            return item;
        }
        return object;
    }

    private AdRequestBuilder.AdSizeSpec[] getDfpAdSizes() {
        return settingsManager.isVideoAdsEnabled() ? AdBannerLoader.getVideoAdSizes(context) : AdBannerLoader.getBannerAdSizes(context);
    }

    /**
     * The value goes to setLayoutId in applyRequestParams. Every content type other than the three
     * DFP ones gets -1.
     */
    private int getAdPosition(final AdsRequest adsRequest) {
        switch (adsRequest.getAdContentType()) {
            case DFP_DETAIL:
                return 3;
            case DFP_HEADER:
                return 1;
            case DFP_FOOTER:
                return 2;
            default:
                return -1;
        }
    }

    // Colombia placement codes for the CTN content types, -1 for all others.
    private int getCtnPlacementCode(final AdsRequest.AdContentType contentType) {
        // A null content type falls through to -1 instead of reaching the switch, where it would
        // throw a NullPointerException.
        if (contentType != null) {
            switch (contentType) {
                case CTN_MEDIUM:
                    return 59;
                case CTN_COMPACT:
                    return 58;
                case CTN_ATF_50:
                    return 79;
                case CTN_ATF_100:
                    return 80;
            }
        }
        return -1;
    }

    /**
     * A null subject is ignored. Each call emits a new response, which replaces the one the
     * BehaviorSubject replays.
     */
    private void notifyResult(BehaviorSubject<AdsResponse> subject, AdsRequest request, Object object, int requestId) {
        if (subject != null)
            subject.onNext(buildAdsResponse(request, object, requestId));
    }

    /**
     * Success is simply whether the callback delivered an object, so the null from
     * onAdFailedToLoad yields a failed response. The type is copied from the request so
     * getArticleElementType can branch on it.
     */
    private AdsResponse buildAdsResponse(final AdsRequest request, final Object object, int requestId) {
        final AdsResponse.Builder builder = AdsResponse.builder();
        builder.setSuccess(object != null);
        builder.setAdsRequest(request);
        builder.setId(requestId);
        builder.setResponse(wrapAdObject(request, object));
        builder.setType(request.getType());
        return builder.build();
    }

    /**
     * Builds the request and hands it to the settings manager, together with a listener bound to
     * this request and its subject.
     */
    private void loadAd(final AdsRequest request, final BehaviorSubject<AdsResponse> subject) {
        final AdRequestBuilder builder = createRequest(request);
        settingsManager.enqueueAd(context, mAdService, builder, new AdLoadListener(this, builder, subject, request));
    }

    /**
     * Checks run in order: carousel first, then GAM native, video, banner, and finally content as
     * the fallback. The code is compared with the placement values from getCtnPlacementCode. For
     * example, 79, the value for CTN_ATF_50, turns a banner item into CTN_ATF_50_BANNER and a
     * content item into CTN_ATF_50_CONTENT. A response that is not an ItemSelection yields null.
     */
    private AdSubType getSucceededSubType(final AdsResponse response) {
        final Object res = response.getResponse();
        if (res instanceof ItemSelection) {
            final ItemSelection selection = (ItemSelection) res;
            final ColombiaAdManager.ITEM_TYPE itemType = selection.getItem().getItemType();
            final boolean isBigAd = selection.isValid();
            final int code = selection.getIndex();
            if(selection.getResponse().isCarousel()){
                return AdSubType.CTN_CAROUSAL;
            }
            else if (itemType == ColombiaAdManager.ITEM_TYPE.GAM_NATIVE) {
                return getGoogleAppSubType(isBigAd, code);
            }
            else if (itemType == ColombiaAdManager.ITEM_TYPE.VIDEO) {
                return  AdSubType.CTN_VIDEO;
            }
            else if (itemType == ColombiaAdManager.ITEM_TYPE.BANNER) {
                if(code == 79) return AdSubType.CTN_ATF_50_BANNER;
                else if(code == 80) return  AdSubType.CTN_ATF_100_BANNER;
                return AdSubType.CTN_BANNER;
            }

            return getContentSubType(isBigAd, code);
        }
        return null;
    }

    /**
     * The big flag is checked before any code, so a valid selection here is always
     * CTN_CONTENT_BIG. Codes 58, 59, 80 and 79 pick the compact, medium and two ATF variants, and
     * any other code gives plain CTN_CONTENT.
     */
    private AdSubType getContentSubType(final boolean isBigAd, final int code) {
        if (isBigAd)
            return AdSubType.CTN_CONTENT_BIG;
        if (code == 58)
            return AdSubType.CTN_CONTENT_COMPACT;
        if (code == 59)
            return AdSubType.CTN_CONTENT_MEDIUM;
        if (code == 80)
           return AdSubType.CTN_ATF_100_CONTENT;
        if (code == 79)
            return AdSubType.CTN_ATF_50_CONTENT;

        return AdSubType.CTN_CONTENT;
    }

    /**
     * Uses the same precedence as getContentSubType for GAM native items: the big flag first, then
     * the placement codes, then plain CTN_GOOGLE_APP.
     */
    private AdSubType getGoogleAppSubType(final boolean isBigAd, final int code) {
        if (isBigAd)
            return AdSubType.CTN_GOOGLE_APP_BIG;
        if (code == 58)
            return AdSubType.CTN_GOOGLE_APP_COMPACT;
        if (code == 59)
            return AdSubType.CTN_GOOGLE_APP_MEDIUM;
        if (code == 79)
            return AdSubType.CTN_ATF_50_GOOGLE_APP;
        if (code == 80)
            return AdSubType.CTN_ATF_100_GOOGLE_APP;
        return AdSubType.CTN_GOOGLE_APP;
    }

    /**
     * The two ATF types share the small failure sub-type. Any type outside the four CTN cases
     * returns null.
     */
    private AdSubType getFailedSubType(final AdsResponse response) {
        switch (response.getType()) {
            case CTN_SMALL:
            case CTN_ATF_50:
            case CTN_ATF_100:
                return AdSubType.CTN_SMALL_FAILED;
            case CTN_BIG:
                return AdSubType.CTN_BIG_FAILED;
        }
        return null;
    }

    /**
     * Builds a header, at most four paid items and a footer, each tagged with the gateway's
     * language id. For example, six paid items give six elements (header, four items, footer). A
     * null or empty list gives an empty list with no header.
     */
    private ArrayList<ArticleElementItem> buildAroundTheWebItems(List<Item> items) {
        final ArrayList items1 = new ArrayList();
        if (items != null && !items.isEmpty()) {
            items1.add(ArticleElementItem.createResponse(ArticleElementType.AROUND_THE_WEB_HEADER, ArticleTextViewItem.createItem("Around The Web"), Integer.valueOf(this.language.languageId)));
            int count = Math.min(items.size(), 4);
            for (int index = 0; index < count; index++) {
                items1.add(ArticleElementItem.createResponse(ArticleElementType.AROUND_THE_WEB_ITEM, AroundTheWebListItem.builder().setAdItem(items.get(index)).build(), Integer.valueOf(this.language.languageId)));
            }
            items1.add(ArticleElementItem.createResponse(ArticleElementType.AROUND_THE_WEB_BOTTOM, ArticleTextViewItem.createItem("Recommended by Colombia"), Integer.valueOf(this.language.languageId)));
        }
        return items1;
    }

    /**
     * Always returns a successful model. Only a successful response holding an ItemSelection with
     * a non-null ItemResponse adds elements, so DFP results and failures yield an empty element
     * list.
     */
    private ResponseModel convertToElements(final AdsResponse response) throws Exception {
        ArrayList<ArticleElementItem> elements = new ArrayList<>();
        if (response != null && response.isSuccess() && response.getResponse()!=null) {
            Object tmp = response.getResponse();
            if(tmp instanceof ItemSelection){
                final ItemSelection selection = (ItemSelection) tmp;
                final ItemResponse actual = selection.getResponse();
                if (actual != null) {
                    elements.addAll(buildAroundTheWebItems(actual.getPaidItems()));
                }
            }
        }
        return ResponseModel.createResponse(true, AroundTheWebResponse.createResponse(elements), null);
    }

}
