/*
 * Reads a status and a publisher array, parsing each entry as an APPITEM that carries the LANGUAGE
 * set on this model. setLanguage has to be called before parse, because the language is attached
 * to each item as the item is created.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.publication.LANGUAGE;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class PubListModel implements IJsonModel {
    private String status;
    private ArrayList<APPITEM> publishers;
    private LANGUAGE language;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                if ("status".equals(name)) {
                    status = reader.nextString();
                } else if ("publihsers".equals(name)) {

                    reader.beginArray();
                    // Items collect in a temporary list, which is assigned only once the array has
                    // been read through. An empty array gives an empty list.
                    ArrayList<APPITEM> tmp = new ArrayList<>();
                    while (reader.hasNext()) {
                        tmp.add(new APPITEM().withLanguage(language).parse(reader));
                    }
                    publishers = tmp;
                    reader.endArray();

                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public ArrayList<APPITEM> getPublishers() {
        return publishers;
    }

    public void setLanguage(LANGUAGE language) {
        this.language = language;
    }
}
