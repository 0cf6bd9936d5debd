/*
 * Drives a home feed list on a RecyclerView. It maps each list item to a row type, builds and
 * binds the built-in rows itself (native and display ad slots, a widget carousel, city-news and
 * notification prompts, a poll, a score survey, a points banner, two swipeable banners, weather
 * and election views) and hands every other row to subclasses through createOtherViewHolder and
 * bindOtherItem. resolveViewType picks a row type mostly from the item's getPosition value,
 * createViewHolder builds the matching holder, and onBindItem dispatches on item type and then on
 * holder class. Native ad results live in a per-adapter map stored inside the AdManager, keyed by
 * adapter position plus category; ad callbacks fill that map and call notifyItemChanged so the row
 * is re-resolved and rebound. Dismissal flags and session counters are kept in preferences, and
 * binds read values set through configure (urls, widget items, session limits).
 */
package app.home2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import dfp.CtnAdContainerProvider;
import ads.AdConfig2;
import ads2.ViewTypes;
import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.ItemSelection;
import ads.render.NativeAdAdapter;
import analytics.AnalyticsEvents;
import home.widgets.BannerPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.analytics3.ReadNewsCache;
import app.analytics3.VoteCache;
import app.election.view.ElectionSectionView;
import app.election.view.ItemBannerView;
import app.election.view.WeatherWidget;
import app.fragment.BundleArgs;
import app.fragment.LocationCountryFragment;
import app.image.ImageRequest;
import app.imageloader.ImageConfig;
import app.logging2.RemoteLogger;
import app.volley.VolleyRequestHelper;
import pager.CarouselPagerHelper;
import app.prefs.PreferenceStore2;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import news.app.SharedCacheHolder;
import app.feed.AnalyticsParams;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.UrlPlaceholders;
import app.viewpool.ViewPool;
import app.widget.BaseWidget;

