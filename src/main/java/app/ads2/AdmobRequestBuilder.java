/*
 * Collects AdMob (Google Ad Manager) request settings and turns them into a DfpBannerAd on
 * build(). Several setters store into fields that differ from their names, and build reads those
 * fields. setKeyword feeds the custom format id, setCustomId the ad unit id,
 * setRestrictedProcessing the manual-impression flag, and setLayoutId the native layout type.
 * setDomain supplies the Section param, and setPublisherId writes a keyword straight into the
 * wrapped request builder.
 */
package app.ads2;

import android.text.TextUtils;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.HashMap;

public class AdmobRequestBuilder implements AdRequestBuilder {
    private final AdManagerAdRequest.Builder builder;
    private final String publisherKey;
    /**
     * Returned by both getId and getAdType; AdManager uses it as this builder's key in its pending
     * map.
     */
    private final int id;
    private String adUnitId;

    private HashMap<String, String> customParams;
    private boolean testMode;
    private boolean contentUrl;
    private String keyword;
    private String referer;
    private String title;
    private AdSizeSpec[] adSizes;
    private String section;
    private String customId;
    private int adType;
    private AdTarget listener;
    private boolean nonPersonalized;
    private boolean underAge;
    private boolean childDirected;

    public AdmobRequestBuilder(int id, String publisherKey) {
        this.builder = new AdManagerAdRequest.Builder();
        this.id = id;
        this.publisherKey = publisherKey;
    }

    @Override
    public HashMap<String, String> mergeParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (!TextUtils.isEmpty(section)) {
            params.put("Section", section.replaceAll(" ", "_"));
        }
        return params;
    }

    @Override
    public AdRequestBuilder setNonPersonalized(boolean val) {
        return null;
    }


    @Override
    public Ad build() {
        DfpBannerAd ad = new DfpBannerAd(AdUtils.buildRequest(builder, this.customParams));
        ad.setAdSizes(adSizes);
        ad.setAdUnitId(adUnitId);
        ad.setManualImpressionEnabled(testMode);
        ad.setTrackingEnabled(contentUrl);
        ad.setCustomFormatId(customId);
        ad.setNativeLayoutType(adType);

        ad.setRequestParams(AdUtils.toQueryString(customParams));
        ad.setAdFlags(nonPersonalized, childDirected, underAge);
        return ad;
    }

    @Override
    public AdRequestBuilder setParams(HashMap<String, String> params) {
        this.customParams = params;
        return this;
    }

    @Override
    public AdRequestBuilder setRestrictedProcessing(boolean val) {
        this.testMode = val;
        return this;
    }

    @Override
    public String getAdPath() {
        return null;
    }

    @Override
    public AdRequestBuilder setTestMode(boolean val) {
        return null;
    }

    @Override
    public AdRequestBuilder setContentUrl(String url) {
        this.referer = url;
        return this;
    }

    @Override
    public AdRequestBuilder setAdSlot(String url) {
        return null;
    }

    @Override
    public AdRequestBuilder setCategory(String textTitle) {
        this.keyword = textTitle;
        return this;
    }

    @Override
    public AdRequestBuilder setLayoutId(int layoutId) {
        this.adType = layoutId;
        return this;
    }

    @Override
    public AdRequestBuilder setCallback(AdTarget callback) {
        this.listener = callback;
        return this;
    }

    @Override
    public AdRequestBuilder setDebugEnabled(boolean val) {
        return this;
    }

    @Override
    public AdRequestBuilder setKeyword(String customId) {
        this.customId = customId;
        return this;
    }

    @Override
    public AdRequestBuilder setAdCount(int id) {
        return this;
    }

    @Override
    public AdRequestBuilder setCustomId(String adUnitId) {
        // The publisher key is passed to AdUtils.replacePwaSuffix along with the id before the
        // result is stored.
        this.adUnitId = AdUtils.replacePwaSuffix(adUnitId, publisherKey);
        return this;
    }

    @Override
    public AdRequestBuilder setAdSizes(AdSizeSpec[] adSizes) {
        this.adSizes = adSizes;
        return this;
    }

    @Override
    public AdRequestBuilder setSlotId(String adPath) {
        return this;
    }

    @Override
    public AdRequestBuilder setSiteId(String desc) {
        this.title = desc;
        return this;
    }

    @Override
    public AdRequestBuilder setPublisherId(String url) {
        builder.addKeyword(url);
        return this;
    }

    @Override
    public AdRequestBuilder setDomain(String section) {
        this.section = section;
        return this;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Returns the constructor id, not the value set by setLayoutId.
     */
    public int getAdType() {
        return id;
    }

    /**
     * The second argument is stored as childDirected and passed to setAdFlags in the order
     * nonPersonalized, childDirected, underAge.
     */
    public void setPrivacyFlags(boolean nonPersonalized, boolean u13, boolean underAge) {
        this.nonPersonalized = nonPersonalized;
        this.childDirected = u13;
        this.underAge = underAge;
    }
}
