/*
 * Shares a video item through ShareUtils for the video screens. Each public share method picks a
 * share type and an ads flag, then calls shareItem. shareItem builds a FeedItemInfo.Builder from
 * the item's title, URLs and section name (buildShareMessage) plus its publication language
 * (buildPubLang). It sets a few more fields on that same builder and hands it to
 * ShareUtils.shareByTypeDefault with the held Context.
 */
package app.articleshow;

import android.content.Context;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoShareParams;
import com.fentatro.dorlavia.gateway.gateway.VideoExternalNavigationGateway;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

public class ExternalNavigationGatewayImpl implements VideoExternalNavigationGateway {

    private final Context context;

    public ExternalNavigationGatewayImpl(Context context) {
        this.context = context;
    }

    @Override
    public void shareVideo(VideoItem videoItem, VideoShareParams params) {
        // Only this WHAPS path sets hasAds to true; the OS-share and FB variants pass false.
        shareItem(videoItem, params, ShareUtils.ShareType.WHAPS, true);
    }

    @Override
    public void shareVideoViaOsShare(VideoItem videoItem, VideoShareParams params) {
        shareItem(videoItem, params, ShareUtils.ShareType.OSSHARE, false);
    }

    @Override
    public void shareVideoViaFb(VideoItem videoItem, VideoShareParams params) {
        shareItem(videoItem, params, ShareUtils.ShareType.FB, false);
    }

    @Override
    public void openTimesPoints() {


    }

    private void shareItem(VideoItem videoItem, VideoShareParams params, ShareUtils.ShareType type, boolean hasAds) {

        // buildPubLang dereferences the item's publication information, so an item without it
        // fails before anything is shared.
        final FeedItemInfo.Builder shareMsg =
                buildShareMessage(videoItem, params, buildPubLang(videoItem), hasAds);
        final String title = videoItem.getTitle();
        shareMsg
                .setAuthor("")
                .setThumbnail(title)
                .setUid(videoItem.getVideoDetailUrl())
                .setShareText(videoItem.getTitle())
                .setPublicationId(title);
        ShareUtils.shareByTypeDefault(context, shareMsg, type);
    }

    /**
     * Builds the language/publication pair from the item's own IDs, converting the numeric
     * publication ID to a string. It then passes that pair to withParent together with the
     * sub-publication's pair, or null when there is no sub-publication.
     */
    private PublicationsManager.PubLang buildPubLang(VideoItem item) {
        PublicationsManager.PubLang lang = PublicationsManager.PubLang.create(item.getPublicationInformation().getLanguageID(),
                Integer.toString(item.getPublicationInformation().getPublicationID()));
        PublicationInformation subInfo = item.getPublicationInformation().getSubPublicationInformation();
        lang = PublicationsManager.PubLang.withParent(lang,
                subInfo != null ? PublicationsManager.PubLang.create(subInfo.getLanguageID(), Integer.toString(subInfo.getPublicationID())) : null);
        return lang;
    }


    /**
     * parms supplies only the English section name for the subtitle; every other field comes from
     * the item.
     */
    private FeedItemInfo.Builder buildShareMessage(VideoItem item, VideoShareParams parms, PublicationsManager.PubLang lang, boolean hasAds) {

        CharSequence title = item.getTitle();

        final FeedItemInfo.Builder feedBuilder = new FeedItemInfo.Builder()
                .setTitle(title)
                .setLink("a")
                .setCategory(item.getWebUrl())
                .setDescription(item.getMicronUrl())
                .setPubLang(lang)
                .setHasAds(hasAds)
                .setSubtitle(parms.getSectionNameEnglish())
                .setSectionName(title.toString());

        return feedBuilder;
    }
}
