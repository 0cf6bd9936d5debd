/*
 * Converts election banner widgets to and from JSON objects keyed widgetLabel, imageDeeplink,
 * sponsor and imageUrl. Reading always yields an ElectionBannerImpl2. The nested adapter keeps a
 * Gson instance and fetches the String and ElectionSponsor adapters from it on first use. It
 * caches them in volatile fields that write and read share. Writing emits all four keys in a fixed
 * order; reading accepts them in any order, ignores unknown keys and leaves absent or null keys as
 * null.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds nothing beyond a constructor that forwards the four values to the superclass, so the
 * adapter's read has a concrete type to build.
 */
final class ElectionBannerImpl2 extends ElectionBannerImpl {
  ElectionBannerImpl2(
      String widgetLabel,
      String imageDeeplink,
      ElectionSponsor sponsor,
      String imageUrl) {
    super(widgetLabel, imageDeeplink, sponsor, imageUrl);
  }

  /**
   * Writes any ElectionWidget but reads back only ElectionBannerImpl2, so a round trip keeps the
   * four field values but not the original class.
   */
  static final class ElectionBannerTypeAdapter extends TypeAdapter<ElectionWidget> {
    /**
     * Null until the first string field is handled, then reused for widgetLabel, imageDeeplink and
     * imageUrl in both directions.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<ElectionSponsor> sponsorAdapter;

    private final Gson gson;

    ElectionBannerTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ElectionWidget object) throws IOException {
      // A null widget becomes the JSON literal null, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("widgetLabel");
      // Null fields are still written as "widgetLabel": null, so the output always carries all
      // four keys.
      if (object.getWidgetLabel() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local; if two threads race, both may look the
        // adapter up, and the field keeps whichever store lands last.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getWidgetLabel());
      }
      jsonWriter.name("imageDeeplink");
      if (object.getImageDeeplink() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getImageDeeplink());
      }
      jsonWriter.name("sponsor");
      if (object.getSponsor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElectionSponsor> sponsorAdapter = this.sponsorAdapter;
        if (sponsorAdapter == null) {
          this.sponsorAdapter = sponsorAdapter = gson.getAdapter(ElectionSponsor.class);
        }
        sponsorAdapter.write(jsonWriter, object.getSponsor());
      }
      jsonWriter.name("imageUrl");
      if (object.getImageUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getImageUrl());
      }
      jsonWriter.endObject();
    }

    @Override
    public ElectionWidget read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null without building an object.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String v1 = null;
      String v2 = null;
      ElectionSponsor v3 = null;
      String v4 = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so it never clears an earlier value:
        // {"widgetLabel":"a","widgetLabel":null} still yields "a".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key with non-null values overwrites, so the last occurrence wins.
        switch (_name) {
          case "widgetLabel":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v1 = stringAdapter.read(jsonReader);
            continue;
          }
          case "imageDeeplink":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v2 = stringAdapter.read(jsonReader);
            continue;
          }
          case "sponsor":
          {
            TypeAdapter<ElectionSponsor> sponsorAdapter = this.sponsorAdapter;
            if (sponsorAdapter == null) {
              this.sponsorAdapter = sponsorAdapter = gson.getAdapter(ElectionSponsor.class);
            }
            v3 = sponsorAdapter.read(jsonReader);
            continue;
          }
          case "imageUrl":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v4 = stringAdapter.read(jsonReader);
            continue;
          }
          default:
            // skipValue drops the whole value, nested objects and arrays included, so unknown keys
            // never break parsing.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Keys that never appeared reach the constructor as null.
      return new ElectionBannerImpl2(
          v1,
          v2,
          v3,
          v4);
    }

    @Override
    public String toString() {
      // 38 is only a starting capacity; the finished string has 27 characters.
      return new StringBuilder(38)
          .append("TypeAdapter(")
          .append("ElectionBanner")
          .append(")")
          .toString();
    }
  }
}
