/*
 * Controls an ad slot in the article list: the AdsHelper built in the constructor gets this
 * controller as its callback, is started in created and stopped in destroyed, and reports back
 * through handleSuccessResponse or reset. Each of those callbacks replaces the major type and the
 * stored response, clears the cached view type with setType(-1) and publishes this controller so
 * the list can rebind it. Until a response arrives, the major type comes from the article element
 * itself.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;
import com.fentatro.dorlavia.entity.articleShow.ads.AdType;
import com.fentatro.dorlavia.entity.articleShow.ads.AdsEnumMapper;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.presenter.ads.AdsHelper;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class AdsItemController extends ArticleDetailItemController implements AdsHelper.AdsHelperInterface {
    private final AdsHelper adsHelper;
    /**
     * Major type mapped from the ad subtype of the last successful response; null means
     * getArticleElementMajorType falls back to the element's own type.
     */
    private ArticleElementType elementType;
    private AdsResponse adsResponse;

    public AdsItemController(ArticleElementItem articleElement, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail, AdsGateway gateway) {
        super(articleElement, articleShowNavigation, articleShowEventsDetail);
        // The wrapped element must be an ArticleAdItem; any other element makes this cast throw
        // ClassCastException.
        ArticleAdItem articleAdItem = (ArticleAdItem) ((ArticleElementItem) getItem()).getArticleElement();
        adsHelper = new AdsHelper(gateway, articleAdItem, this);
    }

    @Override
    public void created() {
        super.created();
        adsHelper.created();
    }

    @Override
    public void destroyed() {
        adsHelper.destroyed();
        // Clearing the response here means getAdsResponse returns null once the controller is
        // destroyed.
        adsResponse = null;
        super.onDestroy();
    }

    @Override
    public AdType getAdType() {
        AdType adType = null;
        // Returns null for any major type other than DFP, CTN_BIG and CTN_SMALL.
        switch (getArticleElementMajorType()) {

            case DFP:
                adType = AdType.DFP;
                break;
            case CTN_BIG:
                adType = AdType.CTN_BIG;
                break;
            case CTN_SMALL:
                adType = AdType.CTN_SMALL;
                break;
        }
        return adType;
    }

    public AdsResponse getAdsResponse() {
        return adsResponse;
    }

    @Override
    protected ArticleElementType getArticleElementMajorType() {
        return elementType == null ? super.getArticleElementMajorType() : elementType;
    }

    @Override
    public int getArticleElementMinorType() {
        // Until the helper has a slot type, the minor part defaults to the DFP_TYPE_SLOT_DETAIL
        // ordinal, so getType still yields a usable value.
        if (adsHelper.getAdsSlotType() == null) {
            return AdsSlotType.DFP_TYPE_SLOT_DETAIL.ordinal();
        }
        return adsHelper.getAdsSlotType().ordinal();
    }

    @Override
    public void handleSuccessResponse(AdSubType adSubType, AdsResponse adsResponse) {
        this.elementType = new AdsEnumMapper().mapAdSubtypeToArticleElement(adSubType);
        this.adsResponse = adsResponse;
        // elementType must be set before the cached type is cleared, so the next getType combines
        // the new major type with the current slot's minor type.
        setType(-1);
        getItemUpdatePublisher().publish(this);
    }

    @Override
    public void reset() {
        this.elementType = null;
        adsResponse = null;
        setType(-1);
        getItemUpdatePublisher().publish(this);
    }
}
