/*
 * Reads one JSON object from a streaming JsonReader into three string settings that decide when a
 * dialog is shown. Each value is kept as text and never converted to a number. Unknown keys and
 * null values are skipped, so any setting that is absent or null stays null on a fresh instance.
 */
package com.ixvevel.np.data.model.permissions;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class ContactPermissionModel implements IJsonModel {

    private String showDialogAfterSessions; // showDialogAfterSessions
    private String showDialogAfterDays; // showDialogAfterDays
    private String showAfterPageSwipes; // showAfterPageSwipes

    public ContactPermissionModel() {
    }

    public String getShowAfterPageSwipes() {
        return showAfterPageSwipes;
    }

    public String getShowDialogAfterDays() {
        return showDialogAfterDays;
    }

    public String getShowDialogAfterSessions() {
        return showDialogAfterSessions;
    }

    @Override
    public ContactPermissionModel parse(final JsonReader reader) throws IOException {
        reader.beginObject();
        while(reader.hasNext()){
            String name = reader.nextName();
            // A null value must still be consumed with skipValue so the reader moves on to the
            // next name; the field keeps whatever value it already had.
            if(reader.peek() == JsonToken.NULL){
                reader.skipValue();
            }else{
                switch (name){
                    case "showDialogAfterSessions":
                        // nextString also accepts a JSON number and returns its text, so both 5
                        // and "5" are stored as "5"; an object or boolean here makes it throw
                        // IllegalStateException.
                        showDialogAfterSessions = reader.nextString();
                        break;
                    case "showDialogAfterDays":
                        showDialogAfterDays = reader.nextString();
                        break;
                    case "showAfterPageSwipes":
                        showAfterPageSwipes = reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();
        // Returns the same filled instance, so parse can be chained onto the constructor.
        return this;
    }
}
