/*
 * Turns photo-show screen events and affiliate-ad taps into analytics calls. Each dispatch method
 * takes a params object and resolves a PubLang from its publication information through
 * getPublicationLang. It then builds path or label strings and passes them, with the stored
 * Context, to AnalyticsEvents or DmpAnalytics. Bookmark, unbookmark and visibility events share
 * buildGaPath, so their GA paths have the same shape. Affiliate events build dash-joined action
 * and label strings instead. The only state kept is the Context, so the methods can be called in
 * any order.
 */
package app.photoshow2;

import analytics.AnalyticsEvents;

import android.content.Context;
import android.text.TextUtils;

import app.feed.AppUtils;
import app.feed.DmpAnalytics;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoSectionSpecificConfiguration;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowAnalyticsParams;
import com.fentatro.dorlavia.entity.photoshow.params.ValmeRoAnalyticsCommonParams;
import com.fentatro.dorlavia.entity.photoshow.params.ValmeRoTapAnalyticsParams;
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class PhotoShowAnalyticsGatewayImpl implements PhotoShowAnalyticsGateway {
    /**
     * Set once in the constructor and passed to every AppUtils, AnalyticsEvents and DmpAnalytics
     * call.
     */
    private Context context;

    public PhotoShowAnalyticsGatewayImpl(Context context){
        this.context = context;
    }

    @Override
    public void dispatchDmpReferrerEvent(PhotoShowAnalyticsParams params) {
        // TextUtils.isEmpty treats null as empty, so the referer is recorded only for a non-empty
        // URL.
        if (!TextUtils.isEmpty(params.getWebUrl())){
            AppUtils.addDmpReferer(context,params.getWebUrl());
        }
        PublicationsManager.PubLang publicationLang = getPublicationLang(params.getPublicationInformation());
        // The UA event needs both a resolved publication language and a non-null section name;
        // otherwise only the referer step above may run.
        if (publicationLang != null){
            if (params.getSectionName() != null) {
                String referringScreen;
                // Home-page entries leave out the publication short name: with section "news" and
                // parentGA "p", home gives "pic:section:news/p" and other pages give
                // "pic:section:<shortName>/news/p".
                if (params.isFromHomePage()){
                    referringScreen = "pic:section:" + params.getSectionName() + "/" + params.getParentGA() ;
                }else {
                    referringScreen = "pic:section:" + publicationLang.shortName + "/" + params.getSectionName() + "/" + params.getParentGA();
                }
                DmpAnalytics.sendEventIfAllowed(context, "ua", referringScreen);
            }
        }
    }

    @Override
    public void dispatchPhotoBookmarkedEvent(PhotoShowAnalyticsParams params) {
        PublicationsManager.PubLang publicationLang = getPublicationLang(params.getPublicationInformation());
        String gaPath = buildGaPath(params);
        AnalyticsEvents.trackBookmark(context,publicationLang,"Tap",gaPath);
        // Bookmarking also sends a UA event labelled through sendUaEvent with the parent GA as
        // article type, while unbookmarking sends only the remove event.
        sendUaEvent("bkm", publicationLang, params.getParentGA());
    }

    @Override
    public void dispatchPhotoUnBookmarkedEvent(PhotoShowAnalyticsParams params) {
        String gaPath = buildGaPath(params);
        PublicationsManager.PubLang publicationLang = getPublicationLang(params.getPublicationInformation());
        AnalyticsEvents.trackBookmarkRemove(context,publicationLang,"Tap",gaPath);
    }

    @Override
    public void dispatchPhotoGalleryTapEvent(PhotoShowAnalyticsParams photoShowGatewayParams) {

    }

    @Override
    public void dispatchPhotoVisibilityEvent(PhotoShowAnalyticsParams params) {
        trackPhotoVisibility(params, buildGaPath(params));
    }

    @Override
    public void dispatchValmeRoTapEvent(ValmeRoTapAnalyticsParams params) {
        ValmeRoAnalyticsCommonParams valmeRoAnalyticsCommonParams = params.getValmeRoAnalyticsCommonParams();
        String affiliateName = valmeRoAnalyticsCommonParams.getAffiliateName();
        ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration = valmeRoAnalyticsCommonParams.getValmeRoSectionSpecificConfiguration();
        // affiliateName must be non-null, because new StringBuilder(null) throws
        // NullPointerException; affiliate "A" with tag "t" gives the action "A-BuyProduct-t".
        String eventAction = new StringBuilder(affiliateName).append("-").append("BuyProduct").append("-").append(valmeRoSectionSpecificConfiguration.getAffiliateTag()).toString();
        // The label joins category, tap position, user-type label and product name with dashes,
        // e.g. "cat-2-<userType>-Phone".
        String eventLabel = new StringBuilder(valmeRoSectionSpecificConfiguration.getCategory()).append("-").append(params.getPosition())
                .append("-").append(AppUtils.getUserTypeLabel(context)).append("-").append(params.getProductName()).toString();
        PublicationsManager.PubLang publicationLang = getPublicationLang(valmeRoAnalyticsCommonParams.getPublicationInformation());
        AnalyticsEvents.trackAffiliate(context,publicationLang,eventAction,eventLabel);
    }

    @Override
    public void dispatchViewAllProductAdsTapEvent(ValmeRoAnalyticsCommonParams params) {
        String affiliateName = params.getAffiliateName();
        ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration = params.getValmeRoSectionSpecificConfiguration();
        PublicationsManager.PubLang publicationLang = getPublicationLang(params.getPublicationInformation());
        // Same shape as the tap action but with "ViewMore", and the label below carries no
        // position or product name.
        String eventAction = new StringBuilder(affiliateName).append("-").append("ViewMore").append("-").append(valmeRoSectionSpecificConfiguration.getAffiliateTag()).toString();
        String eventLabel = new StringBuilder(valmeRoSectionSpecificConfiguration.getCategory()).append("-")
                .append(AppUtils.getUserTypeLabel(context)).toString();
        AnalyticsEvents.trackAffiliate(context,publicationLang,eventAction,eventLabel);
    }



    private void trackPhotoVisibility(PhotoShowAnalyticsParams model, String gaPath) {
        PublicationsManager.PubLang publicationLang = getPublicationLang(model.getPublicationInformation());
        // Reports a PHOTO_SHOW screen view under the built GA path and adds the section name as an
        // extra.
        DmpAnalytics.sendScreenEventWithExtra(context, ScreenTemplate.PHOTO_SHOW, gaPath, publicationLang, model.getSectionName());
    }

    /**
     * Vertical pages get no orientation segment: parentGA "home", title "Sunset", position 3 gives
     * "home/photogallery/Sunset (3)" when vertical and "home/photogallery/horizontal/Sunset (3)"
     * otherwise.
     */
    private String buildGaPath(PhotoShowAnalyticsParams model){
        String horizontal;
        if (model.isVerticalPage()){
            horizontal = "";
        }else {
            horizontal = "/horizontal";
        }
        return model.getParentGA() + "/photogallery" + horizontal + "/" + model.getPhotoTitle() +" (" +model.getPosition()+")";
    }

    private void sendUaEvent(String subCategoryAction, PublicationsManager.PubLang publicationLang, String articleType){
        // With action "bkm", the label reads "bkm:<pubPath>/<articleType>/photogallery", where the
        // pub path comes from DmpAnalytics for the given language.
        String label = subCategoryAction + ":" + DmpAnalytics.getPubPath(context, publicationLang) + "/" + articleType + "/photogallery";
        DmpAnalytics.sendEventIfAllowed(context, "ua", label);
    }

    /**
     * The single place a PubLang is derived. dispatchDmpReferrerEvent checks the result for null,
     * and the other callers pass it on unchanged.
     */
    private PublicationsManager.PubLang getPublicationLang(PublicationInformation information){
        return AppUtils.buildPubLangFromInfo(context,information);
    }
}
