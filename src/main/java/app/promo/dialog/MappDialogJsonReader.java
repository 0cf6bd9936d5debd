/*
 * Streaming JSON parser that turns one dialog object into MappDialogData. parse reads the
 * top-level object's title, banner image, subtitle and nested widgetData. widgetData holds a
 * numeric type and a widgets array, and each element of that array becomes a MappWidgetItem. At
 * every level, a JSON null or an unknown key is skipped, so the matching builder field stays
 * unset. Each reader method expects the reader to sit at the start of an object and leaves it just
 * past that object's end.
 */
package app.promo.dialog;

import android.util.JsonReader;
import android.util.JsonToken;

import network.RemoteSource;

import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;

import java.io.IOException;
import java.util.ArrayList;

public class MappDialogJsonReader implements RemoteSource.Parser {


    /**
     * Only 1 maps to IMAGE; every other value, such as 0, 2 or -1, falls back to COLOR.
     */
    private MappWidgetData.MappWidgetType toWidgetType(int type) {
        if (type==1) return MappWidgetData.MappWidgetType.IMAGE;
        return MappWidgetData.MappWidgetType.COLOR;
    }

    /**
     * The JSON key "dl" fills the builder's deeplink, while "alternateDeeplink" fills the
     * alternate one.
     */
    private MappWidgetItem readWidgetItem(JsonReader reader) throws IOException {
        String key;
        MappWidgetItem.Builder builder = MappWidgetItem.builder();
        reader.beginObject();
        while (reader.hasNext()) {
            key = reader.nextName();
            // The null check comes before the key is matched, so a null for a known key is skipped
            // and never passed to nextString.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("image".equals(key)) {
                builder.setImage(reader.nextString());
            } else if ("text".equals(key)) {
                builder.setText(reader.nextString());
            } else if ("dl".equals(key)) {
                builder.setDeeplink(reader.nextString());
            } else if ("alternateDeeplink".equals(key)) {
                builder.setAlternateDeeplink(reader.nextString());
            } else if ("textColor".equals(key)) {
                builder.setTextColor(reader.nextString());
            } else if ("gaLabel".equals(key)) {
                builder.setGaLabel(reader.nextString());
            } else {
                // skipValue consumes the whole value, nested objects and arrays included, which
                // keeps the reader aligned for the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return builder.build();
    }

    private MappDialogData readDialogData(JsonReader reader) throws IOException {
        String key;
        reader.beginObject();
        MappDialogData.Builder builder = MappDialogData.builder();
        while (reader.hasNext()) {
            key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("title".equals(key)) {
                builder.setTitle(reader.nextString());
            } else if ("bannerImage".equals(key)) {
                builder.setBannerImage(reader.nextString());
            } else if ("subTitle".equals(key)) {
                builder.setSubTitle(reader.nextString());
            } else if ("widgetData".equals(key)) {
                // widgetData is read as a nested object by readWidgetData; a null for it was
                // already skipped above.
                builder.setWidgetData(readWidgetData(reader));

            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return builder.build();
    }

    /**
     * Entry point for RemoteSource: it reads exactly one dialog object and returns it as an
     * Object.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        return readDialogData(reader);
    }

    /**
     * Public, so a widget block can also be read on its own; the reader must sit at the start of
     * that object.
     */
    public MappWidgetData readWidgetData(JsonReader reader) throws IOException {
        String key;
        MappWidgetData.Builder builder = MappWidgetData.builder();
        reader.beginObject();
        while (reader.hasNext()) {
            key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("type".equals(key)) {
                // nextInt throws if the type value is not a number that fits an int.
                builder.setType(toWidgetType(reader.nextInt()));
            } else if ("widgets".equals(key)) {
                // Every array element must be an object. An empty array gives an empty list rather
                // than leaving the widgets unset.
                ArrayList<MappWidgetItem> list = new ArrayList<MappWidgetItem>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(readWidgetItem(reader));
                }
                reader.endArray();
                builder.setWidgets(list);

            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return builder.build();
    }
}
