/*
 * Reads an election widget JSON object into four optional sections: header, generic list,
 * per-state info and all-states summary. Each section is parsed by its own model's parse method on
 * the same reader. After the object is closed, parse builds one flat item list: the all-states
 * summary first, if present, followed by the rows of the states section.
 */
package com.ixvevel.np.data.model.election;

import android.util.JsonReader;
import android.util.JsonToken;

import model.ElectionItem;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.news.budget.GenericWidgetList;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class ElectionWidgetModel implements IJsonModel {

    private ElectionHeaderModel header;
    private ElectionAllStateModel allStates;
    private ElectionStatesInfo states;
    private GenericWidgetList listItem;
    private ArrayList<ElectionItem> items;

    public ElectionAllStateModel getAllStates() {
        return allStates;
    }

    public ElectionHeaderModel getHeader() {
        return header;
    }

    public GenericWidgetList getListItem() {
        return listItem;
    }

    public ElectionStatesInfo getStates() {
        return states;
    }

    public ArrayList<ElectionItem> getItems(){
        return items;
    }

    @Override
    public ElectionWidgetModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            // A null section is skipped, so its getter returns null; callers must check before
            // use.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("header".equals(fieldName)) {
                header=new ElectionHeaderModel().parse(reader);
            } else if ("listitem".equals(fieldName)) {
                listItem=new GenericWidgetList().parse(reader);
            } else if ("states".equals(fieldName)) {
                states=new ElectionStatesInfo().parse(reader);
            }  else if ("all_states".equals(fieldName)) {
                allStates=new ElectionAllStateModel().parse(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        // items is rebuilt on each parse call, so it holds only the sections read this time.
        items=new ArrayList<>();
        // The summary is added as a single item, ahead of the per-state rows. For example, a
        // summary plus three states gives four items with the summary at index 0.
        if(allStates!=null){
            ElectionItem iStates=new ElectionItem();
            iStates.setDeepLink(allStates.getDeepLink());
            iStates.setData(allStates);
            items.add(iStates);
        }
        if(states!=null){
            // These rows were already built by ElectionStatesInfo.parse, with titles attached.
            items.addAll(states.getListItems());
        }
        return this;
    }
}
