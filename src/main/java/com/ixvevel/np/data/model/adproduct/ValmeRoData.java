/*
 * Parses a response that holds a link for more results and an array of products, and each product
 * is parsed by Product on the shared reader.
 */
package com.ixvevel.np.data.model.adproduct;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ValmeRoData implements IJsonModel {


    private String moreResultUrl;

    /**
     * Null until a products array is read. hasProducts guards against both that case and an empty
     * array.
     */
    private List<Product> products;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("moreResultUrl".equals(name)) {
                setMoreResultUrl(reader.nextString());
            } else if ("products".equals(name)) {
                // Items are collected into a fresh list that is assigned only after the array
                // closes. A second products key therefore replaces the first list instead of
                // extending it. An exception partway through leaves the previous list in place.
                ArrayList<Product> tp = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    tp.add(new Product().parse(reader));
                }
                reader.endArray();
                setProducts(tp);

            } else reader.skipValue();
        }


        reader.endObject();


        return this;
    }

    public String getMoreResultUrl() {
        return moreResultUrl;
    }

    public List<Product> getProducts() {
        return products;
    }

    public boolean hasProducts() {
        return products != null && !products.isEmpty();
    }

    public void setMoreResultUrl(String moreResultUrl) {
        this.moreResultUrl = moreResultUrl;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
