/*
 * Holds exit-screen ad settings read from one JSON object, each exposed by a getter: ad URL, the
 * adURl_tnID value, ad type, image URL, deep link, a back-fill value and a wait time. Absent or
 * null keys leave the string fields null and the wait time 0.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class ExitAppModel implements IJsonModel {
    private String adUrl, deepLink, ctnBackFill, imageUrl, adUrlTnId, adType;
    private long dfpResponseWaitTime = 0;

    public String getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdUrlTnId() {
        return adUrlTnId;
    }

    public String getCtnBackFill() {
        return ctnBackFill;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public long getDfpResponseWaitTime() {
        return dfpResponseWaitTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public ExitAppModel parse(JsonReader reader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                switch (name) {
                    case "deeplink":
                        deepLink = reader.nextString();
                        break;
                    // JSON keys are matched exactly as written, with mixed case such as "imageURl"
                    // and "adURl". A key spelled "imageUrl" falls to the default branch and is
                    // skipped.
                    case "imageURl":
                        imageUrl = reader.nextString();
                        break;
                    case "adURl":
                        adUrl = reader.nextString();
                        break;
                    case "ctnBackFill":
                        ctnBackFill = reader.nextString();
                        break;
                    case "dfpResponseWaitTime":
                        // The value is read as a string and then parsed, so 1500 and "1500" both
                        // give 1500. A non-numeric value throws NumberFormatException out of
                        // parse.
                        dfpResponseWaitTime = Long.parseLong(reader.nextString());
                        break;
                    case "adURl_tnID":
                        adUrlTnId = reader.nextString();
                        break;
                    case "adType":
                        adType = reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        return this;
    }
}
