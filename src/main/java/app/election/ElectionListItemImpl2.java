/*
 * Converts election party entries to and from JSON objects with six string keys: deepLink,
 * currentCount, partyName, partyLogo, partyColor and totalSeats. Reading always yields an
 * ElectionListItemImpl2. One String adapter, fetched lazily from the stored Gson, handles every
 * key in both directions. Writing always emits all six keys in a fixed order. Reading accepts any
 * order, ignores unknown keys and keeps a key's last non-null value. Counts and seat totals stay
 * text; nothing here parses or checks them.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds only a constructor that passes the six strings to the superclass.
 */
final class ElectionListItemImpl2 extends ElectionListItemImpl {
  ElectionListItemImpl2(
      String deepLink,
      String currentCount,
      String partyName,
      String partyLogo,
      String partyColor,
      String totalSeats) {
    super(deepLink, currentCount, partyName, partyLogo, partyColor, totalSeats);
  }

  /**
   * Writes any ElectionParty but always reads back ElectionListItemImpl2, so a round trip keeps
   * just the six string values.
   */
  static final class ElectionListItemTypeAdapter extends TypeAdapter<ElectionParty> {
    /**
     * Null until first use; after that every field in both write and read reuses the same adapter.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private final Gson gson;

    ElectionListItemTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ElectionParty object) throws IOException {
      // A null party is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("deepLink");
      // Each null field is emitted as an explicit null, so the output always carries all six keys.
      if (object.getDeepLink() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; threads racing on first use may each fetch
        // the adapter, and the field ends with the last one stored.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getDeepLink());
      }
      jsonWriter.name("currentCount");
      // currentCount is written as a JSON string, not a number, because it is held as a String.
      if (object.getCurrentCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCurrentCount());
      }
      jsonWriter.name("partyName");
      if (object.getPartyName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getPartyName());
      }
      jsonWriter.name("partyLogo");
      if (object.getPartyLogo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getPartyLogo());
      }
      jsonWriter.name("partyColor");
      if (object.getPartyColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getPartyColor());
      }
      // totalSeats is likewise written as a string, for example "totalSeats": "42".
      jsonWriter.name("totalSeats");
      if (object.getTotalSeats() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getTotalSeats());
      }
      jsonWriter.endObject();
    }

    @Override
    public ElectionParty read(JsonReader jsonReader) throws IOException {
      // A top-level null token returns null without expecting an object.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String v1 = null;
      String v2 = null;
      String v3 = null;
      String v4 = null;
      String v5 = null;
      String v6 = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so {"partyName":"X","partyName":null} keeps "X".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may come in any order; duplicates with non-null values keep the last one.
        switch (_name) {
          case "deepLink":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v1 = stringAdapter.read(jsonReader);
            continue;
          }
          case "currentCount":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            // With Gson's default String adapter, a JSON number is accepted and returned as its
            // text, so "currentCount": 12 reads as "12".
            v2 = stringAdapter.read(jsonReader);
            continue;
          }
          case "partyName":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v3 = stringAdapter.read(jsonReader);
            continue;
          }
          case "partyLogo":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v4 = stringAdapter.read(jsonReader);
            continue;
          }
          case "partyColor":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v5 = stringAdapter.read(jsonReader);
            continue;
          }
          case "totalSeats":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            // The same applies to totalSeats: no range or format check happens here.
            v6 = stringAdapter.read(jsonReader);
            continue;
          }
          default:
            // Unknown keys are skipped whole, nested values included.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Missing keys arrive as null, in the constructor's declared order.
      return new ElectionListItemImpl2(
          v1,
          v2,
          v3,
          v4,
          v5,
          v6);
    }

    @Override
    public String toString() {
      // The 42 is only an initial capacity; the finished string has 29 characters.
      return new StringBuilder(42)
          .append("TypeAdapter(")
          .append("ElectionListItem")
          .append(")")
          .toString();
    }
  }
}
