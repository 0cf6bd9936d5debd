/*
 * Reads a response object whose "matches" array holds match entries and keeps only the first as a
 * MatchItem. Every other key is skipped, and getMatch stays null when the array is missing, is not
 * an array, or is empty.
 */
package com.ixvevel.np.data.model.widgets;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class Matches implements IJsonModel {
    private MatchItem match;

    public Matches() {
    }

    public MatchItem getMatch() {
        return match;
    }

    @Override
    public Matches parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if("matches".equals(name)){
                // A value under "matches" that is not an array is skipped whole rather than
                // failing the parse.
                if(reader.peek()==JsonToken.BEGIN_ARRAY){
                    reader.beginArray();
                    ArrayList<MatchItem> matches=new ArrayList<>();

                    // Each element must be fully parsed to move the reader past it, even though
                    // only index 0 is kept.
                    while(reader.hasNext()){
                        MatchItem mi=new MatchItem().parse(reader);
                        if(mi!=null){
                            matches.add(mi);
                        }
                    }

                    if(matches.size()>0){
                        match=matches.get(0);
                    }
                    reader.endArray();
                }else{
                    reader.skipValue();
                }
            }

            else{
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
