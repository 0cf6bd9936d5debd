/*
 * Describes one ad slot in a story. parse reads its type, position and raw ad type string, then
 * AdTypeParser turns the type and the ad type into an int code. overrideType can later replace an
 * "abTest" type, and setMenuName attaches a name that getAdName returns.
 */
package com.ixvevel.np.data.model.master;

import ads.AdTypeParser;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class StoryAdModel implements IJsonModel {
    private final int slotIndex;
    private String type;
    private String position;
    private boolean overridden;
    private int adType;
    private String menuName;

    public StoryAdModel(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public int getPosition() {
        // Parsed on every call: "3" gives 3, while a missing or non-numeric position throws
        // NumberFormatException.
        return Integer.parseInt(position);
    }

    public String getType() {
        return type;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * The menu name set on this model, or null.
     */
    public String getAdName() {
        return menuName;
    }

    @Override
    public StoryAdModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        // Local string that shadows the int field. It is resolved together with type after the
        // object is read, so key order does not matter.
        String adType = null;
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                if ("type".equals(name)) {
                    type = reader.nextString();
                } else if ("position".equals(name)) {
                    position = reader.nextString();
                } else if ("adtype".equals(name)) {
                    adType = reader.nextString();
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        this.adType = AdTypeParser.resolveAdType(type, adType);

        return this;
    }

    public boolean isOverridden() {
        return overridden;
    }

    public void overrideType(String type) {
        // Only an "abTest" type, in any case, is replaced, and overridden records the change. type
        // must already have been parsed before this is called.
        if (this.type.equalsIgnoreCase("abTest")) {
            this.type = type;
            overridden = true;
        }
    }

    public int getAdType() {
        return adType;
    }
}
