/*
 * Parses one story object into its id and an optional image id. The image id falls back to the
 * story id when no separate one was given.
 */
package com.ixvevel.np.data.model.story;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Serializable;

/** One story: "id", and "imageid" when its image is another than its own id. */
public class StoryItem implements Serializable {
    private String id;
    private String imageId;

    /**
     * Returns the "imageid" value when one was read, otherwise the story id, and null when the
     * feed gave neither.
     */
    public String getImageId() {
        return imageId != null ? imageId : id;
    }

    StoryItem parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value is skipped before the key match, so a null "imageid" leaves the
            // fallback to the id in effect.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("id".equals(name)) {
                id = reader.nextString();
            } else if ("imageid".equals(name)) {
                imageId = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
