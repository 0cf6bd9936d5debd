/*
 * Controls an ad entry in the video list, delegating ad loading to an AdsHelper built from the
 * item's ArticleAdItem. When the helper reports success, the controller stores the response,
 * switches its major view type to the one mapped from the ad subtype, clears the cached type and
 * publishes an update. reset undoes the same state and publishes again. created and destroyed are
 * forwarded to the helper.
 */
package com.fentatro.dorlavia.presenter.videoshow.itemController;

import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;
import com.fentatro.dorlavia.entity.articleShow.ads.AdType;
import com.fentatro.dorlavia.entity.articleShow.ads.AdsEnumMapper;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.presenter.ads.AdsHelper;

public class VideoListAdsItemController extends VideoBaseItemController
    implements AdsHelper.AdsHelperInterface {
  private AdsHelper adsHelper;
  private AdsResponse adsResponse;
  private VideoListViewType elementType;

  public VideoListAdsItemController(VideoListItem item, AdsGateway adsGateway) {
    super(item);
    // The item's object must be an ArticleAdItem, or this cast throws ClassCastException.
    adsHelper = new AdsHelper(adsGateway, (ArticleAdItem) item.getVideoItemObject(), this);
  }

  @Override
  public void created() {
    super.created();
    adsHelper.created();
  }

  @Override
  public void destroyed() {
    adsHelper.destroyed();
    adsResponse = null;
    super.destroyed();
  }

  @Override
  public AdType getAdType() {
    // Stays null for any major type other than the three ad kinds.
    AdType type = null;
    switch (getArticleElementMajorType()) {
      case CTN_BIG:
        type = AdType.CTN_BIG;
        break;
      case DFP:
        type = AdType.DFP;
        break;
      case CTN_SMALL:
        type = AdType.CTN_SMALL;
        break;
      default:
        break;
    }
    return type;
  }

  public AdsResponse getAdsResponse() {
    return adsResponse;
  }

  @Override
  protected VideoListViewType getArticleElementMajorType() {
    // Once a successful response sets elementType, it takes precedence over the type declared on
    // the item.
    return elementType == null ? super.getArticleElementMajorType() : elementType;
  }

  @Override
  public int getArticleElementMinorType() {
    // Falls back to DFP_TYPE_SLOT_DETAIL while the helper reports no slot type, so the minor part
    // is always a valid ordinal.
    AdsSlotType type = adsHelper.getAdsSlotType();
    if (type == null) {
      type = AdsSlotType.DFP_TYPE_SLOT_DETAIL;
    }
    return type.ordinal();
  }

  @Override
  public long getId() {
    // All ad controllers report id 0 instead of the item hash.
    return 0;
  }

  @Override
  public void handleSuccessResponse(AdSubType subType, AdsResponse response) {
    adsResponse = response;
    elementType = new AdsEnumMapper().mapAdSubtypeToVideoElement(subType);
    // getType caches its result, so without this reset the old major and minor type would remain
    // after the ad arrives.
    setType(-1);
    getItemUpdatePublisher().publish(this);
  }

  @Override
  public void reset() {
    elementType = null;
    adsResponse = null;
    setType(-1);
    getItemUpdatePublisher().publish(this);
  }

}
