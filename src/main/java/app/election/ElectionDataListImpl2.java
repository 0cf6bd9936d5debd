/*
 * Converts a state list response to and from JSON objects with disclaimerSource, disclaimerText
 * and a list of parties. Reading always yields an ElectionDataListImpl2. Strings go through Gson's
 * String adapter, and the list goes through the adapter Gson resolves for List of ElectionParty.
 * Both are fetched from the stored Gson on first use and cached in volatile fields. Writing emits
 * all three keys; reading skips null values and unknown keys.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Only forwards its three values to the superclass so the adapter has a concrete type to return.
 */
final class ElectionDataListImpl2 extends ElectionDataListImpl {


    ElectionDataListImpl2(
      String disclaimerSource,
      String disclaimerText,
      List<ElectionParty> list) {
        super(disclaimerSource, disclaimerText, list);
  }

  static final class ElectionDataListTypeAdapter extends TypeAdapter<ElectionStateListResponse> {
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Cached adapter for the whole list; each element is handled by whatever adapter Gson resolves
     * for ElectionParty.
     */
    private volatile TypeAdapter<List<ElectionParty>> listAdapter;

    private final Gson gson;

    ElectionDataListTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ElectionStateListResponse object) throws IOException {
      // A null response becomes the JSON literal null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("disclaimerSource");
      if (object.getDisclaimerSource() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getDisclaimerSource());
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
      jsonWriter.name("list");
      // A null list is written as "list": null; an empty list goes to the list adapter and comes
      // out as an empty array.
      if (object.getList() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<ElectionParty>> listAdapter = this.listAdapter;
        if (listAdapter == null) {
          // TypeToken.getParameterized builds the List-of-ElectionParty type at runtime;
          // getAdapter returns a wildcard adapter, hence the unchecked cast.
          this.listAdapter = listAdapter = (TypeAdapter<List<ElectionParty>>) gson.getAdapter(
              TypeToken.getParameterized(List.class,
                  ElectionParty.class));
        }
        listAdapter.write(jsonWriter, object.getList());
      }
      jsonWriter.endObject();
    }

    @Override
    public ElectionStateListResponse read(JsonReader jsonReader) throws IOException {
      JsonToken peek = jsonReader.peek();
      // A top-level null returns null without reading an object.
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String v1 = null;
      String v2 = null;
      List<ElectionParty> v3 = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // "list": null is skipped and leaves the list null, while "list": [] reaches the list
        // adapter and yields an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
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
          case "disclaimerText":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            v2 = stringAdapter.read(jsonReader);
            continue;
          }
          case "list":
          {
            TypeAdapter<List<ElectionParty>> listAdapter = this.listAdapter;
            if (listAdapter == null) {
              // Same lookup as in write; whichever method runs first fills the shared field for
              // the other.
              this.listAdapter = listAdapter = (TypeAdapter<List<ElectionParty>>) gson.getAdapter(
                      TypeToken.getParameterized(List.class,
                              ElectionParty.class)
              );
            }
            v3 = listAdapter.read(jsonReader);
            continue;
          }
          default:
            // Unrecognised keys are skipped together with any nested content.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // An input missing all three keys, such as {}, still builds an object, with every value
      // null.
      return new ElectionDataListImpl2(
          v1,
          v2,
          v3);
    }

    @Override
    public String toString() {
      // 41 is an initial capacity only; the resulting string is 29 characters long.
      return new StringBuilder(41)
          .append("TypeAdapter(")
          .append("ElectionDataList")
          .append(")")
          .toString();
    }
  }
}
