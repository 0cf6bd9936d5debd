/*
 * Maps each home-feed item to one of many row layouts and binds it. resolveViewType picks a layout
 * constant from the item's override flag and its getPosition() code, and createOtherViewHolder
 * builds the matching holder. bindOtherItem then tests the holder's class and calls one bind
 * method; view types not handled here go to the parent adapter. The bind methods share the current
 * publication language, the sourceTag stored by configure and the autoPlay flag from setAutoPlay.
 * Some rows remove themselves from the list, and video rows store a sort order on their VideoData
 * before clicking their own row view.
 */
package app.home2;

import android.content.Context;
import app.recyclerview.RecyclerViewHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.games.GamesListItem;
import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.CustomBannerItem;
import com.ixvevel.np.data.model.master.FeaturedBannerItem;
import com.ixvevel.np.data.model.master.FeaturedTagItem;
import com.ixvevel.np.data.model.master.OptOutPhotoGalleryModel;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.microapp.MicroAppListingItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.VideoData;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;
import com.sybezo.imageloader.imageview.TOIImageView;

import app.ads2.AdManager;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PhotoCache;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.ImageHelper;
import app.fragment.BundleArgs;
import app.imageloader.ImageConfig;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;
import app.volley.VolleyCacheManager;
import app.widgets.MediaWidgetHolder;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * T is bounded only by GenericListItem, but most bind methods cast the item to the news list item
 * subclass, so every item that resolves to one of those view types must be of that subclass.
 */
public class ArticleListAdapter<T extends GenericListItem> extends HomeListAdapter<T> {
    /**
     * The public constructor passes this to the parent as the base view type. resolveViewType also
     * returns it for five position codes. createOtherViewHolder has no branch for it.
     */
    protected static final int TYPE_ARTICLE = ResourceIds.U2;
    /**
     * Returned for any overridden news item, whatever its position code. createOtherViewHolder
     * builds a PhotoTitleHolder for it, and bindSimpleItem fills it.
     */
    private static final int TYPE_BANNER_SIMPLE = ResourceIds.O2;
    /**
     * Image grid row: an ImageGridHolder with three image slots, filled by bindImageItem.
     */
    private static final int TYPE_IMAGE_ITEM = ResourceIds.L3;
    /**
     * Optout layout with image and optout button
     */
    private static final int TYPE_OPT_OUT = ResourceIds.G3;
    /**
     * Video section row: a VideoSectionHolder whose inner list shows the items as a horizontal
     * grid with two rows.
     */
    private static final int TYPE_VIDEO_SECTION = ResourceIds.I3;

    /**
     * Video pair row: a VideoPairHolder showing at most the first two videos of the item's
     * VideoData.
     */
    private static final int TYPE_VIDEO_PAIR = ResourceIds.J3;

    /**
     * Language banner row. bindLanguageBanner may remove this row while it is being bound.
     */
    private static final int TYPE_LANGUAGE_BANNER = ResourceIds.i4;

    /**
     * Games carousel row, backed by a GamesHolder and its own horizontal adapter.
     */
    private static final int TYPE_GAMES = ResourceIds.b3;
    /**
     * Carousel row backed by a GvmHolder and its own horizontal adapter.
     */
    private static final int TYPE_GVM = ResourceIds.c3;

    /**
     * Row of four micro app tiles. bindMicroAppListing reads exactly four entries for it.
     */
    private static final int TYPE_MICRO_APP = ResourceIds.w3;

    /**
     * This type and the one below both build a FeaturedBannerHolder; the type itself is handed to
     * the holder's super constructor.
     */
    private static final int TYPE_FEATURED_BANNER = ResourceIds.k1;
    private static final int TYPE_FEATURED_BANNER_ALT = ResourceIds.l1;

    /**
     * This type, the one below and TYPE_IMAGE_LIST all build a CustomBannerHolder and are bound by
     * bindCustomBanner.
     */
    private static final int TYPE_CUSTOM_BANNER = ResourceIds.R2;
    private static final int TYPE_CUSTOM_BANNER_ALT = ResourceIds.S2;

    private static final int TYPE_IMAGE_LIST = ResourceIds.T2;

    /**
     * Media widget row. Its MediaWidgetHolder gets the current sourceTag when it is created.
     */
    private static final int TYPE_MEDIA_WIDGET= ResourceIds.q6;
    private static final int TYPE_PHOTO_WIDGET= ResourceIds.w6;



    /**
     * Read only by playVideo. When a specific video index is clicked, this value becomes the
     * VideoData live flag; the headline and see-all clicks force that flag to false.
     */
    private boolean autoPlay;
    /**
     * Null until configure runs. It is passed to deep links, micro app analytics and media widget
     * holders. Holders created before configure therefore carry a null tag.
     */
    private String sourceTag;

    /**
     * Uses TYPE_ARTICLE as the base view type for the parent adapter.
     */
    public ArticleListAdapter(PublicationsManager.PubLang language, ViewPool viewPool) {
        super(TYPE_ARTICLE, language, viewPool);
    }

    /**
     * Lets subclasses choose their own base view type while keeping every other mapping in this
     * class.
     */
    protected ArticleListAdapter(int viewType, PublicationsManager.PubLang language, ViewPool viewPool) {
        super(viewType, language, viewPool);
    }

