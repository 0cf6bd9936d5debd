/*
 * Reads an election-states JSON object into column titles, source names and a list of state
 * models, then turns each state into a display row. parse walks the object key by key, reads the
 * "items" array through ElectionStateModel.parse, and calls buildListItems only after the object
 * is closed. This order means the four titles are already set when rows are built, wherever they
 * appear in the JSON. The finished rows are kept in listItems, which other models read through
 * getListItems.
 */
package com.ixvevel.np.data.model.election;

import android.util.JsonReader;
import android.util.JsonToken;

import model.ElectionItem;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class ElectionStatesInfo implements IJsonModel {

    private String allianceTitle;
    private String leadTitle;
    private String winTitle;
    private String totalTitle;
    private String sourceName;
    private String moreName;
    private ArrayList<ElectionStateModel> states;
    /**
     * Created once with the object, so it is never null, even when the JSON has no "items" key.
     */
    private ArrayList<ElectionItem> listItems = new ArrayList<>();

    /**
     * Each row gets its state, that state's deep link and the same four shared titles. Nothing is
     * added when states is null, which happens when "items" is absent or null.
     */
    private void buildListItems() {
        if (states != null) {
            for (ElectionStateModel state : states) {
                ElectionItem i = new ElectionItem();
                i.setData(state);
                i.setDeepLink(state.getDeepLink());
                i.setAllianceTitle(allianceTitle);
                i.setLeadTitle(leadTitle);
                i.setWinTitle(winTitle);
                i.setTotalTitle(totalTitle);
                listItems.add(i);
            }
        }
    }

    public String getSourceName() {
        return sourceName;
    }

    public ArrayList<ElectionStateModel> getStates() {
        return states;
    }

    public ArrayList<ElectionItem> getListItems() {
        return listItems;
    }

    @Override
    public ElectionStatesInfo parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            // Null values are skipped before the key is checked, so nextString is never called on
            // a null token and the field keeps its earlier value.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("alliance_title".equals(fieldName)) {
                allianceTitle = reader.nextString();
            } else if ("lead_title".equals(fieldName)) {
                leadTitle = reader.nextString();
            } else if ("win_title".equals(fieldName)) {
                winTitle = reader.nextString();
            } else if ("total_title".equals(fieldName)) {
                totalTitle = reader.nextString();
            } else if ("source_name".equals(fieldName)) {
                sourceName = reader.nextString();
            } else if ("more_name".equals(fieldName)) {
                moreName = reader.nextString();
            } else if("items".equals(fieldName)) {
                reader.beginArray();
                     // The array is collected into a local list and assigned to states only after
                     // every element is read. An empty array gives an empty list, not null.
                     ArrayList<ElectionStateModel> items = new ArrayList<>();
                    while (reader.hasNext()) {
                        items.add(new ElectionStateModel().parse(reader));
                    }
                    states=items;
                reader.endArray();
            }
            else {
                reader.skipValue();
            }
        }
        release();
        reader.endObject();

        // Runs after endObject so that titles which come after "items" in the JSON still reach
        // every row.
        buildListItems();
        return this;
    }

    @Override
    public void release() {

    }
}
