/*
 * Parses a JSON array of arrays into DrawerGroup objects, handing the games and rewards flags to
 * each group before it parses its entries. Both setters must be called before parse to have any
 * effect.
 */
package com.ixvevel.np.data.model.navigation;

import android.util.JsonReader;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class DrawerModel implements IJsonModel {


    private ArrayList<DrawerGroup> groups;
    private boolean showGames;
    private boolean showRewards;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginArray();
        ArrayList<DrawerGroup> groups = new ArrayList<>();
        while (reader.hasNext()) {
            // A group is added even when all its entries were hidden, in which case its items are
            // null.
            DrawerGroup item = new DrawerGroup();
            item.setShowRewards(showRewards);
            item.setShowGames(showGames);
            item = (DrawerGroup)item.parse(reader);
            groups.add(item);
        }
        if(groups.size()>0) {
            // An empty array leaves groups null rather than an empty list.
            this.groups = groups;
        }
        reader.endArray();
        return this;
    }


    public ArrayList<DrawerGroup> getGroups() {
        return groups;
    }

    public void setShowGames(boolean showGames) {
        this.showGames = showGames;
    }


    public void setShowRewards(boolean showRewards) {
        this.showRewards = showRewards;

    }
}