    /**
     * Shows the item's section name as a subtitle only when the item is overridden and has a
     * non-empty section. Otherwise the view is set to GONE, so a recycled holder never keeps the
     * previous item's subtitle. A null subtitle view is skipped.
     */
    private void bindSummary(LanguageFontTextView subTitle, GenericListItem item) {
        if (subTitle != null) {
            if (item.isOverridden() && !TextUtils.isEmpty(item.getSection())) {
                setLanguageByItem(subTitle, item);
                subTitle.setText(item.getSection());
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the simple banner row. Because setTextIfNotEmpty is used, an empty title leaves
     * whatever text the recycled title view already had.
     */
    private void bindSimpleItem(final PhotoTitleHolder holder, GenericListItem item) {
        setLanguageByItem(holder.title, item);
        setTextIfNotEmpty(holder.title, item.getTitle());

        // bindImage hides the image when the item has no image data.
        bindImage(holder.image, item);
        bindSummary((holder.subtitle), item);
    }

    /**
     * Items of this view type must be DorlaViaNewsListItem, or the cast throws
     * ClassCastException.
     */
    private void bindImageItem(final ImageGridHolder holder, final T item) {

        final DorlaViaNewsListItem articleItem = (DorlaViaNewsListItem) item;
        bindImages(holder, articleItem);

        // bindShareButton shows or hides the grid icon by itself; the holder constructor starts it
        // hidden.
        bindShareButton(holder.gridIcon, item);
    }

    /**
     * The bind-time position is captured in the click lambda and passed through showOptOutPopup to
     * onDislikeClick, which removes the item at that index.
     */
    private void bindOptOutItem(final OptOutHolder holder, final int position, final T item) {

        // Same cast rule as bindImageItem: items of this view type must be the news list item
        // subclass.
        final DorlaViaNewsListItem articleItem = (DorlaViaNewsListItem) item;
        bindImages(holder, articleItem);

        //set optout click
        OptOutHolder.getShareIcon(holder).setOnClickListener(v -> onOptOutRequested(holder, articleItem, position, v));


    }

    /**
     * Images come from getImageUrls(). Only when that list is null or empty does the code fall
     * back to the image list inside getGalleryData().
     */
    private void bindImages(final ImageGridHolder holder, DorlaViaNewsListItem item) {
        // The title's language comes from the item through getWidthOrDefault, with the
        // publication's language id as the fallback argument.
        LanguageFontTextView title = ImageGridHolder.getGridTitle(holder);
        title.setLanguage(item.getWidthOrDefault(language.languageId));
        title.setText(item.getTitle());

        // imageSize stays 0 for a null list, so the lookup below never reads from a null list.
        ArrayList<ImageUrlData> imagesToBind = item.getImageUrls();
        int imageSize = (imagesToBind == null) ? 0 : imagesToBind.size();

        // The gallery fallback is tried only when the primary list gave no images and gallery data
        // exists.
        if (imageSize == 0 && item.getGalleryData() != null) {
            imagesToBind = item.getGalleryData().getImageUrlDataList();
            imageSize = (imagesToBind == null) ? 0 : imagesToBind.size();
        }

        // For these three item type codes, empty slots after the first are hidden instead of
        // loaded empty. Note that this reads getType(), while resolveViewType reads getPosition().
        final boolean is3IndividualImage = (item.getType() == 68 || item.getType() == 71 || item.getType() == 51);

        ImageUrlData imageData;
        // The loop runs over the holder's slots (three for ImageGridHolder), not over the images.
        // Images past the third are ignored, and slots past the last image get null data.
        for (int i = 0; i < ImageGridHolder.getImageViews(holder).size(); i++) {
            final TOIImageView imageView = (TOIImageView) ImageGridHolder.getImageViews(holder).get(i);
            imageData = (i < imageSize) ? imagesToBind.get(i) : null;

            //bind image data if present and hide extra or unwanted pictures
            if (imageData == null && i >= 1 && is3IndividualImage) {
                imageView.setVisibility(View.GONE);
            } else {
                ImageHelper.loadImage(imageView, imageData);
                // Setting VISIBLE again is needed because a recycled holder may have had this slot
                // hidden by an earlier bind.
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Skips null and empty values, so the view keeps its previous text in those cases.
     */
    private void setTextIfNotEmpty(TextView textView, CharSequence value) {
        if (!TextUtils.isEmpty(value))
            textView.setText(value);
    }

    /**
     * Binds the two-video row. The row is collapsed when section or video data is missing, and
     * also when any exception is thrown while binding. Only the success path with a non-empty item
     * list makes the row visible again.
     */
    private void bindVideoPair(final VideoPairHolder holder, final T item) {
        final DorlaViaNewsListItem articleItem = (DorlaViaNewsListItem) item;
        //bind top section (title - more link)
        final SECTION sectionData3 = articleItem.getSectionData();
        final VideoData videoData = articleItem.getVideoData();

        // Setting the height to 0 as well as GONE makes the row take no space. The success branch
        // later resets the height to WRAP_CONTENT, so a recycled holder that was collapsed can
        // show again.
        if (sectionData3 == null || articleItem.getVideoData() == null) {
            holder.getItemView().setVisibility(View.GONE);
            ViewGroup.LayoutParams params = holder.getItemView().getLayoutParams();
            params.height = 0;
            holder.getItemView().setLayoutParams(params);
        } else {
            try {
                // Each bind resets the stored sort order to this marker value. Only playVideo
                // writes a real index (-1, 0 or 1) just before it clicks the row.
                videoData.setSortOrder(Integer.MIN_VALUE);
                // A null translations object here throws inside the try block, and the catch below
                // then collapses the row.
                String seeAllText = (ManagersHub.getInstance(VideoPairHolder.getHeadlineText(holder).getContext())
                        .getTranslationsById(language.languageId)).getSeeAll();

                ((View) VideoPairHolder.getHeadlineText(holder).getParent()).setOnClickListener(v -> onVideoClick(holder, videoData, v));
                // The headline and the see-all text use the publication's language id. The video
                // subtitles below use each video's own language.
                VideoPairHolder.getHeadlineText(holder).setLanguage(language.languageId);
                VideoPairHolder.getHeadlineText(holder).setText(sectionData3.getSectionName());

                VideoPairHolder.getHeadlineSubText(holder).setLanguage(language.languageId);
                VideoPairHolder.getHeadlineSubText(holder).setText(seeAllText);

                // apply theme text effect
                applyThemeForKey(VideoPairHolder.getHeadlineText(holder), null, item.getUID());
                // Only a non-empty list reaches the code that restores visibility and height.
                if (videoData.getItems() != null && videoData.getItems().size() > 0) {
                    final int count = videoData.getItems().size();

                    final List<VideoListItem> videos = videoData.getItems();
                    VideoListItem video;
                    if (count > 0) {
                        video = videos.get(0);
                        // A null first video hides the whole first slot with GONE.
                        if (video != null) {
                            ImageHelper.loadImage(VideoPairHolder.getFirstImage(holder), video.getImageData());
                            VideoPairHolder.getFirstSubtitle(holder).setText(video.getTitle());
                            applyTextTheme(VideoPairHolder.getFirstSubtitle(holder), false);
                            setLanguageByItem(VideoPairHolder.getFirstSubtitle(holder), video);
                            VideoPairHolder.getFirstTitle(holder).setText(video.getDetailUrl());

                            // A tap on the first slot plays index 0.
                            holder.firstItemView.setOnClickListener(v -> onFirstVideoClick(holder, videoData, v));
                        } else {
                            //hide
                            holder.firstItemView.setVisibility(View.GONE);
                        }
                    }


                    // The second slot is bound only when there are at least two videos.
                    if (count > 1) {
                        video = videos.get(1);
                        if (video != null) {
                            ImageHelper.loadImage(VideoPairHolder.getSecondImage(holder), video.getImageData());
                            VideoPairHolder.getSecondSubtitle(holder).setText(video.getTitle());
                            applyTextTheme(VideoPairHolder.getSecondSubtitle(holder), false);
                            setLanguageByItem(VideoPairHolder.getSecondSubtitle(holder), video);
                            VideoPairHolder.getSecondTitle(holder).setText(video.getDetailUrl());
                            holder.secondItemView.setOnClickListener(v -> onSecondVideoClick(holder, videoData, v));
                        } else {
                            //hide
                            holder.secondItemView.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Theme colors are applied after all texts are set. Because this call sits
                    // inside the try block, a missing pub config collapses the row instead of
                    // crashing.
                    applyThemeColors(holder);

                    //show main view
                    holder.getItemView().setVisibility(View.VISIBLE);

                    //restore height
                    ViewGroup.LayoutParams params = holder.getItemView().getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.getItemView().setLayoutParams(params);
                }

            } catch (Exception e) {

                //hide main view
                holder.getItemView().setVisibility(View.GONE);

                //set height to zero
                ViewGroup.LayoutParams params = holder.getItemView().getLayoutParams();
                params.height = 0;
                holder.getItemView().setLayoutParams(params);
            }
        }
    }

    /**
     * Changes colors only when the publication config asks for a dark listing theme. One ColorIds
     * resource colors the headline, the see-all text and both subtitles; the other is the more
     * button's background.
     */
    private void applyThemeColors(VideoPairHolder holder) {

        // Returns early for a null holder or a missing see-all view, because that view supplies
        // the Context used below.
        if (holder == null || VideoPairHolder.getHeadlineSubText(holder) == null)
            return;
        Context context = VideoPairHolder.getHeadlineSubText(holder).getContext();

        // The result is dereferenced without a check, so a null pub config throws here.
        PUBCONFIG pubConfig = ManagersHub.getInstance(context)
                .getPubConfig(language);

        //apply theme colors
        boolean isDark = pubConfig.isLanguageDarkThemeForListingVideos();

        if (isDark) {
            int bgColor = AppUtils.getColorCompat(context, ColorIds.n);
            int textColor = AppUtils.getColorCompat(context, ColorIds.o);
            //set title text color
            VideoPairHolder.getHeadlineText(holder).setTextColor(textColor);
            VideoPairHolder.getFirstSubtitle(holder).setTextColor(textColor);
            VideoPairHolder.getSecondSubtitle(holder).setTextColor(textColor);

            VideoPairHolder.getHeadlineSubText(holder).setTextColor(textColor);

            //see more
            VideoPairHolder.getMoreButton(holder).setBackgroundColor(bgColor);
        }
    }

    /**
     * Binds the horizontal video section. The row is collapsed unless section data, video data and
     * a non-empty item list are all present. Unlike bindVideoPair, nothing here is wrapped in a
     * try block.
     */
    private void bindVideoSection(final VideoSectionHolder holder, T item) {
        final DorlaViaNewsListItem newsArticle = (DorlaViaNewsListItem) item;
        final SECTION sectionData3 = newsArticle.getSectionData();
        final VideoData videoData = newsArticle.getVideoData();

        if (sectionData3 == null || videoData == null || videoData.getItems() == null || videoData.getItems().isEmpty()) {
            //hide main view
            holder.getItemView().setVisibility(View.GONE);
            ViewGroup.LayoutParams params = holder.getItemView().getLayoutParams();
            params.height = 0;
            holder.getItemView().setLayoutParams(params);
        } else {
            // Resets the sort order at bind time, as bindVideoPair does. playVideo overwrites it
            // before each click.
            videoData.setSortOrder(Integer.MIN_VALUE);

            // The see-all label comes from the translations for the publication's language id. A
            // null translations object throws here.
            String seeAllText = (ManagersHub.getInstance(VideoSectionHolder.getSectionTitle(holder).getContext())
                    .getTranslationsById(language.languageId)).getSeeAll();

            //bind top section (title - more link)

            VideoSectionHolder.getSectionTitle(holder).setLanguage(language.languageId);
            VideoSectionHolder.getSectionTitle(holder).setText(sectionData3.getSectionName());
            VideoSectionHolder.getSectionSubtitle(holder).setLanguage(language.languageId);
            VideoSectionHolder.getSectionSubtitle(holder).setText(seeAllText);
            ((View) VideoSectionHolder.getSectionTitle(holder).getParent()).setOnClickListener(v -> onSeeAllVideosClick(holder, videoData, v));

            //bind video list
            RecyclerViewHelper.setOnRecyclerItemClickListener(VideoSectionHolder.getVideoList(holder), (position, holder2, itemView, recyclerView) -> onSectionItemClick(holder, videoData, sectionData3, position, holder2, itemView, recyclerView));
            // The theme is applied before the items reach the inner adapter, so any highlight
            // setting is already in place when the inner rows bind.
            applyThemeToVideoSection(holder);
            // The inner adapter gets the same item list that onSectionItemClick later indexes by
            // position to build its analytics label.
            VideoSectionHolder.getVideoAdapter(holder).replaceItems(videoData.getItems());
        }
    }

    /**
     * In dark theme, recolors both header texts, paints the parents of the header and of the list
     * with the background color, and turns on highlighting in the inner adapter. Other themes
     * change nothing.
     */
    private void applyThemeToVideoSection(VideoSectionHolder holder) {
        if (holder == null || VideoSectionHolder.getSectionSubtitle(holder) == null) {
            return;
        }
        Context context = VideoSectionHolder.getSectionSubtitle(holder).getContext();
        PUBCONFIG pubConfig = ManagersHub.getInstance(context)
                .getPubConfig(language);

        //apply theme colors
        boolean isDark = pubConfig.isLanguageDarkThemeForListingVideos();

        if (isDark) {
            int bgColor = AppUtils.getColorCompat(context, ColorIds.n);
            int textColor = AppUtils.getColorCompat(context, ColorIds.o);

            VideoSectionHolder.getSectionTitle(holder).setTextColor(textColor);
            VideoSectionHolder.getSectionSubtitle(holder).setTextColor(textColor);
            ((View) VideoSectionHolder.getVideoList(holder).getParent()).setBackgroundColor(bgColor);
            ((View) VideoSectionHolder.getSectionTitle(holder).getParent()).setBackgroundColor(bgColor);

            VideoSectionHolder.getVideoAdapter(holder).setHighlightEnabled(true);
        }
    }

    /**
     * Loads the item's image data. With no data, the view is hidden; this method never sets it
     * back to VISIBLE.
     */
    private void bindImage(TOIImageView imageView, GenericListItem item) {
        if (item.getImageData() != null) {
            ImageHelper.loadImage(imageView, item.getImageData());
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The icon is visible only when the publication cache entry exists, isShareEnabled() returns
     * true, the feed config enables the share icon, and the item is a DorlaViaNewsListItem.
     */
    private void bindShareButton(ImageView shareIcon, GenericListItem item) {
        Context context = shareIcon.getContext();

        // The publication is looked up by the language code string, not by the language id.
        MasterFeedCacheEntry cacheEntry = ManagersHub.getInstance(context).getPublicationById(language.code);
        // The null check comes first, so canShowShareButton never gets a null entry.
        // isShareEnabled lets subclasses turn off the icon for all rows.
        if (cacheEntry != null && isShareEnabled() && canShowShareButton(cacheEntry, item, context)) {
            shareIcon.setVisibility(View.VISIBLE);
            // This check always passes when the icon is visible, because canShowShareButton
            // already requires DorlaViaNewsListItem.
            if (item instanceof DorlaViaNewsListItem) {
                DorlaViaNewsListItem articleItem = (DorlaViaNewsListItem) item;
                // The click handler captures the icon's Context and both views of the item: the
                // cast copy for the article fields and the original for its title.
                shareIcon.setOnClickListener(view -> shareArticle(context, articleItem, item, view));
            }
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    /**
     * getFeed() and getPubConfig() are dereferenced without checks, so a cache entry without them
     * throws here.
     */
    private boolean canShowShareButton(MasterFeedCacheEntry cacheEntry, GenericListItem item, Context context) {
        return cacheEntry.getFeed().getPubConfig().isSharable() && item instanceof DorlaViaNewsListItem;
    }

    /**
     * Shows the language banner only in the one session whose count equals the configured value.
     * Example with a configured count of 3: at counts 0 to 2 the row is removed for now; at count
     * 3 it is shown; at 4 or more the permanent removal flag is stored and the row is removed. The
     * flag or a null config always removes the row.
     */
    private void bindLanguageBanner(LanguageBannerHolder languageBannerHolder, int position, T item) {
        final PreferenceStore2 tracker = SharedCacheHolder.createTracker(languageBannerHolder.getItemView().getContext());
        final boolean removeBanner = tracker.getBoolean("key_remove_lang_selection_banner", false);
        final int bannerSessionCount = tracker.getInt("key_lang_selection_banner_session_count", 0);
        final PUBCONFIG pubConfig = ManagersHub.getInstance(languageBannerHolder.getItemView().getContext())
                .getPubConfig(language);
        if (removeBanner || pubConfig == null) {
            removeItem(position);
        } else if (bannerSessionCount == pubConfig.getLanguageChangeDisplaySessionCount()) {
            // No image URL is set for the banner; only this default drawable is given to the view.
            LanguageBannerHolder.getBannerImage(languageBannerHolder).setDefaultImageResId(DrawableIds.t0);
            // Translations are taken through the close container's Context and assumed to exist; a
            // null result throws on the next line.
            TRANSLATIONS translationsById = (ManagersHub.getInstance(LanguageBannerHolder.getContainer(languageBannerHolder).getContext()))
                    .getTranslationsById(language.languageId);
            LanguageBannerHolder.getTitleText(languageBannerHolder).setText(translationsById.getLanguageTapToChangeLanguage());
            // A tap anywhere on the row opens language selection. A tap on the close container
            // goes to onLanguageBannerClose. Both capture the bind-time position.
            languageBannerHolder.getItemView().setOnClickListener(v -> onLanguageBannerTap(tracker, position, languageBannerHolder, v));
            LanguageBannerHolder.getContainer(languageBannerHolder).setOnClickListener(v -> onLanguageBannerClose(tracker, position, languageBannerHolder, v));
        } else if (bannerSessionCount > pubConfig.getLanguageChangeDisplaySessionCount()) {
            // Storing the flag means later binds take the first branch and remove the row without
            // checking the session count again.
            tracker.putBoolean("key_remove_lang_selection_banner", true);
            removeItem(position);
        } else {
            removeItem(position);
        }
    }

    /**
     * Builds a vertical two-color gradient background from the item's color strings.
     * Color.parseColor throws on a string it cannot parse, and nothing here catches that.
     */
    private void bindMicroAppListing(final MicroAppHolder holder, final T item) {
        final DorlaViaNewsListItem newsItem = (DorlaViaNewsListItem) item;

        //set gradient
        final String gradientStart = newsItem.getBgGradientStart();
        final String gradientEnd = newsItem.getBgGradientEnd();
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        Color.parseColor(gradientStart),
                        Color.parseColor(gradientEnd)});
        gd.setCornerRadius(0f);
        holder.getItemView().setBackground(gd);

        //set space title
        MicroAppHolder.getMicroAppTitle(holder).setText(newsItem.getTitle());
        MicroAppHolder.getMicroAppTitle(holder).setTextColor(Color.parseColor(newsItem.getTitleColor()));
        MicroAppHolder.getMicroAppTitle(holder).setLanguage(language.languageId);


        //set app banners
        final List<MicroAppListingItem> apps = newsItem.getMicroApps();
        // Exactly four tiles are bound, so the item must carry at least four micro apps. A shorter
        // list throws IndexOutOfBoundsException. The tile index passed on is 1-based (1 to 4) and
        // ends up in the analytics action.
        for (int i = 0; i < 4; i++) {
            MicroAppListingItem app = apps.get(i);
            MicroAppHolder.bindMicroAppItem(holder, MicroAppHolder.getMicroAppViews(holder)[i], app, i + 1, sourceTag, language);
        }
    }

    /**
     * Binds the carousel title and hands the item list to the holder's own adapter.
     */
    private void bindGvmList(GvmHolder gvmHolder, T gvmListFeedItem) {

        DorlaViaNewsListItem item = (DorlaViaNewsListItem) gvmListFeedItem;
        final List<GVMListItem> gvmItems = item.getGvmItems();
        // With a null or empty list the method returns before touching any view.
        if (gvmItems == null || gvmItems.isEmpty()) {
            return;
        }

        GvmHolder.getTitleView(gvmHolder).setLanguage(language.languageId);
        GvmHolder.getTitleView(gvmHolder).setText(item.getTitle());
        gvmHolder.gvmAdapter.replaceItems(gvmItems);
    }

    /**
     * Same pattern as bindGvmList, for the games carousel.
     */
    private void bindGamesList(GamesHolder gamesHolder, T item) {
        DorlaViaNewsListItem newsListItem = (DorlaViaNewsListItem) item;
        List<GamesListItem> gamesItems = newsListItem.getGamesItems();
        if (gamesItems == null || gamesItems.isEmpty()) {
            return;
        }

        GamesHolder.getTitleView(gamesHolder).setLanguage(language.languageId);
        GamesHolder.getTitleView(gamesHolder).setText(newsListItem.getTitle());

        // The inner adapter also shows a footer entry: onGameItemClick tells it apart by its
        // holder class.
        gamesHolder.gamesAdapter.replaceItems(gamesItems);
    }


    /**
     * The title is always set. Caption and image are updated only when a custom banner object is
     * present.
     */
    private void bindCustomBanner(CustomBannerHolder holder, DorlaViaNewsListItem item) {
        CustomBannerHolder.getTitleText(holder).setText(item.getTitle());
        CustomBannerItem banner = item.getCustomBanner();
        if (banner != null) {
            CustomBannerHolder.getSubtitleText(holder).setText(banner.getCaption());
            ImageHelper.loadImage(CustomBannerHolder.getBannerImage(holder), banner.getImageUrlData());
        }
    }

    /**
     * The image, subtitle, background color and banner click are bound only when the banner has a
     * non-empty image. Otherwise the tag row is hidden. The tag chips are rebuilt whenever a
     * banner object exists.
     */
    private void bindFeaturedBanner(FeaturedBannerHolder holder, DorlaViaNewsListItem item) {
        FeaturedBannerHolder.getBannerTitle(holder).setText(item.getTitle());
        FeaturedBannerItem banner = item.getFeaturedBanners();
        if (banner != null) {
            if (!TextUtils.isEmpty(banner.getImage())) {
                FeaturedBannerHolder.getTagRow(holder).setVisibility(View.VISIBLE);
                FeaturedBannerHolder.getBannerSubtitle(holder).setText(banner.getTitle());
                FeaturedBannerHolder.getBannerImage(holder).setImageUrl(
                        banner.getImage(), getRequestManager().getImageCache());
                // The banner color string must be parsable by Color.parseColor.
                FeaturedBannerHolder.getBannerContainer(holder).setBackgroundColor(Color.parseColor(banner.getColor()));
                FeaturedBannerHolder.getBannerContainer(holder).setOnClickListener(v -> onFeaturedBannerClick(banner, v));
            } else {
                FeaturedBannerHolder.getTagRow(holder).setVisibility(View.GONE);
            }
            // getTags() is iterated directly, so a banner with a null tag list throws in
            // addTagChips.
            addTagChips(FeaturedBannerHolder.getTagContainer(holder), banner.getTags());

        }

    }

    /**
     * Lays out tag chips as a simple flow layout: each chip goes into the current row until the
     * next one would overflow the available width, then a new row is inflated. Example if 14dp is
     * 42px and 6dp is 18px on a 1080px screen: the width is 996. Three 300px chips with spacers
     * fill one row up to 954, and a fourth chip (954 + 300 > 996) starts a new row.
     */
    private void addTagChips(LinearLayout tagContainer, ArrayList<FeaturedTagItem> tags) {
        // Clearing first is needed because the holder is recycled and every bind rebuilds all
        // rows.
        tagContainer.removeAllViews();

        // One row is inflated up front, so the first chip always has a row to go into.
        View view = LayoutInflater.from(tagContainer.getContext()).inflate(ResourceIds.Y2, null);
        tagContainer.addView(view);
        LinearLayout currentRow = view.findViewById(ViewIds.fb);


        // Usable width: the screen width minus 14dp on each side. The same sum sets the banner
        // height in FeaturedBannerHolder.
        int width = AppUtils.getScreenWidth(tagContainer.getContext()) - (2 * AppUtils.dpToPixels(tagContainer.getContext(), 14));
        int spacing = AppUtils.dpToPixels(tagContainer.getContext(), 6);
        int currentWidth = 0;

        for(int i = 0; i< tags.size();i++){

            View chipBanner = LayoutInflater.from(tagContainer.getContext()).inflate(ResourceIds.W2, null);
            LanguageFontTextView textView = chipBanner.findViewById(ViewIds.H);
            textView.setLanguage(language.languageId);

            FeaturedTagItem tag = tags.get(i);
            textView.setText(tag.getTitle());

            // UNSPECIFIED specs give the text's natural single-pass width. Only the text view is
            // measured, so any padding the chip layout adds around it is not counted.
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int bannerWidth = textView.getMeasuredWidth();

            // A chip wider than the whole width still gets placed. It opens a new row (or sits
            // alone in the first row) and overflows there.
            if ((currentWidth + bannerWidth) > width) {
                View row = LayoutInflater.from(tagContainer.getContext()).inflate(ResourceIds.Y2, null);
                tagContainer.addView(row);
                currentRow = row.findViewById(ViewIds.fb);
                currentWidth = 0;
            }

            currentRow.addView(chipBanner);
            // Each chip captures its own tag, so a tap opens that tag's deep link.
            chipBanner.setOnClickListener(v -> onTagClick(tag, v));

            currentWidth = currentWidth + bannerWidth;

            // A spacer is added only when it still fits. Otherwise the next chip would start a new
            // row anyway, and a trailing spacer would only waste width.
            if ((currentWidth + spacing) <= width) {
                View space = LayoutInflater.from(tagContainer.getContext()).inflate(ResourceIds.X2, null);
                currentRow.addView(space);
                currentWidth = currentWidth + spacing;
            }
        }
    }

    /**
     * Opens the tag's deep link with the publication code, language id and sourceTag. The
     * analytics label is the tag title, a dash, and the selected languages joined with commas.
     */
    private void onTagClick(FeaturedTagItem item, View v) {
        DeeplinkLauncher.openDeeplink(v.getContext(), null, item.getDeepLink(),item.getTitle(),language.code, language.languageId, sourceTag);
        String label = item.getTitle()+"-"+AppUtils.getSelectedLangsJoinedDefault(v.getContext(),",");
        AnalyticsEvents.trackTrendingTopics(v.getContext(),language,"Tags", label);
    }

    /**
     * Same flow as onTagClick, but uses the banner's own deep link and tracks "Featured" instead
     * of "Tags".
     */
    private void onFeaturedBannerClick(FeaturedBannerItem item, View v) {
        DeeplinkLauncher.openDeeplink(v.getContext(), null, item.getDeepLink(),item.getTitle(),language.code, language.languageId, sourceTag);
        String label = item.getTitle()+"-"+AppUtils.getSelectedLangsJoinedDefault(v.getContext(),",");
        AnalyticsEvents.trackTrendingTopics(v.getContext(),language,"Featured", label);
    }

    /**
     * Opens language selection through a deep link built from the publication code. It then stores
     * the permanent removal flag and removes the row, so the banner does not show again.
     */
    private void onLanguageBannerTap(PreferenceStore2 tracker, int position, LanguageBannerHolder holder, View v) {
        BundleArgs.withPubLang(null, language).putBoolean("skingPub", true);
        // The publication code is placed between fixed separators. Changing the separators changes
        // how the deep link is read elsewhere.
        String deeplink = "dorlavia://open-$|$-pub=" + language.code + "-$|$-type=lss";
        AppUtils.openDeepLink(v.getContext(), deeplink);
        tracker.putBoolean("key_remove_lang_selection_banner", true);
        removeItem(position);
        AnalyticsEvents.trackLanguagePreferenceCard(holder.getItemView().getContext(), language, "Tap", AppUtils.getSelectedLanguageNames(v.getContext()));
    }

    /**
     * Close button: stores the permanent removal flag, removes the row and records the close
     * action with the selected language names.
     */
    private void onLanguageBannerClose(PreferenceStore2 tracker, int position, LanguageBannerHolder holder, View v) {
        tracker.putBoolean("key_remove_lang_selection_banner", true);
        removeItem(position);
        AnalyticsEvents.trackLanguagePreferenceCard(holder.getItemView().getContext(), language, "Cross", AppUtils.getSelectedLanguageNames(v.getContext()));

    }

    /**
     * Opens the opt-out popup with the item's UID, which onDislikeClick later adds to PhotoCache.
     */
    private void onOptOutRequested(OptOutHolder holder, DorlaViaNewsListItem item, int position, View v) {
        showOptOutPopup(v, holder, item.getUID(), position);
    }

    /**
     * The headline click uses sort order -1, which playVideo treats as "no specific video" and
     * pairs with live disabled.
     */
    private void onVideoClick(VideoPairHolder holder, VideoData videoData, View v) {

        playVideo(holder.getItemView(), videoData, -1);
    }

    /**
     * Sort order 0 marks the first video slot. With it, playVideo copies autoPlay into the live
     * flag.
     */
    private void onFirstVideoClick(VideoPairHolder holder, VideoData videoData, View v) {

        playVideo(holder.getItemView(), videoData, 0);
    }

    /**
     * Sort order 1 marks the second video slot.
     */
    private void onSecondVideoClick(VideoPairHolder holder, VideoData videoData, View v) {

        playVideo(holder.getItemView(), videoData, 1);
    }

    /**
     * See-all uses -1, like the headline in the pair row, and also tracks the selected languages.
     */
    private void onSeeAllVideosClick(VideoSectionHolder holder, VideoData videoData, View v) {
        playVideo(holder.getItemView(), videoData, -1);
        String label = AppUtils.getSelectedLangsJoinedDefault(v.getContext(),",");
        AnalyticsEvents.trackPinnedVideos(v.getContext(),language, "SeeAll", label);

    }

    /**
     * The tapped index becomes both the sort order and the analytics action "<section
     * name>_Play_<index>". The label appends the title of the video at that index, so the index
     * must be valid for videoData.getItems().
     */
    private void onSectionItemClick(VideoSectionHolder holder, VideoData videoData, SECTION sectionData3, int position, RecyclerView.ViewHolder holder2, View v, RecyclerView recyclerView) {
        playVideo(holder.getItemView(), videoData, position);
        String action = sectionData3.getSectionName() + "_Play_" + position;
        String label = AppUtils.getSelectedLangsJoinedDefault(v.getContext(),",") + "-" +videoData.getItems().get(position).getTitle();
        AnalyticsEvents.trackPinnedVideos(v.getContext(), language, action, label);
    }

    /**
     * Analytics title for a share: "WApps-" plus the item title, plus "-" and the type key for
     * news items. Example: title "Rain" with type key "photo" gives "WApps-Rain-photo". It is
     * protected so subclasses can change it.
     */
    protected String buildShareTitle(GenericListItem item) {
        String title = "WApps-"+ item.getTitle();
        if(item instanceof DorlaViaNewsListItem){
            title += "-"+ ((DorlaViaNewsListItem)item).getTypeKey();
        }
        return title;
    }

    /**
     * Records the share in analytics first, then starts the share flow through ShareUtils with a
     * FeedItemInfo built from the item's fields.
     */
    private void shareArticle(Context context, DorlaViaNewsListItem newsItem, GenericListItem item, View view) {
        AnalyticsEvents.trackAlShare(context,
                language,
                AppUtils.getLanguageName(context, language),
                buildShareTitle(newsItem));
        ShareUtils.shareAfterReset(context,
                new FeedItemInfo.Builder()
                        .setTitle(item.getTitle())
                        .setAuthor("")
                        .setLink("a")
                        .setDescription(newsItem.getCombinedText())
                        .setCategory(newsItem.getWebUrl())
                        .setUid(newsItem.getDescription())
                        .setPubLang(language)
                        .setHasAds(true)
                        .setSubtitle("")
                        .setSectionName(item.getTitle().toString())
                , language);
    }

    public void onEmptyHook() {
    }

    @Override
    public void bindOtherItem(TypedViewHolder typedViewHolder, int position, T item) {
        if (typedViewHolder instanceof OptOutHolder) {
            bindOptOutItem((OptOutHolder) typedViewHolder, position, item);
        } else if (typedViewHolder instanceof ImageGridHolder) {
            bindImageItem((ImageGridHolder) typedViewHolder, item);
        } else if (typedViewHolder instanceof VideoSectionHolder) {
            bindVideoSection((VideoSectionHolder) typedViewHolder, item);
        } else if (typedViewHolder instanceof VideoPairHolder) {
            bindVideoPair((VideoPairHolder) typedViewHolder, item);
        } else if (typedViewHolder instanceof GamesHolder) {
            bindGamesList((GamesHolder) typedViewHolder, item);
        } else if (typedViewHolder instanceof GvmHolder) {
            bindGvmList((GvmHolder) typedViewHolder, item);
        } else if (typedViewHolder instanceof MicroAppHolder) {
            bindMicroAppListing((MicroAppHolder) typedViewHolder, item);

        } else if (typedViewHolder instanceof LanguageBannerHolder) {
            bindLanguageBanner((LanguageBannerHolder) typedViewHolder, position, item);

        } else if (typedViewHolder instanceof FeaturedBannerHolder) {
            // The cast throws ClassCastException if a featured or custom banner item is not of the
            // news list item subclass.
            bindFeaturedBanner((FeaturedBannerHolder) typedViewHolder, (DorlaViaNewsListItem) item);

        } else if (typedViewHolder instanceof CustomBannerHolder) {
            bindCustomBanner((CustomBannerHolder) typedViewHolder, (DorlaViaNewsListItem) item);

        } else if (item.isOverridden() && (typedViewHolder instanceof PhotoTitleHolder)) {
            bindSimpleItem((PhotoTitleHolder) typedViewHolder, item);
        }
    }

    @Override
    protected String getListName() {
        return "Article";
    }

    @Override
    public TypedViewHolder createOtherViewHolder(Context context, ViewGroup parent, int viewType, int position) {
        // Each view type has to match a holder class that bindOtherItem tests for. A type with no
        // branch here gets a bare TypedViewHolder that binds nothing.
        if (viewType == TYPE_BANNER_SIMPLE) {
            // PhotoTitleHolder is the only holder here that also receives the full language
            // object.
            return new PhotoTitleHolder(viewType, context, parent, language, getViewHolderParams());
        }
        if (viewType == TYPE_OPT_OUT) {
            return new OptOutHolder(viewType, context, parent, getViewHolderParams());
        }
        if (viewType == TYPE_MEDIA_WIDGET) {
            // The sourceTag is copied when the holder is created, so holders created before
            // configure keep a null tag.
            MediaWidgetHolder mediaWidgetHolder = new MediaWidgetHolder(viewType, context, parent, language, getViewHolderParams());
            mediaWidgetHolder.setSourceTag(sourceTag);
            return mediaWidgetHolder;
        }
        if (viewType == TYPE_VIDEO_PAIR) {
            return new VideoPairHolder(viewType, context, parent, getViewHolderParams());
        }
        if (viewType == TYPE_VIDEO_SECTION) {
            return new VideoSectionHolder(viewType, context, parent, getViewHolderParams(), language);
        }
        if (viewType == TYPE_LANGUAGE_BANNER) {
            return new LanguageBannerHolder(viewType, context, parent);
        }
        if (viewType == TYPE_GAMES) {
            return new GamesHolder(viewType, context, parent, getViewHolderParams(), language);
        }
        if (viewType == TYPE_GVM) {
            return new GvmHolder(viewType, context, parent, getViewHolderParams(), language);
        }
        if (viewType == TYPE_IMAGE_ITEM) {
            return new ImageGridHolder(viewType, context, parent, getViewHolderParams());
        }
        // Both featured banner types share one holder class; the type is passed through to the
        // holder's super constructor.
        if (viewType == TYPE_FEATURED_BANNER || viewType == TYPE_FEATURED_BANNER_ALT) {
            return new FeaturedBannerHolder(viewType, context, parent, getViewHolderParams(), language.languageId);
        }
        // All three custom banner types share CustomBannerHolder and are bound by
        // bindCustomBanner.
        if (viewType == TYPE_CUSTOM_BANNER || viewType == TYPE_CUSTOM_BANNER_ALT || viewType == TYPE_IMAGE_LIST) {
            return new CustomBannerHolder(viewType, context, parent, getViewHolderParams(), language.languageId);
        }
        if (viewType == TYPE_MICRO_APP) {
            return new MicroAppHolder(viewType, context, parent, getViewHolderParams());
        }
        return new TypedViewHolder(viewType, context, parent);
    }

    @Override
    protected int resolveViewType(int listPosition, T item) {
        final int newsTyped = item.getPosition();

        if (item instanceof DorlaViaNewsListItem && item.isOverridden()) {
            return TYPE_BANNER_SIMPLE;
        }

        // Codes 68, 71 and 51 also appear in bindImages' type test, but that test reads getType(),
        // not getPosition().
        switch (newsTyped) {
            case 29:
                return TYPE_LANGUAGE_BANNER;
            case 5:
            case 72:
            case 46:
            case 47:
            case 48:
                return TYPE_ARTICLE;
            case 23:
                return TYPE_VIDEO_PAIR;
            case 52:
            case 53:
            case 54:
                return TYPE_VIDEO_SECTION;
            case 68:
            case 71:
            case 63:
            case 62:
                return TYPE_IMAGE_ITEM;
            case 19:
            case 20:
            case 24:
            case 49:
            case 50:
            case 51:
                //optout views
                return TYPE_OPT_OUT;

            case 37:
                return TYPE_GAMES;

            case 40:
                return TYPE_GVM;

            case 77:
                return TYPE_MICRO_APP;

            case 44:
                return TYPE_FEATURED_BANNER;

            case 67:
                return TYPE_FEATURED_BANNER_ALT;

            case 74:
                return TYPE_CUSTOM_BANNER;

            case 45:
                return TYPE_CUSTOM_BANNER_ALT;

            case 65:
                return TYPE_IMAGE_LIST;

            case 83:
                return TYPE_PHOTO_WIDGET;

            case 78:
                return TYPE_MEDIA_WIDGET;
        }

        // Unmatched codes go to the parent adapter's mapping.
        return super.resolveViewType(listPosition, item);
    }

    /**
     * Always true here. Subclasses can override it to hide the share icon on every image grid row.
     */
    protected boolean isShareEnabled() {
        return true;
    }

    @Override
    public void configure(Context context, AdManager adLoader, String adCode, String adCommercialTag, String adCategoryUrlTag, List<WidgetUrlItem> widgets
            , URLS wurls, int widgetSessionLimit, int widgetSessionLimitCity, FragmentManager fragmentManager, boolean disableMicrovideo, String sourceTag) {
        super.configure(context, adLoader, adCode, adCommercialTag, adCategoryUrlTag, widgets, wurls, widgetSessionLimit, widgetSessionLimitCity, fragmentManager, disableMicrovideo, sourceTag);
        this.sourceTag = sourceTag;
    }

    /**
     * Inflates the three-option opt-out popup, fills its texts from translations, and places it
     * above or below the tapped icon. The window is stored on the holder, so the option handlers
     * and the layout listener can dismiss it. Any exception is logged and no popup is shown.
     */
    private void showOptOutPopup(View v, final OptOutHolder holder, final String uid, final int position) {
        try {
            View view = View.inflate(v.getContext(), ResourceIds.i5, null);
            LanguageFontTextView noMoreText = (LanguageFontTextView) view.findViewById(ViewIds.O7);
            LanguageFontTextView photoText = (LanguageFontTextView) view.findViewById(ViewIds.N7);
            LanguageFontTextView noMoreSubtitle = (LanguageFontTextView) view.findViewById(ViewIds.La);
            LanguageFontTextView photoSubtitle = (LanguageFontTextView) view.findViewById(ViewIds.Ka);
            LanguageFontTextView likeMoreText = (LanguageFontTextView) view.findViewById(ViewIds.P7);
            LanguageFontTextView likeMoreSubtitle = (LanguageFontTextView) view.findViewById(ViewIds.Ma);
            photoText.setLanguage(language.languageId);
            likeMoreText.setLanguage(language.languageId);
            noMoreText.setLanguage(language.languageId);

            photoSubtitle.setLanguage(language.languageId);
            likeMoreSubtitle.setLanguage(language.languageId);
            noMoreSubtitle.setLanguage(language.languageId);

            final RelativeLayout photo = (RelativeLayout) view.findViewById(ViewIds.J5);
            final RelativeLayout likeMore = (RelativeLayout) view.findViewById(ViewIds.m2);
            final RelativeLayout noMore = (RelativeLayout) view.findViewById(ViewIds.a0);
            // A null translations object throws here and is caught below. A null opt-out model
            // only leaves the popup's default texts in place.
            TRANSLATIONS translationsById = ManagersHub.getInstance(v.getContext()).getTranslationsById(language.languageId);
            final OptOutPhotoGalleryModel model = translationsById.getOptOutPhotoGallery();
            if (model != null) {
                photoText.setText(model.getOptOutPopupLike());
                likeMoreText.setText(model.getOptOutPopupDislike());
                noMoreText.setText(model.getOptOutPopupBlock());
                photoSubtitle.setText(model.getSubtextPopupLike());
                likeMoreSubtitle.setText(model.getSubtextPopupDislike());
                noMoreSubtitle.setText(model.getSubtextPopupBlock());
            }
            int[] coord = new int[2];
            v.getLocationOnScreen(coord);
            int screenHeight = AppUtils.getScreenHeight(v.getContext());
            // The split point is 65% of the screen height. Example: on a 2000px tall screen the
            // threshold is 1300. An icon at y=900 opens the popup as a drop-down 20px up; an icon
            // at y=1500 opens it at y=1100, 400px above the icon.
            int threshold = screenHeight * 65 / 100;
            OptOutHolder.setPopup(holder, new PopupWindow(view
                    , ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, true));
            OptOutHolder.getPopup(holder).setBackgroundDrawable(new ColorDrawable());
            OptOutHolder.getPopup(holder).setOutsideTouchable(true);
            OptOutHolder.getPopup(holder).setTouchable(true);
            OptOutHolder.getPopup(holder).setFocusable(true);
            // Clearing the holder's reference on dismiss keeps onLayoutChange and the option
            // handlers from acting on a closed window.
            OptOutHolder.getPopup(holder).setOnDismissListener(() -> dismissPopup(holder));
            if (coord[1] < threshold) {
                OptOutHolder.getPopup(holder).showAsDropDown(v, 0, -20);
            } else {
                OptOutHolder.getPopup(holder).showAtLocation(v, Gravity.TOP | Gravity.START, coord[0], coord[1] - 400);
            }
            // The three areas map to like, dislike and all-off. Each handler gets the model, which
            // may be null, and checks it before reading any URL.
            photo.setOnClickListener(photoView -> onLikeClick(holder, model, photoView));
            likeMore.setOnClickListener(likeMoreView -> onDislikeClick(holder, uid, position, model, likeMoreView));
            noMore.setOnClickListener(noMoreView -> onAllOffClick(holder, model, noMoreView));

        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

    }

    /**
     * Called by the popup's dismiss listener. It only drops the holder's reference.
     */
    private static void dismissPopup(OptOutHolder holder) {
        OptOutHolder.setPopup(holder, null);
    }

    /**
     * Stores "like" both in the tracker and through saveGalleryConfig, and resets the uploaded
     * flag to false. It then opens the model's like URL when one is present, records analytics and
     * sets option tag 1.
     */
    private void onLikeClick(OptOutHolder holder, OptOutPhotoGalleryModel model, View v) {
        if (OptOutHolder.getPopup(holder) != null) {
            OptOutHolder.getPopup(holder).dismiss();
        }
        final PreferenceStore2 tracker = SharedCacheHolder.createTracker(v.getContext());
        tracker.putBoolean("key_photogallery_optout_uploaded", false);
        tracker.putString("key_photogallery_optout_saved_value", "like");
        AppUtils.saveGalleryConfig(v.getContext(), "like");


        String url = (model != null && !TextUtils.isEmpty(model.getLikeUrl())) ? model.getLikeUrl() : null;
        if (url != null) {
            AppUtils.openDeepLink(v.getContext(), url);
        }
        AnalyticsEvents.trackPhotoOptOut(v.getContext(), language, "Tap", "Like");
        AppUtils.setPhotoGalleryOptionTags(v.getContext(), 1);
    }

    /**
     * Adds the photo's UID to PhotoCache and removes the row at the position captured when the row
     * was bound. It then opens the dislike URL if present, records analytics and sets option tag
     * 2.
     */
    private void onDislikeClick(OptOutHolder holder, String uid, int position, OptOutPhotoGalleryModel model, View v) {
        if (OptOutHolder.getPopup(holder) != null) {
            OptOutHolder.getPopup(holder).dismiss();
        }

        PhotoCache.getInstance(v.getContext()).addPhoto(uid);
        removeItem(position);


        String url = (model != null && !TextUtils.isEmpty(model.getDislikeUrl())) ? model.getDislikeUrl() : null;
        if (url != null) {
            AppUtils.openDeepLink(v.getContext(), url);
        }
        AnalyticsEvents.trackPhotoOptOut(v.getContext(), language, "Tap", "Dislike");
        AppUtils.setPhotoGalleryOptionTags(v.getContext(), 2);
    }

    /**
     * Stores the flag that stops photo gallery widgets from showing, then opens the all-off URL if
     * present and sets option tag 3. The current row is not removed.
     */
    private void onAllOffClick(OptOutHolder holder, OptOutPhotoGalleryModel model, View v) {
        if (OptOutHolder.getPopup(holder) != null) {
            OptOutHolder.getPopup(holder).dismiss();
        }

        final PreferenceStore2 tracker = SharedCacheHolder.createTracker(v.getContext());
        tracker.putBoolean("never_show_photo_gallery_widgets", true);

        String url = (model != null && !TextUtils.isEmpty(model.getAllOffUrl())) ? model.getAllOffUrl() : null;
        if (url != null) {
            AppUtils.openDeepLink(v.getContext(), url);
        }
        AnalyticsEvents.trackPhotoOptOut(v.getContext(), language, "Tap", "AllOff");
        AppUtils.setPhotoGalleryOptionTags(v.getContext(), 3);
    }

    /**
     * Stores which video to start and whether live is enabled, then clicks the row view so the
     * row's own click listener starts playback. Null arguments do nothing.
     */
    private void playVideo(View itemView, VideoData videoData, int sortOrder) {
        if (itemView == null || videoData == null) {
            return;
        }

        videoData.setSortOrder(sortOrder);


        // -1 (headline or see-all) always disables live. Any specific index takes the adapter's
        // autoPlay value.
        if (sortOrder == -1) {
            videoData.setLiveEnabled(false);
        } else {
            videoData.setLiveEnabled(autoPlay);
        }

        // This is a programmatic click; without a click listener on the row view, nothing plays.
        itemView.performClick();
    }

    /**
     * Affects only later calls to playVideo.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLanguageId(int languageId) {
        // Replaces the language object while keeping its code and parent. Bind methods use the new
        // id on the next bind.
        language = PublicationsManager.PubLang.createWithParent(languageId, language.code, language.parent);
    }

    /**
     * The publication id is the third part of the code "languageId:shortName:publicationId".
     */
    public void setPublicationId(int publicationId) {
        if (TextUtils.isEmpty(language.code)) return;
        String[] parts = language.code.split(":");
        String code = parts[0] + ":" + (parts.length > 1 ? parts[1] : parts[0]) + ":" + publicationId;
        language = PublicationsManager.PubLang.createWithParent(language.languageId, code, language.parent);
    }

    /**
     * Refreshes the items at the previous and current TTS positions.
     */
    public void notifyTtsItemsChanged(final int prevIndex, final int currentIndex) {
        RemoteLogger.debug("TTSINDEXITEMS", prevIndex + " " + currentIndex);

        if (prevIndex == -1 || getItemCount() <= 0)
            return;
        RemoteLogger.debug("TTSINDEXITEMS", " notify " + prevIndex);

        notifyItemChanged(prevIndex);

        if (currentIndex < getItemCount()) {
            RemoteLogger.debug("TTSINDEXITEMS", " notify " + currentIndex);
            notifyItemChanged(currentIndex);
        }
    }

    /**
     * Holds the row title and four fixed tile views. bindMicroAppListing fills tiles 0 to 3 in
     * order.
     */
    private static class MicroAppHolder extends TypedViewHolder {

        private final View[] microAppViews = new View[4];
        private final LanguageFontTextView microAppTitle;

        public MicroAppHolder(int type, Context context, ViewGroup parent, ViewPool pool) {
            super(type, context, parent, pool);

            microAppTitle = (LanguageFontTextView) findView(ViewIds.Sb);

            //add app item view
            microAppViews[0] = findView(ViewIds.O4);
            microAppViews[1] = findView(ViewIds.P4);
            microAppViews[2] = findView(ViewIds.Q4);
            microAppViews[3] = findView(ViewIds.R4);

        }

        static LanguageFontTextView getMicroAppTitle(MicroAppHolder microAppHolder) {
            return microAppHolder.microAppTitle;
        }

        static View[] getMicroAppViews(MicroAppHolder microAppHolder) {
            return microAppHolder.microAppViews;
        }

        /**
         * Static entry point the outer adapter uses to bind one tile through the holder's private
         * bind method.
         */
        static void bindMicroAppItem(MicroAppHolder microAppHolder, final View view, final MicroAppListingItem microApp, final int index, String source, PublicationsManager.PubLang language) {
            microAppHolder.bindMicroAppView(view, microApp, index, source, language);
        }

        /**
         * Starts the tile's deep link activity with the publication's short name and language id.
         * Analytics labels top-news sources (matched case-insensitively) separately from all
         * others, and the action is "<gaLabel>-<tile index>".
         */
        private static void onMicroAppTap(final String deepLink, PublicationsManager.PubLang item,
                                          final String title, final String source, final String gaLabel, final int index, View v) {

            DeeplinkLauncher.startDeeplinkActivity(v.getContext(), null, deepLink, "", item.shortName,
                    item.languageId, title, null);

            String label = "Top-news".equalsIgnoreCase(source)? "TopListingTap" : "OthersListingTap";
            String action = gaLabel + "-"+ index;
            AnalyticsEvents.trackMicroAppListing(v.getContext(),item, label, action);

        }

        /**
         * Binds one tile: title color and text, icon and tap. The title color string must be
         * parsable by Color.parseColor.
         */
        private void bindMicroAppView(View appView, final MicroAppListingItem app, final int index, String source, PublicationsManager.PubLang itemPubLanguage) {
            LanguageFontTextView appTitle = (LanguageFontTextView) appView.findViewById(ViewIds.Sb);
            TOIImageView appIcon = (TOIImageView) appView.findViewById(ViewIds.q4);

            appTitle.setTextColor(Color.parseColor(app.getTitleColor()));
            appTitle.setText(app.getTitle());
            appTitle.setLanguage(itemPubLanguage.languageId);

            // A non-empty icon URL has its "#dp" placeholder replaced with the device's density
            // bucket. An empty or null URL is passed through unchanged.
            String iconUrl = (TextUtils.isEmpty(app.getIcon())) ? app.getIcon() :
                    app.getIcon().replace("#dp", AppUtils.getDensityBucket(appView.getContext()));

            appIcon.loadImage(new ImageConfig.ImageConfigBuilder(iconUrl)
                    .setPlaceholderId(DrawableIds.H).build());

            // The deep link is chosen from the primary and alternate links by getQuizDeeplink. A
            // tap listener is attached only when the result is non-empty.
            final String deepLink = AppUtils.getQuizDeeplink(appView.getContext(), app.getDeeplink(), app.getAlternateDeeplink());
            final String gaLabel = app.getGaLabel();
            final String title = app.getTitle();
            if (!TextUtils.isEmpty(deepLink)) {
                appView.setOnClickListener(v -> onMicroAppTap(deepLink, itemPubLanguage, title,
                        source, gaLabel, index, v));
            }

        }
    }

    /**
     * Featured banner holder. Its container height is fixed to a third of the usable width when
     * the holder is created.
     */
    private static class FeaturedBannerHolder extends TypedViewHolder {

        private final View bannerContainer;
        private final LinearLayout tagContainer;
        private final RelativeLayout tagRow;
        private final LanguageFontTextView bannerTitle;
        private final LanguageFontTextView bannerSubtitle;
        private final NPNetworkImageView bannerImage;

        protected FeaturedBannerHolder(int feature, Context context, ViewGroup parent, ViewPool pool, int langauge) {
            super(feature, context, parent, pool);

            int width = AppUtils.getScreenWidth(context) - (2 * AppUtils.dpToPixels(context, 14));
            // Example: a usable width of 996px gives (int)(996 * 0.33) = 328px, since the cast
            // drops the fraction. The banner image is given the same 0.33 ratio below.
            int dynamicHeight = (int) (width * 0.33);

            bannerContainer = findView(ViewIds.S7);
            ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
            params.height = dynamicHeight;
            bannerContainer.setLayoutParams(params);

            bannerTitle = (LanguageFontTextView) findView(ViewIds.Sb);
            bannerTitle.setLanguage(langauge);

            tagContainer = (LinearLayout) findView(ViewIds.p);
            tagRow = (RelativeLayout) findView(ViewIds.e3);

            bannerSubtitle = (LanguageFontTextView) findView(ViewIds.f3);
            bannerSubtitle.setLanguage(langauge);

            bannerImage = (NPNetworkImageView) findView(ViewIds.C4);
            bannerImage.setHeightRatio(0.33f);
        }

        static LinearLayout getTagContainer(FeaturedBannerHolder holder) {
            return holder.tagContainer;
        }

        static RelativeLayout getTagRow(FeaturedBannerHolder holder) {
            return holder.tagRow;
        }

        static LanguageFontTextView getBannerSubtitle(FeaturedBannerHolder holder) {
            return holder.bannerSubtitle;
        }

        static NPNetworkImageView getBannerImage(FeaturedBannerHolder holder) {
            return holder.bannerImage;
        }

        static View getBannerContainer(FeaturedBannerHolder holder) {
            return holder.bannerContainer;
        }

        static LanguageFontTextView getBannerTitle(FeaturedBannerHolder holder) {
            return holder.bannerTitle;
        }
    }

    /**
     * Custom banner holder: title, caption and image, with both texts set to the language passed
     * in. Placeholder handling is set through ImageHelper when the holder is built.
     */
    private static class CustomBannerHolder extends TypedViewHolder {

        private final LanguageFontTextView titleText;
        private final LanguageFontTextView subtitleText;
        private final TOIImageView bannerImage;

        protected CustomBannerHolder(int feature, Context context, ViewGroup parent, ViewPool pool, int langauge) {
            super(feature, context, parent, pool);

            titleText = (LanguageFontTextView) findView(ViewIds.Sb);
            subtitleText = (LanguageFontTextView) findView(ViewIds.F0);

            bannerImage = (TOIImageView) findView(ViewIds.t4);

            ImageHelper.setPlaceholderImage(bannerImage, View.GONE);

            titleText.setLanguage(langauge);
            subtitleText.setLanguage(langauge);
        }

        static LanguageFontTextView getSubtitleText(CustomBannerHolder holder) {
            return holder.subtitleText;
        }

        static TOIImageView getBannerImage(CustomBannerHolder holder) {
            return holder.bannerImage;
        }

        static LanguageFontTextView getTitleText(CustomBannerHolder holder) {
            return holder.titleText;
        }
    }

    /**
     * Carousel holder with a horizontal list and its own adapter. Clicks go through
     * RecyclerViewHelper to onGvmItemClick with the language captured when the holder was built.
     */
    private static class GvmHolder extends TypedViewHolder {
        private final LanguageFontTextView titleView;
        public final GvmListAdapter gvmAdapter;

        protected GvmHolder(int type, Context context, ViewGroup parent, ViewPool pool, PublicationsManager.PubLang language) {
            super(type, context, parent, pool);

            final RecyclerView gvmList = (RecyclerView) findView(ViewIds.g9);
            titleView = (LanguageFontTextView) findView(ViewIds.Sb);

            gvmAdapter = new GvmListAdapter(ResourceIds.d3, language, pool);
            gvmList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            gvmList.setAdapter(gvmAdapter);


            RecyclerViewHelper.setOnRecyclerItemClickListener(gvmList, (itemPosition, holder, itemView, recyclerView) -> onGvmItemClick(language, itemPosition, holder, itemView, recyclerView));
        }

        static LanguageFontTextView getTitleView(GvmHolder holder) {
            return holder.titleView;
        }

        /**
         * An item holder opens the fragment for its bound item, and only when that item is
         * non-null. A footer holder opens the fragment with no item and tracks a view-all event.
         * Other holder types and a null holder do nothing.
         */
        private static void onGvmItemClick(PublicationsManager.PubLang language, int itemPosition, RecyclerView.ViewHolder holder, View itemView, RecyclerView recyclerView) {
            if (null == holder) {
                return;
            }
            if (holder instanceof GvmListAdapter.GvmViewHolder) {
                GVMListItem item = (GVMListItem) ((GvmListAdapter.GvmViewHolder) holder).getBoundItem();
                if (null != item) {
                    AppUtils.openGvmFragment(itemView.getContext(), item, language);

                    AnalyticsEvents.trackFunnies(itemView.getContext(),null, "EntryPoint", "Carousel");
                }
            } else if (holder instanceof GvmListAdapter.GvmFooterViewHolder) {
                AppUtils.openGvmFragment(itemView.getContext(), null, language);
                AnalyticsEvents.trackFunnies(itemView.getContext(),null, "ViewAll", AppUtils.getSelectedLanguageNames(itemView.getContext()));
            }
        }
    }

    /**
     * Games carousel holder: a horizontal list with its own adapter. Clicks go to onGameItemClick
     * with the language captured at construction.
     */
    private static class GamesHolder extends TypedViewHolder {
        private final LanguageFontTextView titleView;
        public final GamesListAdapter gamesAdapter;

        protected GamesHolder(int type, Context context, ViewGroup parent, ViewPool pool, PublicationsManager.PubLang language) {
            super(type, context, parent, pool);

            final RecyclerView gamesList = (RecyclerView) findView(ViewIds.g9);
            titleView = (LanguageFontTextView) findView(ViewIds.Sb);
            gamesAdapter = new GamesListAdapter(ResourceIds.a3, language, pool);
            gamesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            gamesList.setAdapter(gamesAdapter);


            RecyclerViewHelper.setOnRecyclerItemClickListener(gamesList, (itemPosition, holder, itemView, recyclerView) -> onGameItemClick(language, itemPosition, holder, itemView, recyclerView));
        }

        static LanguageFontTextView getTitleView(GamesHolder holder) {
            return holder.titleView;
        }

        /**
         * A footer tap opens the games section. Any other tap first checks that VolleyCacheManager
         * is enabled: if not, it shows the no-language toast and stops; if so, it opens the game
         * only when the item has a URL.
         */
        private void onGameItemClick(PublicationsManager.PubLang language, int itemPosition, RecyclerView.ViewHolder holder, View itemView, RecyclerView recyclerView) {
            ItemListAdapter viewModelsAdapter = (ItemListAdapter) recyclerView.getAdapter();
            // The item is read from the list's adapter before the footer test, so the adapter must
            // accept the footer's position here.
            GamesListItem item = (GamesListItem) viewModelsAdapter.getItemAt(itemPosition);

            if (holder instanceof GamesListAdapter.GamesFooterViewHolder) {
                openGamesSection(itemView.getContext(), language);
            } else {
                TRANSLATIONS translations = ManagersHub.getInstance(itemView.getContext())
                        .getTranslationsById(language.languageId);
                String noLanguageMessage = translations.getNoLanguageText();

                if (!VolleyCacheManager.getInstance().isEnabled()) {
                    AppUtils.showToast(language.languageId, itemView.getContext(), noLanguageMessage);
                    return;
                }
                if (!TextUtils.isEmpty(item.getUrl())) {
                    openGameItem(itemView.getContext(), item, language);
                }
            }
        }

        /**
         * Builds the launch bundle for one game. Title and analytics are added only when the title
         * is non-empty, and the orientation flag stores the negation of isPortrait(). The bundle
         * then goes to DeeplinkLauncher.openGame.
         */
        private void openGameItem(Context context, GamesListItem item, PublicationsManager.PubLang language) {
            if (context == null) {
                return;
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(item.getTitle())) {
                String title = item.getTitle().toString();
                bundle.putString("play_game_title", title);
                String label = AppUtils.getSelectedLanguageNames(context) + "-"+title;
                AnalyticsEvents.trackGames(context, language,"Carousel", label);

            }
            bundle.putBoolean("isFromHome", true);
            bundle.putString("screenPath", "Home/play/");
            boolean isPotrait = item.isPortrait();
            bundle.putBoolean("isFromHome", true);
            bundle.putBoolean("game_orientation", !isPotrait);

            DeeplinkLauncher.openGame(bundle, context, item.getUrl(), "",
                    false, language);
        }

        /**
         * Records both the see-all and the entry events, then starts the content activity with the
         * featured game fragment name and the language in the bundle.
         */
        private void openGamesSection(Context context, PublicationsManager.PubLang language) {
            if (context == null) {
                return;
            }
            AnalyticsEvents.trackGames(context, language,"SeeAll", "Carousel");
            AnalyticsEvents.trackGames(context, language, "Entry", "Carousel");

            FragmentContentActivity.start(context, BundleArgs.withPubLang(new Bundle(), language), "featuredGameFragment", 0);
        }
    }

    /**
     * Language banner holder. It uses the super constructor without a view pool, unlike the other
     * holders here.
     */
    private static class LanguageBannerHolder extends TypedViewHolder {

        private final LanguageFontTextView titleText;
        private final NPNetworkImageView bannerImage;
        private final View container;

        protected LanguageBannerHolder(int type, Context context, ViewGroup parent) {
            super(type, context, parent);
            titleText = (LanguageFontTextView) findView(ViewIds.kf);
            bannerImage = (NPNetworkImageView) findView(ViewIds.u7);
            container = findView(ViewIds.Y4);
        }

        static View getContainer(LanguageBannerHolder languageBannerHolder) {
            return languageBannerHolder.container;
        }

        static NPNetworkImageView getBannerImage(LanguageBannerHolder languageBannerHolder) {
            return languageBannerHolder.bannerImage;
        }

        static LanguageFontTextView getTitleText(LanguageBannerHolder languageBannerHolder) {
            return languageBannerHolder.titleText;
        }

    }

    /**
     * Video section holder. The GridLayoutManager with span 2 and horizontal orientation lays the
     * videos out as two rows that scroll sideways.
     */
    private static class VideoSectionHolder extends TypedViewHolder {
        private final RecyclerView videoList;
        private final LanguageFontTextView sectionTitle;
        private final LanguageFontTextView sectionSubtitle;
        private final VideoListAdapter2 videoAdapter;

        protected VideoSectionHolder(int type, Context context, ViewGroup parent, ViewPool pool, PublicationsManager.PubLang language) {
            super(type, context, parent, pool);
            videoList = (RecyclerView) findView(ViewIds.g9);
            sectionTitle = (LanguageFontTextView) findView(ViewIds.Sb );
            sectionSubtitle = (LanguageFontTextView) findView(ViewIds.W6);

            videoList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
            videoAdapter = new VideoListAdapter2(ResourceIds.m4, language, pool);
            videoList.setAdapter(videoAdapter);
        }

        static VideoListAdapter2 getVideoAdapter(VideoSectionHolder videoSectionHolder) {
            return videoSectionHolder.videoAdapter;
        }

        static RecyclerView getVideoList(VideoSectionHolder videoSectionHolder) {
            return videoSectionHolder.videoList;
        }

        static LanguageFontTextView getSectionTitle(VideoSectionHolder videoSectionHolder) {
            return videoSectionHolder.sectionTitle;
        }

        static LanguageFontTextView getSectionSubtitle(VideoSectionHolder videoSectionHolder) {
            return videoSectionHolder.sectionSubtitle;
        }
    }

    /**
     * Two-video row holder. Image, title and subtitle are looked up inside each slot view, so both
     * slots can reuse the same ids.
     */
    private static class VideoPairHolder extends TypedViewHolder {
        private final LanguageFontTextView headlineText;
        private final LanguageFontTextView headlineSubText;
        private final TextView firstTitle;
        private final LanguageFontTextView firstSubtitle;
        private final TextView secondTitle;
        private final LanguageFontTextView secondSubtitle;
        private final TOIImageView firstImage;
        private final TOIImageView secondImage;
        private final View moreButton;
        /**
         * Left non-private because bindVideoPair reads these slot views directly to set click
         * listeners and visibility.
         */
        protected View firstItemView;
        protected View secondItemView;

        protected VideoPairHolder(int type, Context context, ViewGroup parent, ViewPool pool) {
            super(type, context, parent, pool);
            headlineText = (LanguageFontTextView) findView(ViewIds.Sb);
            headlineSubText = (LanguageFontTextView) findView(ViewIds.W6);

            firstItemView = findView(ViewIds.O4);
            secondItemView = findView(ViewIds.P4);
            firstImage = (TOIImageView) firstItemView.findViewById(ViewIds.t4);

            // 0.5625 equals 9/16. Both slot images get the same ratio.
            float videoAspectRatio = 0.5625f;
            firstImage.setImageRatio(videoAspectRatio);

            firstTitle = (TextView) firstItemView.findViewById(ViewIds.Qf);
            firstSubtitle = (LanguageFontTextView) firstItemView.findViewById(ViewIds.Sb);

            secondImage = (TOIImageView) secondItemView.findViewById(ViewIds.t4);
            secondImage.setImageRatio(videoAspectRatio);

            secondTitle = (TextView) secondItemView.findViewById(ViewIds.Qf);
            secondSubtitle = (LanguageFontTextView) secondItemView.findViewById(ViewIds.Sb);

            moreButton = findView(ViewIds.i6);

            ImageHelper.setPlaceholderImage(firstImage, View.GONE);
            ImageHelper.setPlaceholderImage(secondImage, View.GONE);
        }

        static TOIImageView getFirstImage(VideoPairHolder videoPairHolder) {
            return videoPairHolder.firstImage;
        }

        static TOIImageView getSecondImage(VideoPairHolder videoPairHolder) {
            return videoPairHolder.secondImage;
        }

        static View getMoreButton(VideoPairHolder videoPairHolder) {
            return videoPairHolder.moreButton;
        }

        static LanguageFontTextView getFirstSubtitle(VideoPairHolder videoPairHolder) {
            return videoPairHolder.firstSubtitle;
        }

        static LanguageFontTextView getSecondSubtitle(VideoPairHolder videoPairHolder) {
            return videoPairHolder.secondSubtitle;
        }

        static LanguageFontTextView getHeadlineText(VideoPairHolder videoPairHolder) {
            return videoPairHolder.headlineText;
        }

        static LanguageFontTextView getHeadlineSubText(VideoPairHolder videoPairHolder) {
            return videoPairHolder.headlineSubText;
        }

        static TextView getFirstTitle(VideoPairHolder videoPairHolder) {
            return videoPairHolder.firstTitle;
        }

        static TextView getSecondTitle(VideoPairHolder videoPairHolder) {
            return videoPairHolder.secondTitle;
        }
    }

    /**
     * Three-slot image grid. Its share icon starts GONE; bindShareButton later decides whether to
     * show it for each item.
     */
    public static class ImageGridHolder extends TypedViewHolder {

        private final LanguageFontTextView gridTitle;
        protected final ImageView gridIcon;

        /**
         * Always holds exactly three image views, in order, which bindImages indexes as slots 0 to
         * 2.
         */
        private final ArrayList<TOIImageView> imageViews = new ArrayList<>();


        protected ImageGridHolder(int type, Context context, ViewGroup parent, ViewPool pool) {
            super(type, context, parent, pool);
            gridTitle = (LanguageFontTextView) findView(ViewIds.Sb);
            gridIcon = (ImageView) findView(ViewIds.og);

            final TOIImageView imageView1 = (TOIImageView) findView(ViewIds.u4);
            final TOIImageView imageView2 = (TOIImageView) findView(ViewIds.v4);
            final TOIImageView imageView3 = (TOIImageView) findView(ViewIds.w4);
            ImageHelper.setPlaceholderImage(imageView1, View.GONE);
            ImageHelper.setPlaceholderImage(imageView2, View.GONE);
            ImageHelper.setPlaceholderImage(imageView3, View.GONE);
            imageViews.clear();
            imageViews.add(imageView1);
            imageViews.add(imageView2);
            imageViews.add(imageView3);
            this.gridIcon.setVisibility(View.GONE);
        }

        static ArrayList getImageViews(ImageGridHolder imageGridHolder) {
            return imageGridHolder.imageViews;
        }

        static LanguageFontTextView getGridTitle(ImageGridHolder imageGridHolder) {
            return imageGridHolder.gridTitle;
        }
    }

    /**
     * Adds the opt-out button and the popup it opens. While attached, it listens for layout
     * changes of the share icon and closes any open popup, so the popup does not stay anchored to
     * an old position.
     */
    private static class OptOutHolder extends ImageGridHolder implements View.OnLayoutChangeListener {

        private final ImageView shareIcon;
        /**
         * Set by showOptOutPopup and cleared by the dismiss listener or onLayoutChange. It is null
         * whenever no popup is open.
         */
        private PopupWindow popup;

        protected OptOutHolder(int type, Context context, ViewGroup parent, ViewPool pool) {
            super(type, context, parent, pool);

            shareIcon = (ImageView) findView(ViewIds.o2);
        }

        static ImageView getShareIcon(OptOutHolder optOutHolder) {
            return optOutHolder.shareIcon;
        }

        static PopupWindow getPopup(OptOutHolder optOutHolder) {
            return optOutHolder.popup;
        }

        static void setPopup(OptOutHolder optOutHolder, PopupWindow value) {
            optOutHolder.popup = value;
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            if (shareIcon != null) {
                // Added on attach and removed on detach, so a detached or recycled holder does not
                // keep receiving layout callbacks from its icon.
                shareIcon.addOnLayoutChangeListener(this);
            }
        }

        @Override
        protected void onDetached() {
            if (shareIcon != null) {
                shareIcon.removeOnLayoutChangeListener(this);
            }
            super.onDetached();
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Also sets the field to null here, because dismissing the popup also triggers
            // dismissPopup through the listener.
            if (popup != null && popup.isShowing()) {
                //dismiss popup
                popup.dismiss();
                popup = null;
            }
        }
    }

    /**
     * Simple photo-and-title row. Its fields are public so bindSimpleItem can reach them directly.
     */
    private static class PhotoTitleHolder extends TypedViewHolder {
        public final TOIImageView image;
        public final LanguageFontTextView title;
        public final LanguageFontTextView subtitle;
        public final View divider;

        protected PhotoTitleHolder(int type, Context context, ViewGroup parent, PublicationsManager.PubLang language, ViewPool pool) {
            super(type, context, parent, pool);
            image = (TOIImageView) findView(ViewIds.t4);
            title = (LanguageFontTextView) findView(ViewIds.Sb);
            divider = findView(ViewIds.Mf);
            subtitle = (LanguageFontTextView) findView(ViewIds.Yc);

            ImageHelper.setPlaceholderImage(image, View.GONE);
        }
    }
}
