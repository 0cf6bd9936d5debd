/*
 * Parses the detail of a photo story: a JSON object whose scalar keys become id, headline, section
 * and other text fields, and whose items array is parsed element by element into
 * PHOTOSTORYDETAILITEMV3 objects. The list built from the array goes to
 * EmbedItemParser.insertModelItems, and its return value is what getItems and getFooter later
 * read. Parsing fails with EmptyDataSetException unless that list is non-empty, so a returned
 * instance always has items. The GenericDetailItem getters map the stored fields onto the
 * interface; body and slug are fixed empty strings, and image data and summary are null.
 */
package com.ixvevel.np.data.model.news.detail.v3;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.embed.EmbedItemParser;
import app.embed.UrlHelper;

public class PHOTOSTORYDETAILV3 implements GenericDetailItem, IJsonModel {

    private String id, dl, webUrl, m, dm, section, pnu;
    private CharSequence headline;
    private List<PHOTOSTORYDETAILITEMV3> items;

    @Override
    public String getBody() {
        return "";
    }

    @Override
    public String getHeadline() {
        return webUrl;
    }

    @Override
    public String getByline() {
        return m;
    }

    public List<PHOTOSTORYDETAILITEMV3> getItems() {
        return items;
    }

    @Override
    public PHOTOSTORYDETAILV3 parse(JsonReader reader) throws IOException, ParseException, EmptyDataSetException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();

            } else if ("id".equals(name)) {
                this.id = reader.nextString();
            } else if ("hl".equals(name)) {
                // The headline goes through UrlHelper.fromHtml as it is read, so getTitle returns
                // the converted text, not the raw JSON string.
                this.headline = UrlHelper.fromHtml(reader.nextString());
            } else if ("dl".equals(name)) {
                this.dl = reader.nextString();
            } else if ("wu".equals(name)) {
                this.webUrl = reader.nextString();
            } else if ("m".equals(name)) {
                this.m = reader.nextString();
            } else if ("dm".equals(name)) {
                this.dm = reader.nextString();
            } else if ("items".equals(name)) {
                // Each array element must be a JSON object, because PHOTOSTORYDETAILITEMV3.parse
                // starts with beginObject. That parse consumes the whole element and leaves the
                // reader on the next one.
                reader.beginArray();

                List<PHOTOSTORYDETAILITEMV3> lista = new ArrayList<>();

                while (reader.hasNext()) {
                    PHOTOSTORYDETAILITEMV3 data = new PHOTOSTORYDETAILITEMV3().parse(reader);
                    if (data != null) {
                        lista.add(data);
                    }
                }
                // insertModelItems runs before endArray. Its result replaces any list stored from
                // an earlier items key in the same object.
                this.items = EmbedItemParser.insertModelItems(lista, null, null);
                reader.endArray();

            } else if ("sec".equals(name)) {
                this.section = reader.nextString();

                // strip a leading slash from the section path
                if (!TextUtils.isEmpty(this.section)) {
                    // Only one slash is removed: "/city/news" becomes "city/news" and "//x"
                    // becomes "/x". The isEmpty guard keeps charAt(0) from being reached on an
                    // empty value.
                    if (this.section.charAt(0) == '/') {
                        this.section = this.section.substring(1);
                    }
                }
            } else if ("pnu".equals(name)) {
                this.pnu = reader.nextString();
            } else
                reader.skipValue();
        }
        reader.endObject();

        // This check runs after endObject, so the whole object has been consumed even when it
        // throws. An absent or null items key leaves items null and also ends here.
        if (items == null || items.isEmpty())
            throw new EmptyDataSetException("photoItems are  null or empty");


        return this;
    }

    @Override
    public ImageUrlData getImageData() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return pnu;
    }

    @Override
    public CharSequence getTitle() {
        return headline;
    }

    @Override
    public String getUID() {
        return id;
    }

    @Override
    public String getMessage() {
        return dm;
    }

    @Override
    public String getSlug() {
        return "";
    }

    @Override
    public String getFooter() {
        List<PHOTOSTORYDETAILITEMV3> data = getItems();
        // Returns the first item's id, for example "a1" for items [a1, a2], or an empty string
        // when the list is null or empty.
        if (data != null && data.size() > 0) {
            return data.get(0).getId();
        } else
            return "";
    }

    @Override
    public String getTag() {
        return dl;
    }

    @Override
    public CharSequence getSummary() {
        return null;
    }
}
