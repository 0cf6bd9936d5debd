/*
 * Handles the photo gallery's share actions: a WhatsApp share, a Facebook share and the system
 * share sheet. Each builds a FeedItemInfo from the share parameters and hands it to
 * ShareUtils.shareByType with the publication name and fixed labels. Only the WhatsApp path passes
 * a flag from WhatsAppShareManager as hasAds; the other two pass false.
 */
package app.photoshow;

import android.content.Context;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoShareParams;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowNavigation;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

import app.feed.AppUtils;

public class PhotoShareNavigator implements PhotoShowNavigation {
    private Context appContext;

    public PhotoShareNavigator(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private void sharePhoto(PhotoShareParams photoShareParams, ShareUtils.ShareType shareType, boolean hasAds) {
        PublicationInformation publicationInformation = photoShareParams.getPublicationInformation();
        PublicationsManager.PubLang pLang = AppUtils.buildPubLangFromInfo(appContext, publicationInformation);

        // Example: parent GA "pg" and title "Sun" give msid "pgSun" and GA "Photos-Sun".
        String msid = photoShareParams.getParentGa() + photoShareParams.getTitle();
        String GA = "Photos-" + photoShareParams.getTitle();

        // Several setters receive values that differ from their names. The web URL goes into
        // category, the micron URL into description, msid into thumbnail, the detail URL into uid,
        // and the parent GA into publicationId. Link is the literal "a".
        FeedItemInfo.Builder builder = new FeedItemInfo.Builder()
                .setTitle(photoShareParams.getTitle())
                .setLink("a")
                .setCategory(photoShareParams.getWebUrl())
                .setDescription(photoShareParams.getMicronUrl())
                .setAuthor("ArticleShare-ArtShow")
                .setThumbnail(msid)
                .setUid(photoShareParams.getDetailUrl())
                .setShareText(photoShareParams.getTitle())
                .setPublicationId(photoShareParams.getParentGa())
                .setSource(null)
                .setPubLang(pLang)
                .setHasAds(hasAds)
                .setSubtitle(photoShareParams.getSectionNameEnglish())
                .setSectionName(photoShareParams.getTitle());

        ShareUtils.shareByType(appContext, builder, shareType,
                publicationInformation.getPublicationName(),
                "ArticleShare-ArtShow", GA, true);
    }

    @Override
    public void openShare(PhotoShareParams photoShareParams) {
        boolean hasWhatsAppshare = WhatsAppShareManager
                .getInstance(appContext)
                .isOnlyWhatsAppShare();

        // Whether WhatsApp is the only share option decides the hasAds flag for this share.
        sharePhoto(photoShareParams, ShareUtils.ShareType.WHAPS, hasWhatsAppshare);
    }

    @Override
    public void openShareViaFb(PhotoShareParams photoShareParams) {
        sharePhoto(photoShareParams, ShareUtils.ShareType.FB, false);
    }

    @Override
    public void openShareViaShareSheet(PhotoShareParams photoShareParams) {
        sharePhoto(photoShareParams, ShareUtils.ShareType.OSSHARE, false);
    }
}
