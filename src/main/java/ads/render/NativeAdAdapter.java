/*
 * Renders one ad item inside a recycler list, and offers static helpers so other screens can
 * inflate and bind the same ad layouts. Each ad uses two layouts. The outer slot layout comes from
 * AdsSlotType. The inner item layout comes from the item's response and ITEM_TYPE, or from an
 * AdSubType, and is placed in the slot's BODY_CONTAINER. bindAdByType picks carousel, banner,
 * native or video handling, fills the views and hands them to the ad view; registerAdView passes
 * the response to AdManager. The adapter holds at most one ItemSelection, which sets its data
 * count (0 or 1) and a view type that packs both layouts so createViewHolder can rebuild the
 * matching holder.
 */
package ads.render;

import app.ads2.AdManager;
import app.ads2.ItemSelection;
import jp.wasabeef.blurry.Blurry;
import app.feed.AppUtils;
import app.image.ImageRequest;
import app.logging2.RemoteLogger;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.volley.VolleyRequestHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.BannerAdView;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaCarouselAdView;
import com.ixvevel.colombia.android.service.ColombiaVideoView;
import com.ixvevel.colombia.android.service.GoogleAdView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class NativeAdAdapter extends EmptyStateAdapter {

    /**
     * Passed to bindAdItem so the bound view is registered with AdManager.onResponse.
     */
    private final AdManager adManager;
    /**
     * The only item this adapter shows; null means getDataCount is 0 and the view type is
     * ATTACHED_AD_LAYOUT2.
     */
    private ItemSelection adItem;
    /**
     * Chooses the outer slot layout for both the view type and the holder built in
     * createViewHolder.
     */
    private final AdsSlotType slotType;


    /**
     * ATTACHED_AD_LAYOUT2 is also the view type returned while no item is set, so the base
     * adapter's own holder covers that state.
     */
    public NativeAdAdapter(AdManager adManager, AdsSlotType slotType) {
        super(ResourceIds.ATTACHED_AD_LAYOUT2);
        this.adManager = adManager;
        this.slotType = slotType;
    }


    /**
     * Checks run in a fixed order: a carousel response wins over any ITEM_TYPE, then GAM_NATIVE,
     * VIDEO and BANNER, with all other types treated as native content. Within the native branches
     * the index choice is made first and can then be overridden. Example: GAM_NATIVE, index 58,
     * valid true first picks AD_NATIVE_GAM_COMPACT_LAYOUT, then valid replaces it with
     * GAM_BIG_NATIVE_APP. Index 76 wins over valid. Index 79 with valid false keeps
     * AD_ATF_50_NATIVE_APP_LAYOUT.
     */
    private static int getLayoutResId(ItemSelection item) {
        ColombiaAdManager.ITEM_TYPE item_type = item.getItem().getItemType();
        int itemType;
        boolean valid = item.isValid();
        boolean expanded = item.isExpanded();

        // Carousal ad
        if (item.getResponse().isCarousel()) {
            itemType = ResourceIds.AD_CAROUSEL_LAYOUT;

        } else if (item_type == ColombiaAdManager.ITEM_TYPE.GAM_NATIVE) {

            itemType = ResourceIds.AD_NATIVE_GAM_LAYOUT;
            // Only one of 58, 59, 79 or 80 can match; any other index keeps the default set just
            // above.
            if (item.getIndex() == 58) {
                itemType = ResourceIds.AD_NATIVE_GAM_COMPACT_LAYOUT;
            } else if (item.getIndex() == 59) {
                itemType = ResourceIds.AD_NATIVE_GAM_MEDIUM_LAYOUT;
            } else if (item.getIndex() == 79) {
                itemType = ResourceIds.AD_ATF_50_NATIVE_APP_LAYOUT;
            } else if (item.getIndex() == 80) {
                itemType = ResourceIds.AD_ATF_100_NATIVE_APP_LAYOUT;
            }

            // This second check runs after the first, so index 76 or a valid item overrides any
            // layout chosen by index above.
            if (item.getIndex() == 76) {

                itemType = ResourceIds.AD_DARK_NATIVE_APP_LAYOUT;
            } else if (valid) {
                itemType = expanded ? ResourceIds.GAM_BIG_NATIVE_APP_EXPANDED : ResourceIds.GAM_BIG_NATIVE_APP;
            }
        } else if (item_type == ColombiaAdManager.ITEM_TYPE.VIDEO) {
            itemType = ResourceIds.COLOMBIA_VIDEO_LAYOUT;

        } else if (item_type == ColombiaAdManager.ITEM_TYPE.BANNER) {
            itemType = ResourceIds.BANNER_LAYOUT;
            // Banners ignore valid and expanded; only indexes 76, 79 and 80 change the layout.
            if (item.getIndex() == 76) {

                itemType = ResourceIds.AD_DARK_BANNER_LAYOUT;
            } else if (item.getIndex() == 79) {
                itemType = ResourceIds.AD_ATF_50_BANNER_LAYOUT;
            } else if (item.getIndex() == 80) {
                itemType = ResourceIds.AD_ATF_100_BANNER_LAYOUT;
            }

        } else {
            itemType = ResourceIds.AD_NATIVE_LAYOUT;
            if (item.getIndex() == 58) {
                itemType = ResourceIds.AD_NATIVE_COMPACT_LAYOUT;
            } else if (item.getIndex() == 59) {
                itemType = ResourceIds.AD_NATIVE_MEDIUM_LAYOUT;
            } else if (item.getIndex() == 79) {
                itemType = ResourceIds.AD_ATF_50_NATIVE_CONTENT_LAYOUT;
            } else if (item.getIndex() == 80) {
                itemType = ResourceIds.AD_ATF_100_NATIVE_CONTENT_LAYOUT;
            }

            if (item.getIndex() == 76) {

                itemType = ResourceIds.AD_DARK_NATIVE_CONTENT_LAYOUT;
            } else if (valid) {
                itemType = expanded ? ResourceIds.AD_BIG_NATIVE_CONTENT_EXPANDED : ResourceIds.AD_BIG_NATIVE_CONTENT;
            }
        }
        return itemType;
    }

    /**
     * Maps an AdSubType directly to an item layout, without needing a live item. Only the two BIG
     * cases use expanded. Any unlisted type gives -1, which is not a layout id, so callers that
     * inflate the result must pass a listed type. A null type throws NullPointerException at the
     * switch.
     */
    public static int getSubTypeLayoutRes(AdSubType type, boolean expanded) {
        int layoutType;
        switch (type) {
            case CTN_GOOGLE_APP:
                layoutType = ResourceIds.AD_NATIVE_GAM_LAYOUT;
                break;
            case CTN_GOOGLE_APP_COMPACT:
                layoutType = ResourceIds.AD_NATIVE_GAM_COMPACT_LAYOUT;
                break;
            case CTN_GOOGLE_APP_MEDIUM:
                layoutType = ResourceIds.AD_NATIVE_GAM_MEDIUM_LAYOUT;
                break;
            case CTN_GOOGLE_APP_BIG:
                layoutType = expanded ? ResourceIds.GAM_BIG_NATIVE_APP_EXPANDED : ResourceIds.GAM_BIG_NATIVE_APP;
                break;
            case CTN_ATF_50_GOOGLE_APP:
                layoutType = ResourceIds.AD_ATF_50_NATIVE_APP_LAYOUT;
                break;
            case CTN_ATF_100_GOOGLE_APP:
                layoutType = ResourceIds.AD_ATF_100_NATIVE_APP_LAYOUT;
                break;
            case CTN_CAROUSAL:
                layoutType = ResourceIds.AD_CAROUSEL_LAYOUT;
                break;
            case CTN_VIDEO:
                layoutType = ResourceIds.COLOMBIA_VIDEO_LAYOUT;
                break;
            case CTN_BANNER:
                layoutType = ResourceIds.BANNER_LAYOUT;
                break;
            case CTN_ATF_50_BANNER:
                layoutType = ResourceIds.AD_ATF_50_BANNER_LAYOUT;
                break;
            case CTN_ATF_100_BANNER:
                layoutType = ResourceIds.AD_ATF_100_BANNER_LAYOUT;
                break;
            case CTN_CONTENT:
                layoutType = ResourceIds.AD_NATIVE_LAYOUT;
                break;
            case CTN_CONTENT_COMPACT:
                layoutType = ResourceIds.AD_NATIVE_COMPACT_LAYOUT;
                break;
            case CTN_CONTENT_MEDIUM:
                layoutType = ResourceIds.AD_NATIVE_MEDIUM_LAYOUT;
                break;
            case CTN_CONTENT_BIG:
                layoutType = expanded ? ResourceIds.AD_BIG_NATIVE_CONTENT_EXPANDED : ResourceIds.AD_BIG_NATIVE_CONTENT;
                break;
            case CTN_ATF_100_CONTENT:
                layoutType = ResourceIds.AD_ATF_100_NATIVE_CONTENT_LAYOUT;
                break;
            case CTN_ATF_50_CONTENT:
                layoutType = ResourceIds.AD_ATF_50_NATIVE_CONTENT_LAYOUT;
                break;

            default:
                layoutType = -1;
                break;
        }
        return layoutType;
    }

    /**
     * Any slot type not listed falls back to the dynamic slot layout.
     */
    public static int getSlotLayoutRes(AdsSlotType type) {
        int layoutType;
        switch (type) {
            case CTN_TYPE_SLOT_DETAIL:
                layoutType = ResourceIds.AD_VIEW_SLOT_DETAIL_LAYOUT;
                break;
            case CTN_TYPE_SLOT_DETAIL_MIDDLE:
                layoutType = ResourceIds.AD_VIEW_SLOT_DETAIL_MIDDLE_LAYOUT;
                break;
            case CTN_TYPE_SLOT_DETAIL_MIDDLE_SLIDE:
                layoutType = ResourceIds.AD_VIEW_SLOT_DETAIL_MIDDLE_SLIDE_LAYOUT;
                break;
            case CTN_TYPE_SLOT_HORIZONTAL_SLIDE:
                layoutType = ResourceIds.AD_VIEW_SLOT_HORIZONTAL_SLIDE_LAYOUT;
                break;
            case CTN_TYPE_SLOT_LIST_COMPACT:
                layoutType = ResourceIds.AD_VIEW_SLOT_LIST_COMPACT_LAYOUT;
                break;
            case CTN_TYPE_SLOT_LIST_MEDIUM:
                layoutType = ResourceIds.AD_VIEW_SLOT_LIST_MEDIUM_LAYOUT;
                break;
            case CTN_TYPE_SLOT_FULLSCREEN_ADS:
                layoutType = ResourceIds.AD_VIEW_SLOT_FULLSCREEN_ADS_LAYOUT;
                break;
            case CTN_TYPE_SLOT_ATF_SMALL:
                layoutType = ResourceIds.AD_VIEW_SLOT_ATF_SMALL_LAYOUT;
                break;
            case DFP_TYPE_SLOT_HEADER:
                layoutType = ResourceIds.AD_VIEW_SLOT_GAM_HEADER_LAYOUT;
                break;

            case CTN_TYPE_SLOT_BRIEF:
                layoutType = ResourceIds.AD_VIEW_SLOT_BRIEF_LAYOUT;
                break;
            default:
                layoutType = ResourceIds.AD_VIEW_SLOT_DYNAMIC_LAYOUT;
                break;
        }
        return layoutType;
    }


    /**
     * Layout id for an ad placeholder; the class itself never uses it.
     */
    public static int getPlaceholderType() {
        return ResourceIds.AD_INFEED_PLACEHOLDER_LAYOUT;
    }

    /**
     * Inflates the slot layout without attaching it, then replaces the children of its
     * BODY_CONTAINER with the non-expanded sub-type layout. The slot layout must contain
     * BODY_CONTAINER, or the cast result is null and removeAllViews throws.
     */
    public static View inflateCompactView(ViewGroup viewGroup, AdSubType type, AdsSlotType slotType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        int slotLayoutRes = getSlotLayoutRes(slotType);
        int layoutRes = getSubTypeLayoutRes(type, false);
        View root = inflater.inflate(slotLayoutRes, viewGroup, false);
        ViewGroup parent = (ViewGroup) root.findViewById(ViewIds.BODY_CONTAINER);
        View body = inflater.inflate(layoutRes, parent, false);
        parent.removeAllViews();
        parent.addView(body);
        return root;

    }

    /**
     * Same steps as inflateCompactView, except the sub-type layout is looked up with expanded
     * true, which only changes the result for the two BIG sub-types.
     */
    public static View inflateExpandedView(ViewGroup viewGroup, AdSubType type, AdsSlotType slotType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        int slotLayoutRes = getSlotLayoutRes(slotType);
        int layoutRes = getSubTypeLayoutRes(type, true);
        View root = inflater.inflate(slotLayoutRes, viewGroup, false);
        ViewGroup parent = (ViewGroup) root.findViewById(ViewIds.BODY_CONTAINER);
        View body = inflater.inflate(layoutRes, parent, false);
        parent.removeAllViews();
        parent.addView(body);
        return root;
    }

    /**
     * adItem is read each time, so a setCurrentItem call changes the type reported on the next
     * refresh.
     */
    @Override
    protected int getItemViewTypeInternal(int position) {
        // With no item this returns ATTACHED_AD_LAYOUT2, which makes the static createViewHolder return
        // null so the base adapter builds the holder.
        return getAdViewType(slotType,adItem);
    }

    /**
     * The view type combines the slot layout and the item layout so that each pair gets its own type.
     */
    public static int getAdViewType(AdsSlotType slotType, ItemSelection item) {
        if (item == null)
            return ResourceIds.ATTACHED_AD_LAYOUT2;
        else {
            final int layoutRes = getLayoutResId(item);
            // Worked case: if layoutRes were 0x7F0C0012 and slotLayoutRes 0x7F0D0034, the shift
            // keeps 0x0012 in the high half and the mask keeps 0x0034 in the low half, giving
            // 0x00120034.
            int slotLayoutRes = getSlotLayoutRes(slotType);
            // Both are layouts of the app, which differ in their low 16 bits: the item layout's go
            // in the high half and the slot layout's in the low half, so no two pairs share a type.
            return (layoutRes << 16) | (slotLayoutRes & 0xFFFF);
        }
    }




    /**
     * Holder whose root is the slot layout; the item layout is later placed inside bodyContainer.
     */
    public static class AdViewHolder extends TypedItemAdapter.TypedViewHolder {

         /**
          * Package-private so bindViewHolder can reach the sponsored label views inside it.
          */
         ViewGroup topContainer;
        /**
         * Target for inflateItemLayout in createViewHolder and for bindAdByType in bindViewHolder.
         */
        ViewGroup bodyContainer;


        /**
         * Private, so holders are only built by the static createViewHolder. Either container may be null
         * if the slot layout lacks that id.
         */
        private AdViewHolder(int layoutId, Context context, ViewGroup parent) {
            super(layoutId, context, parent);
            topContainer = (ViewGroup) findView(ViewIds.VIEW_SLOT_TOP_CONTAINER);
            bodyContainer = (ViewGroup) findView(ViewIds.BODY_CONTAINER);
        }
    }

    /**
     * The response's own carousel view, or one already in root, is only used to check that a
     * carousel is present. The layout is then re-inflated, and the carousel view in the new layout
     * gets the response and commit. If neither view exists, root is left untouched.
     */
    private static void bindCarousel(ItemSelection item, ViewGroup root) {
        ColombiaCarouselAdView carouselView = item.getResponse().getCarouselAdview();
        if (carouselView == null) {
            carouselView = root.findViewById(ViewIds.CAROUSEL_LAYOUT_AD_VIEW);
        }
        if (carouselView != null) {
            root.removeAllViews();
            inflateItemLayout(item, root);

            ColombiaCarouselAdView parent = root.findViewById(ViewIds.CAROUSEL_LAYOUT_AD_VIEW);
            parent.setAdResponse(item.getResponse());
            parent.commit();
        }
    }

    /**
     * The layout is always re-inflated first. Only the plain BANNER_LAYOUT gets a height override,
     * and only when the item reports an ad height above 0; the dp value is turned into pixels by
     * AppUtils.dpToPixels. ATF banner layouts keep their own height.
     */
    private static void bindBanner(ItemSelection item, ViewGroup root, View mobfoxBanner) {
        int layoutRes = inflateItemLayout(item, root);
        BannerAdView view = root.findViewById(ViewIds.AD_BANNER_VIEW);
        if (view != null && layoutRes == ResourceIds.BANNER_LAYOUT) {
            if (item.getItem() != null && item.getItem().getAdHeight() > 0) {
                ViewGroup.LayoutParams lParams = view.getLayoutParams();
                lParams.height = AppUtils.dpToPixels(view.getContext(), item.getItem().getAdHeight());
                view.setLayoutParams(lParams);
            }
        }
        view.setParentScrollableView(mobfoxBanner);
        view.commitItem(item.getItem());

    }

    /**
     * A video view already held by the manager for the item's UID is reused, and the layout is
     * only inflated when none exists. The video view is then moved into LIVE_TV. It is detached
     * from its old parent first, because Android throws IllegalStateException when adding a view
     * that still has a parent. Without a LIVE_TV container the view stays where it was committed.
     */
    public static void bindVideo(AdManager adManager,ItemSelection item, ViewGroup root) {

        ColombiaVideoView videoView = adManager.getColombiaManager().getColombiaVideoAdView(item.getItem().getUID());
        if (videoView == null) {
            root.removeAllViews();
            inflateItemLayout(item, root);
            videoView = root.findViewById(ViewIds.VIDEO_AD_VIEW);
        }
        if (videoView != null) {
            videoView.commitItem(item.getItem());

            ViewGroup liveTV = root.findViewById(ViewIds.LIVE_TV);
            if (liveTV == null) {
                return;
            }
            liveTV.removeAllViews();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null)
                parent.removeView(videoView);
            liveTV.addView(videoView);
        }
    }


    /**
     * Fills a native layout found inside viewGroup and hands each filled view to the ad view
     * through the bind* helpers.
     */
    public static void bindNativeAd(VolleyRequestHelper requestHelper, ItemSelection item, ViewGroup viewGroup) {
        if (viewGroup == null)
            return;

        final Item item2 = item.getItem();

        final NPNetworkImageView imageView = viewGroup.findViewById(ViewIds.AD_MAIN_IMAGE);
        final TextView textCTA = viewGroup.findViewById(ViewIds.AD_ITEM_CTA_BTN);
        final LanguageFontTextView titleTV = viewGroup.findViewById(ViewIds.AD_ITEM_PRIMARY_TEXT_TV);
        final RatingBar ratingBar = viewGroup.findViewById(ViewIds.AD_RATING_BAR);
        final TextView ratingCountTV = viewGroup.findViewById(ViewIds.AD_RATING_COUNT);
        final TextView ratingPriceTV = viewGroup.findViewById(ViewIds.AD_PRICE_TV);
        final TextView brandTV = viewGroup.findViewById(ViewIds.AD_MAIN_BRAND);
        final ImageView colombiaImage = viewGroup.findViewById(ViewIds.AD_MAIN_COLOMBIA_LOGO);

        // These views start hidden on every bind, and each is shown again only when the item has
        // data for it. This stops a reused layout from keeping a previous ad's values.
        hideView(textCTA);
        hideView(ratingBar);
        hideView(ratingCountTV);
        hideView(ratingPriceTV);


        // The title font follows the publication language stored in preferences.
        int languageId = PublicationsManager.PubLang.fromPreferences(viewGroup.getContext()).languageId;

        titleTV.setLanguage(languageId);
        titleTV.setText(item2.getTitle());

        bindTitle(viewGroup, titleTV);

        if (imageView != null) {

            // Index 76 makes the image half the screen height. Example: on a 1080x2000 screen the
            // height is 1000 and the ratio is 1000/1080, about 0.93. Valid items use a fixed 0.75
            // ratio without cropping; all others crop.
            if (item.getIndex() == 76) {
                int height = AppUtils.getScreenHeight(imageView.getContext()) / 2;
                imageView.setHeightRatio((float) height / AppUtils.getScreenWidth(imageView.getContext()));
                imageView.setMinimumHeight(height);
            } else if (item.isValid()) {
                imageView.setHeightRatio(0.75f);
                imageView.setIsCroppingEnabled(false);
            } else {
                imageView.setIsCroppingEnabled(true);
            }

            imageView.setDefaultImageResId(DrawableIds.COLOMBIA_NA_IMAGEVIEW);

            // Without a URL or an image cache no request is made, and the default image set above
            // stays.
            if (!TextUtils.isEmpty(item2.getImageUrl()) && requestHelper != null &&
                    requestHelper.getImageCache() != null) {
                imageView.setImageUrl(item2.getImageUrl(), requestHelper.getImageCache());
            }

            bindImage(viewGroup, imageView);

        }

        ColombiaAdManager.ITEM_TYPE dfpType = item2.getItemType();

        // The item's own CTA text is shown only for ITEM_TYPE.NATIVE. Other valid items still get
        // a button, labelled "View More" when the CTA text is empty. Example: a valid GAM_NATIVE
        // item with no CTA text shows "View More". Invalid non-NATIVE items keep the button
        // hidden.
        if (textCTA != null) {
            if (!TextUtils.isEmpty(item2.getCtaText())
                    && dfpType ==
                    ColombiaAdManager.ITEM_TYPE.NATIVE) {

                textCTA.setVisibility(View.VISIBLE);
                textCTA.setText(item2.getCtaText());

                bindCallToAction(viewGroup, textCTA);
            } else if (item.isValid()) {

                textCTA.setVisibility(View.VISIBLE);
                textCTA.setText(!TextUtils.isEmpty(item2.getCtaText()) ? item2.getCtaText() : "View More");
                bindCallToAction(viewGroup, textCTA);
            }
        }

        // Rating and price are filled only for NATIVE items, and only when all three views exist
        // in the layout.
        if (dfpType == ColombiaAdManager.ITEM_TYPE.NATIVE) {
            if (ratingCountTV != null && ratingBar != null && ratingPriceTV != null) {
                float rating = parseStarRating(item2);
                // A rating of 0, which includes a missing or unreadable rating, leaves the bar
                // hidden. A count of 12 shows as "(12)". INVISIBLE, not GONE, keeps the count's
                // space when there is no count.
                if (rating > 0) {
                    ratingBar.setRating(rating);

                    if (item2.getReviewsCount() != null && item2.getReviewsCount() > 0) {
                        ratingCountTV.setText("(" + item2.getReviewsCount() + ")");
                        ratingCountTV.setVisibility(View.VISIBLE);
                    } else {
                        ratingCountTV.setVisibility(View.INVISIBLE);
                    }

                    ratingBar.setVisibility(View.VISIBLE);
                    bindRating(viewGroup, ratingBar);
                }

                if (!TextUtils.isEmpty(item2.getPrice())) {
                    ratingPriceTV.setText(item2.getPrice());
                    ratingPriceTV.setVisibility(View.VISIBLE);
                    bindPrice(viewGroup, ratingPriceTV);
                }
            }
        }

        // The brand text is set and registered even when the item has no brand.
        if (brandTV != null) {
            brandTV.setText(item2.getBrand());
            bindBrand(viewGroup, brandTV);
        }

        // Only an AdView gets the logo view; a GoogleAdView group skips this.
        if (colombiaImage != null && viewGroup instanceof AdView) {
            ((AdView) viewGroup).setColombiaView(colombiaImage);
        }

        // isBackgroundEnabled is true once this check passes, so the background is always loaded
        // with blur.
        if (imageView != null && item.getIndex() == 76 && item.isBackgroundEnabled()) {
            loadBackgroundImage(requestHelper, viewGroup, item2.getImageUrl(), item.isBackgroundEnabled());
        }
    }

    /**
     * Null-tolerant because many of the ids may be absent from the chosen layout.
     */
    private static void hideView(View view) {
        if (view == null)
            return;
        view.setVisibility(View.GONE);
    }

    /**
     * Replaces the children of the group with the item's layout.
     *
     * @return the inflated layout id, or -1 if the group or the item is missing
     */
    private static int inflateItemLayout(ItemSelection item, ViewGroup groupView) {
        if (groupView == null || item == null) {
            return -1;
        }
        final int layoutRes = getLayoutResId(item);
        Context context = groupView.getContext();

        // With no parent passed to inflate, the layout_ attributes on the layout's root are not
        // applied; addView then gives the view the group's default layout params.
        View newView = View.inflate(context, layoutRes, null);

        groupView.removeAllViews();
        groupView.addView(newView);

        return layoutRes;
    }



    /**
     * Any exception, for example a NullPointerException when getStarRating returns null, leaves
     * the result at 0, which bindNativeAd treats as no rating.
     */
    private static float parseStarRating(Item item2) {
        float float1 = 0f;
        try {
            float1 = item2.getStarRating().floatValue();
        } catch (Exception e) {
        }
        return float1;
    }

    /**
     * A null item skips both steps. Binding comes before registration, so the views are filled
     * when the response is reported to AdManager.
     */
    public static void bindAdItem(VolleyRequestHelper requestHelper,AdViewHolder viewHolder, AdManager adManager, ItemSelection item, View recyclerView) {
        if (item != null) {
            bindViewHolder(requestHelper, adManager, item, viewHolder, recyclerView);
            registerAdView(adManager,viewHolder.getItemView(), item.getResponse());
        }
    }

    /**
     * Failures from AdManager.onResponse are logged and do not stop the binding that follows.
     */
    private static void registerAdView(AdManager adManager,View rootView, ItemResponse response) {
        try {
            adManager.onResponse(response, rootView);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Loads the item image into AD_MAIN_BACKGROUND. The view's minimum height is set to the full
     * screen height, while the request is given the screen width and half the screen height as its
     * size bounds. The result goes to onBackgroundLoaded. An empty URL or a null group returns
     * before anything changes.
     */
    private static void loadBackgroundImage(VolleyRequestHelper requestHelper, ViewGroup viewGroup, String imageUrl, final boolean blur) {
        if (viewGroup == null)
            return;

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        final ImageView imageView = viewGroup.findViewById(ViewIds.AD_MAIN_BACKGROUND);



        final int screenWidth = AppUtils.getScreenWidth(viewGroup.getContext());
        final int screenHight = AppUtils.getScreenHeight(viewGroup.getContext());

        final int maxHeight = screenHight / 2;



        imageView.setMinimumHeight(screenHight);

         ImageRequest request = new ImageRequest(
                imageUrl,
                (volleyResponse, bitmap) -> onBackgroundLoaded(imageView, blur, volleyResponse, bitmap),
                screenWidth, maxHeight,
                ImageView.ScaleType.FIT_XY,
                Bitmap.Config.RGB_565,
                new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                },
                false,
                Color.BLACK);

        requestHelper.submit(request);
    }

    /**
     * The bind* helpers below each pass one filled view to the ad view. GoogleAdView is tested
     * before AdView, and any exception is logged so one failed call does not stop the rest of
     * bindNativeAd.
     */
    private static void bindTitle(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null)
            return;

        try {

            if (viewGroup instanceof GoogleAdView) {
                ((GoogleAdView) viewGroup).setTitleView(view);
            } else if (viewGroup instanceof AdView) {
                ((AdView) viewGroup).setTitleView(view);
            }

        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

    }

    /**
     * Registers the rating bar, and is called only after a rating above 0 has been shown.
     */
    private static void bindRating(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null)
            return;

        try {

            if (viewGroup instanceof GoogleAdView) {
                ((GoogleAdView) viewGroup).setRating(view);
            } else if (viewGroup instanceof AdView) {
                ((AdView) viewGroup).setRating(view);
            }

        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

    }

    /**
     * Registers the main image after its size and URL are set.
     */
    private static void bindImage(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null)
            return;

        try {

            if (viewGroup instanceof GoogleAdView) {
                ((GoogleAdView) viewGroup).setImageView(view);
            } else if (viewGroup instanceof AdView) {
                ((AdView) viewGroup).setImageView(view);
            }

        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

    }

    /**
     * Registers the CTA view, and is called only when the button is made visible.
     */
    private static void bindCallToAction(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null)
            return;

        try {

            if (viewGroup instanceof GoogleAdView) {
                ((GoogleAdView) viewGroup).setCallToActionView(view);
            } else if (viewGroup instanceof AdView) {
                ((AdView) viewGroup).setCallToActionView(view);
            }

        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

    }

    /**
     * Registers the brand view whenever the layout contains one.
     */
    private static void bindBrand(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null)
            return;

        try {

            if (viewGroup instanceof GoogleAdView) {
                ((GoogleAdView) viewGroup).setBrandView(view);
            } else if (viewGroup instanceof AdView) {
                ((AdView) viewGroup).setBrandView(view);
            }

        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

    }


    /**
     * Registers the price view, and is called only when the price text is not empty.
     */
    private static void bindPrice(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null)
            return;

        try {

            if (viewGroup instanceof GoogleAdView) {
                ((GoogleAdView) viewGroup).setPriceView(view);
            } else if (viewGroup instanceof AdView) {
                ((AdView) viewGroup).setPriceView(view);
            }

        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

    }

    /**
     * The bitmap is shrunk to 120x120 before blurring, so Blurry works on a small image. The
     * overlay alpha of 100 out of 255 darkens it by about 39 percent. The blur runs asynchronously
     * and then sets the result on the view.
     */
    private static void onBackgroundLoaded(ImageView imageView, boolean blur, VolleyResponse response, Bitmap bitmap) {

        if (bitmap == null || imageView == null)
            return;


        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, false);

        if (blur) {

            Blurry.with(imageView.getContext())
                    .radius(4).color(Color.argb(100, 0, 0, 0)).async().from(scaledBitmap).into(imageView);
        }


    }


    /**
     * @param dfpNative   ad root view, used as the group to bind into
     * @param nativeAd    view passed to banner ads as their scrollable parent
     */
    public static void bindGroupView(VolleyRequestHelper requestHelper, AdManager adManager, ItemSelection item, View dfpNative, View nativeAd) {

        // Registers before binding, and never inflates: dfpNative must already hold the layout
        // that matches the item.
        registerAdView(adManager,dfpNative, item.getResponse());

        final ViewGroup groupView = (ViewGroup) dfpNative;
        bindAdByType(requestHelper, adManager,item, groupView, nativeAd);
    }

    /**
     * Replaces groupView's children with the item layout, then registers and binds it, in that
     * order.
     */
    public static void bindInflatedView(VolleyRequestHelper requestHelper, AdManager adManager,ItemSelection item, ViewGroup groupView, View nativeAd) {
        inflateItemLayout(item, groupView);

        registerAdView(adManager,groupView, item.getResponse());

        bindAdByType(requestHelper, adManager, item, groupView, nativeAd);
    }


    /**
     * @param item      item representing remote INFEED ad type
     * @param groupView view representing to the parent view in one which ad view
     *                  needs to be inflated
     */
    public static void bindAdToGroup(VolleyRequestHelper requestHelper, AdManager adManager, ItemSelection item, ViewGroup groupView) {

        // Same steps as bindInflatedView but with no scrollable parent, so a banner gets null
        // there.
        inflateItemLayout(item, groupView);

        registerAdView(adManager,groupView, item.getResponse());

        bindAdByType(requestHelper, adManager, item, groupView, null);

    }

    /**
     * For valid items the sponsored label and logo in the top container are made INVISIBLE, which
     * keeps their space, and only when both exist. The item itself is bound into bodyContainer.
     */
    private static void bindViewHolder(VolleyRequestHelper requestHelper, AdManager adManager, ItemSelection item, AdViewHolder viewHolder, View recycler) {


        if (item.isValid() && viewHolder.topContainer != null) {
            View sponsoredAdLayout = viewHolder.topContainer.findViewById(ViewIds.SPONSORED_AD_LAYOUT);
            View colombiaView = viewHolder.topContainer.findViewById(ViewIds.COLOMBIA_VIEW);
            if (sponsoredAdLayout != null && colombiaView != null) {
                sponsoredAdLayout.setVisibility(View.INVISIBLE);
                colombiaView.setVisibility(View.INVISIBLE);
            }
        }


        bindAdByType(requestHelper, adManager, item, viewHolder.bodyContainer, recycler);
    }

    /**
     * bind the item to the view matching its ad type
     *
     * @param item      item representing remote INFEED ad type
     * @param groupView view representing to the parent view in one which ad view
     *                  needs to be inflated
     * @param recycler  view passed to banner ads as their scrollable parent
     */
    private static void bindAdByType(VolleyRequestHelper requestHelper, AdManager adManager, ItemSelection item, ViewGroup groupView, View recycler) {

        // The checks follow the same order as getLayoutResId, so each branch looks for views that
        // exist in the layout chosen for the same item.
        ColombiaAdManager.ITEM_TYPE dfpType = item.getItem().getItemType();
        if (item.getResponse().isCarousel()) {
            bindCarousel(item, groupView);
        } else if (dfpType == ColombiaAdManager.ITEM_TYPE.BANNER) {
            bindBanner(item, groupView, recycler);
        } else if (dfpType == ColombiaAdManager.ITEM_TYPE.GAM_NATIVE) {

            // The NativeAdView is attached to the GoogleAdView before any fields are filled, and
            // commitItem runs only after bindNativeAd.
            GoogleAdView googleAdView = (GoogleAdView)groupView.findViewById(ViewIds.GOOGLE_AD_VIEW);

            NativeAdView googleView = (NativeAdView)groupView.findViewById(ViewIds.NATIVE_AD_VIEW);

            googleAdView.setGoogleView(googleView);


            bindNativeAd(requestHelper, item, googleAdView);

            googleAdView.commitItem(item.getItem());
        } else if (dfpType == ColombiaAdManager.ITEM_TYPE.VIDEO) {
            bindVideo(adManager,item, groupView);
        } else {

            // If the layout has no AD_VIEW, bindNativeAd returns on the null group and the
            // NullPointerException from commitItem is caught and logged.
            try {
                AdView adView = (AdView)groupView.findViewById(ViewIds.AD_VIEW);

                bindNativeAd(requestHelper, item, adView);
                adView.commitItem(item.getItem());
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }

    }

    /**
     * Returns null for ATTACHED_AD_LAYOUT2 so the caller can fall back. Otherwise the holder is
     * built from the slot layout and the item layout is inflated into its body container right
     * away. A null item or missing body container leaves the body as inflated.
     */
    public static TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType2, ItemSelection bindingInfo, AdsSlotType slotType) {
        if (viewType2==ResourceIds.ATTACHED_AD_LAYOUT2){
            return  null;
        }

        int slotLayoutRes = getSlotLayoutRes(slotType);
        final AdViewHolder adViewHolder = new AdViewHolder(slotLayoutRes, context, parent);

        final ViewGroup adRoot = adViewHolder.bodyContainer;
        inflateItemLayout(bindingInfo, adRoot);

        return adViewHolder;

    }

    /**
     * Returns the single item, or null when none is set.
     */
    public ItemSelection getCurrentItem() {
        return adItem;
    }


    /**
     * Only holders built by createViewHolder get ad binding; the base adapter's holder is left as
     * the parent class bound it. The recycler view is passed as the scrollable parent for banners.
     */
    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder h, int position) {
        super.bindItemView(h, position);


        if (h instanceof AdViewHolder) {
            final AdViewHolder adViewHolder = (AdViewHolder) h;

            bindAdItem(getRequestManager(),adViewHolder,adManager,adItem,getRecyclerView());
        }
    }

    /**
     * The adapter shows at most one row: 1 when an item is set, else 0.
     */
    @Override
    protected int getDataCount() {
        return adItem==null?0:1;
    }

    /**
     * Replaces the item and asks for a refresh; the view type and count then follow the new item.
     */
    public void setCurrentItem(ItemSelection adItem) {
        this.adItem = adItem;
        refreshWhenReady();
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType2, int index) {
        TypedItemAdapter.TypedViewHolder vh = createViewHolder(context, parent, viewType2, adItem, slotType);
        if (vh == null){
            vh = super.createViewHolder(context, parent, viewType2, index);
        }
        return vh;
    }
}
