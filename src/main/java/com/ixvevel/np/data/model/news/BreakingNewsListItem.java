/*
 * Reads one JSON object into a breaking-news item, filling a field for each known key and skipping
 * null values and unknown keys. The image string becomes two image descriptors built from the URLS
 * passed to the constructor, so that object must be non-null before parse meets an imageUrl key.
 * The getters return only what parse stored: null or 0 for any key the object lacked or held as
 * null.
 */
package com.ixvevel.np.data.model.news;

import android.util.JsonReader;
import android.util.JsonToken;

import app.embed.ImageUrlFactory;
import app.embed.UrlHelper;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;

public class BreakingNewsListItem implements IJsonModel {
    private String itemId;
    private int lang;
    private String text;
    private String title;
    private String deepLink;
    private ImageUrl imageUrl;
    private ImageUrlData imageUrlData;
    private int feedVersion;

    private final URLS urls;

    public BreakingNewsListItem(URLS urls) {
        this.urls = urls;
    }

    public String getItemId() {
        return itemId;
    }

    public int getLang() {
        return lang;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public ImageUrlData getImageUrlData() {
        return imageUrlData;
    }

    @Override
    public BreakingNewsListItem parse(JsonReader reader) throws IOException {

        reader.beginObject();

        while (reader.hasNext()) {
            String key = reader.nextName();

            // A JSON null is consumed here so that nextString or nextInt below never meets it, and
            // the field keeps its earlier value.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (key) {
                case "id":
                    itemId = reader.nextString();
                    break;
                case "text":
                    text = reader.nextString();
                    break;
                case "lang":
                    // JsonReader.nextInt also accepts a numeric string, so "lang": "2" gives 2,
                    // while a value that is not an int throws NumberFormatException out of parse.
                    lang = reader.nextInt();
                    break;
                case "title":
                    title = reader.nextString();
                    break;
                case "deepLink":
                    deepLink = reader.nextString();
                    break;
                case "imageUrl":
                    // The same raw string feeds both descriptors: UrlHelper builds one from the
                    // whole URLS object, and ImageUrlFactory builds the other from the photo base
                    // URL with the HalfWidth16X9 size config.
                    String imgUrl = reader.nextString();
                    imageUrl = UrlHelper.getDefaultImageUrl(urls, imgUrl);
                    imageUrlData = ImageUrlFactory.create(
                            new ImageUrlConfig(urls.photoUrl(),
                                    imgUrl, ImageSizeConfig.HalfWidth16X9.INSTANCE
                            )
                    );
                    break;
                case "feedVersion":
                    feedVersion = reader.nextInt();
                    break;
                default:
                    reader.skipValue();
            }

        }

        reader.endObject();

        // release has an empty body in this class, so this call leaves the parsed fields as they
        // are.
        release();

        return this;
    }

    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public void release() {
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }
}
