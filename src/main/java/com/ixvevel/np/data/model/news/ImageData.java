/*
 * Reads a paged image list: the pg object supplies a page count, and each element of the items
 * array supplies an id. Each id is turned into two image descriptors through the URLS given to the
 * constructor. The two lists are built in step, one entry per array element, so index i in
 * getImageUrls matches index i in getImageUrlDataList. Both lists stay null when no items array is
 * present.
 */
package com.ixvevel.np.data.model.news;

import android.text.TextUtils;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ImageData implements IJsonModel {
    private int pageCount;
    private ArrayList<ImageUrl> imageUrls;
    private ArrayList<ImageUrlData> imageUrlDataList;
    private final URLS urls;

    public ImageData(URLS urls) {
        this.urls = urls;
    }

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();

        while (reader.hasNext()) {
            String key = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            // Only the first property inside pg is read. If it is cnt, its string value becomes
            // pageCount; otherwise its value is skipped.
            if ("pg".equals(key) && reader.peek() == JsonToken.BEGIN_OBJECT) {
                reader.beginObject();
                key = reader.nextName();
                if ("cnt".equalsIgnoreCase(key)) {
                    // Any failure here is swallowed: "12" gives 12, while "abc" leaves pageCount
                    // at its previous value, 0 by default. An empty string is not parsed at all.
                    try{
                        key = reader.nextString();
                        if (!TextUtils.isEmpty(key))
                            pageCount = Integer.parseInt(key);
                    }catch(Exception ge){
                        //ignore
                    }
                } else
                    reader.skipValue();
                reader.endObject();
            } else if ("items".equalsIgnoreCase(key) && reader.peek() == JsonToken.BEGIN_ARRAY) {

                ArrayList<ImageUrl> imageUrls = new ArrayList<>();
                ArrayList<ImageUrlData> imageUrlDataList = new ArrayList<>();

                reader.beginArray();

                while (reader.hasNext()){

                    reader.beginObject();
                    // id is reset for each element, so an element with no id or a null id passes
                    // null to both builders and still adds one entry to each list.
                    String id=null;
                    while (reader.hasNext()){
                        key=reader.nextName();

                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            continue;
                        }

                        if("id".equals(key)){
                            id=reader.nextString();
                        }else
                            reader.skipValue();
                    }

                    // The second descriptor uses the thumbnail base URL with the ListSmall size
                    // config, while the first is built by UrlHelper from the whole URLS object.
                    ImageUrl imageUrl = UrlHelper.getImageUrl(urls,id,0.75f);
                    ImageUrlData imageUrlData = ImageUrlFactory.create(
                            new ImageUrlConfig(
                                    urls.thumbUrl(), id, ImageSizeConfig.ListSmall.INSTANCE
                            )
                    );

                    imageUrls.add(imageUrl);
                    imageUrlDataList.add(imageUrlData);

                    reader.endObject();
                }
                reader.endArray();

                // The fields are replaced only after the whole array is read, so a repeated items
                // key replaces the earlier lists instead of appending to them.
                this.imageUrls = imageUrls;
                this.imageUrlDataList = imageUrlDataList;

            } else{
                reader.skipValue();
            }
        }

        reader.endObject();

        return this;
    }

    public ArrayList<ImageUrlData> getImageUrlDataList() {
        return imageUrlDataList;
    }


    public List<ImageUrl> getImageUrls() {
        return imageUrls;
    }

}
