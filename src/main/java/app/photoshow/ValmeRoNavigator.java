/*
 * Opens product banner links and the banner's "view all" link in the app's web view helper. Both
 * paths take the section configuration from the container's banner, use it to rewrite the URL's
 * affiliate tag, take the category as the subsection, and build a PubLang from the container's
 * publication information. Then they call AppUtils.openWebLink.
 */
package app.photoshow;

import app.resources2.StringIds;

import android.content.Context;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRo;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoContainer;
import com.fentatro.dorlavia.presenter.photoshow.ValmeRoNavigation;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.feed.AppUtils;

public class ValmeRoNavigator implements ValmeRoNavigation {
    private Context appContext;

    public ValmeRoNavigator(Context context) {
        this.appContext = context.getApplicationContext();
    }


    private PublicationsManager.PubLang buildPubLang(PublicationInformation publicationInformation) {
        // The publication id is an int and is passed as its decimal string.
        PublicationsManager.PubLang pLang = PublicationsManager.PubLang.create(publicationInformation.getLanguageID(),
                Integer.toString(publicationInformation.getPublicationID()));

        PublicationInformation subPub = publicationInformation.getSubPublicationInformation();
        PublicationsManager.PubLang pLangSub = null;

        if (subPub != null) {
            pLangSub = PublicationsManager.PubLang.create(subPub.getLanguageID(), Integer.toString(subPub.getPublicationID()));
        }

        // pLangSub stays null when there is no sub-publication and is passed to withParent as is.
        return PublicationsManager.PubLang.withParent(pLang, pLangSub);

    }

    private String applyAffiliateTag(String url, String affiliateTag) {
        // The pattern is a regular expression read from a string resource, and every match is
        // replaced. The tag is a replacement string, so "$" and "\" in it are interpreted by
        // replaceAll rather than copied literally.
        return url.replaceAll(this.appContext.getResources().getString(StringIds.affiliateTagPattern), affiliateTag);

    }

    @Override
    public void openValmeRo(ValmeRo valmeRo, ValmeRoContainer valmeRoContainer, int pos) {
        String url = valmeRo.getLink();

        // The tag is replaced before the link is opened, so the opened URL carries the configured
        // tag.
        url = applyAffiliateTag(url, valmeRoContainer.getBanner().getValmeRoSectionSpecificConfiguration().getAffiliateTag());

        String subSection = valmeRoContainer.getBanner().getValmeRoSectionSpecificConfiguration().getCategory();

        PublicationsManager.PubLang pLang = buildPubLang(valmeRoContainer.getPublicationInformation());

        AppUtils.openWebLink(this.appContext, url, subSection, pLang);
    }

    @Override
    public void openViewAllProductAds(ValmeRoContainer valmeRoContainer) {
        // The container's more link is used here instead of a single product's link.
        String url = valmeRoContainer.getMoreLink();
        String subSection = valmeRoContainer.getBanner().getValmeRoSectionSpecificConfiguration().getCategory();

        // The affiliate tag from the section configuration is used here as the replacement value.
        url = applyAffiliateTag(url, valmeRoContainer.getBanner().getValmeRoSectionSpecificConfiguration().getAffiliateTag());


        PublicationsManager.PubLang pLang = buildPubLang(valmeRoContainer.getPublicationInformation());

        AppUtils.openWebLink(this.appContext, url, subSection, pLang);
    }
}
