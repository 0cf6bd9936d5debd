/*
 * Parses the data object behind the bottom snack bar, which may carry up to three sections: a
 * breaking news item, a photo gallery item and an article item. The URLS and language given to the
 * constructor go into each nested parser, except that the breaking news parser takes only the
 * URLS. A section that is absent or null leaves its getter returning null, and a repeated key
 * replaces the earlier value.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.BreakingNewsListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class BottomSnackBarData implements IJsonModel {

    private DorlaViaNewsListItem article;
    private BreakingNewsListItem breakingNews;
    private DorlaViaNewsListItem photoGallery;
    /**
     * Set once at construction and handed to every nested item parser. BottomSnackBarParentModel
     * supplies both from its configure call.
     */
    private final URLS urls;
    private final String language;

    public BottomSnackBarData(URLS urls, String language) {
        this.urls = urls;
        this.language = language;
    }

    public DorlaViaNewsListItem getArticle() {
        return article;
    }

    public BreakingNewsListItem getBreakingNews() {
        return breakingNews;
    }

    public DorlaViaNewsListItem getPhotoGallery() {
        return photoGallery;
    }

    @Override
    public BottomSnackBarData parse(JsonReader reader) throws IOException, ParseException, JSONException {

        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("breakingNews".equals(name)) {
                breakingNews = new BreakingNewsListItem(urls).parse(reader);
            } else if ("photoGallery".equals(name)) {
                photoGallery = new DorlaViaNewsListItem(urls, language).parse(reader);
            } else if ("article".equals(name)) {
                article = new DorlaViaNewsListItem(urls, language).parse(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return this;
    }

}
