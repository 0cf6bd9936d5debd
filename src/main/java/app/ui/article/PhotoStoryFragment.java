/*
 * Detail screen for a photo story. bindViews starts a publication load. onPublicationReady stores
 * the feed URLs and config, builds the adapter chain once, and then either binds a bookmarked item
 * directly or starts loading. The detail request posts to the section URL with a country code
 * added. Its model is set up with the feed URLs, the in-slideshow ad configs and a source tag. A
 * successful response sets the detail item and binds the title, header, photos and ads. A loading
 * view covers the list until content arrives or an error hides it, and a 403 shows a
 * content-unavailable state.
 */
package app.ui.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.ReadNewsCache;
import app.analytics3.TranslationsCache;
import app.article.ArticleDetailFragment;
import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.HeadTailAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import ads.detail.ItemJsonUtils;
import analytics.AnalyticsEvents;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.news.detail.PHOTOSTORY;
import com.ixvevel.np.data.model.news.detail.PHOTOSTORYDETAIL;
import com.ixvevel.np.data.model.news.detail.PHOTOSTORYDETAILITEM;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.UserLocationManager;

import network.json.RawJsonPostRequest;

import java.util.ArrayList;
import java.util.Random;

public class PhotoStoryFragment extends ArticleDetailFragment
    implements PublicationsManager.PublicationsListener {

  /**
   * Last parsed response: null until a request succeeds, and isPhotoOrNewsLayout returns true
   * while it is null.
   */
  private PHOTOSTORY photoStory;
  private PhotoStoryAdapter<PHOTOSTORYDETAILITEM> photoAdapter;
  private ArticleTextItem titleAdapter;
  private HeaderPagerAdapter infoAdapter;
  private HeadTailAdapter concatAdapter;
  private CompositeAdapter adapterGroup;
  private EmptyStateAdapter footerAdapter;

  /**
   * Random value from 0 to Integer.MAX_VALUE - 1, fixed when the fragment instance is created.
   */
  private final int nonce = new Random().nextInt(Integer.MAX_VALUE);
  /**
   * Set when an ad-preferences load starts and cleared only in onAdsError, so after a successful
   * load later loadAds calls return early.
   */
  private boolean isLoadingAds;

  @Override
  protected String getTemplateNameDefault() {
    return "/photostory";
  }

  @Override
  protected Request<?> retryRequest(Request request) {
    return buildDetailRequest();
  }

  @Override
  protected Request<?> buildDetailRequest() {
    // The loading view is raised over the list only while no story is loaded; reloads after that
    // leave the shown story visible.
    if (getHolder() != null && photoStory == null) {
      ((PhotoStoryHolder) getHolder()).loadingView5.bringToFront();
      ((PhotoStoryHolder) getHolder()).loadingView5.setVisibility(View.VISIBLE);
    }
    UserLocationManager locationManager = UserLocationManager.getInstance(getActivity());
    String finalUrl = null;
    // When no location manager is available, "default" is used as the country value.
    if(locationManager!=null) {
      finalUrl = AppUtils.appendCountryCode(sectionUrl, locationManager.getLastLocation());
    }
    else {
      finalUrl =  AppUtils.appendCountryCode(sectionUrl,"default");
    }

    // Read once at request creation, so the model built from this request uses that tag even if
    // the setting changes in flight.
    final String sourceTag = CtnPersonalisedAbManager.getInstance(getActivity()).getDfpOrCtn();
    RawJsonPostRequest<PHOTOSTORY> photoRequest = new RawJsonPostRequest<PHOTOSTORY>(
        PHOTOSTORY.class,
        finalUrl,
        this, this) {
      // Runs when the response model is built. It reads the fragment's activity, pubConfig and
      // urls at that moment, not their values when the request was created.
      @Override
      protected PHOTOSTORY createModel() throws java.lang.IllegalAccessException, java.lang.InstantiationException {
        PHOTOSTORY model = super.createModel();
        // Config items are only attached when the activity is present and the check passes
        ArrayList list = new ArrayList<>();
        if(PhotoStoryFragment.this.getActivity() != null
            && AppUtils.isNonEuUser(PhotoStoryFragment.this.getActivity())) {
          list = PhotoStoryFragment.this.pubConfig.getInSlideShowAds();
        }
        model.setup(PhotoStoryFragment.this.urls, list, sourceTag);
        return model;
      }
    };
    sendRequest(photoRequest);
    return photoRequest;
  }

  /**
   * Builds the adapter tree once; later calls do nothing because photoAdapter is already set, and
   * nothing happens without an activity. Rows run as follows: a placeholder head with the alt
   * layout, then the title, loading footer, header and photos, then a standard placeholder tail.
   * The whole tree is appended to the inherited compositeAdapter.
   */
  private void initAdapters(){
    if (photoAdapter == null && getActivity() != null) {

      concatAdapter = new HeadTailAdapter();
      concatAdapter.setHeadAdapter(new PlaceholderPagerAdapter(true));
      footerAdapter = new EmptyStateAdapter(ResourceIds.loadingLayout);
      titleAdapter = new ArticleTextItem(ResourceIds.articleTextLayout, pubLang.languageId);
      titleAdapter.setSpanCount(10001);
      infoAdapter = new HeaderPagerAdapter(ResourceIds.headerLayout, pubLang.languageId);
      infoAdapter.setSpanCount(10002);
      photoAdapter = new PhotoStoryAdapter<>(ResourceIds.photoStoryLayout, pubLang);
      photoAdapter.configure(getAdManager(), getSectionId(),getSectionNameOrTitle(),
          getPublicationsManager().getPubConfig(pubLang).getCtnReferral(), sectionAd,
          getSectionNameEng());
      photoAdapter.setSpanCount(10004);

      HeadTailAdapter tailAdapter = new HeadTailAdapter();

      adapterGroup = new CompositeAdapter();
      adapterGroup.appendAdapter(titleAdapter);
      // The loading footer sits between the title and the header, so the row returned by
      // getLoadingAdapter appears under the title.
      adapterGroup.appendAdapter(footerAdapter);
      adapterGroup.appendAdapter(infoAdapter);
      adapterGroup.appendAdapter(photoAdapter);

      tailAdapter.setHeadAdapter(adapterGroup);
      tailAdapter.setTailAdapter(new PlaceholderPagerAdapter(false));

      concatAdapter.setTailAdapter(tailAdapter);

      // Nothing is attached to the list here; bindDetailItem and onItemLoaded call attachAdapter
      // later.
      compositeAdapter.appendAdapter(concatAdapter);
    }

  }

  @Override
  public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry entry,
      TranslationsCache translationsCache) {
    // Ignored when detached, since the adapters and the later loading need the activity.
    if (getActivity() != null) {
      urls = entry.getFeed().getUrls();
      pubConfig = entry.getFeed().getPubConfig();
      initAdapters();
      // For a deeplink, the section URL is rebuilt from the feed URLs and the detail id, replacing
      // the one passed in.
      if(!TextUtils.isEmpty(deeplinkArg)) {
        this.sectionUrl = UrlHelper.buildEmbedUrl(urls, getDetailId(), this.domain,"");
      }

      // A bookmarked item is bound from getDetailItem through onItemLoaded; otherwise loading is
      // started through loadWhenConfigReady.
      if (fromBookmark) {
        onItemLoaded(getDetailItem());
      } else {
        loadWhenConfigReady();
      }
    }
  }

  @Override
  public void onConfigLoaded(String errorMsg, TranslationsCache translationsCache) {

  }

  @Override
  public void onPublicationError(String errorMsg, VolleyError volleyError) {
    // Hides the loading view so the error view is not covered.
    if (getHolder() != null) {
      ((PhotoStoryHolder) getHolder()).loadingView5.setVisibility(View.GONE);
    }
    showErrorView();
  }

  @Override
  public void onItemClick(int itemPosition, RecyclerView.ViewHolder holder, View view,
      RecyclerView parent) {

  }

  @Override
  protected String getAdCode() {
    // The ad code is the detail's section, and null until a detail item is set.
    return getDetailItem() != null ? ((PHOTOSTORYDETAIL) getDetailItem()).getSection() : null;
  }

  @Override
  protected boolean shouldShowErrorView(VolleyError volleyError) {
    // A 403 is kept out of the generic error view because onRequestError shows the
    // content-unavailable state for it.
    if (volleyError != null && volleyError.getNetworkResponse() != null &&
        volleyError.getNetworkResponse().statusCode == 403) {
      return false;
    }
    return super.shouldShowErrorView(volleyError);
  }

  @Override
  protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View rootView) {
    return new PhotoStoryHolder(rootView, ViewIds.recyclerView);
  }

  @Override
  protected PublicationFollowFragment getTrackingInfo() {
    return null;
  }

  protected EmptyStateAdapter getLoadingAdapter() {
    return footerAdapter;
  }

  @Override
  protected int getLayoutRes() {
    return ResourceIds.photoStoryDetailLayout;
  }

  @Override
  protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder,
      Bundle savedInstanceState) {
    super.bindViews(holder, savedInstanceState);
    // Starts the publication load on every view bind; onPublicationReady continues the setup when
    // it completes.
    getPublicationsManager().loadPublication(pubLang,this);
    PhotoStoryHolder photoStoryHolder = (PhotoStoryHolder) holder;
    // When an item already exists at bind time, the close button follows
    // ItemJsonUtils.isFeatureEnabled, the same rule bindDetailItem applies.
    if(getDetailItem()!=null){
      if(ItemJsonUtils.isFeatureEnabled(getActivity(),pubLang))
        photoStoryHolder.closeButton.setVisibility(View.VISIBLE);
      else
        photoStoryHolder.closeButton.setVisibility(View.GONE);
    }
  }

  @Override
  protected void refreshFontSize() {
    // Rebinds every row in the group so text sizes are applied again; before the adapters exist
    // this does nothing.
    if (adapterGroup != null) {
      adapterGroup.notifyItemRangeChanged(0, adapterGroup.getItemCount());
    }
  }

  @Override
  public void onFeedAvailable(String errorMsg, MasterFeedCacheEntry entry) {

  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  protected void onRequestError(VolleyError volleyError) {
    super.onRequestError(volleyError);
    if (getHolder() != null) {
      ((PhotoStoryHolder) getHolder()).loadingView5.setVisibility(View.GONE);
    }
    // A 403 shows the content-unavailable state; every other failure shows the generic error view.
    if (volleyError.getNetworkResponse() != null &&
        volleyError.getNetworkResponse().statusCode == 403) {
      showContentUnavailable();
    } else {
      showErrorView();
    }
  }

  @Override
  protected void onRequestSuccess(VolleyResponse responseInfo, Object response) {
    // Only a PHOTOSTORY response is handled here; super runs after this block for every response.
    if (response instanceof PHOTOSTORY) {
      final PHOTOSTORY item = (PHOTOSTORY) response;
      if (item == null) {
        photoStory = null;
        throw new NullPointerException("Response failed");
      }
      PHOTOSTORYDETAIL detail = item.getDetail();
      // A response without a detail leaves photoStory and the screen unchanged.
      if (detail != null) {
        ttsAnimationEnabled=true;
        // setDetailItem must come before bindDetailItem, because the loadAds call inside
        // bindDetailItem returns early while getDetailItem is null.
        setDetailItem(detail);

        checkBookmarkStatus(detail.getUID());
        bindDetailItem(detail);
        if (getHolder() != null) {
          if(isAdded()) {
            ((PhotoStoryHolder) getHolder()).loadingView5.setVisibility(View.GONE);
          }
        }
        this.photoStory = item;
        trackScreenView();
        startLoad();
      }
    }
    super.onRequestSuccess(responseInfo, response);
  }

  @Override
  public boolean isPhotoOrNewsLayout() {
    return photoStory == null;
  }

  @Override
  protected int getToolbarMenuState() {
    return 0;
  }

  @Override
  public void onSpeechProgress(String utteranceId, float range) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    trackScreenView();
  }

  @Override
  public void setUserVisibleHint(boolean visible) {
    // Marking as read, swipe analytics, ad loading and screen tracking run only when the fragment
    // becomes visible with a loaded item and an attached activity.
    super.setUserVisibleHint(visible);
    if (getDetailItem() != null && getActivity() != null) {
      final PHOTOSTORYDETAIL photoStoryDetail = (PHOTOSTORYDETAIL) getDetailItem();
      if (visible) {
        ReadNewsCache.getInstance(getActivity()).markAsRead(photoStoryDetail.getUID());
        // The event name is prefixed with the stored language's short name, so "EN" gives
        // "EN-PhotostorySwipe"; the event is skipped when the short name is empty.
        final String p = PublicationsManager.PubLang.fromPreferences(getActivity()).shortName;
        if (!TextUtils.isEmpty(p)) {
          AnalyticsEvents.trackNamedEvent(getActivity(), pubLang, p + "-PhotostorySwipe",
              "swipe", getSectionNameOrTitle());
        }
        loadAds();
        trackScreenView();
      }
    }
  }


  /**
   * Binds a detail into the adapters: the title is styled by section type, the header uses the tag
   * and the source URL, and the photos are set with the summary. The source URL is used only when
   * AppUtils.isLangFeatureActive is true. It then shows the list, sets the close button, loads ads
   * and attaches the composite adapter. It returns early without a holder or item, and it needs
   * initAdapters to have created the adapters.
   */
  private void bindDetailItem(GenericDetailItem detailItem) {
    PhotoStoryHolder holder = (PhotoStoryHolder) getHolder();
    if (holder == null || detailItem == null) {
      return;
    }
    setTitleText(getSectionType(), detailItem.getTitle());
    final String spannedSubTitle = detailItem.getTag();
    final String spannedSubImage = AppUtils.isLangFeatureActive(getActivity(), pubLang) ?
        detailItem.getSourceUrl() : null;
    bindHeaderInfo(spannedSubTitle, spannedSubImage);
    photoAdapter.setItemsAndTitle(getActivity(), ((PHOTOSTORYDETAIL) detailItem).getPhotoItems(),
        detailItem.getSummary());

    holder.recyclerView3.setVisibility(View.VISIBLE);

    if(ItemJsonUtils.isFeatureEnabled(getActivity(),pubLang))
      holder.closeButton.setVisibility(View.VISIBLE);
    else
      holder.closeButton.setVisibility(View.GONE);

    loadAds();
    attachAdapter(compositeAdapter);
  }

  private void bindHeaderInfo(String title, String image){
    // Unless opened directly, the header is cleared only for the "Across Publication" short name
    // when it has a parent. In every other case it is left unchanged.
    if (isOpenedDirectly()) {
      infoAdapter.setTitleAndImage(title, image);
    } else if ("Across Publication".equalsIgnoreCase(pubLang.shortName)
        && pubLang.parent != null && !isOpenedDirectly()) {
      infoAdapter.setTitleAndImage(null, null);
    }
  }

  /**
   * The first argument receives the section type from bindDetailItem and is passed straight to
   * setTextAndStyle.
   */
  private void setTitleText(int titleSize, CharSequence title) {
    titleAdapter.setTextAndStyle(titleSize, title);
  }

  /**
   * Loads ad preferences only while the fragment is visible and has a detail item. The result sets
   * the photo adapter's ad key to the share URL and hands it the photo ad. Preferences without a
   * photo ad change nothing.
   */
  private void loadAds() {
    if (getActivity() == null || isLoadingAds) {
      return;
    }
    if (this.getUserVisibleHint() && this.getDetailItem() != null) {
      isLoadingAds = true;
      getPublicationsManager().loadAdsPreferences(pubLang,
          new AdPreferencesLoader.AdPreferencesListener() {
        @Override
        public void onAdsPrefsLoaded(String errorMsg, ADSPREFS prefs) {
          // The callback can arrive after the view is gone or with no section id; in either case
          // it does nothing.
          if (getHolder() == null || TextUtils.isEmpty(getSectionId())) {
            return;
          }
          final DetailsAd photoAd = prefs.getPhotoAd();
          if (photoAd != null) {
            // Any exception while setting the ad is printed and swallowed, so an ad failure leaves
            // the story shown.
            try {
              photoAdapter.setAdKey(getShareUrl());
              photoAdapter.setDetailsAd(getActivity(), photoAd, getAdManager(), false);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        @Override
        public void onAdsError(String errorMsg, VolleyError volleyError) {
          isLoadingAds = false;
        }
      });
    }
  }

  @Override
  protected void onItemLoaded(GenericDetailItem item) {
    // A null item is ignored, which also leaves the loading view as it was.
    if (item == null) {
      return;
    }
    super.onItemLoaded(item);
    bindDetailItem(item);
    attachAdapter(compositeAdapter);
    if (getHolder() != null) {
      if(isAdded()) {
        ((PhotoStoryHolder) getHolder()).loadingView5.setVisibility(View.GONE);
      }
    }
    startLoad();
  }

  /**
   * Holder for the story list, the loading view and a close button that navigates back; the list
   * uses a vertical LinearLayoutManager.
   */
  private class PhotoStoryHolder extends ArticleDetailFragment.ArticleHolder {

    RecyclerView recyclerView3;
    View loadingView5;
    ImageView closeButton;

    protected PhotoStoryHolder(View itemView, int viewType) {
      super(itemView, viewType);
      recyclerView3 = (RecyclerView) itemView.findViewById(ViewIds.recyclerView);
      loadingView5 = itemView.findViewById(ViewIds.loadingViewId);
      closeButton=(ImageView)itemView.findViewById(ViewIds.closeButtonId);
      // The close button's image is loaded through AppUtils.loadCustomImage before the click
      // listener is attached.
      AppUtils.loadCustomImage(itemView.getContext(),closeButton);
      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          PhotoStoryFragment.this.navigateBack();
        }
      });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
      return new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.VERTICAL,
          false);
    }
  }

}
