/*
 * Turns article-screen actions into Android navigation: sharing, opening photo galleries,
 * following deep links and external pages, finishing the screen, and launching recommended
 * articles in a detail pager or a TtsLaunchHelper list. Each ArticleShowNavigation override is a
 * one-shot handler. It reads the entity it receives, converts it into the app's own list or share
 * models, and passes the result to a static helper such as ShareUtils, DeeplinkLauncher or
 * FragmentContentActivity. The only state is the Context. The gallery path casts it to
 * SharedBaseActivity, and backToHomeClick finishes it only when it is an Activity, so the
 * navigator should be built with the hosting screen as its context.
 */
package app.articleshow;

import app.home.ObjectHandoffHolder;
import app.home.SharedBaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.ads.model.AdModelBase;
import app.analytics3.ReadNewsCache;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.fragment.BundleArgs;
import app.logging2.RemoteLogger;
import ads.detail.TtsLaunchHelper;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderElement;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderItemType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticlePhotoViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareParamItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryHeaderVideoItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryPhotoViewItem;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeListItem;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponseWithPosition;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.photo.detail.PhotoDetailItem;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArticleShowNavigator implements ArticleShowNavigation {

    /**
     * Every launch, share and cache lookup here goes through this context, and its runtime type
     * decides whether the gallery cast and the finish call work.
     */
    private final Context context;

    public ArticleShowNavigator(Context context) {
        this.context = context;
    }

    /**
     * Converts one PHOTO header entry into a PhotoDetailItem, appends it to photos, and returns
     * the source StoryPhotoViewItem so the caller can reuse its load parameters. The block's
     * object must be a StoryPhotoViewItem or the cast throws. The title falls back to the story
     * title when the image title is empty or null, and the ImageUrl is built with zero width and
     * height.
     */
    private StoryPhotoViewItem addPhotoItem(ArrayList<AdModelBase> photos, ArticleHeaderItem block) {
        StoryPhotoViewItem photoItem = (StoryPhotoViewItem) block.getObject();
        PhotoDetailItem item = new PhotoDetailItem(null);
        item.setTitle(!TextUtils.isEmpty(photoItem.getImageTitle()) ? photoItem.getImageTitle() : photoItem.getStoryTitle());
        item.setImageUrl(new ImageUrl(photoItem.getImageSrc(), 0, 0, null));
        photos.add(item);
        return photoItem;
    }

    private void prepareHeaderPhoto(StoryPhotoViewItem photoItem) {
    }

    /**
     * Keeps only YOU_MAY_LIKE_ITEM elements, in their original order, so an index into the result
     * counts recommended articles only. Example: elements [other, item A, item B] give [A, B]; B
     * is index 1 in the result but index 2 in the input.
     */
    private List<GenericListItem> buildYouMayLikeItems(ArrayList<ArticleElementItem> dataList) {
        List<GenericListItem> like = new ArrayList<>();
        for (ArticleElementItem elementItem : dataList) {
            if (elementItem.getType() == ArticleElementType.YOU_MAY_LIKE_ITEM) {
                like.add(toNewsListItem((YouMayLikeListItem) elementItem.getArticleElement()));
            }
        }
        return like;
    }

    /**
     * Maps a recommendation into the news-list model the detail pager reads. The ID becomes the
     * uid, the micron URL goes into the tagline, the publication ID into productId, the language
     * ID (as a string) into listId and the publication name into pageName. The publication
     * information must be non-null, and every item gets the type code 5.
     */
    private DorlaViaNewsListItem toNewsListItem(YouMayLikeListItem article) {
        PublicationInformation publicationInformation = article.getPublicationInformation();
        DorlaViaNewsListItem item = new DorlaViaNewsListItem(null, null);
        item.setUid(article.getID());
        item.setTitle(article.getTitle());
        item.setTagline(article.getMicronURl());
        item.setImageUrl(new ImageUrl(article.getImageURl(), 0, 0, null));
        item.setProductId(publicationInformation.getPublicationID());
        item.setListId(String.valueOf(publicationInformation.getLanguageID()));
        item.setPageName(publicationInformation.getPublicationName());
        item.setType(5);
        return item;
    }

    /**
     * Resolves the PubLang for shares straight from the publication's key with fromKey. The
     * recommendation and gallery paths build theirs with AppUtils.buildPubLangFromInfo instead.
     */
    private PublicationsManager.PubLang getPubLang(ArticleShareParamItem shareParamItem) {
        PublicationInformation publicationInformation = shareParamItem.getPublicationInformation();
        return PublicationsManager.PubLang.fromKey(publicationInformation.getPublLangId());
    }

    /**
     * Copies the share item's getters into a FeedItemInfo builder, one getter per setter, so
     * changing a pairing here changes what every share helper reads. Callers may still override
     * fields afterwards, as shareArticle does with the link and the ads flag.
     */
    private FeedItemInfo.Builder buildShareParams(ArticleShareParamItem shareParamItem, PublicationsManager.PubLang publLang) {
        return new FeedItemInfo.Builder()
                .setVideo(shareParamItem.isAppNameToRemove())
                .setLink(shareParamItem.getCampaignNameMicron())
                .setTitle(shareParamItem.getArticleTitle())
                .setCategory(shareParamItem.getWebUrl())
                .setDescription(shareParamItem.getMicronUrl())
                .setAuthor("")
                .setThumbnail(shareParamItem.getNavigationScreen())
                .setShareText(shareParamItem.getCategeoryType())
                .setUid(shareParamItem.getDetailUrl())
                .setPubLang(publLang)
                .setSubtitle("").setSectionName(shareParamItem.getArticleTitle());
    }

    /**
     * Opens the photo detail screen at index 0 of photos. It uses a PubLang built from the load
     * parameters' publication information, plus their section name, English section name and
     * section ID. The context must be a SharedBaseActivity, or the cast throws a
     * ClassCastException.
     */
    private void openPhotoGallery(ArrayList<AdModelBase> photos, String contentKey, LoadDetailParameters item) {
        PublicationsManager.PubLang publLang = AppUtils.buildPubLangFromInfo(context, item.getPublicationInformation());
        DeeplinkLauncher.openPhotoDetail((SharedBaseActivity) context,item.getSectionName(),item.getSectionNameEng(),item.getSectionId(), photos, 0, true, publLang, 9);
    }

    /**
     * Collects every PHOTO entry of the header, in order, and keeps the last one. The gallery
     * opens with that last photo's load parameters but starts on the first image. Example: entries
     * [other, PHOTO a, PHOTO b] give photos [a, b], parameters from b, and start index 0. If no
     * entry is a PHOTO, nothing opens.
     */
    private void expandHeaderPhotos(ArticleHeaderElement headerItem, ArrayList<AdModelBase> photos) {
        StoryPhotoViewItem item = null;
        for (ArticleHeaderItem articleHeaderItem : headerItem.getArticleHeaderItems()) {
            if (articleHeaderItem.getArticleHeaderItemType() == ArticleHeaderItemType.PHOTO) {
                item = addPhotoItem(photos, articleHeaderItem);
            }
        }

        if (!photos.isEmpty() && item != null) {
            prepareHeaderPhoto(item);
            openPhotoGallery(photos, item.getStoryTitle(), item.getLoadDetailParameters());
        }
    }

    private void openFacebookPage() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        facebookIntent.setType("text/plain");
        facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampleportal"));
        // Any exception from the launch ends in the toast rather than propagating to the click
        // handler.
        try {
            context.startActivity(facebookIntent);
        } catch (Exception e) {
            // No app can open the page
            AppUtils.showShortToast(context, "App not found");
        }
    }

    /**
     * Shared body of the Facebook, OS and WhatsApp shares. It sets the ads flag from isRemove
     * (true only for WhatsApp) and sends the builder through shareByTypeDefault with the chosen
     * type.
     */
    private void shareArticle(ArticleShareParamItem shareParamItem, ShareUtils.ShareType shareType, boolean isRemove) {
        PublicationsManager.PubLang publLang = getPubLang(shareParamItem);
        FeedItemInfo.Builder builder = buildShareParams(shareParamItem, publLang);
        builder.setHasAds(isRemove);
        // An empty or null campaign value would leave the link empty, so the link is overwritten
        // with a fixed one-character value before sharing.
        if (TextUtils.isEmpty(shareParamItem.getCampaignNameMicron())) {
            builder.setLink("a");
        }
        ShareUtils.shareByTypeDefault(context, builder, shareType);
    }

    @Override
    public void backToHomeClick() {
        // With a non-Activity context there is nothing to finish, and the call does nothing.
        if (context instanceof Activity) ((Activity) context).finish();
    }

    @Override
    public void facebookShare(ArticleShareParamItem shareParamItem) {
        shareArticle(shareParamItem, ShareUtils.ShareType.FB, false);
    }

    @Override
    public void headerItemExpandClick(ArticleHeaderElement headerItem) {
        // A fresh list per click keeps photos from earlier expansions out of this gallery.
        expandHeaderPhotos(headerItem, new ArrayList<>());
    }

    @Override
    public void launchTwitter(String id, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/twitter/status/" + id));
            // NEW_TASK lets the launch succeed even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no app handling the view intent, are logged rather than shown to
            // the user.
            RemoteLogger.printException(e);
        }
    }

    @Override
    public void likeOnFacebookClick(ArticleShareParamItem articleShareNewsItem) {
        ShareUtils.getShareSuffix(context, false, getPubLang(articleShareNewsItem));
        buildShareParams(articleShareNewsItem, getPubLang(articleShareNewsItem));
        openFacebookPage();
    }

    @Override
    public void openDeepLink(String deeplink) {
        AppUtils.openDeepLink(context, deeplink);
    }

    @Override
    public void osShare(ArticleShareParamItem shareParamItem) {
        shareArticle(shareParamItem, ShareUtils.ShareType.OSSHARE, false);
    }

    @Override
    public void playIconClickVideo(StoryHeaderVideoItem headerVideoItem) {
    }

    @Override
    public void playIconClickYoutube() {
    }

    @Override
    public void rateOnAppStore(ArticleShareParamItem articleShareNewsItem) {
        ShareUtils.openPlayStore(context);
    }

    @Override
    public void shareTheAppClick(ArticleShareParamItem shareNewsItem) {
        PublicationsManager.PubLang publLang = getPubLang(shareNewsItem);
        // Shares the app itself rather than the article, and passes isFromSettings on to
        // shareDefault.
        ShareUtils.shareDefault(context, publLang, shareNewsItem.isFromSettings());
    }

    @Override
    public void whatsAppShare(ArticleShareParamItem shareParamItem) {
        shareArticle(shareParamItem, ShareUtils.ShareType.WHAPS, true);
    }

    @Override
    public void youMayLikeListItemClick(YouMayLikeResponseWithPosition responseWithPosition, ArticleShareParamItem shareParamItem) {
        // publLang comes from the article's own publication. publLang2 joins it with the PubLang
        // from preferences through withParent, and publLang2 is the one that goes into the bundle
        // and selects the translated section title.
        PublicationsManager.PubLang publLang = AppUtils.buildPubLangFromInfo(context, shareParamItem.getPublicationInformation());
        PublicationsManager.PubLang publLang2 = PublicationsManager.PubLang.withParent(PublicationsManager.PubLang.fromPreferences(context), publLang);

        // The whole recommendation list goes to the pager, not just the tapped article.
        // getArticlePosition must index this filtered list, or get throws
        // IndexOutOfBoundsException or picks the wrong article. The cast holds because every entry
        // is built by toNewsListItem.
        List<GenericListItem> genericListItems = buildYouMayLikeItems(responseWithPosition.getYouMayLikeResponse().getDataList());
        DorlaViaNewsListItem selectedItem = (DorlaViaNewsListItem) genericListItems.get(responseWithPosition.getArticlePosition());

        // The article is marked read by its uid before the detail screen is started.
        ReadNewsCache.getInstance(context).markAsRead(selectedItem.getUID());

        // pageArgs takes the selected position as the start page and the section ID in both
        // section slots.
        Bundle bundle = BundleArgs.withPubLang(BundleArgs.pageArgs(responseWithPosition.getArticlePosition(),
                shareParamItem.getSectionInformation().getSectionID(),
                shareParamItem.getSectionInformation().getSectionID()), publLang2);
        bundle.putString("extra_screen_view_param", "Recommended-Article");
        bundle.putString("category_name", "Articles-Recommendation");

        if (selectedItem.getVideoData() != null && selectedItem.getType() == 4) {
            selectedItem.getVideoData().setSortOrder(0);
        }

        List<List<GenericListItem>> itemLists = new ArrayList<>(1);
        itemLists.add(genericListItems);

        // The section is created by reflection. If that fails, the exception is logged, section
        // stays null, and a SectionInfo without a section is launched anyway. Otherwise its title
        // is the translated section title for publLang2's languageId, and its uid is the selected
        // article's.
        SECTION section = null;
        try {
            ManagersHub managersHub = ManagersHub.getInstance(context);
            section = SECTION.class.newInstance();
            section.setSectionName(managersHub.getTranslationsById(publLang2.languageId).getSectionTitle());
            section.setSectionNameEnglish(shareParamItem.getSectionInformation().getSectionNameEnglish());
            section.setUid(selectedItem.getUID());
        } catch (InstantiationException | IllegalAccessException e) {
            RemoteLogger.printException(e);
        }

        SectionInfo sectionInfo = section != null ? new SectionInfo(section) : new SectionInfo(null);
        sectionInfo.setItemLists(itemLists);

        bundle.putString("section_name_for_ads_webviews", "webviewother");
        // The SectionInfo list is kept in ObjectHandoffHolder, and only the key returned by store
        // travels with the start call.
        FragmentContentActivity.start(context, bundle, "news_detail_content", ObjectHandoffHolder.store(Arrays.asList(sectionInfo)));
    }

    /**
     * Same launch setup as youMayLikeListItemClick, but it opens TtsLaunchHelper's list under
     * "tts_pager". Here the tapped element is read from the unfiltered data list at getPosition()
     * and converted directly, so that element must be a YouMayLikeListItem. The start page passed
     * on is getPosition() - 1; for example, position 3 gives page 2.
     */
    @Override
    public void youMayLikeListenIconClick(YouMayLikeResponseWithPosition responseWithPosition, ArticleShareParamItem shareParamItem) {
        PublicationsManager.PubLang publLang = AppUtils.buildPubLangFromInfo(context, shareParamItem.getPublicationInformation());
        PublicationsManager.PubLang publLang2 = PublicationsManager.PubLang.withParent(PublicationsManager.PubLang.fromPreferences(context), publLang);

        ArticleElementItem articleElement = responseWithPosition.getYouMayLikeResponse().getDataList().get(responseWithPosition.getPosition());
        YouMayLikeListItem youMayLikeListItem = (YouMayLikeListItem) articleElement.getArticleElement();
        DorlaViaNewsListItem selectedItem = toNewsListItem(youMayLikeListItem);

        List<GenericListItem> newsListItems = buildYouMayLikeItems(responseWithPosition.getYouMayLikeResponse().getDataList());

        ReadNewsCache.getInstance(context).markAsRead(selectedItem.getUID());

        Bundle bundle = BundleArgs.withPubLang(BundleArgs.pageArgs(responseWithPosition.getPosition() - 1,
                shareParamItem.getSectionInformation().getSectionID(),
                shareParamItem.getSectionInformation().getSectionID()),
                publLang2);
        bundle.putString("extra_screen_view_param", "Recommended-Article");
        bundle.putString("category_name", "Articles-Recommendation");

        if (selectedItem.getVideoData() != null && selectedItem.getType() == 4) {
            selectedItem.getVideoData().setSortOrder(0);
        }

        List<List<GenericListItem>> itemLists = new ArrayList<>(1);
        itemLists.add(newsListItems);

        SECTION section = null;
        try {
            ManagersHub managersHub = ManagersHub.getInstance(context);
            section = SECTION.class.newInstance();
            section.setSectionName(managersHub.getTranslationsById(publLang2.languageId).getSectionTitle());
            section.setSectionNameEnglish(shareParamItem.getSectionInformation().getSectionNameEnglish());
            section.setUid(selectedItem.getUID());
        } catch (InstantiationException | IllegalAccessException e) {
            RemoteLogger.printException(e);
        }

        SectionInfo sectionInfo = section != null ? new SectionInfo(section) : new SectionInfo(null);
        sectionInfo.setItemLists(itemLists);
        // The holder key is taken here and given to openTtsList separately from the bundle.
        int cacheKey = ObjectHandoffHolder.store(Arrays.asList(sectionInfo));

        bundle.putString("section_name_for_ads_webviews", "webviewother");
        TtsLaunchHelper.openTtsList(context, bundle, "tts_pager", cacheKey, publLang2);
    }

    @Override
    public void youMayLikeWappIconClick(ArticleShareParamItem shareParamItem) {
        // Uses the same link fallback as shareArticle, but sets no ads flag and sends the builder
        // through shareAfterReset together with the PubLang.
        PublicationsManager.PubLang publLang = getPubLang(shareParamItem);
        FeedItemInfo.Builder builder = buildShareParams(shareParamItem, publLang);
        if (TextUtils.isEmpty(shareParamItem.getCampaignNameMicron())) {
            builder.setLink("a");
        }
        ShareUtils.shareAfterReset(context, builder, publLang);
    }

    @Override
    public void expandImageClick(ArticlePhotoViewItem articlePhotoViewItem) {
        // Builds a one-photo gallery with the same title fallback and zero-size ImageUrl as
        // addPhotoItem, so the gallery opens on this single image.
        ArrayList<AdModelBase> photos = new ArrayList<>();
        PhotoDetailItem photo = new PhotoDetailItem(null);
        photo.setTitle(!TextUtils.isEmpty(articlePhotoViewItem.getImageTitle()) ? articlePhotoViewItem.getImageTitle() : articlePhotoViewItem.getStoryTitle());
        photo.setImageUrl(new ImageUrl(articlePhotoViewItem.getImageSrc(), 0, 0, null));
        photos.add(photo);
        openPhotoGallery(photos, articlePhotoViewItem.getStoryTitle(), articlePhotoViewItem.getLoadDetailParameters());
    }
}
