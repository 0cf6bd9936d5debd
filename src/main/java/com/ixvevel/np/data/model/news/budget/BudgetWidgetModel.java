/*
 * Top-level model of a budget widget: one JSON object whose "header", "listitem", "griditem" and
 * "scrollItem" keys are each handed to the matching model's parse. The grid is an array, read into
 * a fresh list of BudgetListItem that is stored only after the whole array is read. Any section
 * that is absent or null stays null, so each getter can return null.
 */
package com.ixvevel.np.data.model.news.budget;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

public class BudgetWidgetModel implements IJsonModel {
    private BudgetHeaderModel header;
    private ArrayList<BudgetListItem> gridItems;
    private BudgetList listItem;
    private BudgetScroll scrollItem;

    @Override
    public IJsonModel parse(JsonReader json) throws IOException, ParseException {
        json.beginObject();
        while (json.hasNext()) {
            String name = json.nextName();
            if (json.peek() == JsonToken.NULL) {
                json.skipValue();
            } else if ("header".equals(name)) {
                this.header = new BudgetHeaderModel().parse(json);
            } else if ("listitem".equals(name)) {
                this.listItem = new BudgetList().parse(json);
            } else if ("griditem".equals(name)) {
                json.beginArray();
                ArrayList<BudgetListItem> itmsList = new ArrayList<>();
                while (json.hasNext()) {
                    itmsList.add(new BudgetListItem().parse(json));
                }
                this.gridItems = itmsList;
                json.endArray();
            } else if ("scrollItem".equals(name)) {
                this.scrollItem = new BudgetScroll().parse(json);
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return this;
    }

    public ArrayList<BudgetListItem> getGridItems() {
        return this.gridItems;
    }

    public BudgetHeaderModel getHeader() {
        return this.header;
    }

    public BudgetList getListItem() {
        return this.listItem;
    }

    public BudgetScroll getScrollItem() {
        return this.scrollItem;
    }
}
