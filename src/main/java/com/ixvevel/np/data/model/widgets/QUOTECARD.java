/*
 * Reads a quote card object with its quote text, deep link, web link, date and author, and builds
 * a display attribution from the author once the object is closed.
 */
package com.ixvevel.np.data.model.widgets;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class QUOTECARD implements IJsonModel {
    private String dateTime;
    private String attribution;
    private String deepLink;
    private String quote;
    private String webUrl;


    public QUOTECARD() {
    }

    @Override
    public QUOTECARD parse(JsonReader reader) throws IOException, ParseException, JSONException {
        // The author is held only locally; only the derived attribution is stored on the card.
        String author=null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if ("datetime".equals(name)) {
                dateTime = reader.nextString();
            } else if ("quote".equals(name)) {
                quote = reader.nextString();
            }else if ("deeplink".equals(name)) {
                this.deepLink =reader.nextString();
            }else if ("web_url".equals(name)) {
                this.webUrl =reader.nextString();
            }else if ("author".equals(name)) {
                author =reader.nextString();
            }
            else{
                reader.skipValue();
            }
        }
        reader.endObject();

        // An author "Anon" gives the attribution "- Anon". A missing, null or empty author leaves
        // attribution null, so callers of getAttribution must handle null.
        if(!TextUtils.isEmpty(author)){
            attribution="- "+author;
        }

        return this;
    }

    public String getAttribution() {
        return attribution;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getQuote() {
        return quote;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
