/*
 * Reads a product ad block: a "moreResultUrl" string and a "products" array whose entries are each
 * parsed by PRODUCTADV3. Other keys and null values are skipped. parse returns this object.
 */
package com.ixvevel.np.data.model.photo.detail.v3;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PRODUCTADCONTAINERV3 implements IJsonModel{

	private List<PRODUCTADV3> products;
	private String moreResultUrl;
	@Override
	public IJsonModel parse(JsonReader reader)
			throws IOException, ParseException, JSONException, EmptyDataSetException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (reader.peek()==JsonToken.NULL) {
				reader.skipValue();
				// Null values are skipped, so a null products array leaves products null rather
				// than empty.
				continue;
			}
			if ("moreResultUrl".equals(name)) {
				setMoreResultUrl(reader.nextString());
			}else if ("products".equals(name)) {
				// The list is built in full before it is stored, so a failure partway through the
				// array leaves the earlier products unchanged.
				ArrayList<PRODUCTADV3> products = new ArrayList<PRODUCTADV3>();
				reader.beginArray();
				while (reader.hasNext()) {
					PRODUCTADV3 valmero = new PRODUCTADV3();
					valmero.parse(reader);
					products.add(valmero);	
				}
				reader.endArray();
				setProducts(products);
			}else{
				reader.skipValue();
			}
		}
		reader.endObject();
		return this;
	}
	public String getMoreResultUrl() {
		return moreResultUrl;
	}
	public List<PRODUCTADV3> getProducts() {
		return products;
	}
	public void setMoreResultUrl(String moreResultUrl) {
		this.moreResultUrl = moreResultUrl;
	}
	public void setProducts(List<PRODUCTADV3> products) {
		this.products = products;
	}

}
