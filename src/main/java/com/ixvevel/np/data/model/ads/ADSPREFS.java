/*
 * Parses the ad configuration object, where each known key holds a nested model parsed by its own
 * class on the same reader. A sections array is turned into a map of DetailsAd keyed by id.
 * Afterwards, lookups are plain getters except for two methods. getSectionAd falls back to a fixed
 * section id, and getDefaultVideoAdCode asks the video AdUnit for its default code. Keys that are
 * absent or null leave their getter returning null.
 */
package com.ixvevel.np.data.model.ads;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ADSPREFS implements IJsonModel {

    private DetailsAd defaultAd;

    private InterstitialAd interstitialAd;

    private DetailsAd photoAd;

    private DetailsAd mvideoAd;

    private DetailsAd articleAd;

    private OutsideInterstitialAd outSideAppAd;

    private PBAd pbAd;

    private DetailsAd musicAd;

    private AdsSplash splashData;

    private SecondSplash secondSplashData;

    private AdUnit videoAd;

    private CTNFullScreenAds ctnFullScreenAds;

    /**
     * Final and never null. It is keyed by each section's getId value, so two sections with the
     * same id keep only the later one.
     */
    private final Map<String,DetailsAd> sections = new HashMap<>();

    /**
     * Returns an empty string when no videoAd was parsed. Otherwise AdUnit treats the key default
     * specially and ignores its section list: it returns its adCode, or an empty string when that
     * unit is disabled.
     */
    public String getDefaultVideoAdCode() {
        if (videoAd != null) {
            return videoAd.getAdCode("default");
        } else {
            return "";
        }
    }



    @Override
    public ADSPREFS parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            // Each case hands the reader to a fresh model, which must consume exactly its own
            // object. The DetailsAd type serves five different keys.
            switch (name) {
                case "defaultAd":
                    defaultAd = (new DetailsAd()).parse(reader);
                    break;
                case "interstitialAd":
                    interstitialAd = (new InterstitialAd()).parse(reader);
                    break;
                case "photoAd":
                    photoAd = (new DetailsAd()).parse(reader);
                    break;
                case "mvideoAd":
                    mvideoAd = (new DetailsAd()).parse(reader);
                    break;
                case "articleAd":
                    articleAd = (new DetailsAd()).parse(reader);
                    break;
                case "outSideAppAd":
                    outSideAppAd = (new OutsideInterstitialAd()).parse(reader);
                    break;
                case "pbAd":
                    pbAd = (new PBAd()).parse(reader);
                    break;
                case "musicAd":
                    musicAd = (new DetailsAd()).parse(reader);
                    break;
                case "splashData":
                    splashData = (new AdsSplash()).parse(reader);
                    break;
                case "secondSplashData":
                    secondSplashData = (new SecondSplash()).parse(reader);
                    break;
                case "videoAd":
                    videoAd = (new AdUnit()).parse(reader);
                    break;
                case "ctnFullScreenAds":
                    ctnFullScreenAds = (new CTNFullScreenAds()).parse(reader);
                    break;
                case "sections":
                    // Clearing first means a repeated sections key keeps only the last array, and
                    // a non-array value leaves the map empty.
                    sections.clear();
                    if(reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            DetailsAd detailsAd = (new DetailsAd()).parse(reader);
                            sections.put(detailsAd.getId(), detailsAd);
                        }
                        reader.endArray();
                    }else {
                        reader.skipValue();
                    }
                    break;

                default:
                    reader.skipValue();
                    break;
            }

        }
        reader.endObject();
        return this;
    }

    public AdsSplash getSplashData() {
        return splashData;
    }

    public CTNFullScreenAds getCtnFullScreenAds() {
        return ctnFullScreenAds;
    }

    public DetailsAd getDefaultAd() {
        return defaultAd;
    }

    public DetailsAd getArticleAd() {
        return articleAd;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public DetailsAd getMusicAd() {
        return musicAd;
    }

    public OutsideInterstitialAd getOutSideAppAd() {
        return outSideAppAd;
    }

    public PBAd getPbAd() {
        return pbAd;
    }

    public DetailsAd getPhotoAd() {
        return photoAd;
    }

    public SecondSplash getSecondSplash() {
        return secondSplashData;
    }

    /**
     * Returns null for an empty key or an empty map. Otherwise an exact, case-sensitive match
     * wins, and failing that the section stored under ArticleList-01 is returned. For example,
     * with sections Home and ArticleList-01, key Home gives Home and key Sports gives
     * ArticleList-01. Without ArticleList-01, key Sports gives null.
     */
    public DetailsAd getSectionAd(String channelDefaultDynamicAdCode) {
        if (TextUtils.isEmpty(channelDefaultDynamicAdCode)) return null;

        if(!sections.isEmpty()) {
            if (sections.containsKey(channelDefaultDynamicAdCode)) {
                return sections.get(channelDefaultDynamicAdCode);
            } else if (sections.containsKey("ArticleList-01")) return sections.get("ArticleList-01");
        }

        return null;
    }

    public DetailsAd getMvideoAd() {
        return mvideoAd;
    }

    public AdUnit getVideoAd() {
        return videoAd;
    }
}
