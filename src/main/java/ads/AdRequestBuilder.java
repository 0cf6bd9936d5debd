/*
 * Collects ad request settings and turns them into an AdManagerBannerLoader. The setters only
 * store values, and setAdUnitId also rewrites its argument with the prefix given at construction.
 * Nothing reaches the loader until build, which creates the ad request from the shared request
 * builder and the extras. build then hands every stored value to the loader, along with the
 * constructor's position and the extras as a query string.
 */
package ads;

import app.adloading.AdViewLoader;

import app.ads.AdManagerBannerLoader;

import app.ads2.AdUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.HashMap;

public class AdRequestBuilder {
   /**
    * Created once per instance and passed to AdUtils.buildRequest on every build call, so repeated
    * builds use the same builder object.
    */
   private final AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
   private AdSize[] adSizes;
   private String adUnitId;
   private String customData;
   private boolean flagFive;
   private boolean flagFour;
   private final String adUnitPrefix;
   private int maxAds;
   private HashMap<String, String> extras;
   private final int position;
   private boolean flagOne;
   private boolean flagTwo;
   private boolean flagThree;

   public AdRequestBuilder(int position, String adUnitPrefix) {
      this.position = position;
      this.adUnitPrefix = adUnitPrefix;
   }

   public AdViewLoader build() {
      AdManagerAdRequest request = AdUtils.buildRequest(this.requestBuilder, this.extras);
      AdManagerBannerLoader loader = new AdManagerBannerLoader(request);
      loader.setAdSizes(this.adSizes);
      loader.setAdUnitId(this.adUnitId);
      loader.setCustomFormatId(this.customData);
      // The value from setMaxAds goes to setAdPosition, and further down the constructor's
      // position goes to setErrorCode.
      loader.setAdPosition(this.maxAds);
      loader.setFlags(this.flagOne, this.flagTwo, this.flagThree);
      loader.setRefreshEnabled(this.flagFive);
      loader.setManualImpressions(this.flagFour);
      loader.setErrorCode(this.position);
      loader.setAdParam(AdUtils.toQueryString(this.extras));
      return loader;
   }

   /**
    * Unlike the other setters here, setFlags and setFlagFive return nothing, so they cannot be
    * chained.
    */
   public void setFlags(boolean flagOne, boolean flagTwo, boolean flagThree) {
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.flagThree = flagThree;
   }

   public void setFlagFive(boolean flagFive) {
      this.flagFive = flagFive;
   }

   public AdRequestBuilder setAdSizes(AdSize[] adSizes) {
      this.adSizes = adSizes;
      return this;
   }

   public AdRequestBuilder setMaxAds(int maxAds) {
      this.maxAds = maxAds;
      return this;
   }

   public AdRequestBuilder setAdUnitId(String adUnitId) {
      // The stored id is the result of AdUtils.replacePwaSuffix with adUnitPrefix, not the raw
      // argument.
      this.adUnitId = AdUtils.replacePwaSuffix(adUnitId, this.adUnitPrefix);
      return this;
   }

   public AdRequestBuilder setCustomData(String customData) {
      this.customData = customData;
      return this;
   }

   public AdRequestBuilder setFlagFour(boolean flagFour) {
      this.flagFour = flagFour;
      return this;
   }

   public AdRequestBuilder setExtras(HashMap<String, String> extras) {
      this.extras = extras;
      return this;
   }
}
