/*
 * Loads the publication for the requested language, waits for the first product config from
 * ValmeRoManager on the Android main thread, and builds a PhotoGalleryInlineBannerInfo holding the
 * banner's start position, interval and configuration. As in the ad store, a per-request
 * BehaviorSubject is returned at once and filled from callbacks. buildBannerInfo returns null
 * whenever a needed piece is missing, the start position is negative, the API URL is empty or the
 * section has no tag, and emitBannerInfo turns that null into a failed response. Errors are always
 * emitted as unsuccessful ResponseModel values, never as stream errors.
 */
package photogallery.inline;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import android.content.Context;

import adtags.AdTagValues;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.normeno.ValmeRoManager;
import app.store.BaseStore;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.BannerType;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoConfiguration;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoSectionSpecificConfiguration;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineBannerInfo;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineBannerLoadParameters;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineBannerDataStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.adproduct.ValmeRoConfig;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.PublicationsManager.PublicationListener;

import java.util.Map;

public class PhotoGalleryInlineBannerStore extends BaseStore implements
    PhotoGalleryInlineBannerDataStore {

  public PhotoGalleryInlineBannerStore(Context context, VolleyRequestHelper volleyNetworkSource,
      @DetailBackgroundThreadScheduler Scheduler backgroundThreadScheduler) {
    super(context, volleyNetworkSource, backgroundThreadScheduler);
  }

  @Override
  public Observable<ResponseModel<PhotoGalleryInlineBannerInfo>> observePhotoGalleryInlineBannersFetch(PhotoGalleryInlineBannerLoadParameters loadParameters) {
    // BehaviorSubject keeps the latest response, so a subscriber that arrives after emission still
    // gets it.
    io.reactivex.subjects.BehaviorSubject<ResponseModel<PhotoGalleryInlineBannerInfo>> source = io.reactivex.subjects.BehaviorSubject.create();
    PubLang language = PubLang.fromKey(loadParameters.getPublicationInformation().getPublLangId());
    ManagersHub.getInstance(context).loadPublication(language, new PublicationListener() {
      @Override
      public void onConfigLoaded(String requestUrl,
          TranslationsCache configuration) {
        // N/A
      }

      @Override
      public void onFeedAvailable(String requestUrl, MasterFeedCacheEntry feed) {
        // N/A
      }

      @Override
      public void onPublicationReady(PubLang language,
          MasterFeedCacheEntry entry, TranslationsCache configuration) {
        // Only a ready publication starts the product-config subscription; the other listener
        // callbacks are no-ops.
        subscribeProductConfig(source, entry, loadParameters);
      }

      @Override
      public void onPublicationError(String requestUrl, VolleyError error) {
        // When the publication listener passes a null error, a RuntimeException with a fixed
        // message stands in, so the failed response always carries an exception.
        Exception exception = (error == null) ? new RuntimeException(
            "Inline banner fetch failed because Pub load failed") : error;
        ResponseModel<PhotoGalleryInlineBannerInfo> errorResponse = ResponseModel
            .createResponse(false, null, exception);
        source.onNext(errorResponse);
      }
    });

    return source;
  }

  /**
   * The first config the manager emits builds and emits the banner info; the subscription then
   * ends, so a finished request stops listening to the shared config stream.
   */
  private void subscribeProductConfig(io.reactivex.subjects.BehaviorSubject<ResponseModel<PhotoGalleryInlineBannerInfo>> source,
      MasterFeedCacheEntry entry, PhotoGalleryInlineBannerLoadParameters loadParameters) {
    ValmeRoManager.getInstance(context)
        .observeConfig()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new DisposableOnNextObserver<ValmeRoConfig>() {
          @Override
          public void onNext(ValmeRoConfig config) {
            dispose();
            emitBannerInfo(source, entry, loadParameters, config);
          }
        });
  }

  private void emitBannerInfo(io.reactivex.subjects.BehaviorSubject<ResponseModel<PhotoGalleryInlineBannerInfo>> source,
      MasterFeedCacheEntry entry, PhotoGalleryInlineBannerLoadParameters loadParameters,
      ValmeRoConfig config) {
    // A null result from buildBannerInfo, for any reason, becomes one generic failed response.
    PhotoGalleryInlineBannerInfo info = buildBannerInfo(entry, loadParameters, config);
    if (info == null) {
      source.onNext(createErrorResponse("PhotoGalleryInlineBannerInfo null"));
      return;
    }

    ResponseModel<PhotoGalleryInlineBannerInfo> response = ResponseModel
        .createResponse(true, info, null);
    source.onNext(response);
  }

  /**
   * The start position and gap come from the feed's pub config, and the interval is set from the
   * gap unchanged; with a start of 3 and a gap of 5 the info carries start 3 and interval 5.
   */
  private PhotoGalleryInlineBannerInfo buildBannerInfo(MasterFeedCacheEntry entry,
      PhotoGalleryInlineBannerLoadParameters loadParameters, ValmeRoConfig config) {
    if (entry == null
        || entry.getFeed() == null
        || entry.getFeed().getPubConfig() == null
        || entry.getFeed().getPubConfig() == null
        || config == null) {
      return null;
    }

    int startPosition = entry.getFeed().getPubConfig().getValmeRoWidgetPgPositionStart();
    // A negative start position turns the banner off for this publication and ends in a failed
    // response.
    if (startPosition < 0) {
      return null;
    }

    int gap = entry.getFeed().getPubConfig().getValmeRoWidgetPgPositionGap();
    ValmeRoConfiguration valmeRoConfig = createValmeRoConfiguration(config);
    if (valmeRoConfig == null) {
      return null;
    }

    // The section id from the load parameters selects the tag; a section without a tag gets no
    // banner.
    ValmeRoSectionSpecificConfiguration sectionConfig =
        findSectionConfiguration(config, loadParameters.getSectionId());

    if (sectionConfig == null) {
      return null;
    }

    // The max counts come from the pub config of the feed in entry.
    Banner banner = Banner.builder()
        .setSectionId(loadParameters.getSectionId())
        .setMaxValmeRoCount(
            entry.getFeed().getPubConfig().getValmeRoWidgetListCount())
        .setMaxValmeRoCountForGridMode(
            entry.getFeed().getPubConfig().getValmeRoWidgetGridCount())
        .setValmeRoSectionSpecificConfiguration(sectionConfig)
        .setValmeRoConfiguration(valmeRoConfig)
        .setIndexInList(0)
        .setPublicationInformation(loadParameters.getPublicationInformation())
        .build();

    // The banner type is fixed; only the start, interval and banner vary per request.
    PhotoGalleryInlineBannerInfo info = PhotoGalleryInlineBannerInfo.builder()
        .setInterval(gap)
        .setStartPosition(startPosition)
        .setBanner(banner)
        .setBannerType(BannerType.BANNER_TYPE_AMAZON)
        .build();
    return info;
  }

  /**
   * Returns null when the config has no tag map or no entry for this section id.
   */
  private ValmeRoSectionSpecificConfiguration findSectionConfiguration(ValmeRoConfig config,
      String sectionId) {
    Map<String, AdTagValues> tagsMap = config.getTags();
    if (tagsMap == null) {
      return null;
    }

    AdTagValues sectionTag = tagsMap.get(sectionId);
    if (sectionTag == null) {
      return null;
    }

    return createSectionConfiguration(sectionTag, sectionId);
  }

  private ValmeRoSectionSpecificConfiguration createSectionConfiguration(
      AdTagValues sectionTag, String sectionId) {
    // The tag's title becomes the category and its tag value becomes the affiliate tag.
    ValmeRoSectionSpecificConfiguration sectionConfig = ValmeRoSectionSpecificConfiguration
        .builder()
        .setSectionId(sectionId)
        .setCategory(sectionTag.getTitle())
        .setAffiliateTag(sectionTag.getTagValue())
        .build();
    return sectionConfig;
  }

  /**
   * A null or empty API URL returns null, which makes the whole banner info null. A missing
   * more-text falls back to "VIEW ALL" and a missing top text to "100+ Products". Only the medium
   * icon has the resolution placeholder replaced; the small icon link is used as given.
   */
  private ValmeRoConfiguration createValmeRoConfiguration(ValmeRoConfig productConfig) {
    if (productConfig.getApi() == null || productConfig.getApi().length() == 0) {
      return null;
    }

    String smallIconLink = productConfig.getSmallIcon();
    String mediumIconLink = resolveLogoUrl(productConfig.getMediumIcon());
    String viewAllText =
        (productConfig.getMoreText() == null) ? "VIEW ALL" : productConfig.getMoreText();

    String logoText = (productConfig.getMoreTopText() == null) ? "100+ Products" : productConfig
        .getMoreTopText();

    ValmeRoConfiguration valmeRoConfiguration = ValmeRoConfiguration.builder()
        .setApiURL(productConfig.getApi())
        .setApplicableCountryCodes(productConfig.getApplicableCc())
        .setBigLogoImage(mediumIconLink)
        .setSmallLogoImage(smallIconLink)
        .setDeviceDpi(AppUtils.getDensityBucket(context))
        .setViewAllText(viewAllText)
        .setTitle(productConfig.getTitle())
        .setLogoText(logoText)
        .setDiscountSuffix(productConfig.getDiscountText())
        .build();
    return valmeRoConfiguration;
  }

  /**
   * Swaps every "<resolution>" placeholder for the density bucket from AppUtils; a null URL stays
   * null.
   */
  private String resolveLogoUrl(String url) {
    return (url == null) ? null : url.replace("<resolution>", AppUtils.getDensityBucket(context));
  }

  /**
   * Same error shape as the other failures: unsuccessful, no data, and a RuntimeException holding
   * the message.
   */
  private ResponseModel<PhotoGalleryInlineBannerInfo> createErrorResponse(String message) {
    return ResponseModel.createResponse(false, null, new RuntimeException(message));
  }
}