import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.core.widget.SwipeControlledViewPager;
import com.ixvevel.np.data.model.AbTestLocation;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.ImageBannerItem;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.weather.NpWeatherWidgetData;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.adMob.DFPAdViewContainer;
import com.ixvevel.np.shared.adMob.DorlaViaAdViewContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.home.innerwidget.views.CarouselIndicatorLayout;
import com.ixvevel.np.shared.ui.widget.NpWeatherView;
import com.ixvevel.np.shared.ui.widget.OverflowMenuCard;
import com.sybezo.imageloader.imageview.TOIImageView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class HomeListAdapter<T> extends ItemListAdapter<T>
        implements DorlaViaAdViewContainer.CtnBackFillCall {

    /**
     * Row view-type ids returned by resolveViewType and matched by createViewHolder's if-else
     * chain. If two of these resolved to the same id, the earlier branch in createViewHolder would
     * always win, so each one needs to stay distinct from the others and from the types used by
     * subclasses.
     */
    private static final int viewTypeAdBanner = ResourceIds.ad_banner;
    private static final int viewTypeCarousel = ResourceIds.carousel;
    private static final int viewTypeImageBanner = ResourceIds.image_banner;
    private static final int viewTypeTitledBanner = ResourceIds.titled_banner;
    private static final int viewTypeTitledBannerAlt = ResourceIds.titled_banner_alt;
    private static final int viewTypeNotificationPrompt = ResourceIds.notification_prompt;
    private static final int viewTypeCityNews = ResourceIds.city_news;
    private static final int viewTypeCityNewsAlt = ResourceIds.city_news_alt;
    private static final int viewTypeCityNewsExtra = ResourceIds.city_news_extra;
    private static final int viewTypeNpsSurvey = ResourceIds.nps_survey;
    private static final int viewTypePoll = ResourceIds.poll;
    private static final int viewTypeTimesPointBanner = ResourceIds.times_point_banner;
    private static final int viewTypeCustom = ResourceIds.custom_widget;
    private static final int viewTypeSectionHeader = ResourceIds.section_header;
    private static final int viewTypeWeather = ResourceIds.weather;
    private static final int viewTypeElectionBanner = ResourceIds.election_banner;
    private static final int viewTypeElectionSection = ResourceIds.election_section;

    protected PublicationsManager.PubLang language;
    /**
     * View pool passed to every built-in holder constructor and exposed to subclasses through
     * getViewHolderParams.
     */
    private final ViewPool viewHolderParams;
    /**
     * Used only as the map key inside cityCodeCache, never as a city value shown to the user.
     */
    private final String defaultCityCode = "101";
    private final List<BaseWidget> adapterItems = new ArrayList<>();
    /**
     * Maps a position+category key to a random DFP request id, so the same ad slot reuses one id
     * across rebinds. Entries are never removed.
     */
    private final HashMap<String, Integer> ctnIdByPosition = new HashMap<>();
    /**
     * Native ad requests in flight, keyed category+position (the reverse of the cache key order).
     * bindNativeAd checks it to avoid duplicate requests on rebind, and both ad callback outcomes
     * remove the key.
     */
    private final HashSet<String> requestedAdKeys = new HashSet<>();
    /**
     * Holds at most the defaultCityCode key. Its value is null while a location lookup is in
     * flight, "city:tmp" after a successful lookup, and "no" after a failed one. It is cleared
     * when the adapter leaves the RecyclerView.
     */
    private final HashMap<String, String> cityCodeCache = new HashMap<>();
    /**
     * Fetched lazily on the first applyThemeForKey call, using that call's view context.
     */
    private ReadNewsCache themeHelper;
    private String sourceKey;
    private AdManager adCache;
    private String screenName;
    private URLS urls;
    private String primaryTrackingId;
    private String secondaryTrackingId;
    private FragmentManager fragmentManager;
    /**
     * When true, survey rows resolve to the empty view. configure sets it from the inverse of
     * npsSurveyEnabled, and a submitted vote sets it through resetSurveyState.
     */
    private boolean npsSurveyHidden;
    private boolean showHeader = true;
    private String adUnitPath;
    private String adSlotKey;
    private boolean ctnEnabled;
    /**
     * Passed to the DFP config builder as its timeout value.
     */
    private long adRequestOffset;
    /**
     * When true, the DFP config also carries the item's label as its URL.
     */
    private boolean sendItemPayload;
    /**
     * Session count the carousel needs to reach before it reappears after being removed.
     * sessionLimitCity plays the same role for the city-news row, and configure overwrites its
     * default of 3.
     */
    private int sessionLimit;
    private int sessionLimitCity = 3;
    /**
     * Created lazily in createViewHolder before the first carousel holder is built, then shared by
     * every carousel holder so the selected page survives recycling.
     */
    private CarouselPagerHelper carouselPagerHelper;
    /**
     * Filtered list from configure. null makes bindCarousel hide the carousel row, and so does an
     * empty list.
     */
    private List<WidgetUrlItem> widgetUrlItems;

    /**
     * viewType goes to the base adapter. Ad, URL and session settings start unset until configure
     * runs.
     */
    public HomeListAdapter(int viewType, PublicationsManager.PubLang pubLang, ViewPool viewPool) {
        super(viewType);
        this.language = pubLang;
        viewHolderParams = viewPool;
    }

    private void applyTextColor(TextView textView, int colorId) {
        if (textView != null) {
            textView.setTextColor(AppUtils.getColorCompat(textView.getContext(), colorId));
        }
    }

    /**
     * Leaves the holder untouched when the item carries no banners. Otherwise the pager gets 30dp
     * side padding with clipToPadding off, so neighbouring pages peek in, plus a 10dp page gap.
     */
    private void bindTitledBanner(TitledBannerViewHolder holder, DorlaViaNewsListItem item) {
        ArrayList<ImageBannerItem> banners = item.getBannerImages();
        if (banners == null || banners.isEmpty()) {
            return;
        }
        TitledBannerViewHolder.getTitleView(holder).setText(item.getTitle());
        holder.bannerAdapter.setBanners(banners);
        TitledBannerViewHolder.getPager(holder).setAdapter(holder.bannerAdapter);
        TitledBannerViewHolder.getPager(holder).setClipToPadding(false);
        int pageMargin = AppUtils.dpToPixels(TitledBannerViewHolder.getPager(holder).getContext(), 10);
        int sidePadding = AppUtils.dpToPixels(TitledBannerViewHolder.getPager(holder).getContext(), 30);
        TitledBannerViewHolder.getPager(holder).setPadding(sidePadding, 0, sidePadding, 0);
        TitledBannerViewHolder.getPager(holder).setPageMargin(pageMargin);
        // -100000 means no page has been recorded yet. Pager index 5000 acts as offset zero
        // because the page listener subtracts 5000, so a saved offset of 2 restores item 5002.
        if (TitledBannerViewHolder.getSavedPage(holder) == -100000) {
            TitledBannerViewHolder.getPager(holder).setCurrentItem(5000);
        } else {
            TitledBannerViewHolder.getPager(holder).setCurrentItem(TitledBannerViewHolder.getSavedPage(holder) + 5000);
        }
    }

    /**
     * Shows the carousel only when configure supplied widget items, the items are non-empty and
     * the user has not removed it recently. It wires the shared pager helper to this holder's
     * pager, adapter and indicator.
     */
    private void bindCarousel(CarouselViewHolder holder) {
        if (widgetUrlItems == null) {
            holder.hide();
            return;
        }
        // Once the user has removed the carousel it stays hidden until the "app_sessions_count"
        // preference reaches sessionLimit. Both keys are then cleared, so the count restarts the
        // next time the carousel is removed.
        if (AppUtils.getBooleanPref(holder.getItemView().getContext(), "carousel_removed")) {
            if (!AppUtils.isPrefAtLeast(holder.getItemView().getContext(), "app_sessions_count", sessionLimit)) {
                holder.hide();
                return;
            }
            AppUtils.removePrefs(holder.getItemView().getContext(), new String[]{"app_sessions_count", "carousel_removed"});
        }
        if (!widgetUrlItems.isEmpty()) {
            // Removing the listener before adding it keeps the shared helper registered at most
            // once on a pager that is bound again.
            CarouselViewHolder.getPager(holder).removeOnPageChangeListener(carouselPagerHelper);
            CarouselViewHolder.getPager(holder).addOnPageChangeListener(carouselPagerHelper);
            carouselPagerHelper.setAdapter(CarouselViewHolder.getCarouselAdapter(holder));
            carouselPagerHelper.setIndicator(CarouselViewHolder.getIndicator(holder));
            CarouselViewHolder.getCarouselAdapter(holder).setItems(widgetUrlItems, adapterItems);
            // A recycled pager may sit on another page, so it jumps without animation to the page
            // the shared helper remembers.
            if (CarouselViewHolder.getPager(holder).getCurrentItem() != carouselPagerHelper.getCurrentPage()) {
                CarouselViewHolder.getPager(holder).setCurrentItem(carouselPagerHelper.getCurrentPage(), false);
            }
            CarouselViewHolder.getIndicator(holder).setup(CarouselViewHolder.getCarouselAdapter(holder).getPageCount(), carouselPagerHelper.getCurrentPage());
            holder.show();
        } else {
            holder.hide();
        }
    }

    /**
     * Decides between hiding the row, showing a stored or looked-up city with a change link, or
     * showing a select-city prompt. Translated labels come from ManagersHub for the adapter's
     * language.
     */
    private void bindCityNews(CityNewsViewHolder holder, int position) {
        // Same removal back-off as the carousel, but this check uses isPrefGreaterThan with
        // sessionLimitCity where the carousel uses isPrefAtLeast with sessionLimit.
        if (AppUtils.getBooleanPref(holder.getItemView().getContext(), "city_news_removed")) {
            if (!AppUtils.isPrefGreaterThan(holder.getItemView().getContext(), "app_sessions_count_city", sessionLimitCity)) {
                holder.hide();
                return;
            }
            AppUtils.removePrefs(holder.getItemView().getContext(), new String[]{"app_sessions_count_city", "city_news_removed"});
        }
        PreferenceStore2 prefs = getPreferences(holder.getItemView().getContext());
        String storedCityCode = prefs.getString("pref_city_code", null);
        // A stored code without a colon hides the row. Codes with a colon are read as "name:rest",
        // and later only the part before the first colon is shown.
        if (!TextUtils.isEmpty(storedCityCode) && !storedCityCode.contains(":")) {
            holder.hide();
            return;
        }
        // With no stored city, the cached lookup value decides: empty (including the null
        // placeholder during a fetch) hides the row; "no" leaves storedCityCode empty, so the
        // select-city prompt shows; any other value refreshes publications and is shown as the
        // city.
        if (TextUtils.isEmpty(storedCityCode) && !cityCodeCache.isEmpty()) {
            if (cityCodeCache.containsKey(defaultCityCode)) {
                String cachedCity = cityCodeCache.get(defaultCityCode);
                if (TextUtils.isEmpty(cachedCity)) {
                    holder.hide();
                    return;
                } else if (!cachedCity.equalsIgnoreCase("no")) {
                    AppUtils.refreshPublications(holder.getItemView().getContext());
                    storedCityCode = cachedCity;
                }
            } else {
                // Stores a null placeholder before fetching, so later binds find the key and hide
                // the row instead of fetching again. onAbTestLoaded replaces the placeholder and
                // rebinds the row.
                cityCodeCache.put(defaultCityCode, null);
                String locationUrl = UrlPlaceholders.replaceFeedVersion(holder.contextRef.getResources().getString(StringIds.ab_test_location_url));
                LocationCountryFragment.fetchAbTestLocation(urls, locationUrl, getRequestManager(), object -> onAbTestLoaded(position, object));
                holder.hide();
                return;
            }
        }
        ManagersHub hub = ManagersHub.getInstance(holder.getItemView().getContext());
        CityNewsViewHolder.getHeadlineText(holder).setText(hub.getTranslationsById(language.languageId).getLocalNews());
        CityNewsViewHolder.getChangeCityText(holder).setText(hub.getTranslationsById(language.languageId).getChangeCityText());
        CityNewsViewHolder.getDismissText(holder).setText(hub.getTranslationsById(language.languageId).getFlashTextDismiss());
        CityNewsViewHolder.getCityNameText(holder).setText(hub.getTranslationsById(language.languageId).getSelectCity());
        // For a code such as "Delhi:tmp", split(":")[0] gives "Delhi". That name and the
        // change-city link show, and the dismiss and select-city texts hide. Without a city the
        // visibility is reversed.
        if (!TextUtils.isEmpty(storedCityCode)) {
            String cityName = storedCityCode.split(":")[0];
            CityNewsViewHolder.getCityActionText(holder).setText(cityName);
            CityNewsViewHolder.getChangeCityText(holder).setVisibility(View.VISIBLE);
            CityNewsViewHolder.getCityActionText(holder).setVisibility(View.VISIBLE);
            CityNewsViewHolder.getDismissText(holder).setVisibility(View.GONE);
            CityNewsViewHolder.getCityNameText(holder).setVisibility(View.GONE);
        } else {
            CityNewsViewHolder.getChangeCityText(holder).setVisibility(View.GONE);
            CityNewsViewHolder.getCityActionText(holder).setVisibility(View.GONE);
            CityNewsViewHolder.getDismissText(holder).setVisibility(View.VISIBLE);
            CityNewsViewHolder.getCityNameText(holder).setVisibility(View.VISIBLE);
        }
        holder.show();
    }

    /**
     * holder is null when called from loadCtnForItems, and then only the request side runs. A
     * cache entry with key TRUE carries a loaded ItemSelection, which is marked valid only for ad
     * type 1. Key FALSE is a backfill placeholder and triggers nothing. No entry means one request
     * per category+position until a callback clears the in-flight key.
     */
    private void bindNativeAd(TypedViewHolder holder, Context context, int position, GenericListItem item) {
        String categoryKey = item.getCategory();
        if (adCache == null) {
            adCache = ColombiaAdsManager.getInstance(context).createRequest(context, language);
        }
        Map.Entry<Boolean, Object> cached = getCachedAdEntry(position, categoryKey);
        ItemSelection itemSelection = null;
        if (cached != null && cached.getKey()) {
            itemSelection = (ItemSelection) cached.getValue();
            itemSelection.setValid(item.getAdType() == 1);
        } else if (cached == null && !requestedAdKeys.contains(categoryKey + position)) {
            requestedAdKeys.add(categoryKey + position);
            requestCtnAd(context, categoryKey, position, item, null);
        }
        if (holder instanceof CtnAdViewHolder) {
            ((CtnAdViewHolder) holder).bindAdView(getRequestManager(), adCache, itemSelection, getRecyclerView());
        }
    }

    /**
     * Prefers a loaded native ad shown in the holder's ctn group. Only when none is ready does it
     * reveal the DFP group and hand the container a fresh config. Registering this adapter as the
     * backfill callback lets the container call requestCtnBackFill.
     */
    private void bindAdBanner(TypedViewHolder holder, Context context, int position, GenericListItem item) {
        if (!(holder instanceof DfpAdViewHolder)) {
            return;
        }
        DfpAdViewHolder dfpHolder = (DfpAdViewHolder) holder;
        dfpHolder.newsAdContainer.setCtnBackFillCall(this);
        DfpAdViewHolder.getDfpGroup(dfpHolder).setVisibility(View.VISIBLE);
        DfpAdViewHolder.getCtnGroup(dfpHolder).setVisibility(View.GONE);
        DFPAdViewContainer dfpContainer = dfpHolder.dfpAdContainer;
        if (tryBindCtnAd(dfpHolder, item.getLabel(), position)) {
            DfpAdViewHolder.getDfpGroup(dfpHolder).setVisibility(View.GONE);
            return;
        }
        View dfpGroup = DfpAdViewHolder.getDfpGroup(dfpHolder);
        if (dfpGroup != null) {
            dfpGroup.setVisibility(View.VISIBLE);
        }
        // The request id stays the same for this slot across rebinds because getCtnRequestId
        // caches it per position+category.
        dfpContainer.setAdRequestID(getCtnRequestId(position, item.getCategory()));
        AdConfig2.Builder builder = new AdConfig2.Builder()
                .setLabel(item.getCategory())
                .setPageSize(3)
                .setStartIndex(ViewTypes.TYPE_THREE)
                .setCacheable(ctnEnabled)
                .setTimeout(adRequestOffset)
                .setRetries(position)
                .setExtras(AnalyticsParams.buildAnalyticsParams(language, context, adSlotKey));
        if (sendItemPayload) {
            builder.setUrl(item.getLabel());
        }
        // Clears the container's backfill-triggered flag before giving it the new config, so each
        // bind starts without a recorded backfill.
        dfpContainer.setCTNBackFillRequestTriggered(false);
        dfpContainer.setGenericListItem(item);
        dfpContainer.setDfpAdResponse(builder.build(), true);
        dfpContainer.setInVisibleScreen(true);
        dfpContainer.updateVisibility();
    }

    /**
     * Leaves the holder untouched when there are no banners. Side padding (48) and page gap (20)
     * are raw pixels, unlike the dp values in the titled banner, and the pager always restarts at
     * offset zero (index 5000).
     */
    private void bindImageBanner(ImageBannerViewHolder holder, DorlaViaNewsListItem item) {
        ArrayList<ImageBannerItem> banners = item.getBannerImages();
        if (banners == null || banners.isEmpty()) {
            return;
        }
        int screenWidth = AppUtils.getScreenWidth(ImageBannerViewHolder.getPager(holder).getContext());
        // The frame is re-laid out only when the screen width changed since the last bind, for
        // example after rotation. A 1080px width gives (1080 - 96) * 0.57 = 560.88, truncated to
        // 560px.
        if (screenWidth != ImageBannerViewHolder.getScreenWidth(holder)) {
            ImageBannerViewHolder.setScreenWidth(holder, screenWidth);
            int frameHeight = (int) ((screenWidth - 96) * 0.57);
            ImageBannerViewHolder.getFrame(holder).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, frameHeight));
        }
        holder.bannerAdapter.setBanners(banners);
        ImageBannerViewHolder.getPager(holder).setAdapter(holder.bannerAdapter);
        ImageBannerViewHolder.getPager(holder).setClipToPadding(false);
        ImageBannerViewHolder.getPager(holder).setPadding(48, 0, 48, 0);
        ImageBannerViewHolder.getPager(holder).setPageMargin(20);
        ImageBannerViewHolder.getPager(holder).setCurrentItem(5000);
    }

    /**
     * The prompt hides when the publication config disables the card, when notifications are
     * enabled and at least one push tag is stored, or when "notif_card_shown" is false or missing.
     * It shows only when none of those hold.
     */
    private void bindNotificationPrompt(NotificationPromptViewHolder holder) {
        ManagersHub hub = ManagersHub.getInstance(holder.getItemView().getContext());
        if (!hub.getPubConfig(language).isNewsNotificationCard()) {
            holder.hide();
            return;
        }
        PreferenceStore2 prefs = getPreferences(holder.getItemView().getContext());
        boolean notificationEnabled = prefs.getBoolean("notificationEnabled", true);
        Set<String> pushTags = prefs.getStringSet("notifcationPushTags", null);
        if (notificationEnabled && pushTags != null && !pushTags.isEmpty()) {
            holder.hide();
            return;
        }
        if (!prefs.getBoolean("notif_card_shown", false)) {
            holder.hide();
            return;
        }

        NotificationPromptViewHolder.getTitleText(holder).setText(hub.getTranslationsById(language.languageId).getAllowNotifications());
        NotificationPromptViewHolder.getSubtitleText(holder).setText(hub.getTranslationsById(language.languageId).getAllowNotificationsFeatureTxt());
        // Passing true applies the read-text colour to the title; the null secondary view is
        // skipped by applyTextColor.
        applyNightColors(NotificationPromptViewHolder.getTitleText(holder), null, true);
        holder.show();
    }

    /**
     * null data leaves the widget as it was. The listeners passed in have empty bodies, so taps on
     * the menu, weather or pollution areas do nothing from this adapter.
     */
    private void bindWeather(WeatherWidget widget, NpWeatherWidgetData data) {
        if (data != null) {
            widget.weatherView.bind(data, new OverflowMenuCard.OverflowMenuListener() {
                @Override
                public void onFirstActionClicked() {
                }

                @Override
                public void onSecondActionClicked() {
                }
            }, new NpWeatherView.WeatherClickListener() {
                @Override
                public void onWeatherClick(String actionId, String latText) {
                }

                @Override
                public void onPollutionClick(String actionId, String latText) {
                }
            });
        }
    }

    /**
     * The label stays visible in both branches, and the heading hides once VoteCache has a vote
     * for the item's UID. Both taps open the item's deep link with a suffix that tells the target
     * screen whether to show the vote.
     */
    private void bindPoll(PollViewHolder holder, GenericListItem item) {
        ManagersHub hub = ManagersHub.getInstance(PollViewHolder.getHeadingText(holder).getContext());
        PollViewHolder.getYesText(holder).setText(hub.getTranslationsById(language.languageId).getPollYesLabel());
        PollViewHolder.getTitleText(holder).setText(item.getTitle());
        PollViewHolder.getHeadingText(holder).setText(hub.getTranslationsById(language.languageId).getLanguagePolls());
        PollViewHolder.getLabelText(holder).setText(hub.getTranslationsById(language.languageId).getLanguagePollsVote());
        if (VoteCache.getInstance(PollViewHolder.getHeadingText(holder).getContext()).hasVote(item.getUID())) {
            PollViewHolder.getLabelText(holder).setVisibility(View.VISIBLE);
            PollViewHolder.getHeadingText(holder).setVisibility(View.GONE);
        } else {
            PollViewHolder.getLabelText(holder).setVisibility(View.VISIBLE);
            PollViewHolder.getHeadingText(holder).setVisibility(View.VISIBLE);
        }
        PollViewHolder.getPollContainer(holder).setOnClickListener(view -> openPollVoteYes(item, view));
        PollViewHolder.getLabelText(holder).setOnClickListener(view -> openPollVoteNo(item, view));
    }

    /**
     * Returns true only when the holder has a ctn group and the cache holds a loaded, non-null
     * ItemSelection for this position and key. The selection is then marked valid and displayed
     * and rendered into the ctn group: video items through bindAdToGroup, all other items through
     * an inflated view. The caller skips the DFP request when this returns true.
     */
    private boolean tryBindCtnAd(DfpAdViewHolder holder, String categoryKey, int position) {
        ViewGroup ctnGroup = DfpAdViewHolder.getCtnGroup(holder);
        if (ctnGroup == null) {
            return false;
        }
        Map.Entry<Boolean, Object> cached = getCachedAdEntry(position, categoryKey);
        if (cached == null || !cached.getKey()) {
            return false;
        }
        ItemSelection itemSelection = (ItemSelection) cached.getValue();
        if (itemSelection == null) {
            return false;
        }
        DfpAdViewHolder.getDfpGroup(holder).setVisibility(View.GONE);
        ctnGroup.setVisibility(View.VISIBLE);
        itemSelection.setValid(true);
        itemSelection.setDisplayed(true);
        if (itemSelection.getItem().getItemType() == ColombiaAdManager.ITEM_TYPE.VIDEO) {
            NativeAdAdapter.bindAdToGroup(getRequestManager(), adCache, itemSelection, ctnGroup);
        } else {
            NativeAdAdapter.bindInflatedView(getRequestManager(), adCache, itemSelection, ctnGroup, getRecyclerView());
        }
        return true;
    }

    /**
     * After the banner was closed, the widget flag turns back on once the stored session count
     * exceeds the publication's limit. The TimesPointBanner holder calls this before it reads the
     * flag.
     */
    private void applyTpBannerState(Context context) {
        PreferenceStore2 prefs = getPreferences(context);
        if (prefs.getBoolean("tp_banner_removed", false)
                && prefs.getInt("tp_banner_session_count") > ManagersHub.getInstance(context).getPubConfig(language).getTpBannerSessionLimit()) {
            prefs.putBoolean("key_show_tp_widget", true);
        }
    }

    /**
     * Collects matches first and removes them afterwards, so the item list is not changed while it
     * is iterated. Each removal looks up the current index with indexOf, which finds the first
     * equal item.
     */
    private void removeStaleAdItems() {
        List<T> toRemove = new ArrayList<>();
        for (T item : getItems()) {
            if (!(item instanceof GenericListItem)) {
                continue;
            }
            int type = ((GenericListItem) item).getType();
            if (type == 19 || type == 20 || type == 24) {
                toRemove.add(item);
            }
        }
        for (T item : toRemove) {
            removeItem(getItems().indexOf(item));
        }
    }

    /**
     * The ad type is captured when the listener is created, so a later change on the item does not
     * affect validity.
     */
    private AdStateListener createAdCallback(String categoryKey, int position, GenericListItem item, CtnAdContainerProvider callback) {
        int type = item.getAdType();
        return new AdStateListener() {
            @Override
            public void onAdReady(Ad ad, Object response) {
                // Clearing the in-flight key first lets a later bind request again whenever this
                // response yields nothing to cache.
                requestedAdKeys.remove(categoryKey + position);
                if (response != null) {
                    ItemResponse itemResponse = (ItemResponse) response;
                    // Caches a selection only when paid or organic items are present. A response
                    // with neither leaves any FALSE placeholder in place.
                    if ((itemResponse.getPaidItems() != null && !itemResponse.getPaidItems().isEmpty())
                            || (itemResponse.getOrganicItems() != null && !itemResponse.getOrganicItems().isEmpty())) {
                        ItemSelection selection = new ItemSelection(item.getPosition());
                        selection.setResponse(itemResponse);
                        selection.setValid(type == 1);
                        selection.setCarousel(itemResponse.isCarousel());
                        putCachedEntry(position, categoryKey, new AbstractMap.SimpleEntry<>(Boolean.TRUE, selection));
                        // Rebinding makes resolveViewType see the loaded selection, so the row can
                        // switch from its placeholder type to an ad view type.
                        notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onAdClosed(Ad ad) {
            }

            @Override
            public void onAdOpened(Object response) {
                DeeplinkLauncher.openAdItem(adCache, response, language, adSlotKey);
            }

            @Override
            public void onAdFailedToLoad(Ad ad, int errorCode) {
                RemoteLogger.debug("NewAdMob", "ctn request failed " + categoryKey);
                // Dropping the cache entry as well as the in-flight key means the next bind of
                // this slot issues a fresh request.
                requestedAdKeys.remove(categoryKey + position);
                removeCachedEntry(position, categoryKey);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private Map.Entry<Boolean, Object> getCachedAdEntry(int position, String categoryKey) {
        if (TextUtils.isEmpty(categoryKey) || adCache == null) {
            return null;
        }
        Map<String, Map.Entry<Boolean, Object>> cache = adCache.getCached(this);
        if (cache == null) {
            return null;
        }
        return cache.get(position + categoryKey);
    }

    private PreferenceStore2 getPreferences(Context context) {
        return SharedCacheHolder.createTracker(context);
    }

    /**
     * The item's own getPosition value picks the layout: 58 is compact, 59 is medium, and every
     * other value uses the plain list slot.
     */
    private AdsSlotType getSlotType(GenericListItem item) {
        if (item.getPosition() == 58) {
            return AdsSlotType.CTN_TYPE_SLOT_LIST_COMPACT;
        } else if (item.getPosition() == 59) {
            return AdsSlotType.CTN_TYPE_SLOT_LIST_MEDIUM;
        }
        return AdsSlotType.CTN_TYPE_SLOT_LIST;
    }

    /**
     * The first call for a key draws a random int, and every later call with the same key returns
     * that same value.
     */
    private int getCtnRequestId(int position, String categoryKey) {
        String key = position + categoryKey;
        if (ctnIdByPosition.containsKey(key)) {
            return ctnIdByPosition.get(key);
        }
        int id = new Random().nextInt();
        ctnIdByPosition.put(key, id);
        return id;
    }

    /**
     * Read rows use the read colour on both views. Unread rows use primary and secondary colours.
     * null views are skipped.
     */
    private void applyNightColors(TextView primary, TextView secondary, boolean isRead) {
        if (isRead) {
            applyTextColor(primary, ColorIds.text_read);
            applyTextColor(secondary, ColorIds.text_read);
        } else {
            applyTextColor(primary, ColorIds.text_primary);
            applyTextColor(secondary, ColorIds.text_secondary);
        }
    }

    /**
     * Appending ":tmp" gives the lookup result a colon, so bindCityNews shows it as a city name;
     * any other result is recorded as "no". The rebind uses the position captured when the fetch
     * started.
     */
    private void onAbTestLoaded(int position, Object result) {
        if (result instanceof AbTestLocation) {
            String city = ((AbTestLocation) result).getCity() + ":tmp";
            cityCodeCache.put(defaultCityCode, city);
        } else {
            cityCodeCache.put(defaultCityCode, "no");
        }
        notifyItemChanged(position);
    }

    /**
     * The appended suffix asks the poll screen to open with the vote shown; openPollVoteNo sends
     * the same link with showVote=false.
     */
    private void openPollVoteYes(GenericListItem item, View view) {
        String deepLink = item.getDeepLink();
        DeeplinkLauncher.openDeeplink(view.getContext(), null, deepLink + "-$|$-showVote=true", "Polls", language.code, language.languageId, "Polls");
    }

    private void openPollVoteNo(GenericListItem item, View view) {
        String deepLink = item.getDeepLink();
        DeeplinkLauncher.openDeeplink(view.getContext(), null, deepLink + "-$|$-showVote=false", "Polls", language.code, language.languageId, "Polls");
    }

    /**
     * Requests native ads for every type-1 item right after the list is set, with a null holder,
     * so results can be cached before those rows scroll into view.
     */
    private void loadCtnForItems(Context context) {
        if (getItemCount() <= 0) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            T item = getItemAt(i);
            if (item instanceof GenericListItem && ((GenericListItem) item).getType() == 1) {
                bindNativeAd(null, context, i, (GenericListItem) item);
            }
        }
    }

    /**
     * Returns the input as it is (possibly null) when there is no context or filtering is off.
     * When filtering is on, type-0 items are dropped and a null input becomes an empty list, and
     * both null and empty lists hide the carousel.
     */
    private List<WidgetUrlItem> filterWidgetUrlItems(Context context, List<WidgetUrlItem> inputList) {
        if (context == null) {
            return inputList;
        }
        if (!AppUtils.isWidgetFilterEnabled(context)) {
            return inputList;
        }
        List<WidgetUrlItem> result = new ArrayList<>();
        if (inputList != null) {
            for (WidgetUrlItem item : inputList) {
                if (item.getType() != 0) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private void removeCachedEntry(int position, String categoryKey) {
        if (TextUtils.isEmpty(categoryKey) || adCache == null) {
            return;
        }
        Map<String, Map.Entry<Boolean, Object>> cache = adCache.getCached(this);
        if (cache != null) {
            cache.remove(position + categoryKey);
        }
    }

    /**
     * Ignores calls without a context, category or item. A non-null callback marks the backfill
     * path. That path first stores a FALSE placeholder, so bindNativeAd sees a pending entry and
     * does not request the same slot again.
     */
    private void requestCtnAd(Context context, String categoryKey, int position, GenericListItem item, CtnAdContainerProvider callback) {
        if (context == null || TextUtils.isEmpty(categoryKey) || item == null) {
            return;
        }
        if (callback != null) {
            putCachedEntry(position, categoryKey, new AbstractMap.SimpleEntry<>(Boolean.FALSE, null));
        }
        ColombiaAdsManager adsManager = ColombiaAdsManager.getInstance(context);
        if (adCache == null) {
            adCache = adsManager.createRequest(context, language);
        }
        AdRequestBuilder adBuilder = adsManager.loaderForType(adCache, 1, 0);
        adBuilder.setAdSlot(sourceKey);
        adBuilder.setCustomId(categoryKey);
        adBuilder.setSiteId(adUnitPath);
        adBuilder.setDomain(adSlotKey);
        adBuilder.setContentUrl(language.shortName);
        adBuilder.setNonPersonalized(false);
        adBuilder.setSlotId(screenName);
        // The list name from the subclass becomes the category, for example "List-home" for a list
        // named "home".
        adBuilder.setCategory("List-" + getListName());
        adBuilder.setRestrictedProcessing(true);
        adBuilder.setTestMode(ctnEnabled);
        AdStateListener adCallback = createAdCallback(categoryKey, position, item, callback);
        adsManager.enqueueAd(context, adCache, adBuilder, adCallback);
        // Keeps the builder and listener together under the position+category key in the
        // AdManager's pending store.
        if (adCache != null) {
            adCache.putPendingByKey(position + categoryKey, new AbstractMap.SimpleEntry<>(adBuilder, adCallback));
        }
    }

    @SuppressWarnings("unchecked")
    private void putCachedEntry(int position, String categoryKey, Map.Entry<Boolean, Object> entry) {
        if (TextUtils.isEmpty(categoryKey) || adCache == null) {
            return;
        }
        Map<String, Map.Entry<Boolean, Object>> cache = adCache.getCached(this);
        if (cache == null) {
            cache = new HashMap<>();
            adCache.putCached(this, cache);
        }
        cache.put(position + categoryKey, entry);
    }

    /**
     * Empty hook, called from createViewHolder before each holder is built and at the end of
     * configure.
     */
    public void onContextReady(Context context) {
    }

    @Override
    protected int defaultSpanSize(int index, int defaultSpan) {
        T item = getItemAt(index);
        if (!(item instanceof GenericListItem)) {
            return super.defaultSpanSize(index, defaultSpan);
        }
        GenericListItem listItem = (GenericListItem) item;
        int position = listItem.getPosition();
        int type = listItem.getType();
        if (position == 48
                || position == 68
                || position == 62
                || position == 63
                || position == 71
                || position == 72
                || type == 1
                || type == 29
                || type == 37
                || type == 73
                || type == 40
                || type == 41
                || type == 44
                || type == 45
                || type == 77
                || type == 78
                || (type >= 17 && type <= 27)
                || (type >= 81 && type <= 83)) {
            return defaultSpan;
        }
        return super.defaultSpanSize(index, defaultSpan);
    }

    @Override
    protected void onRecyclerDetached(RecyclerView recyclerView) {
        if (adCache != null) {
            adCache.destroy();
        }
        if (carouselPagerHelper != null) {
            carouselPagerHelper.setAdapter(null);
            carouselPagerHelper.setIndicator(null);
        }
        cityCodeCache.clear();
        super.onRecyclerDetached(recyclerView);
    }

    @Override
    public void requestCtnBackFill(Context context, String categoryKey, int position, Object item, CtnAdContainerProvider callback) {
        if (item instanceof GenericListItem) {
            requestCtnAd(context, categoryKey, position, (GenericListItem) item, callback);
        }
    }

    @Override
    protected boolean shouldSkipResponse(Request<?> request, VolleyResponse<?> response) {
        return super.shouldSkipResponse(request, response);
    }

    /**
     * A non-empty caption is parsed as the language id, so a non-numeric caption throws
     * NumberFormatException. Without a caption the adapter's language id is used.
     */
    int getLanguageId(GenericListItem item) {
        if (item != null && !TextUtils.isEmpty(item.getCaption())) {
            return Integer.parseInt(item.getCaption());
        }
        return language.languageId;
    }

    public URLS getUrls() {
        return urls;
    }

    public ViewPool getViewHolderParams() {
        return viewHolderParams;
    }

    public void applyTextTheme(TextView textView, boolean isRead) {
        if (isRead) {
            applyTextColor(textView, ColorIds.text_read);
        } else {
            applyTextColor(textView, ColorIds.text_primary);
        }
    }

    /**
     * Binds every row that onBindItem does not handle itself, including all holders made by
     * createOtherViewHolder.
     */
    public abstract void bindOtherItem(TypedViewHolder holder, int position, T item);

    @Override
    public void onBindItem(TypedViewHolder holder, int position, T item) {
        super.onBindItem(holder, position, item);
        if (item instanceof GenericListItem && ((GenericListItem) item).getType() == 1) {
            bindNativeAd(holder, holder.getItemView().getContext(), position, (GenericListItem) item);
        } else if (item instanceof GenericListItem
                && (((GenericListItem) item).getType() == 27
                || ((GenericListItem) item).getType() == 55
                || ((GenericListItem) item).getType() == 56)) {
            bindAdBanner(holder, holder.getItemView().getContext(), position, (GenericListItem) item);
        } else if (holder instanceof CarouselViewHolder) {
            bindCarousel((CarouselViewHolder) holder);
        } else if (holder instanceof NotificationPromptViewHolder) {
            bindNotificationPrompt((NotificationPromptViewHolder) holder);
        } else if (holder instanceof CityNewsViewHolder) {
            bindCityNews((CityNewsViewHolder) holder, position);
        } else if (holder instanceof PollViewHolder) {
            bindPoll((PollViewHolder) holder, (GenericListItem) item);
        } else if (item instanceof DorlaViaNewsListItem && holder instanceof ImageBannerViewHolder) {
            bindImageBanner((ImageBannerViewHolder) holder, (DorlaViaNewsListItem) item);
        } else if (item instanceof DorlaViaNewsListItem && holder instanceof TitledBannerViewHolder) {
            bindTitledBanner((TitledBannerViewHolder) holder, (DorlaViaNewsListItem) item);
        } else if (item instanceof NpWeatherWidgetData && holder instanceof WeatherWidget) {
            bindWeather((WeatherWidget) holder, (NpWeatherWidgetData) item);
        } else if (holder instanceof ElectionSectionView) {
            ((ElectionSectionView) holder).refresh();
        } else {
            bindOtherItem(holder, position, item);
        }
    }

    /**
     * Read state is looked up by key in the shared read cache, then mapped to colours by
     * applyNightColors.
     */
    protected void applyThemeForKey(TextView primary, TextView secondary, String key) {
        if (themeHelper == null) {
            themeHelper = ReadNewsCache.getInstance(primary.getContext());
        }
        boolean isRead = themeHelper.isRead(key);
        applyNightColors(primary, secondary, isRead);
    }

    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int position) {
        onContextReady(context);
        T item = getItemAt(position);
        if (item instanceof GenericListItem
                && (((GenericListItem) item).getType() == 1
                || ((GenericListItem) item).getType() == 58
                || ((GenericListItem) item).getType() == 59
                || ((GenericListItem) item).getType() == 60)) {
            if (viewType == ResourceIds.empty_view) {
                return super.createViewHolder(context, parent, viewType, position);
            }
            GenericListItem listItem = (GenericListItem) item;
            Map.Entry<Boolean, Object> cached = getCachedAdEntry(position, listItem.getCategory());
            ItemSelection itemSelection = null;
            if (cached != null && cached.getKey()) {
                itemSelection = (ItemSelection) cached.getValue();
                itemSelection.setValid(listItem.getAdType() == 1);
            }
            TypedViewHolder inner = NativeAdAdapter.createViewHolder(context, parent, viewType, itemSelection, getSlotType(listItem));
            // The wrapper registers the slot key with the AdManager while the row is attached.
            return new CtnAdViewHolder<>(inner, position, listItem.getCategory(), adCache);
        } else if (item instanceof GenericListItem
                && (((GenericListItem) item).getPosition() == 27
                || ((GenericListItem) item).getPosition() == 55
                || ((GenericListItem) item).getPosition() == 57
                || ((GenericListItem) item).getPosition() == 56)) {
            return new DfpAdViewHolder(viewType, context, parent);
        } else if (viewType == viewTypeCarousel) {
            // The carousel holder's constructor calls the helper, so it has to exist before the
            // holder is built.
            if (carouselPagerHelper == null) {
                carouselPagerHelper = new CarouselPagerHelper(language);
            }
            return new CarouselViewHolder<>(viewType, context, parent, getViewHolderParams());
        } else if (viewType == viewTypeNotificationPrompt) {
            return new NotificationPromptViewHolder(viewType, context, parent, language, getViewHolderParams());
        } else if (viewType == viewTypeCityNews || viewType == viewTypeCityNewsAlt || viewType == viewTypeCityNewsExtra) {
            return new CityNewsViewHolder<>(viewType, context, parent, language, getViewHolderParams());
        } else if (viewType == viewTypePoll) {
            return new PollViewHolder(viewType, context, parent, language, getViewHolderParams());
        } else if (viewType == viewTypeNpsSurvey) {
            return new NpsSurveyViewHolder(viewType, context, parent, language, getViewHolderParams(), getUrls());
        } else if (viewType == viewTypeTimesPointBanner) {
            return new TimesPointBannerViewHolder(viewType, context, parent, language, getViewHolderParams());
        } else if (viewType == viewTypeImageBanner) {
            return new ImageBannerViewHolder<>(viewType, context, parent, language, getViewHolderParams());
        } else if (viewType == viewTypeTitledBanner || viewType == viewTypeTitledBannerAlt) {
            TitledBannerViewHolder titledHolder = new TitledBannerViewHolder<>(viewType, context, parent, language, getViewHolderParams());
            // The titled-banner branch casts the item to GenericListItem and hands its getPosition
            // value to the holder, which passes it to the banner adapter.
            titledHolder.setPosition(((GenericListItem) item).getPosition());
            return titledHolder;
        } else if (viewType == viewTypeWeather) {
            return new WeatherWidget(viewType, context, parent, language, getViewHolderParams());
        } else if (viewType == viewTypeElectionBanner) {
            ItemBannerView banner = new ItemBannerView(viewType, context, parent, language, getViewHolderParams());
            // Reads urls set by configure.
            banner.setUrl(urls.electionBannerUrl());
            banner.setSubmitter(getRequestManager());
            return banner;
        } else if (viewType == viewTypeElectionSection) {
            return new ElectionSectionView(viewType, context, parent, language, getViewHolderParams());
        } else {
            return createOtherViewHolder(context, parent, viewType, position);
        }
    }

    public abstract TypedViewHolder createOtherViewHolder(Context context, ViewGroup parent, int viewType, int position);

    @Override
    protected int resolveViewType(int index, T item) {
        int position = item instanceof GenericListItem ? ((GenericListItem) item).getPosition() : -1;
        if (position == 1) {
            GenericListItem listItem = (GenericListItem) item;
            Map.Entry<Boolean, Object> cached = getCachedAdEntry(index, listItem.getCategory());
            ItemSelection itemSelection = null;
            if (cached != null && cached.getKey()) {
                itemSelection = (ItemSelection) cached.getValue();
                itemSelection.setValid(listItem.getAdType() == 1);
            }
            return NativeAdAdapter.getAdViewType(getSlotType(listItem), itemSelection);
        } else if (position == 21) {
            return viewTypeCityNews;
        } else if (position == 41) {
            return viewTypeImageBanner;
        } else if (position == 43) {
            return viewTypeTitledBanner;
        } else if (position == 64) {
            return viewTypeTitledBannerAlt;
        } else if (position == 73) {
            return viewTypeTimesPointBanner;
        } else if (position == 75) {
            return viewTypeWeather;
        } else if (position == 78) {
            return viewTypeCustom;
        } else if (position == 17) {
            return viewTypeCarousel;
        } else if (position == 18) {
            return viewTypeNotificationPrompt;
        } else if (position == 55 || position == 56) {
            return viewTypeAdBanner;
        } else if (position == 69) {
            return viewTypeCityNewsExtra;
        } else if (position == 70) {
            return viewTypeCityNewsAlt;
        } else if (position == 25) {
            return npsSurveyHidden ? ResourceIds.empty_view : viewTypeNpsSurvey;
        } else if (position == 26) {
            return viewTypePoll;
        } else if (position == 27) {
            return viewTypeAdBanner;
        } else if (position == 58
                || position == 59
                || position == 60) {
            GenericListItem listItem = (GenericListItem) item;
            Map.Entry<Boolean, Object> cached = getCachedAdEntry(index, listItem.getCategory());
            ItemSelection itemSelection = null;
            if (cached != null && cached.getKey()) {
                itemSelection = (ItemSelection) cached.getValue();
                itemSelection.setValid(listItem.getAdType() == 1);
            }
            return NativeAdAdapter.getAdViewType(getSlotType(listItem), itemSelection);
        } else if (position == 81) {
            return viewTypeElectionBanner;
        } else if (position == 82) {
            return viewTypeElectionSection;
        } else if (position == 83) {
            return showHeader ? viewTypeSectionHeader : ResourceIds.empty_view;
        } else {
            return super.resolveViewType(index, item);
        }
    }

    @Override
    public void setItems(Context context, List<T> items) {
        super.setItems(context, items);
        loadCtnForItems(context);
    }

    /**
     * Does nothing when there are no items; otherwise removes rows of types 19, 20 and 24.
     */
    public void cleanupStaleAds() {
        if (getItems() != null && !getItems().isEmpty()) {
            removeStaleAdItems();
        }
    }

    /**
     * Replaces the AdManager and every ad, URL, widget and session setting in one call, then reads
     * both tracking ids from the publication config; the survey upload sends them later.
     */
    public void configure(Context context, AdManager adCache, String sourceKey, String adUnitPath, String screenName,
                          List<WidgetUrlItem> widgetItems, URLS urls, int sessionLimit, int sessionLimitCity,
                          FragmentManager fragmentManager, boolean npsSurveyEnabled, String adSlotKey) {
        this.sourceKey = sourceKey;
        this.adCache = adCache;
        this.screenName = screenName;
        this.widgetUrlItems = filterWidgetUrlItems(context, widgetItems);
        this.urls = urls;
        this.sessionLimit = sessionLimit;
        this.sessionLimitCity = sessionLimitCity;
        this.fragmentManager = fragmentManager;
        this.npsSurveyHidden = !npsSurveyEnabled;
        this.adUnitPath = adUnitPath;
        this.adSlotKey = adSlotKey;
        ManagersHub hub = ManagersHub.getInstance(context);
        this.primaryTrackingId = hub.getPubConfig(language).getPrimaryTrackingId();
        this.secondaryTrackingId = hub.getPubConfig(language).getSecondaryTrackingId();
        onContextReady(context);
    }

    public void setAdCache(AdManager adCache) {
        this.adCache = adCache;
    }

    /**
     * With false, section header rows resolve to the empty view.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * The same flag is the DFP config's cacheable setting and the native request's test-mode
     * setting.
     */
    public void setCtnEnabled(boolean enabled) {
        this.ctnEnabled = enabled;
    }

    public void setAdRequestOffset(long offset, boolean sendPayload) {
        this.adRequestOffset = offset;
        this.sendItemPayload = sendPayload;
    }

    /**
     * null views are skipped. The language comes from the item's caption when it has one.
     */
    protected void setLanguageByItem(LanguageFontTextView langTextView, GenericListItem item) {
        if (langTextView != null) {
            langTextView.setLanguage(getLanguageId(item));
        }
    }

    /**
     * Supplies the name used to build the native ad category.
     */
    protected abstract String getListName();

    /**
     * Wraps a native ad view holder so that attach and detach add and remove the slot key
     * (position + category) in the AdManager given at creation. The position is fixed when the
     * holder is built.
     */
    private static class CtnAdViewHolder<T> extends TypedViewHolder {
        private final int position;
        private final String itemId;
        private final RequestRecyclerAdapter.BaseViewHolder holderView;
        private final AdManager adCacheRef;

        protected CtnAdViewHolder(RequestRecyclerAdapter.BaseViewHolder inner, int position, String itemId, AdManager adCache) {
            super(inner);
            this.position = position;
            this.holderView = inner;
            this.itemId = itemId;
            this.adCacheRef = adCache;
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            if (adCacheRef != null) {
                adCacheRef.addKey(position + itemId);
            }
        }

        @Override
        protected void onDetached() {
            super.onDetached();
            if (adCacheRef != null) {
                adCacheRef.removeKey(position + itemId);
            }
        }

        /**
         * Casts the wrapped holder to NativeAdAdapter.AdViewHolder, so the inner holder built by
         * NativeAdAdapter has to be of that type.
         */
        public void bindAdView(VolleyRequestHelper helper, AdManager adCache, ItemSelection selection, View refreshView) {
            NativeAdAdapter.bindAdItem(helper, (NativeAdAdapter.AdViewHolder) holderView, adCache, selection, refreshView);
        }
    }

    /**
     * Holds two alternative areas, a DFP group and a native ad group, and bindAdBanner shows one
     * of them. When the DFP container reports an attached ad, the holder's content group is
     * hidden.
     */
    private static class DfpAdViewHolder extends TypedViewHolder implements DFPAdViewContainer.DfpAdAttachedListener {
        public DorlaViaAdViewContainer newsAdContainer;
        public DFPAdViewContainer dfpAdContainer;
        private final ViewGroup contentGroup;
        private final ViewGroup dfpGroup;
        private final ViewGroup ctnGroup;

        protected DfpAdViewHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
            newsAdContainer = (DorlaViaAdViewContainer) findView(ViewIds.news_point_ad_container);
            dfpAdContainer = (DFPAdViewContainer) findView(ViewIds.container);
            contentGroup = (ViewGroup) findView(ViewIds.ad_content);
            dfpGroup = (ViewGroup) findView(ViewIds.dfp_group);
            ctnGroup = (ViewGroup) findView(ViewIds.ctn_group);
        }

        static ViewGroup getCtnGroup(DfpAdViewHolder holder) {
            return holder.ctnGroup;
        }

        static ViewGroup getDfpGroup(DfpAdViewHolder holder) {
            return holder.dfpGroup;
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            // Registers this holder with the container while attached; onDetached clears it.
            dfpAdContainer.setDfpAdAttached(this);
        }

        @Override
        protected void onDetached() {
            super.onDetached();
            if (dfpAdContainer != null) {
                dfpAdContainer.setDfpAdAttached(null);
            }
        }

        @Override
        public void onAdAttached() {
            contentGroup.setVisibility(View.GONE);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutParams, int position) {
            super.overrideSpacingForDirection(outRect, layoutParams, position);
            // The super call runs first, then every edge is set to zero, so ad rows get no
            // decoration spacing.
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Inner class so it can read the adapter's urls, fragmentManager and shared pager helper.
     * Every part starts hidden until a bind or a carousel callback shows it. It listens to
     * preferences while attached so it can reload a widget when the weather choice changes.
     */
    private class CarouselViewHolder<T> extends TypedViewHolder implements CarouselAdapter.CarouselListener, SharedPreferences.OnSharedPreferenceChangeListener {
        private final View carouselRoot;
        private final SwipeControlledViewPager viewPager;
        private final CarouselIndicatorLayout indicator;
        private final CarouselAdapter carouselAdapter;

        protected CarouselViewHolder(int viewType, Context context, ViewGroup parent, ViewPool params) {
            super(viewType, context, parent, params);
            carouselRoot = findView(ViewIds.container);
            viewPager = (SwipeControlledViewPager) findView(ViewIds.view_pager);
            indicator = (CarouselIndicatorLayout) findView(ViewIds.indicator);
            carouselAdapter = new CarouselAdapter(getItemView().getContext(),
                    language,
                    ComponentHolder.fromContext(getItemView().getContext()).getAnalyticsTracker().createMainLoader("newRequestManager"),
                    urls,
                    fragmentManager);
            carouselAdapter.setListener(this);
            // Points the shared helper at this holder's adapter and indicator, so the most
            // recently built carousel holder owns it until bindCarousel rewires it.
            carouselPagerHelper.setAdapter(carouselAdapter);
            carouselPagerHelper.setIndicator(indicator);
            viewPager.setAdapter(carouselAdapter);
            carouselRoot.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }

        static CarouselIndicatorLayout getIndicator(HomeListAdapter.CarouselViewHolder holder) {
            return holder.indicator;
        }

        static CarouselAdapter getCarouselAdapter(HomeListAdapter.CarouselViewHolder holder) {
            return holder.carouselAdapter;
        }

        static SwipeControlledViewPager getPager(HomeListAdapter.CarouselViewHolder holder) {
            return holder.viewPager;
        }

        private void setVisibilityAll(int visibility) {
            // Does nothing while the holder is not in a RecyclerView or the root already has the
            // requested visibility. The row is notified so it is measured again. RecyclerView
            // rejects notify calls during layout, which is why the change is deferred in that
            // case.
            if (getRecyclerView() != null && carouselRoot.getVisibility() != visibility) {
                if (!getRecyclerView().isComputingLayout()) {
                    carouselRoot.setVisibility(visibility);
                    viewPager.setVisibility(visibility);
                    indicator.setVisibility(visibility);
                    getRecyclerView().getAdapter().notifyItemChanged(getAdapterPosition());
                } else {
                    // Layout is in progress, so change the visibility on the next frame
                    getRecyclerView().post(() -> setVisibilityLater(visibility));
                }
            }
        }

        private void setVisibilityLater(int visibility) {
            setVisibilityAll(visibility);
        }

        @Override
        public void onCarouselHidden() {
            hide();
        }

        @Override
        public void onCarouselDataChanged() {
            // Resizes the indicator to the current page count and moves the pager to the adapter's
            // current item after its data changes.
            indicator.setup(carouselAdapter.getPageCount(), carouselPagerHelper.getCurrentPage());
            viewPager.setCurrentItem(carouselAdapter.getCurrentItem());
        }

        @Override
        public void onCarouselPageSelected(int page) {
            show();
        }

        @Override
        protected void onAttached() {
            viewPager.addOnPageChangeListener(carouselPagerHelper);
            // Re-registers the shared page listener and refreshes the pager's pages whenever the
            // row comes back on screen.
            viewPager.getAdapter().notifyDataSetChanged();
            getPreferences(viewPager.getContext()).registerListener(this);
            super.onAttached();
        }

        @Override
        protected void onDetached() {
            viewPager.removeOnPageChangeListener(carouselPagerHelper);
            getPreferences(viewPager.getContext()).unregisterListener(this);
            super.onDetached();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only this key matters, and the carousel widget at index 4 reloads its data if one
            // exists there.
            if (key != null && key.equals("key_home_weather_to_show")) {
                BaseWidget widget = carouselAdapter.getWidgetAt(4);
                if (widget != null) {
                    widget.loadData();
                }
            }
        }

        /**
         * 8 is View.GONE and 0 is View.VISIBLE.
         */
        public void hide() {
            setVisibilityAll(8);
        }

        public void show() {
            setVisibilityAll(0);
        }
    }

    /**
     * The card's tag holds the publication language, so the click handler can report the tap and
     * open the notification settings screen for that language with the analytics flag set.
     */
    private static class NotificationPromptViewHolder extends TypedViewHolder implements View.OnClickListener {
        private final View container;
        private final LanguageFontTextView titleView;
        private final LanguageFontTextView subtitleView;

        protected NotificationPromptViewHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang lang, ViewPool params) {
            super(viewType, context, parent, params);
            container = findView(ViewIds.notification_card);
            titleView = (LanguageFontTextView) findView(ViewIds.title);
            subtitleView = (LanguageFontTextView) findView(ViewIds.subtitle);
            titleView.setLanguage(lang.languageId);
            subtitleView.setLanguage(lang.languageId);
            container.setTag(lang);
            container.setOnClickListener(this);
        }

        static LanguageFontTextView getTitleText(NotificationPromptViewHolder holder) {
            return holder.titleView;
        }

        static LanguageFontTextView getSubtitleText(NotificationPromptViewHolder holder) {
            return holder.subtitleView;
        }

        @Override
        public void onClick(View view) {
            if (view.getTag() != null) {
                PublicationsManager.PubLang lang = (PublicationsManager.PubLang) view.getTag();
                AnalyticsEvents.trackEnablePushCard(view.getContext(), lang, "Tap", lang.shortName);
                Bundle args = BundleArgs.withPubLang(null, lang);
                args.putBoolean("send_ga_event", true);
                FragmentContentActivity.start(view.getContext(), args, "manage_notification", 0);
            }
        }

        public void hide() {
            container.setVisibility(View.GONE);
        }

        public void show() {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only finds and exposes its views. bindPoll sets the texts, visibility and click handlers.
     */
    private static class PollViewHolder extends TypedViewHolder {
        private final RelativeLayout pollContainer;
        private final LanguageFontTextView yesText;
        private final LanguageFontTextView titleText;
        private final LanguageFontTextView headingText;
        private final LanguageFontTextView labelText;

        protected PollViewHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang lang, ViewPool params) {
            super(viewType, context, parent, params);
            pollContainer = (RelativeLayout) findView(ViewIds.poll_container);
            yesText = (LanguageFontTextView) findView(ViewIds.poll_yes);
            titleText = (LanguageFontTextView) findView(ViewIds.poll_title);
            headingText = (LanguageFontTextView) findView(ViewIds.poll_heading);
            labelText = (LanguageFontTextView) findView(ViewIds.poll_label);
        }

        static RelativeLayout getPollContainer(PollViewHolder holder) {
            return holder.pollContainer;
        }

        static LanguageFontTextView getYesText(PollViewHolder holder) {
            return holder.yesText;
        }

        static LanguageFontTextView getTitleText(PollViewHolder holder) {
            return holder.titleText;
        }

        static LanguageFontTextView getLabelText(PollViewHolder holder) {
            return holder.labelText;
        }

        static LanguageFontTextView getHeadingText(PollViewHolder holder) {
            return holder.headingText;
        }
    }

    /**
     * Eleven score views, tagged 0 to 10, share one click handler that reads the tag as the chosen
     * score. Translated question and scale labels are set once at construction.
     */
    private class NpsSurveyViewHolder extends TypedViewHolder implements View.OnClickListener {
        private final int langId;
        private final LinearLayout surveyContainer;
        private final LanguageFontTextView questionText;

        protected NpsSurveyViewHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang lang, ViewPool params, URLS urls) {
            super(viewType, context, parent, params);
            langId = lang.languageId;
            TOIImageView imageView = (TOIImageView) findView(ViewIds.survey_image);
            questionText = (LanguageFontTextView) findView(ViewIds.title);
            LanguageFontTextView labelLeft = (LanguageFontTextView) findView(ViewIds.label_left);
            LanguageFontTextView labelRight = (LanguageFontTextView) findView(ViewIds.label_right);
            surveyContainer = (LinearLayout) findView(ViewIds.survey_options);
            TextView npsValue0 = (TextView) findView(ViewIds.nps_0);
            TextView npsValue1 = (TextView) findView(ViewIds.nps_1);
            TextView npsValue2 = (TextView) findView(ViewIds.nps_2);
            TextView npsValue3 = (TextView) findView(ViewIds.nps_3);
            TextView npsValue4 = (TextView) findView(ViewIds.nps_4);
            TextView npsValue5 = (TextView) findView(ViewIds.nps_5);
            TextView npsValue6 = (TextView) findView(ViewIds.nps_6);
            TextView npsValue7 = (TextView) findView(ViewIds.nps_7);
            TextView npsValue8 = (TextView) findView(ViewIds.nps_8);
            TextView npsValue9 = (TextView) findView(ViewIds.nps_9);
            TextView npsValue10 = (TextView) findView(ViewIds.nps_10);
            questionText.setLanguage(lang.languageId);
            labelLeft.setLanguage(lang.languageId);
            labelRight.setLanguage(lang.languageId);
            TRANSLATIONS trans = ManagersHub.getInstance(context).getTranslationsById(langId);
            String question = trans.getLanguageNpsTitle();
            String leftLabel = trans.getLanguageUnlikely();
            String rightLabel = trans.getLanguageLikely();
            questionText.setText(question);
            labelLeft.setText(leftLabel);
            labelRight.setText(rightLabel);
            npsValue0.setOnClickListener(this);
            npsValue0.setTag(0);
            npsValue1.setOnClickListener(this);
            npsValue1.setTag(1);
            npsValue2.setOnClickListener(this);
            npsValue2.setTag(2);
            npsValue3.setOnClickListener(this);
            npsValue3.setTag(3);
            npsValue4.setOnClickListener(this);
            npsValue4.setTag(4);
            npsValue5.setOnClickListener(this);
            npsValue5.setTag(5);
            npsValue6.setOnClickListener(this);
            npsValue6.setTag(6);
            npsValue7.setOnClickListener(this);
            npsValue7.setTag(7);
            npsValue8.setOnClickListener(this);
            npsValue8.setTag(8);
            npsValue9.setOnClickListener(this);
            npsValue9.setTag(9);
            npsValue10.setOnClickListener(this);
            npsValue10.setTag(10);
            String imageUrl = "";
            if (urls != null && urls.npsImageUrl() != null) {
                imageUrl = urls.npsImageUrl();
            }
            imageView.loadImage(new ImageConfig.ImageConfigBuilder(imageUrl)
                    .setPlaceholderId(DrawableIds.placeholder)
                    .build());
        }

        /**
         * Setting the adapter-wide flag makes resolveViewType return the empty view for the survey
         * row, and the notify collapses it. Exceptions are logged instead of thrown.
         */
        private void resetSurveyState() {
            try {
                HomeListAdapter.this.npsSurveyHidden = true;
                if (getRecyclerView() != null && getRecyclerView().getAdapter() != null) {
                    getRecyclerView().getAdapter().notifyItemChanged(getAdapterPosition());
                }
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }

        @Override
        public void onClick(View view) {
            // Shows the thank-you text and hides the options, and uploads the score only when a
            // server URL is configured. It stores completion and score, then collapses the row
            // five seconds later.
            int npsOption = (Integer) view.getTag();
            TRANSLATIONS trans = ManagersHub.getInstance(view.getContext()).getTranslationsById(langId);
            String thankYou = trans.getLanguageThankYou();
            questionText.setText(thankYou);
            surveyContainer.setVisibility(View.GONE);
            if (HomeListAdapter.this.getUrls() != null && HomeListAdapter.this.getUrls().npsServerUrl() != null) {
                AppUtils.uploadSurvey(view.getContext(), npsOption, HomeListAdapter.this.getUrls().npsServerUrl(), HomeListAdapter.this.primaryTrackingId, HomeListAdapter.this.secondaryTrackingId);
            }
            PreferenceStore2 prefs = HomeListAdapter.this.getPreferences(getItemView().getContext());
            prefs.putBoolean("key_nps_survey_done", true);
            prefs.putInt("key_nps_survey_value", npsOption);
            getItemView().postDelayed(() -> resetSurveyState(), 5000L);
        }
    }

    /**
     * In the constructor, applyTpBannerState runs first, so a banner closed long enough ago can
     * come back before the flag is read. The image loads only when the flag, device support and a
     * translated URL all allow it, and the banner becomes visible only after the bitmap arrives.
     */
    private class TimesPointBannerViewHolder extends TypedViewHolder implements SharedPreferences.OnSharedPreferenceChangeListener {
        private final ImageView bannerImage;
        private final FrameLayout bannerFrame;
        private final ImageView bannerCloseButton;

        TimesPointBannerViewHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang lang, ViewPool params) {
            super(viewType, context, parent, params);
            int screenWidth = AppUtils.getScreenWidth(context);
            bannerImage = (ImageView) findView(ViewIds.tp_banner_image);
            bannerFrame = (FrameLayout) findView(ViewIds.tp_banner_frame);
            bannerCloseButton = (ImageView) findView(ViewIds.tp_banner_close);
            bannerCloseButton.setOnClickListener(this::onCloseClicked);
            HomeListAdapter.this.applyTpBannerState(context);
            PreferenceStore2 prefs = getPreferences(context);
            boolean showWidget = prefs.getBoolean("key_show_tp_widget", true);
            ManagersHub hub = ManagersHub.getInstance(context);
            String bannerUrl = hub.getTranslationsById(lang.languageId).getTpBannerUrl();
            if (showWidget && AppUtils.isBannerSupported(context) && bannerUrl != null) {
                // The banner is half the screen width: 1080px wide gives a 540px-tall request and
                // image view.
                int bannerHeight = screenWidth / 2;
                ImageRequest request = new ImageRequest(bannerUrl, (response, bitmap) -> onBannerLoaded(context, response, bitmap), screenWidth, bannerHeight, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, TimesPointBannerViewHolder::onBannerError, true, Color.BLACK);
                getRequestManager().submit(request);
                if (screenWidth > 0) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
                    layoutParams.height = bannerHeight;
                    bannerImage.setLayoutParams(layoutParams);
                }
                // Starting a load resets the removal flag and session count, so the back-off
                // counts again from zero after the next close.
                prefs.putBoolean("tp_banner_removed", false);
                prefs.putInt("tp_banner_session_count", 0);
            }
            setBannerVisibility(8);
        }

        private void setBannerVisibilityDeferred(int visibility) {
            setBannerVisibility(visibility);
        }

        /**
         * Hides the banner and turns the widget flag off. The removal flag and a zero count let
         * applyTpBannerState re-enable it later.
         */
        private void onCloseClicked(View view) {
            setBannerVisibility(8);
            PreferenceStore2 prefs = HomeListAdapter.this.getPreferences(view.getContext());
            prefs.putBoolean("key_show_tp_widget", false);
            prefs.putBoolean("tp_banner_removed", true);
            prefs.putInt("tp_banner_session_count", 0);
        }

        private void onBannerLoaded(Context context, VolleyResponse response, Bitmap bitmap) {
            // Checks the flag again, since the user may have closed the banner while the image was
            // loading.
            if (HomeListAdapter.this.getPreferences(context).getBoolean("key_show_tp_widget", true)) {
                bannerImage.setImageBitmap(bitmap);
                setBannerVisibility(View.VISIBLE);
            }
        }

        private static void onBannerError(VolleyError error) {
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            PreferenceStore2 prefs = HomeListAdapter.this.getPreferences(getItemView().getContext());
            // The preference listener is registered only while the banner is enabled; otherwise
            // the banner is kept hidden.
            if (prefs.getBoolean("key_show_tp_widget", true)) {
                prefs.registerListener(this);
            } else {
                setBannerVisibility(8);
            }
        }

        @Override
        protected void onDetached() {
            HomeListAdapter.this.getPreferences(getItemView().getContext()).unregisterListener(this);
            super.onDetached();
        }

        @Override
        protected void onDestroy() {
            HomeListAdapter.this.getPreferences(getItemView().getContext()).unregisterListener(this);
            super.onDestroy();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key != null && key.equalsIgnoreCase("key_show_tp_widget")) {
                int visibility = sharedPreferences.getBoolean("key_show_tp_widget", true) ? View.VISIBLE : View.GONE;
                setBannerVisibility(visibility);
            }
        }

        /**
         * Compares with the frame's visibility and notifies the row so its height updates. During
         * layout the change is posted to the next frame, as the carousel holder does.
         */
        void setBannerVisibility(int visibility) {
            if (getRecyclerView() != null && bannerFrame.getVisibility() != visibility) {
                if (!getRecyclerView().isComputingLayout()) {
                    bannerImage.setVisibility(visibility);
                    bannerCloseButton.setVisibility(visibility);
                    bannerFrame.setVisibility(visibility);
                    getRecyclerView().getAdapter().notifyItemChanged(getAdapterPosition());
                } else {
                    getRecyclerView().post(() -> setBannerVisibilityDeferred(visibility));
                }
            }
        }
    }

    /**
     * Keeps the width last used for sizing so bindImageBanner re-lays out only on change. lastPage
     * is -1 until the first page selection after attach.
     */
    private class ImageBannerViewHolder<T> extends TypedViewHolder {
        public final ImageBannerPagerAdapter bannerAdapter;
        private final ViewPager pager;
        private final FrameLayout frame;
        private int screenWidth = 0;
        private int lastPage = -1;

        ImageBannerViewHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang lang, ViewPool params) {
            super(viewType, context, parent, params);
            pager = (ViewPager) findView(ViewIds.view_pager);
            frame = (FrameLayout) findView(ViewIds.container);
            screenWidth = AppUtils.getScreenWidth(pager.getContext());
            int imageHeight = (int) ((screenWidth - 96) * 0.57);
            frame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight));
            VolleyRequestHelper imageManager = ComponentHolder.fromContext(getItemView().getContext()).getAnalyticsTracker().createMainLoader("imageBannerManager");
            bannerAdapter = new ImageBannerPagerAdapter(imageManager, params, lang, HomeListAdapter.this.adUnitPath);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pages are offset by 5000 so the banner can be swiped endlessly in both directions
                    int actualPosition = position - 5000;
                    // Maps the pager index back to a banner index with a non-negative modulo.
                    // Index 4998 gives -2, and with 3 banners -2 % 3 = -2, plus 3 gives banner 1.
                    int effectivePosition = actualPosition % bannerAdapter.getBanners().size();
                    if (effectivePosition < 0) {
                        effectivePosition += bannerAdapter.getBanners().size();
                    }
                    ImageBannerItem item = bannerAdapter.getBanners().get(effectivePosition);
                    String label = "Swipe -Position " + effectivePosition;
                    String itemName = AppUtils.getSelectedLanguageNames(context) + "-" + item.getTittle();
                    // The first selection after attach comes from the bind's setCurrentItem, so it
                    // is not reported; later swipes are.
                    if (lastPage != -1) {
                        AnalyticsEvents.trackBannerCarousel(context, lang, label, itemName);
                    }
                    lastPage = actualPosition;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        static ViewPager getPager(HomeListAdapter.ImageBannerViewHolder holder) {
            return holder.pager;
        }

        static int getScreenWidth(HomeListAdapter.ImageBannerViewHolder holder) {
            return holder.screenWidth;
        }

        static FrameLayout getFrame(HomeListAdapter.ImageBannerViewHolder holder) {
            return holder.frame;
        }

        static void setScreenWidth(HomeListAdapter.ImageBannerViewHolder holder, int width) {
            holder.screenWidth = width;
        }

        @Override
        protected void onDetached() {
            super.onDetached();
            // Resetting on detach means the first selection after the row returns is not reported.
            lastPage = -1;
        }
    }

    /**
     * currentPage survives detach, so bindTitledBanner restores the last page. pendingPage is
     * reset on detach, so the restoring selection is not reported. -100000 is the no-page sentinel
     * for both.
     */
    private class TitledBannerViewHolder<T> extends TypedViewHolder {
        public final BannerPagerAdapter bannerAdapter;
        private final ViewPager pager;
        private final LanguageFontTextView titleView;
        private int currentPage = -100000;
        private int pendingPage = -100000;
        private int position;

        TitledBannerViewHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang lang, ViewPool params) {
            super(viewType, context, parent, params);
            pager = (ViewPager) findView(ViewIds.view_pager);
            titleView = (LanguageFontTextView) findView(ViewIds.title);
            titleView.setLanguage(lang.languageId);
            VolleyRequestHelper imageManager = ComponentHolder.fromContext(getItemView().getContext()).getAnalyticsTracker().createMainLoader("imageBannerManager");
            bannerAdapter = new BannerPagerAdapter(imageManager, params, lang, HomeListAdapter.this.adUnitPath);
            // position is still 0 here. createViewHolder calls setPosition right after
            // construction to give the adapter the real value.
            bannerAdapter.setViewType(position);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // With 3 banners, pager index 5007 gives offset 7 and banner 7 % 3 = 1.
                    int actualPosition = position - 5000;
                    if (pendingPage != -100000) {
                        int effectivePosition = actualPosition % bannerAdapter.getBanners().size();
                        if (effectivePosition < 0) {
                            effectivePosition += bannerAdapter.getBanners().size();
                        }
                        ImageBannerItem item = bannerAdapter.getBanners().get(effectivePosition);
                        String label = "Swipe -Position " + effectivePosition;
                        String itemName = AppUtils.getSelectedLanguageNames(context) + "-" + item.getTittle();
                        AnalyticsEvents.trackBannerCarousel(context, lang, label, itemName);
                    }
                    currentPage = actualPosition;
                    pendingPage = actualPosition;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        static int getSavedPage(HomeListAdapter.TitledBannerViewHolder holder) {
            return holder.currentPage;
        }

        static ViewPager getPager(HomeListAdapter.TitledBannerViewHolder holder) {
            return holder.pager;
        }

        static LanguageFontTextView getTitleView(HomeListAdapter.TitledBannerViewHolder holder) {
            return holder.titleView;
        }

        @Override
        protected void onDetached() {
            super.onDetached();
            pendingPage = -100000;
        }

        public void setPosition(int position) {
            this.position = position;
            bannerAdapter.setViewType(position);
        }
    }

    /**
     * Registers its preference listener in the constructor and tracks that with a flag. After a
     * detach and reattach it registers again and rebinds itself, because the city or popup
     * preferences may have changed while it was off screen.
     */
    private class CityNewsViewHolder<T> extends TypedViewHolder implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
        private final View rootView;
        private final View closeView;
        private final LanguageFontTextView cityTitleView;
        private final LanguageFontTextView changeCityView;
        private final LanguageFontTextView cityActionView;
        private final LanguageFontTextView dismissView;
        private final LanguageFontTextView cityNameView;
        protected Context contextRef;
        private boolean listenerRegistered;

        protected CityNewsViewHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang lang, ViewPool params) {
            super(viewType, context, parent, params);
            contextRef = context;
            rootView = findView(ViewIds.container);
            closeView = findView(ViewIds.close);
            cityTitleView = (LanguageFontTextView) findView(ViewIds.city_title);
            changeCityView = (LanguageFontTextView) findView(ViewIds.change_city);
            cityActionView = (LanguageFontTextView) findView(ViewIds.city_action);
            dismissView = (LanguageFontTextView) findView(ViewIds.dismiss);
            cityNameView = (LanguageFontTextView) findView(ViewIds.city_name);
            cityTitleView.setLanguage(lang.languageId);
            changeCityView.setLanguage(lang.languageId);
            cityActionView.setLanguage(lang.languageId);
            dismissView.setLanguage(lang.languageId);
            cityNameView.setLanguage(lang.languageId);
            changeCityView.setTag(lang);
            cityActionView.setTag(lang);
            cityNameView.setTag(lang);
            closeView.setOnClickListener(this);
            changeCityView.setOnClickListener(this);
            cityActionView.setOnClickListener(this);
            dismissView.setOnClickListener(this);
            cityNameView.setOnClickListener(this);
            SharedCacheHolder.createTracker(context).registerListener(this);
            listenerRegistered = true;
        }

        static LanguageFontTextView getHeadlineText(HomeListAdapter.CityNewsViewHolder holder) {
            return holder.cityTitleView;
        }

        static LanguageFontTextView getCityActionText(HomeListAdapter.CityNewsViewHolder holder) {
            return holder.cityActionView;
        }

        static LanguageFontTextView getDismissText(HomeListAdapter.CityNewsViewHolder holder) {
            return holder.dismissView;
        }

        static LanguageFontTextView getChangeCityText(HomeListAdapter.CityNewsViewHolder holder) {
            return holder.changeCityView;
        }

        static LanguageFontTextView getCityNameText(HomeListAdapter.CityNewsViewHolder holder) {
            return holder.cityNameView;
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            if (!listenerRegistered) {
                SharedCacheHolder.createTracker(getItemView().getContext()).registerListener(this);
                listenerRegistered = true;
                // getAdapterPosition is used because the bind position is not kept by the holder.
                HomeListAdapter.this.bindCityNews(this, getAdapterPosition());
            }
        }

        @Override
        protected void onDetached() {
            SharedCacheHolder.createTracker(getItemView().getContext()).unregisterListener(this);
            listenerRegistered = false;
            super.onDetached();
        }

        @Override
        public void onClick(View view) {
            // Change-city, city-action and city-name taps send a local broadcast: the action tap
            // adds INTENT_CITY_CHANGED, the name tap adds an extra named like the action, and
            // change-city sends no extra.
            if (view == changeCityView || view == cityActionView || view == cityNameView) {
                Intent intent = new Intent("ACTION_CITY_FETCHED");
                if (view == cityActionView) {
                    intent.putExtra("INTENT_CITY_CHANGED", true);
                } else if (view == cityNameView) {
                    intent.putExtra("ACTION_CITY_FETCHED", true);
                }
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
            }
            // Every tap except change-city hides the row and stores the removal flag, so
            // bindCityNews keeps it hidden until the city session count passes its limit.
            if (view == dismissView || view == closeView || view == cityActionView || view == cityNameView) {
                hide();
                SharedCacheHolder.createTracker(view.getContext()).putBoolean("city_news_removed", true);
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A change to the local-popup preference rebinds this row through the adapter.
            if ("pref_show_local_popup".equalsIgnoreCase(key) && getRecyclerView() != null) {
                ((RequestRecyclerAdapter) getRecyclerView().getAdapter()).notifyItemChanged(getAdapterPosition());
            }
        }

        public void hide() {
            rootView.setVisibility(View.GONE);
        }

        public void show() {
            rootView.setVisibility(View.VISIBLE);
        }
    }
}
