/*
 * Parses a splash entry with a campaign name, a display type and optional top and bottom banners.
 * Each banner is read by AdsSplashBannerAds on the same reader.
 */
package com.ixvevel.np.data.model.ads;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class AdsSplash implements IJsonModel {

    private String campaignName;

    private AdsSplashBannerAds top;

    private int displayType;

    private AdsSplashBannerAds bottom;

    public AdsSplashBannerAds getBottom() {
        return bottom;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public int getDisplayType() {
        return displayType;
    }

    public AdsSplashBannerAds getTop() {
        return top;
    }

    /**
     * Declares only IOException, but a non-numeric dt value throws NumberFormatException, which is
     * unchecked and ends the parse.
     */
    @Override
    public AdsSplash parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if ("top".equals(name)) {
                top = (new AdsSplashBannerAds()).parse(reader);

            } else if ("bottom".equals(name)) {
                bottom = (new AdsSplashBannerAds()).parse(reader);

            } else if ("dt".equals(name)) {
                // dt is read as text and then converted, so both 2 and "2" give 2, because
                // nextString also returns numbers as their text.
                displayType = Integer.parseInt(reader.nextString());
            } else if ("campaignName".equals(name)) {
                campaignName = reader.nextString();
            } else reader.skipValue();
        }
        reader.endObject();
        return this;
    }
}
