package com.ixvevel.np.data.model.games;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * Reads an asset object with three image URLs: "brick", "cover" and "coverTiny". Null values and
 * any other keys are skipped, so each getter may return null.
 */
public class GameAsset implements IJsonModel{
    private String brickUrl;
    private String coverUrl;
    private String coverTinyUrl;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            // Null is checked before the switch so a null URL never reaches nextString.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else {
                switch (fieldName) {
                    case "brick":
                        brickUrl = reader.nextString();
                        break;
                    case "cover":
                        coverUrl = reader.nextString();
                        break;
                    case "coverTiny":
                        coverTinyUrl = reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();
        return this;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBrickUrl() {
        return brickUrl;
    }

    public String getCoverTinyUrl() {
        return coverTinyUrl;
    }
}
