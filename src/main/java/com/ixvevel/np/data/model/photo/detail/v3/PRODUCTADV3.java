/*
 * Reads one product ad object into string fields: title, image, url, price, listPrice and
 * disPercentage. Null values and unknown keys are skipped, and parse returns the same object.
 */
package com.ixvevel.np.data.model.photo.detail.v3;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class PRODUCTADV3 implements IJsonModel{

	private String title;
	private String image;
	private String url;
	/**
	 * Prices and the discount stay as the feed's text; nothing here converts them to numbers.
	 */
	private String listPrice;
	private String discountPercentage;

	private String price;
	public String getListPrice() {
		return listPrice;
	}

	public String getDiscountPercentage() {
		return discountPercentage;
	}
	public String getUrl() {
		return url;
	}



	public String getPrice() {
		return price;
	}



	public String getTitle() {
		return title;
	}



	public String getImage() {
		return image;
	}


	@Override
	public PRODUCTADV3 parse(JsonReader reader)
			throws IOException, ParseException, JSONException, EmptyDataSetException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			// A null value is skipped, so the matching field keeps its previous value, which is
			// null on a new object.
			if (reader.peek()==JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("title".equals(name)) {
				title = reader.nextString();
			}else if ("image".equals(name)) {
				image = reader.nextString();
			}else if ("url".equals(name)) {
				url = reader.nextString();
			}else if ("price".equals(name)) {
				price = reader.nextString();
			} else if ("listPrice".equals(name)) {
				listPrice = reader.nextString();
			} else if ("disPercentage".equals(name)) {
				discountPercentage = reader.nextString();
			} else{
				reader.skipValue();
			}
		}
		reader.endObject();
		return this;

	}

}
