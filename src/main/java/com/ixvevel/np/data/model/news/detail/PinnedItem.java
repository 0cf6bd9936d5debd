/*
 * Pairs a news list item with an int position, both fixed by the constructor. parse consumes no
 * tokens and returns null, so instances are built only through the constructor.
 */
package com.ixvevel.np.data.model.news.detail;

import android.util.JsonReader;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class PinnedItem implements IJsonModel {

	private final int position;
	private final DorlaViaNewsListItem item;

	public PinnedItem(int position, DorlaViaNewsListItem item) {
		this.position = position;
		this.item = item;
	}
	
	@Override
	public IJsonModel parse(JsonReader reader) throws IOException,
			ParseException, JSONException, EmptyDataSetException {
		return null;
	}
	
	public DorlaViaNewsListItem getItem() {
		return item;
	}

}
