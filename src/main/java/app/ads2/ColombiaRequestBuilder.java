/*
 * Gathers Colombia request settings and creates a ColombiaAd on build(), reusing one wrapped
 * Colombia request builder for the lifetime of the instance. setDomain and setSiteId give the
 * section, setCustomId the numeric value passed to ColombiaAd as its slot, and setAdCount the slot
 * count. setSlotId supplies the path and a referer, and setTestMode decides whether the native
 * handler is attached.
 */
package app.ads2;

import android.text.TextUtils;

import com.ixvevel.colombia.android.service.ColombiaAdManager;

import java.util.HashMap;

import app.logging2.RemoteLogger;

public class ColombiaRequestBuilder implements AdRequestBuilder {
    private final com.ixvevel.colombia.android.service.ColombiaAdRequest.Builder builder;
    private String sectionName;

    private HashMap<String, String> customParams;
    private String keyword;
    private String referer;
    private String title;
    private String section;
    private AdSizeSpec[] adSizes;
    private AdConfigListener nativeHandler;
    private long timeoutMillis;
    private int slot;
    private String url;
    private boolean fetchNative;

    public ColombiaRequestBuilder(ColombiaAdManager manager) {
        builder = new com.ixvevel.colombia.android.service.ColombiaAdRequest.Builder(manager);
    }

    @Override
    public HashMap<String, String> mergeParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (!TextUtils.isEmpty(sectionName)) {
            params.put("Section", sectionName.replaceAll(" ", "_"));
        }
        return params;
    }

    @Override
    public AdRequestBuilder setNonPersonalized(boolean val) {
        return this;
    }


    @Override
    public Ad build() {
        // Section path priority is the setDomain value, then the setSiteId value, then "Top-news".
        // Spaces are removed, so "World News" gives "WorldNews".
        String sectionPath = !TextUtils.isEmpty(sectionName) ? sectionName.replaceAll(" ", "") :
                !TextUtils.isEmpty(section) ? section.replaceAll(" ", "") : "Top-news";
        // The parsed custom id goes into ColombiaAd.create's slot position and the ad count into
        // its slot-count position.
        ColombiaAd ad = ColombiaAd.create(builder, timeoutMillis, slot, sectionPath, customParams);
        if (fetchNative) {
            ad.setCallback(nativeHandler);
        }
        return ad;
    }

    @Override
    public AdRequestBuilder setParams(HashMap<String, String> params) {
        this.customParams = params;
        return this;
    }

    @Override
    public AdRequestBuilder setRestrictedProcessing(boolean val) {
        return this;
    }

    @Override
    public String getAdPath() {
        return url;
    }


    @Override
    public AdRequestBuilder setTestMode(boolean val) {
        this.fetchNative = val;
        return this;
    }

    @Override
    public AdRequestBuilder setContentUrl(String url) {
        this.referer = url;
        return this;
    }

    @Override
    public int getId() {
        // Negated so that it equals the key AdManager uses when parking this builder.
        return slot * -1;
    }

    @Override
    public AdRequestBuilder setAdSlot(String dom) {
        this.keyword = dom;
        return this;
    }

    @Override
    public AdRequestBuilder setCategory(String adCategory) {
        this.title = adCategory;
        return this;
    }

    @Override
    public AdRequestBuilder setLayoutId(int layoutId) {
        return this;
    }

    @Override
    public AdRequestBuilder setCallback(AdTarget callback) {
        return this;
    }

    @Override
    public AdRequestBuilder setDebugEnabled(boolean val) {
        return this;
    }

    @Override
    public AdRequestBuilder setKeyword(String customId) {
        return this;
    }

    @Override
    public AdRequestBuilder setAdCount(int id) {
        this.slot = id;
        return this;
    }

    @Override
    public AdRequestBuilder setCustomId(String id) {
        // "1234" gives 1234, but a non-numeric id such as "abc" is logged and the previous value
        // (initially 0) is kept.
        try {
            this.timeoutMillis = Long.parseLong(id);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return this;
    }

    @Override
    public AdRequestBuilder setAdSizes(AdSizeSpec[] adSizeSpecs) {
        this.adSizes = adSizeSpecs;
        return this;
    }

    @Override
    public AdRequestBuilder setSlotId(String url) {
        this.url = url;
        // Besides keeping the path for getAdPath, the value is added as a referer on the wrapped
        // builder.
        builder.addReferer(url);
        return this;
    }


    @Override
    public AdRequestBuilder setSiteId(String section) {
        this.section = section;
        return this;
    }

    @Override
    public AdRequestBuilder setPublisherId(String url) {
        return this;
    }


    @Override
    public AdRequestBuilder setDomain(String pubid) {
        this.sectionName = pubid;
        return this;
    }


    public void setNativeHandler(AdConfigListener readyListener) {
        this.nativeHandler = readyListener;
    }


}
