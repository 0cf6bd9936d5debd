/*
 * Parses one bottom-tab entry from a JSON object into plain string fields exposed through getters.
 * Each field is set only when its exact, case-sensitive key holds a non-null value; other keys are
 * skipped and unset fields stay null.
 */
package com.ixvevel.np.data.model.browser;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class BottomTabItem implements IJsonModel {


        /**
         * These fields are package-private, so classes in the same package can read or change them
         * directly without the getters.
         */
        String iconUrl;
        String name;
        String textColor;
        String deepLink;
        String title;




    @Override
    public IJsonModel parse(JsonReader jp) throws IOException, ParseException, JSONException, EmptyDataSetException {
        jp.beginObject();
        // This local holds the current key and hides the name field, which is why the assignment
        // below writes through this.name.
        String name;
        while (jp.hasNext()) {
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }


            // nextString also accepts a numeric token and returns its text, but a boolean, array
            // or object value here throws.
            if ("iconUrl".equals(name)) {
                this.iconUrl = jp.nextString();
                continue;
            }

            if ("name".equals(name)) {
                this.name = jp.nextString();
                continue;
            }

            if ("title".equals(name)) {
                this.title = jp.nextString();
                continue;
            }

            if ("textColor".equals(name)) {
                this.textColor = jp.nextString();
                continue;
            }

            if ("deepLink".equals(name)) {
                this.deepLink = jp.nextString();
                continue;
            }







            jp.skipValue();
        }
        jp.endObject();


        return this;
    }
    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }


    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }


    public String getDeepLink() {
        return deepLink;
    }



}
