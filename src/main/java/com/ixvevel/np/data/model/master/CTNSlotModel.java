/*
 * Reads one JSON object of feed-slot settings into fields: six numeric slot IDs, three yes/no
 * switches, three A/B test labels and four movement strings. Null values and unknown keys are
 * skipped, so each field keeps its default when its key is absent. The getters return the parsed
 * values, and getPersonalizationAbTest picks one of the three test labels by a key.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class CTNSlotModel implements IJsonModel {

    /**
     * Every slot ID starts at -1, which also marks a value that failed to parse. Callers see -1
     * when the key is missing, null or not numeric.
     */
    private long articleSlotId = -1;
    private long videoSlotId = -1;
    private long coldStartArticleSlotId = -1;
    private long coldStartVideoSlotId = -1;
    private long tpArticleSlotId = -1;
    private long tpVideoSlotId = -1;
    /**
     * The switches default to false and become true only for the string "true" in any case.
     */
    private boolean switchToRecommendedVideos;
    private boolean switchToRecommendedArticles;
    private boolean enableVideosForNormalFeed;
    private String ctnPersonalizationAbTest;
    private String otaPersonalizationAbTest;
    private String preburnPersonalizationAbTest;
    private String ctnColdStartMovement;
    private String normalColdStartMovement;
    private String nacsFeedMovement;
    private String napsFeedMovement;

    @Override
    public CTNSlotModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                switch (name) {
                    case "ctnArticleSlotID":
                        try {
                            // The value is read with nextString, so both the JSON number 12345 and
                            // the string "12345" give 12345. A value such as "abc" throws inside
                            // the try and leaves -1.
                            articleSlotId = Long.parseLong(reader.nextString());
                        } catch (Exception e) {
                            articleSlotId = -1;
                        }
                        break;
                    case "ctnColdStartArticleSlotID":
                        try {
                            coldStartArticleSlotId = Long.parseLong(reader.nextString());
                        } catch (Exception ignored) {
                            coldStartArticleSlotId = -1;
                        }
                        break;
                    // The remaining slot IDs follow the same parse-or-minus-one rule, and a number
                    // beyond the long range also falls back to -1.
                    case "ctnTPArticleSlotID":
                        try {
                            tpArticleSlotId = Long.parseLong(reader.nextString());
                        } catch (Exception e) {
                            tpArticleSlotId = -1;
                        }
                        break;
                    case "ctnTPVideoSlotID":
                        try {
                            tpVideoSlotId = Long.parseLong(reader.nextString());
                        } catch (Exception e) {
                            tpVideoSlotId = -1;
                        }
                        break;
                    case "ctnVideoSlotID":
                        try {
                            videoSlotId = Long.parseLong(reader.nextString());
                        } catch (Exception e) {
                            videoSlotId = -1;
                        }
                        break;
                    case "ctnColdStartVideoSlotID":
                        try {
                            coldStartVideoSlotId = Long.parseLong(reader.nextString());
                        } catch (Exception e) {
                            coldStartVideoSlotId = -1;
                        }
                        break;
                    case "ctnPersonalizationAbTest":
                        ctnPersonalizationAbTest = reader.nextString();
                        break;
                    case "ota_ctnPersonalizationAbTest":
                        otaPersonalizationAbTest = reader.nextString();
                        break;
                    case "preburn_ctnPersonalizationAbTest":
                        preburnPersonalizationAbTest = reader.nextString();
                        break;
                    case "switchToRecommendedVideosFromArticle":
                        // "TRUE" or "True" gives true; "yes", "1" or any other text gives false.
                        switchToRecommendedVideos = "true".equalsIgnoreCase(reader.nextString());
                        break;
                    case "switchToRecommendedArticles":
                        switchToRecommendedArticles = "true".equalsIgnoreCase(reader.nextString());
                        break;
                    case "enableVideosforNormalFeed":
                        enableVideosForNormalFeed = "true".equalsIgnoreCase(reader.nextString());
                        break;
                    case "ctnColdStartMovement":
                        ctnColdStartMovement = reader.nextString();
                        break;
                    case "nacsFeedMovement":
                        nacsFeedMovement = reader.nextString();
                        break;
                    case "normalColdStartMovement":
                        normalColdStartMovement = reader.nextString();
                        break;
                    case "napsFeedMovement":
                        napsFeedMovement = reader.nextString();
                        break;
                    // Keys not listed here are consumed with skipValue so the reader stays aligned
                    // on the next name.
                    default:
                        reader.skipValue();
                        break;
                }
            } else {
                // A JSON null is skipped, not stored, so a null never overwrites an earlier value
                // or the -1 default.
                reader.skipValue();
            }
        }

        reader.endObject();
        return this;
    }

    /**
     * Returns the ctnColdStartMovement string, or null if that key was absent or null.
     */
    public String getColdStartMovement() {
        return ctnColdStartMovement;
    }

    /**
     * Picks the label by key, ignoring case: "OTA" returns the ota_ value and "preburn" the
     * preburn_ value. Anything else, including null, returns the plain ctnPersonalizationAbTest.
     */
    public String getPersonalizationAbTest(String key) {
        if ("ota".equalsIgnoreCase(key)) {
            return otaPersonalizationAbTest;
        }
        if ("preburn".equalsIgnoreCase(key)) {
            return preburnPersonalizationAbTest;
        }
        return ctnPersonalizationAbTest;
    }

    public String getNacsFeedMovement() {
        return nacsFeedMovement;
    }

    public String getNapsFeedMovement() {
        return napsFeedMovement;
    }

    public String getNormalColdStartMovement() {
        return normalColdStartMovement;
    }
}
