/*
 * Supplies the pages of a detail ViewPager. While the section's item lists hold entries and
 * dataLoaded is false, getItem makes one page per item. It walks the lists by a flat index, maps
 * the item type to a factory tag and fills a Bundle with section, ad and language arguments.
 * Otherwise it builds a single page from the section type: an article page, a photo gallery page
 * or a NewsDetailFragment that loads the items. That loader calls back into onDataLoaded, which
 * appends a filtered list to the shared SectionInfo, sets dataLoaded and notifies the page
 * listener. getCount caches its total in pageCount until notifyDataSetChanged or resetState clears
 * it.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail;

import app.ads2.AdTarget;

import app.fragment.BundleArgs;
import app.fragment.DismissFragment;
import app.fragment.FragmentFactory;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.article.ArticleDetailFragment;
import app.ui.article.BaseFragmentStateAdapter;
import app.article.ui.PhotoGalleryFragment;
import app.feed.AppUtils;
import app.video.detail.VideoListFragment2;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.movie.MovieListItem;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.VideoData;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.fullscreenads.FullScreenAdFragment;
import com.ixvevel.np.shared.fullscreenads.FullScreenAdManger;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DetailPagerAdapter extends BaseFragmentStateAdapter implements NewsDetailFragment.OnDataLoadedListener {
    /**
     * Context for the fragment factory, the managers and full-screen ads; the manager lookups in
     * createItemFragment and updateFullScreenAd run only when it is non-null.
     */
    private Activity activity;
    /**
     * Base publication language; per-item or per-section languages are merged onto it with
     * PubLang.merge.
     */
    private PublicationsManager.PubLang pubLang;
    /**
     * Set through setSectionInfo and shared with the caller; onDataLoaded adds lists to its
     * itemLists in place.
     */
    private SectionInfo sectionInfo;
    /**
     * Read without a null check in createPageFragment, so setViewPager must run, with an adapter
     * attached, before item pages are built.
     */
    private ViewPager viewPager;
    /**
     * Flat index of the page that resolves its sub-item with subIndex; every other page with
     * sub-items shows its first one.
     */
    private int selectedIndex;
    private int subIndex;
    /**
     * When non-empty, replaces the section uid in the "sectionID" argument of every item page.
     */
    private String sectionId;
    /**
     * Cached page total; 0 means getCount recomputes it on its next call.
     */
    private int pageCount;
    /**
     * Set by onDataLoaded. While true, getItem skips item pages and builds from the section type,
     * until resetState clears it.
     */
    private boolean dataLoaded;
    private String sectionNameForAds;
    /**
     * One-shot flag: the first video page created after it is set opens at position 0 and clears
     * it.
     */
    private boolean videoClickPending;

    /**
     * Source of the mast ad codes read by hasMastAdCode; when it is null, every page gets false.
     */
    private DetailsAd detailsAd;
    /**
     * Ad target attached to each page bundle through BundleArgs.withSectionAd.
     */
    private AdTarget pageConfig;
    /**
     * Called at the end of onDataLoaded without a null check, so it must be set before any loader
     * page finishes.
     */
    private NewsDetailPagerAdapter.OnSectionUpdateListener pageListener;
    /**
     * Only stores its arguments; the section info, view pager, indexes and listeners are supplied
     * later through setters.
     */
    public DetailPagerAdapter(FragmentManager fm, Activity activity, PublicationsManager.PubLang pubLang, String sectionId, AdTarget pageConfig) {
        super(fm);
        this.activity = activity;
        this.pubLang = pubLang;
        this.sectionId = sectionId;
        this.pageConfig = pageConfig;
    }

    /**
     * Shared by the video types 4, 23 and 31. Item-specific keys are added only for DorlaVia
     * items.
     */
    private VideoListFragment2 createItemFragment(Bundle argx, GenericListItem item, StringBuilder sb, String sectionNameEn, String fragTag) {
        argx.putBoolean("isFromDetail", true);
        argx.putString("sectionName", sb.toString());
        argx.putString("sectionNameEng", sectionNameEn);
        VideoListFragment2 f = null;
        if (item instanceof DorlaViaNewsListItem) {
            DorlaViaNewsListItem npni = (DorlaViaNewsListItem) item;
            VideoData videoData = npni.getVideoData();
            SECTION section = npni.getSectionData();
            // The fragment is created from argx before the video keys below are put into it.
            f = (VideoListFragment2) FragmentFactory.getInstance(activity).createFragment(fragTag, argx);
            if (videoData != null) {
                f.setVideoData(npni.getVideoData());
                int sortOrder = npni.getVideoData().getSortOrder();
                int po = sortOrder;
                // Example: sortOrder 5 with a pending click stores 0 and clears the flag, so the
                // next video page stores its own 5.
                if (videoClickPending) {
                    po = 0;
                    videoClickPending = false;
                }
                argx.putInt("video_item_clicked", po);
                //For ctn see all click
                if (sortOrder == -2) {
                    argx.putBoolean("ctn_see_all_clicked", true);
                }
                argx.putBoolean("video_perpetual_state", true);
            }
            if (activity != null) {
                // Replaces the item URL stored under "sectionUrl" with the section URL, falling
                // back to the publication's default section URL. The key is left unchanged when both
                // are empty.
                String sectionUrl = section.getSectionUrl();
                if (TextUtils.isEmpty(sectionUrl)) {
                    ManagersHub manager = ManagersHub.getInstance(activity);
                    sectionUrl = manager.getPubConfig(pubLang).getDefaultSection();
                }
                if (!TextUtils.isEmpty(sectionUrl)) {
                    argx.putString("sectionUrl", sectionUrl);
                }
            }
        } else {
            f = (VideoListFragment2) FragmentFactory.getInstance(activity).createFragment(fragTag, argx);
        }
        return f;
    }

    // Maps an item type to the tag the fragment factory creates the page with.
    private String fragmentTagForType(int type) {
        String fragTag;
        switch (type) {
            case 3:
            case 20:
                fragTag = "detail news web";
                break;
            case 11:
                fragTag = "selritia";
                break;
            case 4:
            case 23:
            case 31:
                fragTag = "collapsingVideo";
                break;
            case 8:
            case 19:
                fragTag = "slide_show_fragment";
                break;
            case 6:
            case 24:
                fragTag = "detail news photo story";
                break;
            case 7:
                fragTag = "detail movie review";
                break;
            case 76:
                fragTag = "ctn_fullscreen_fragment";
                break;
            // Any unlisted type, for example 0 or 5, gets the plain text detail tag.
            default:
                fragTag = "detail news text";
        }
        return fragTag;
    }

    // The index is flat across all loaded item lists.
    private Fragment createPageFragment(int index) {
        int langId = pubLang.languageId;
        String code = pubLang.code;

        // Example: lists of sizes 3 and 4 with index 5. The first test is 3+0>5, which fails, so
        // offset becomes 3. The second is 4+3>5, which holds, so the item is list.get(2).
        int offset = 0;
        GenericListItem item = null;
        int type = 0;
        CharSequence nextMovieTitle = null;
        for (List<GenericListItem> list : sectionInfo.itemLists) {
            int size = list.size();
            if (size + offset > index) {
                item = list.get(index - offset);
                // The type is read before any sub-item swap, so the page kind follows the parent
                // item, not the sub-item shown.
                type = item.getType();
                if (item.getSubItems() != null) {
                    // Only the page at selectedIndex honours subIndex; every other page with
                    // sub-items shows element 0.
                    if (index == selectedIndex)
                        item = item.getSubItems().get(subIndex);
                    else
                        item = item.getSubItems().get(0);
                }

                // A movie gets the next title only when the following entry of the same list is
                // also a movie; the last entry of a list gets none.
                if (item instanceof MovieListItem) {
                    int moviePosition = index - offset;
                    if (moviePosition < list.size() - 1) {
                        GenericListItem nextIx = list.get(moviePosition + 1);
                        if (nextIx instanceof MovieListItem) {
                            nextMovieTitle = nextIx.getTitle();
                        }
                    }
                }
                break;
            } else offset += size;
        }
        // An index past every list, or lists that are all empty, yields a DismissFragment.
        if (item == null)
            return new DismissFragment();

        SECTION section = null;
        StringBuilder sb = null;
        String sectionUid = null;
        String sectionName = null;
        String sectionNameEn = null;
        if (sectionInfo.getSection() != null) {
            section = sectionInfo.getSection();
            sectionUid = section.getUid();
            sectionName = section.getSectionName();
            sb = new StringBuilder();
            sb.append(sectionInfo.getSection().getSectionName());
            sectionNameEn = sectionInfo.getSection().getSectionNameEnglish();
            // Example: index 2 with pageCount 5 gives "Name (3/5)". The suffix is left out only
            // for a lone page at index 0.
            if (index != 0 || pageCount != 1)
                sb.append(" (" + (index + 1) + "/" + pageCount + ")");
        }

        String secId = sectionUid;
        if (!TextUtils.isEmpty(sectionId))
            secId = sectionId;

        // The item description doubles as the page URL, stored under "sectionUrl" below.
        String url = item.getDescription();
        String position = item.getCaption();
        if (!TextUtils.isEmpty(position)) {
            int pos = Integer.parseInt(position);
        }

        String fragTag = fragmentTagForType(type);
        // One-based position string, for example index 0 gives "1".
        String pos = "" + (index + 1);
        if (!TextUtils.isEmpty(fragTag)) {
            Bundle args = new Bundle();
            // Extras are copied first, so the fixed keys put afterwards overwrite any extra with
            // the same name.
            if (sectionInfo.extras != null) {
                for (String key : sectionInfo.extras.keySet()) {
                    String value = sectionInfo.extras.get(key);
                    args.putString(key, value);
                }
            }

            args.putString("sectionUrl", url);
            args.putBoolean("arg_key_is_first_page_in_detail", index == 0);
            // Compares against the pager's adapter count, so it relies on viewPager being set and
            // its adapter attached.
            args.putBoolean("arg_key_is_last_page_in_detail", index == viewPager.getAdapter().getCount() - 1);
            // True for every page except the first.
            args.putBoolean("arg_key_have_pages_in_detail", index > 0);
            int sectionType = getSectionType(item);
            args.putInt("sectionType", sectionType);

            args.putString("sectionID", secId);
            args.putString("detailID", item.getUID());
            args.putString("deeplink_url", item.getDeepLink());
            args.putString("sectionName", sectionName);
            args.putString("sectionNameEng", sectionNameEn);
            args.putString("news_item_position", pos);
            args.putString("section_name_for_ads_webviews", sectionNameForAds);
            // hasMastAdCode uses the section's English name, which is null when the section info
            // has no section.
            args.putBoolean("key_mast_adcode_available", hasMastAdCode(sectionNameEn));

            if (item instanceof DorlaViaNewsListItem) {
                // For DorlaVia Items getting web url for web items.
                DorlaViaNewsListItem npni = (DorlaViaNewsListItem) item;
                args.putString("web_url", npni.getWebUrl());
                if (!TextUtils.isEmpty(npni.getLocalName()))
                    args.putString("local_city_info", npni.getLocalName());
            }

            // From here on, keys go into the bundle returned by withSectionAd, not into args.
            Bundle argx = BundleArgs.withSectionAd(args, this.pageConfig);
            String code2 = item.getCode();
            //thumbnailUrl
            String urlThumbnail = code2;
            // Example: code "abc" with a thumbnail becomes the thumbnail URL. A code starting with
            // "http", an empty code or a missing thumbnail keeps the code as it is.
            if (TextUtils.isEmpty(code2) || code2.startsWith("http") || item.getThumbnail() == null) {
                //No need to override already absolute url
            } else {
                urlThumbnail = item.getThumbnail().url;
            }
            argx.putString("thumbnailUrl", urlThumbnail);

            if (sb != null)
                argx.putString("newsTitle", sb.toString());

            PublicationsManager.PubLang dlLang = AppUtils.buildPubLang(item);
            // Language fields built from the item are merged onto the adapter's base language for
            // this page.
            argx = BundleArgs.withPubLang(argx, PublicationsManager.PubLang.merge(pubLang, dlLang));
            if (type == 3) {
                // Type 3 pages are article pages bound straight to the list item.
                app.ui.article.ArticleDetailFragment pager = (app.ui.article.ArticleDetailFragment) FragmentFactory.getInstance(activity).createFragment(fragTag, argx);
                pager.bindListItem(item);
                return pager;
            } else if (type == 8
                    || type == 19
                    || type == 20) {
                // Inside this branch the test reduces to type 8 or type 19, so type 20 always
                // takes the article path below.
                if (type != 20 && !TextUtils.isEmpty(item.getDeepLink()) || type == 8 || type == 19) {
                    // Gallery arguments start from a fresh bundle, so the extras, flags and merged
                    // language put into argx are not carried over; only the base pubLang is
                    // applied.
                    Bundle photoArgs = BundleArgs.detailArgs(sectionName, sectionNameEn, secId,
                            item.getType(), item.getDescription(), 0, false);
                    photoArgs.putString("newsTitle", sb.toString());
                    photoArgs.putString("news_item_position", pos);
                    photoArgs.putBoolean("show_ad_gallery", false);
                    Bundle akm = BundleArgs.withPubLang(photoArgs, pubLang);
                    akm = BundleArgs.withSectionAd(akm, this.pageConfig);
                    akm.putString("news_item_position", pos);
                    akm.putString("news_item_position", pos);
                    akm.putString("photo_gallery_id", item.getUID());
                    putGalleryTitle(item, akm);

                    // The list gallery URL exists only on DorlaVia items; the deep link, title and
                    // description keys are each put only when non-empty.
                    if (item instanceof DorlaViaNewsListItem)
                        putGalleryUrl((DorlaViaNewsListItem) item, akm);
                    putGalleryDeepLink(item, akm);
                    putGalleryUri(item, akm);
                    return (PhotoGalleryFragment) FragmentFactory.getInstance(activity).createFragment(fragTag, akm);
                } else {
                    app.ui.article.ArticleDetailFragment pager = (app.ui.article.ArticleDetailFragment) FragmentFactory.getInstance(activity).createFragment(fragTag, argx);
                    pager.bindListItem(item);
                    return pager;
                }
            } else if (type == 11) {
                // Type 11 pages get the same detail keys as video pages but no item-specific data.
                argx.putBoolean("isFromDetail", true);
                argx.putString("sectionName", sb.toString());
                argx.putString("sectionNameEng", sectionNameEn);
                return FragmentFactory.getInstance(activity).createFragment(fragTag, argx);
            } else if (type == 23 || type == 4) {
                return createItemFragment(argx, item, sb, sectionNameEn, fragTag);
            } else if (type == 31) {
                // Live TV uses the shared video path, with an extra flag put before the fragment
                // is created.
                argx.putBoolean("is_live_tv", true);
                return createItemFragment(argx, item, sb, sectionNameEn, fragTag);
            } else if (type == 76) {
                // Type 76 creates a full-screen ad page with the perpetual video flag set.
                argx.putBoolean("video_perpetual_state", true);
                argx.putBoolean("key_is_ctn_fullscreen_ad", true);
                return (FullScreenAdFragment) FragmentFactory.getInstance(activity).createFragment(fragTag, argx);
            }
            // Only the movie review tag receives the next movie title; it is absent when no
            // following movie was found.
            if ("detail movie review".equals(fragTag) && !TextUtils.isEmpty(nextMovieTitle))
                argx.putString("nextMovieTitle", nextMovieTitle.toString());
            // Every tag not handled above, including the text default, must produce a
            // detail fragment (an ArticleDetailFragment) for this cast.
            ArticleDetailFragment detail = (ArticleDetailFragment) FragmentFactory.getInstance(activity).createFragment(fragTag, argx);
            // Text and movie review detail pages get the pager reference directly.
            detail.setPager(viewPager);
            return detail;
        } else {
            return null;
        }
    }

    /**
     * Builds an article page for a section that has no item list. It uses a throwaway item that
     * reports type 3 and exposes the section uid as category, the section URL as description, the
     * section name as title and the language id as caption.
     */
    private Fragment createSectionFragment(SectionInfo sectionInfo) {
        String fragTag = fragmentTagForType(3);
        Bundle args = new Bundle();
        if (sectionInfo.extras != null) {
            for (String key : sectionInfo.extras.keySet()) {
                String value = sectionInfo.extras.get(key);
                args.putString(key, value);
            }
        }
        SECTION section = sectionInfo.section;
        args.putString("newsTitle", section.getSectionName());//this is for article detail title
        args.putString("sectionName", section.getSectionName());
        args.putString("sectionNameEng", section.getSectionNameEnglish());
        // Every other member of the anonymous item returns null, 0 or false, so the bound page has
        // no UID, code, thumbnail, deep link or sub-items.
        GenericListItem item = new GenericListItem() {

            @Override
            public String getCategory() {
                return section.getUid();
            }

            @Override
            public String getSlug() {
                return pubLang.shortName;
            }

            @Override
            public String getUID() {
                return null;
            }

            @Override
            public void reset() {

            }

            @Override
            public int getType() {
                return 3;
            }

            @Override
            public String getCode() {
                return null;
            }

            @Override
            public String getTag() {
                return null;
            }

            @Override
            public ImageUrlData getImageData() {
                return null;
            }

            @Override
            public String getMessage() {
                return null;
            }

            @Override
            public String getDeepLink() {
                return null;
            }

            @Override
            public String getDescription() {
                return section.getSectionUrl();
            }

            @Override
            public ImageUrl getThumbnail() {
                return null;
            }

            @Override
            public CharSequence getTitle() {
                return section.getSectionName();
            }

            @Override
            public int getPartyId() {
                return pubLang.priority;
            }

            @Override
            public String getLabel() {
                return null;
            }

            @Override
            public String getCaption() {
                // Example: languageId 2 gives the caption "2".
                return "" + pubLang.languageId;
            }

            @Override
            public int getPosition() {
                return 0;
            }

            @Override
            public String getSourceUrl() {
                return null;
            }

            @Override
            public int getAdType() {
                return 0;
            }

            @Override
            public List<GenericListItem> getSubItems() {
                return null;
            }

            @Override
            public List<GenericListItem> getChildren() {
                return null;
            }

            @Override
            public IJsonModel parse(JsonReader jreader) throws IOException, ParseException, JSONException {
                return null;
            }

            @Override
            public boolean isOverridden() {
                return false;
            }

            @Override
            public void release() {

            }

            @Override
            public String getSection() {
                return null;
            }
        };
        args = BundleArgs.withPubLang(args, this.pubLang);
        app.ui.article.ArticleDetailFragment pager = (app.ui.article.ArticleDetailFragment) FragmentFactory.getInstance(activity).createFragment(fragTag, args);
        pager.bindListItem(item);
        return pager;
    }

    /**
     * Type 24 is reported as 6, matching the photo story tag that both share; every other type is
     * returned as it is.
     */
    private int getSectionType(GenericListItem item) {
        int sectionType = -1;
        if (item.getType() == 24) {
            sectionType = 6;
        } else
            sectionType = item.getType();
        return sectionType;
    }

    /**
     * Example: lid "2", pn "ab" and pid "c" give the tag "2:ab:c". A missing pid appends "null",
     * and a non-numeric lid throws NumberFormatException. Without both pn and lid, the base
     * language is used unchanged.
     */
    private PublicationsManager.PubLang resolveLang(Map<String, String> data) {
        if (data != null && data.containsKey("pn") && data.containsKey("lid")) {
            int lid = Integer.parseInt(data.get("lid"));
            String langTag = lid + ":" + data.get("pn") + ":" + data.get("pid");
            PublicationsManager.PubLang setPubLang = PublicationsManager.PubLang.create(lid, langTag);
            return PublicationsManager.PubLang.merge(this.pubLang, setPubLang);
        }
        return this.pubLang;
    }

    /**
     * Builds a type 8 gallery page straight from the section, using the language resolved from its
     * extras. Each optional extra is copied only when non-empty.
     */
    private Fragment createPhotoGalleryFragment(SECTION section, Map<String, String> sectionExtras) {
        String fragTag = fragmentTagForType(8);
        Bundle photoArgs = BundleArgs.detailArgs(section.getSectionName(), section.getSectionNameEnglish(), section.getUid(), 8, section.getSectionUrl(), 0, false);
        photoArgs.putString("newsTitle", section.getSectionName());
        photoArgs = BundleArgs.withPubLang(photoArgs, resolveLang(sectionExtras));
        photoArgs = BundleArgs.withSectionAd(photoArgs, this.pageConfig);
        photoArgs.putBoolean("show_ad_gallery", false);
        photoArgs.putString("gallery_url", section.getSectionUrl());
        photoArgs.putBoolean("key_photo_gallery_new_feed", section.isPgNewFeed());
        if (sectionExtras != null) {
            String galleryId = sectionExtras.get("galleryID");
            if (!TextUtils.isEmpty(galleryId)) {
                photoArgs.putString("photo_gallery_id", galleryId);
            }
            String galleryFirstItemId = sectionExtras.get("galleryFirstItemID");
            if (!TextUtils.isEmpty(galleryFirstItemId)) {
                photoArgs.putString("photo_gallery_first_item_id", galleryFirstItemId);
            }
            String domain = sectionExtras.get("domain");
            if (!TextUtils.isEmpty(domain)) {
                photoArgs.putString("domain_of_item", domain);
            }
            String title = sectionExtras.get("title");
            if (!TextUtils.isEmpty(title)) {
                photoArgs.putString("selected_gallery_detail_title", title);
            }

            String pageNum = sectionExtras.get("pageNumber");
            if (!TextUtils.isEmpty(pageNum))
                photoArgs.putInt("key_gallery_list_page_number", Integer.parseInt(pageNum));

            String specificGalleryIndex = sectionExtras.get("galleryIndex");
            if (!TextUtils.isEmpty(specificGalleryIndex)) {
                photoArgs.putInt("key_gallery_item_index", Integer.parseInt(specificGalleryIndex));
            }
        }
        return FragmentFactory.getInstance(activity).createFragment(fragTag, photoArgs);
    }

    @Override
    public Fragment getItem(int position) {
        List<List<GenericListItem>> itemLists = sectionInfo.itemLists;
        // Item pages are built only while lists exist and onDataLoaded has not run since the last
        // resetState.
        if (itemLists != null && itemLists.size() != 0 && !dataLoaded) {
            return createPageFragment(position);
        }
        // Section types 5, 6 and 7 become article pages, 9 and 17 become gallery pages, and all
        // others become a loader page.
        int sectionType = sectionInfo.section.getType();
        if (sectionType == 5
                || sectionType == 6
                || sectionType == 7) {
            return createSectionFragment(sectionInfo);
        } else if (sectionType == 9
                || sectionType == 17) {
            return createPhotoGalleryFragment(sectionInfo.section, sectionInfo.extras);
        } else {
            // The loader page reports its response to onDataLoaded on this adapter.
            NewsDetailFragment detail = new NewsDetailFragment();
            Bundle args = new Bundle();
            BundleArgs.withPubLang(args, pubLang);
            args.putString("newsTitle", sectionInfo.section.getSectionName());
            args.putString("url", sectionInfo.section.getSectionUrl());
            args.putInt("type", sectionInfo.section.getType());
            detail.setArguments(args);
            detail.setOnDataLoadedListener(this);
            return detail;
        }
    }

    /**
     * Uses the same flat walk as createPageFragment but returns the top-level item without any
     * sub-item swap. It returns null when the lists are null or the position is past their end.
     */
    public Object getListItem(int position) {
        List<List<GenericListItem>> itemLists = sectionInfo.itemLists;
        GenericListItem item = null;
        if (itemLists != null) {
            int offset = 0;
            for (List<GenericListItem> list : itemLists) {
                int size = list.size();
                if (size + offset > position) {
                    item = list.get(position - offset);
                    return item;
                }
                offset += size;
            }
        }
        return item;
    }

    /**
     * The position is ignored; every page shares one SectionInfo.
     */
    public SectionInfo getSectionInfo(int position) {
        return sectionInfo;
    }
    /**
     * Clears both flags, so the next getCount recounts and getItem goes back to building item
     * pages.
     */
    public void resetState() {
        this.dataLoaded = false;
        this.pageCount = 0;
    }

    public void setPageListener(NewsDetailPagerAdapter.OnSectionUpdateListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setDetailsAd(DetailsAd detailsads) {
        this.detailsAd = detailsads;
    }

    public void setVideoClickPending(boolean videoClickPending) {
        this.videoClickPending = videoClickPending;
    }

    public void setSectionInfo(SectionInfo sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    /**
     * Takes the sub-index first and the top index second, then reapplies full-screen ads for the
     * new top index.
     */
    public void setItemIndexes(int subIndex, int topIndex) {
        this.subIndex = subIndex;
        this.selectedIndex = topIndex;
        updateFullScreenAd(selectedIndex);
    }

    /**
     * Skipped until both the activity and the section info are set.
     */
    private void updateFullScreenAd(int indexTop) {
        if (activity != null && sectionInfo != null)
            FullScreenAdManger.getInstance(activity).applyFullScreenAds(sectionInfo, indexTop);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setSectionNameForAds(String sectionNameEnglish) {
        sectionNameForAds = sectionNameEnglish;
    }

    /**
     * True only when detailsAd holds a non-empty mast value for a non-empty English section name.
     */
    private boolean hasMastAdCode(String sectionNameEng) {
        boolean isAvailable = false;
        if (detailsAd != null && !TextUtils.isEmpty(sectionNameEng)) {
            String adCode = detailsAd.getMastValue(sectionNameEng);
            if (!TextUtils.isEmpty(adCode)) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    private void putGalleryUrl(DorlaViaNewsListItem item, Bundle akm) {
        String listGallery = item.getListGallery();
        if (!TextUtils.isEmpty(listGallery))
            akm.putString("gallery_url", listGallery);
    }

    private void putGalleryDeepLink(GenericListItem item, Bundle akm) {
        String deepLink = item.getDeepLink();
        if (!TextUtils.isEmpty(deepLink))
            akm.putString("gallery_deep_link", deepLink);
    }

    private void putGalleryTitle(GenericListItem item, Bundle akm) {
        String title = null;
        // A null or empty title leaves the key unset.
        if (item.getTitle() != null) {
            title = item.getTitle().toString();
            if (!TextUtils.isEmpty(title))
                akm.putString("selected_gallery_detail_title", title);
        }
    }

    private void putGalleryUri(GenericListItem item, Bundle akm) {
        String uri = item.getDescription();

        if (!TextUtils.isEmpty(uri))
            akm.putString("selected_gallery_detail_uri", uri);
    }


    /**
     * Converts the loader's response into a new item list. The response must be a NEWS object, and
     * the page listener must already be set.
     */
    @Override
    public void onDataLoaded(NewsDetailFragment newsDetailFragment, Object response) {
        NEWS data = (NEWS) response;
        if (sectionInfo.itemLists == null)
            sectionInfo.itemLists = new LinkedList<List<GenericListItem>>();
        ArrayList<GenericListItem> mGenericListItems = new ArrayList<GenericListItem>();
        // Null entries and twelve excluded types are dropped; the order of the rest is kept.
        for (GenericListItem subItem : (List<GenericListItem>) (List) data.getItems()) {
            if (subItem != null) {
                int type = subItem.getType();
                if (type != 1
                        && type != 8
                        && type != 22
                        && type != 25
                        && type != 27
                        && type != 29
                        && type != 37
                        && type != 77
                        && type != 17
                        && type != 18
                        && type != 40
                        && type != 41) {
                    mGenericListItems.add(subItem);
                }
            }
        }

        // The list is appended, so pages from earlier lists keep their flat indexes.
        sectionInfo.itemLists.add(mGenericListItems);
        dataLoaded = true;
        // Full-screen ads are reapplied because the section now holds items.
        updateFullScreenAd(selectedIndex);
        pageListener.onSectionUpdated(this, newsDetailFragment);
    }

    @Override
    public int getCount() {
        // Example: lists of sizes 3 and 4 give 7. A computed 0 is not cached, so every call
        // recounts until items appear.
        if (pageCount == 0) {
            if (sectionInfo != null) {
                List<List<GenericListItem>> itemLists = sectionInfo.itemLists;
                if (itemLists != null) {
                    for (List<GenericListItem> list : itemLists)
                        pageCount = pageCount + list.size();
                }
            }
        }

        // When itemLists is null, the count is 1 so the single section or loader page can be
        // shown; non-null but empty lists give 0.
        if (pageCount == 0 && sectionInfo != null && sectionInfo.itemLists == null) {
            pageCount = 1;
        }
        return pageCount;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is cleared before the base class runs so the base class reads a fresh count
        // from getCount.
        pageCount = 0;
        super.notifyDataSetChanged();
    }

}
