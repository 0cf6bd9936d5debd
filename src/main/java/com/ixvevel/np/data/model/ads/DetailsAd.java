/*
 * Maps a details-page ad configuration from one JSON object onto ad units, one per placement, plus
 * two lists of content ad units. parse reads each recognised key into a freshly parsed unit,
 * accepts the two content lists only as arrays, skips everything else, and returns the same
 * instance. Each placement getter takes an ad id and returns an empty string when its unit was
 * never parsed. Otherwise it passes the id to either getAdCode or getCtnBackFillCode on that unit.
 * PBAd extends this class and reuses parse for these keys.
 */
package com.ixvevel.np.data.model.ads;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DetailsAd implements IJsonModel {
    private String id;

    private AdUnit headerAd;
    private AdUnit footerAd;
    private AdUnit detailAd;
    private AdUnit detailEopAd;
    private AdUnit detailTnAd;
    private AdUnit detailEopTnAd;

    /**
     * Both lists stay null when their key is missing, null or not an array; when present they hold
     * one unit per array element, in array order.
     */
    private List<AdUnit> contentDfpAds;
    private List<AdUnit> contentCtnAds;
    private AdUnit bottomWidgetAd;
    private AdUnit nativeShowAd;
    private AdUnit youMayLikeAd;
    private AdUnit headerTnAd;
    private AdUnit footerTnAd;
    private AdUnit mastAd;

    /**
     * Uses the header unit's getCtnBackFillCode; getHeaderValue below calls getAdCode on the same
     * unit.
     */
    public String getHeaderLink(String adId) {
        String page = "";
        if (headerAd != null) {
            page = headerAd.getCtnBackFillCode(adId);
        }
        return page;
    }

    /**
     * Reads the unit stored under header_tnID, which is kept apart from the header unit.
     */
    public String getHeaderTnValue(String adId) {
        String page = "";
        if (headerTnAd != null) {
            page = headerTnAd.getAdCode(adId);
        }
        return page;
    }

    public String getId() {
        return id;
    }

    public String getMastValue(String adId) {
        String page = "";
        if (mastAd != null) {
            page = mastAd.getAdCode(adId);
        }
        return page;
    }

    public String getMastLink(String adId) {
        String page = "";
        if (mastAd != null) {
            page = mastAd.getCtnBackFillCode(adId);
        }
        return page;
    }

    @Override
    public DetailsAd parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Null values are consumed here, so the switch only sees keys that carry a value, and
            // a null entry leaves the earlier field untouched.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "id":
                    id = reader.nextString();
                    break;
                case "header":
                    // Each placement key gets a new AdUnit, so a repeated key replaces the earlier
                    // unit rather than merging into it.
                    headerAd = new AdUnit().parse(reader);
                    break;
                case "footer":
                    footerAd = new AdUnit().parse(reader);
                    break;
                case "detail":
                    detailAd = new AdUnit().parse(reader);
                    break;
                case "detailEop":
                    detailEopAd = new AdUnit().parse(reader);
                    break;
                case "contentCTN":
                    // Only an array is read as a list. Any other value, such as a single object,
                    // is skipped and contentCtnAds keeps its earlier value. An empty array gives
                    // an empty list, not null.
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        List<AdUnit> list = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                            list.add(new AdUnit().parse(reader));
                        }
                        reader.endArray();
                        contentCtnAds = list;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case "contentDFP":
                    // Handled the same way as contentCTN, but stored in contentDfpAds.
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        List<AdUnit> list = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                            list.add(new AdUnit().parse(reader));
                        }
                        reader.endArray();
                        contentDfpAds = list;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case "ctnBottomWidget":
                    bottomWidgetAd = new AdUnit().parse(reader);
                    break;
                case "ctnNativeShow":
                    nativeShowAd = new AdUnit().parse(reader);
                    break;
                case "youMayLike":
                    youMayLikeAd = new AdUnit().parse(reader);
                    break;
                // The _tnID keys fill units separate from their plain counterparts, so for example
                // header and header_tnID can both be present and are read independently.
                case "footer_tnID":
                    footerTnAd = new AdUnit().parse(reader);
                    break;
                case "detail_tnID":
                    detailTnAd = new AdUnit().parse(reader);
                    break;
                case "detail_eop_tnID":
                    detailEopTnAd = new AdUnit().parse(reader);
                    break;
                case "header_tnID":
                    headerTnAd = new AdUnit().parse(reader);
                    break;
                case "mastAdCode":
                    mastAd = new AdUnit().parse(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }

        }
        reader.endObject();
        return this;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<AdUnit> getContentCtnAds() {
        return contentCtnAds;
    }

    public List<AdUnit> getContentDfpAds() {
        return contentDfpAds;
    }

    public String getBottomWidgetValue(String adId) {
        String page = "";
        if (bottomWidgetAd != null) {
            page = bottomWidgetAd.getAdCode(adId);
        }
        return page;
    }

    public String getNativeShowValue(String adId) {
        String page = "";
        if (nativeShowAd != null) {
            page = nativeShowAd.getAdCode(adId);
        }
        return page;
    }

    public String getYouMayLikeValue(String adId) {
        String page = "";
        if (youMayLikeAd != null) {
            page = youMayLikeAd.getAdCode(adId);
        }
        return page;
    }

    public String getDetailValue(String adId) {
        String page = "";
        if (detailAd != null) {
            page = detailAd.getAdCode(adId);
        }
        return page;
    }

    /**
     * The Link getters differ from the Value getters only in calling getCtnBackFillCode instead of
     * getAdCode on the same unit.
     */
    public String getDetailLink(String adId) {
        String page = "";
        if (detailAd != null) {
            page = detailAd.getCtnBackFillCode(adId);
        }
        return page;
    }

    /**
     * Reads the unit parsed from detail_tnID through getAdCode, and returns an empty string when
     * that key was absent.
     */
    public String getContentUrl(String adId) {
        String page = "";
        if (detailTnAd != null) {
            page = detailTnAd.getAdCode(adId);
        }
        return page;
    }

    public String getDetailEopValue(String adId) {
        String page = "";
        if (detailEopAd != null) {
            page = detailEopAd.getAdCode(adId);
        }
        return page;
    }

    public String getDetailEopLink(String adId) {
        String page = "";
        if (detailEopAd != null) {
            page = detailEopAd.getCtnBackFillCode(adId);
        }
        return page;
    }


    public String getFooterValue(String adId) {
        String page = "";
        if (footerAd != null) {
            page = footerAd.getAdCode(adId);
        }
        return page;
    }

    public String getFooterLink(String adId) {
        String page = "";
        if (footerAd != null) {
            page = footerAd.getCtnBackFillCode(adId);
        }
        return page;
    }

    public String getFooterTnValue(String adId) {
        String page = "";
        if (footerTnAd != null) {
            page = footerTnAd.getAdCode(adId);
        }
        return page;
    }

    public String getHeaderValue(String adId) {
        String page = "";
        if (headerAd != null) {
            page = headerAd.getAdCode(adId);
        }
        return page;
    }
}
