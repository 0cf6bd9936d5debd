/*
 * Loads the publication for the language named in the load parameters, then the ads preferences,
 * and turns the pub config and preferences into one PhotoGalleryAds result. Each request gets its
 * own BehaviorSubject, which is returned at once and filled later from listener callbacks. Control
 * runs observePhotoGalleryInlineAdsFetch, then emitInlineAds to check the master feed, then
 * loadAdResourcesAndEmit to fetch preferences, then buildInlineAdsResponse, which joins
 * buildInlineAds and buildFooterAd. Every failure on the way is sent through onNext as an
 * unsuccessful ResponseModel carrying an exception, not as a stream error, so subscribers must
 * check the response.
 */
package photogallery.inline;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import android.content.Context;
import android.text.TextUtils;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.store.BaseStore;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryAds;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineAd;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineAdsLoadParameters;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineAdDataStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.AdUnit;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryInlineAdStore extends BaseStore implements PhotoGalleryInlineAdDataStore {

  public PhotoGalleryInlineAdStore(Context context, VolleyRequestHelper volleyNetworkSource,
      @DetailBackgroundThreadScheduler Scheduler backgroundThreadScheduler) {
    super(context, volleyNetworkSource, backgroundThreadScheduler);
  }

  /**
   * Returns the subject before either asynchronous load has finished; the result arrives later
   * through the publication and ads-preference listeners.
   */
  @Override
  public Observable<ResponseModel<PhotoGalleryAds>> observePhotoGalleryInlineAdsFetch(PhotoGalleryInlineAdsLoadParameters loadParameters) {
      // A BehaviorSubject replays its latest value to new subscribers, so a response emitted
      // before the caller subscribes is still delivered.
      io.reactivex.subjects.BehaviorSubject<ResponseModel<PhotoGalleryAds>> source = io.reactivex.subjects.BehaviorSubject.create();
      PubLang language = PubLang.fromKey(loadParameters.getPublicationInformation().getPublLangId());
      ManagersHub.getInstance(context).loadPublication(language, new PublicationsManager.PublicationListener() {
          @Override
          public void onConfigLoaded(String s, TranslationsCache translationsCache) {
              // N/A
          }

          @Override
          public void onFeedAvailable(String s, MasterFeedCacheEntry masterFeedCacheEntry) {
              // N/A
          }

          @Override
          public void onPublicationReady(PubLang publicationLanguage, MasterFeedCacheEntry masterFeedCacheEntry, TranslationsCache translationsCache) {
              // Only a ready publication moves the request on; the config and feed callbacks above
              // do nothing.
              emitInlineAds(source, publicationLanguage, masterFeedCacheEntry, loadParameters);
          }

          @Override
          public void onPublicationError(String s, VolleyError volleyError) {
              // The Volley error from the publication load becomes the exception of the failed
              // response.
              ResponseModel<PhotoGalleryAds> error = ResponseModel.createResponse(false, null, volleyError);
              source.onNext(error);
          }
      });

    return source;
  }

  private void emitInlineAds(io.reactivex.subjects.BehaviorSubject<ResponseModel<PhotoGalleryAds>> source,
      PubLang publicationLanguage, MasterFeedCacheEntry masterFeedCacheEntry,
      PhotoGalleryInlineAdsLoadParameters loadParameters) {

    // Checks run in order (feed, then pub config, then slide-show ad list), and each failure emits
    // its own message and returns, so ads preferences are never requested without usable slots.
    if (masterFeedCacheEntry.getFeed() == null) {
      source.onNext(createErrorResponse("Photo gallery inline ad fetch failed because null "
          + "MASTERFEED found"));
      return;
    }

    PUBCONFIG pubConfig = masterFeedCacheEntry.getFeed().getPubConfig();

    if (pubConfig == null) {
      source.onNext(createErrorResponse("Photo gallery inline ad fetch failed because null "
          + "PUBCONFIG found"));
      return;
    }

    List<StoryAdModel> inSlideShowAds = pubConfig.getInSlideShowAds();

    if (inSlideShowAds == null || inSlideShowAds.isEmpty()) {
      source.onNext(
          createErrorResponse("Inline ads in pub bundle were either null or empty!"));
      return;
    }

    // Reached only when the pub config holds at least one in-slide-show ad model.
    loadAdResourcesAndEmit(source, publicationLanguage, pubConfig, loadParameters);
  }

  private void loadAdResourcesAndEmit(io.reactivex.subjects.BehaviorSubject<ResponseModel<PhotoGalleryAds>> source,
      PubLang publicationLanguage, PUBCONFIG pubConfig,
      PhotoGalleryInlineAdsLoadParameters loadParameters) {

    // The second asynchronous load; the response is emitted from its listener, whichever callback
    // fires.
    ManagersHub.getInstance(context)
        .loadAdsPreferences(publicationLanguage, new AdPreferencesLoader.AdPreferencesListener() {
          @Override
          public void onAdsPrefsLoaded(String requestUrl, ADSPREFS prefs) {
            source.onNext(buildInlineAdsResponse(prefs, pubConfig, loadParameters));
          }

          @Override
          public void onAdsError(String requestUrl, VolleyError error) {
            source.onNext(
                createErrorResponse("Photo Gallery inline ad fetch failed because ad "
                    + "resources failed to load"));
          }
        });
  }

  /**
   * Fails only when there is neither an inline ad nor a footer ad, so either one alone yields a
   * successful response. For example, a horizontal gallery gets an empty inline list and succeeds
   * only if a footer code exists.
   */
  private ResponseModel<PhotoGalleryAds> buildInlineAdsResponse(ADSPREFS adsPrefs, PUBCONFIG pubConfig,
      PhotoGalleryInlineAdsLoadParameters loadParameters) {
    List<PhotoGalleryInlineAd> photoGalleryInlineAds = buildInlineAds(adsPrefs, pubConfig, loadParameters);
    ArticleAdItem articleAdItem = buildFooterAd(adsPrefs, pubConfig, loadParameters);
    if (photoGalleryInlineAds.isEmpty() && articleAdItem == null) {
      return ResponseModel.createResponse(false, null, new RuntimeException("Processed "
          + "List<PhotoGalleryInlineAd> null or empty"));
    }
    PhotoGalleryAds photoGalleryAds = PhotoGalleryAds.builder()
        .setPhotoGalleryFooterAd(articleAdItem)
        .setPhotoGalleryInlineAds(photoGalleryInlineAds)
        .build();
    return ResponseModel.createResponse(true, photoGalleryAds, null);
  }


  /**
   * Looks up both footer values by the English section name and returns null when both are empty,
   * which makes the footer optional in the response.
   */
  private ArticleAdItem buildFooterAd(ADSPREFS adsPrefs, PUBCONFIG pubConfig,
      PhotoGalleryInlineAdsLoadParameters loadParameters) {
    String footerDFP =
        adsPrefs.getPhotoAd().getFooterValue(loadParameters.getSectionNameEnglish());
    String footerCTN =
        adsPrefs.getPhotoAd().getFooterLink(loadParameters.getSectionNameEnglish());
    if (TextUtils.isEmpty(footerDFP) && TextUtils.isEmpty(footerCTN)) {
      return null;
    }

    // The DFP value is used whenever it is non-null; otherwise the CTN link becomes the ad code,
    // while the CTN link is also kept as the backfill code below.
    String adCode = (footerDFP == null) ? footerCTN : footerDFP;

    return ArticleAdItem.builder()
        .setAdCode(adCode)
        .setPosition(0)
        .setSlotType(AdsSlotType.DFP_TYPE_SLOT_FOOTER)
        .setSectionName(loadParameters.getSectionName())
        .setSectionNameEng(loadParameters.getSectionNameEnglish())
        .setCTNBackFillCode(footerCTN)
        .setCTNBackFillSlotType(AdsSlotType.CTN_TYPE_SLOT_ATF_SMALL)
        .setTimeOutForDFPResponse(pubConfig.getDfpResponseWaitTime())
        .build();
  }

  /**
   * Only vertical galleries get inline ads. Each slide-show ad model is walked in order: types 0
   * and 1 draw a CTN slide unit, type 2 draws a DFP detail unit with a backfill code, and any
   * other type gets no code and is skipped. Separate counters pick successive units per kind; with
   * types [1, 2, 1] the first slide uses CTN unit 0, the second uses detail unit 0, and the third
   * uses CTN unit 1.
   */
  private List<PhotoGalleryInlineAd> buildInlineAds(ADSPREFS adsPrefs, PUBCONFIG pubConfig,
      PhotoGalleryInlineAdsLoadParameters loadParameters) {
    List<StoryAdModel> inSlideShowAds;
    List<PhotoGalleryInlineAd> photoGalleryInlineAds = new ArrayList<>();
    if (!loadParameters.isVertical()) {
      return photoGalleryInlineAds;
    }

    DetailsAd photoAdDetail = adsPrefs.getPhotoAd();
    // A missing English section name falls back to "Top" for both the ad-code lookups and the
    // built item.
    String sxNameEng = (loadParameters.getSectionNameEnglish() == null) ? "Top" : loadParameters
        .getSectionNameEnglish();

    // Read again from the pub config; emitInlineAds has already rejected a null or empty list
    // before this point.
    inSlideShowAds = pubConfig.getInSlideShowAds();

    int slideIndex = 0;
    int detailIndex = 0;
    for (StoryAdModel ad : inSlideShowAds) {
      String adCode = null;
      String backFillCode = null;

      AdsSlotType slotName;
      switch (ad.getAdType()) {
        case 0:
        case 1:
          adCode = getSlideAdCode(photoAdDetail, sxNameEng, slideIndex);
          slotName =
              (loadParameters.isVertical()) ? AdsSlotType.CTN_TYPE_SLOT_DETAIL_MIDDLE_SLIDE
                  : AdsSlotType.CTN_TYPE_SLOT_HORIZONTAL_SLIDE;
          // The slide counter moves on only when a code was found, so an empty lookup does not use
          // up a CTN unit.
          if (!TextUtils.isEmpty(adCode)) {
            slideIndex++;
          }
          break;

        case 2:
          String[] output = getDetailAdCodes(photoAdDetail, sxNameEng, detailIndex);
          adCode = output[0];
          backFillCode = output[1];
          slotName = AdsSlotType.DFP_TYPE_SLOT_DETAIL;
          // Same rule for detail units: the index advances only on a found code.
          if (!TextUtils.isEmpty(adCode)) {
            detailIndex++;
          }
          break;

        // Leaves adCode null, so the check below skips this ad model.
        default: {
          slotName = AdsSlotType.CTN_TYPE_SLOT_DETAIL;
        }
      }

      // Any ad model without a code adds nothing, so the returned list can be shorter than the
      // configured list or empty.
      if (TextUtils.isEmpty(adCode)) {
        continue;
      }

      ArticleAdItem articleAdItem =
          ArticleAdItem.builder()
              .setAdCode(adCode)
              .setSectionNameEng(sxNameEng)
              .setSectionName(loadParameters.getSectionName())
              .setSlotType(slotName)
              .setPosition(ad.getPosition())
              .setTimeOutForDFPResponse(pubConfig.getDfpResponseWaitTime())
              .setCTNBackFillCode(backFillCode)
              .build();

      // The configured position fills both the position and the index in the list.
      PhotoGalleryInlineAd storyAdModel =
          PhotoGalleryInlineAd.builder()
              .setPosition(ad.getPosition())
              .setArticleAdItem(articleAdItem)
              .setIndexInList(ad.getPosition())
              .build();

      photoGalleryInlineAds.add(storyAdModel);
    }

    return photoGalleryInlineAds;
  }

  /**
   * An index past the end reuses the last unit; with 4 units, detailIndex 0 to 3 map to themselves,
   * and 4 or more map to 3.
   */
  private String[] getDetailAdCodes(DetailsAd photoAdDetail, String sxNameEng,
      int detailIndex) {
    String adCode;
    String backFillCode;
    adCode = null;
    backFillCode = null;
    int position;
    // With no detail ad data, or an empty DFP unit list, both entries of the result stay null and
    // the caller skips the slot.
    if (photoAdDetail != null
        && photoAdDetail.getContentDfpAds() != null
        && !photoAdDetail.getContentDfpAds().isEmpty()) {
      int size = photoAdDetail.getContentDfpAds().size();
      int max = size - 1;
      position = Math.min(detailIndex, max);
      if (position >= max) {
        position = max;
      }

      AdUnit unit = photoAdDetail.getContentDfpAds().get(position);
      adCode = unit.getAdCode(sxNameEng);
      backFillCode = unit.getCtnBackFillCode(sxNameEng);
    }
    // The caller reads the ad code from index 0 and the backfill code from index 1.
    return new String[]{adCode, backFillCode};
  }

  /**
   * Clamps slideIndex to the last CTN unit, so with 3 units slideIndex 5 reads unit 2; returns
   * null when there is no detail ad data or the CTN list is null or empty.
   */
  private String getSlideAdCode(DetailsAd photoAdDetail, String sxNameEng,
      int slideIndex) {
    String adCode = null;
    if (photoAdDetail != null
        && photoAdDetail.getContentCtnAds() != null
        && !photoAdDetail.getContentCtnAds().isEmpty()) {
      int size = photoAdDetail.getContentCtnAds().size();
      int position = slideIndex >= size ? size - 1 : slideIndex;
      AdUnit unit = photoAdDetail.getContentCtnAds().get(position);
      adCode = unit.getAdCode(sxNameEng);
    }
    return adCode;
  }

  /**
   * Wraps the message in a RuntimeException inside an unsuccessful response with no data.
   */
  private ResponseModel<PhotoGalleryAds> createErrorResponse(String message) {
    return ResponseModel.createResponse(false, null, new RuntimeException(message));
  }
}
