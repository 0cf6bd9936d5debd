/*
 * Converts election widget configuration to and from JSON objects with six string keys, from
 * disclaimerSource to electionDataUrl. Reading always yields an ElectionDataImpl2. A single String
 * adapter, fetched lazily from the stored Gson and kept in a volatile field, serves every key in
 * both write and read. Writing always emits all six keys in a fixed order, with JSON null for
 * missing values. Reading takes keys in any order, drops unknown keys and treats null or absent
 * keys as null. For example, {"refreshInterval":"30","extra":{"a":1},"disclaimerText":null} reads
 * as refreshInterval "30" with the other five values null.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Only forwards the six strings to the superclass; the adapter below uses it as the type it builds
 * on read.
 */
final class ElectionDataImpl2 extends ElectionDataImpl {
  ElectionDataImpl2(
      String disclaimerSource,
      String refreshInterval,
      String reappearSession,
      String disclaimerText,
      String stateListUrl,
      String electionDataUrl) {
    super(disclaimerSource, refreshInterval, reappearSession, disclaimerText, stateListUrl, electionDataUrl);
  }

  /**
   * Writes any ElectionWidgetConfig but always reads back an ElectionDataImpl2, so only the six
   * values survive a round trip.
   */
  static final class ElectionDataTypeAdapter extends TypeAdapter<ElectionWidgetConfig> {
    /**
     * One lazily fetched adapter serves all six fields, since every field is a String.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private final Gson gson;

    ElectionDataTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ElectionWidgetConfig object) throws IOException {
      // A null config is written as the JSON literal null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("disclaimerSource");
      // A null field is written as an explicit null, so consumers can rely on every key being
      // present in the output.
      if (object.getDisclaimerSource() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field into a local so it is read once per field; concurrent first
        // uses may each fetch the adapter, and the last store stays.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getDisclaimerSource());
      }
      jsonWriter.name("refreshInterval");
      // refreshInterval and reappearSession are carried as text; nothing here parses them into
      // numbers or durations.
      if (object.getRefreshInterval() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getRefreshInterval());
      }
      jsonWriter.name("reappearSession");
      if (object.getReappearSession() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getReappearSession());
      }
      jsonWriter.name("disclaimerText");
      if (object.getDisclaimerText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getDisclaimerText());
      }
      jsonWriter.name("stateListUrl");
      if (object.getStateListUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getStateListUrl());
      }
      jsonWriter.name("electionDataUrl");
      if (object.getElectionDataUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getElectionDataUrl());
      }
      jsonWriter.endObject();
    }

    @Override
    public ElectionWidgetConfig read(JsonReader jsonReader) throws IOException {
      // A bare JSON null yields null rather than an object whose fields are all null.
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
        // Skipping null values means a later "key": null never erases an earlier non-null value
        // for the same key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The order of keys in the input does not matter; each case stores into its own local, and
        // repeated keys keep the last non-null value.
        switch (_name) {
          case "disclaimerSource":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v1 = stringAdapter.read(jsonReader);
            continue;
          }
          case "refreshInterval":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v2 = stringAdapter.read(jsonReader);
            continue;
          }
          case "reappearSession":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v3 = stringAdapter.read(jsonReader);
            continue;
          }
          case "disclaimerText":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v4 = stringAdapter.read(jsonReader);
            continue;
          }
          case "stateListUrl":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v5 = stringAdapter.read(jsonReader);
            continue;
          }
          case "electionDataUrl":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v6 = stringAdapter.read(jsonReader);
            continue;
          }
          default:
            // Unknown keys are skipped whole, including nested structures, so extra server fields
            // are tolerated.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Fields missing from the input are passed as null, in the same order the constructor
      // declares them.
      return new ElectionDataImpl2(
          v1,
          v2,
          v3,
          v4,
          v5,
          v6);
    }

    @Override
    public String toString() {
      // 37 is just the initial buffer size; the result has 25 characters and the builder would
      // grow if needed.
      return new StringBuilder(37)
          .append("TypeAdapter(")
          .append("ElectionData")
          .append(")")
          .toString();
    }
  }
}
