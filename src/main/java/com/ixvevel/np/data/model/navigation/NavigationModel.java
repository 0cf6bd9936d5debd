/*
 * Parses the navigation response object, building a TopMenuModel from "topMenu" and a DrawerModel
 * from "drawerMenu". The games and rewards flags are passed to each child before it parses.
 * setShowGames and setShowRewards must therefore be called before parse, since the flags are
 * copied into the child models at that point.
 */
package com.ixvevel.np.data.model.navigation;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class NavigationModel implements IJsonModel {
    private boolean showRewards;


    private DrawerModel drawerModel;
    private TopMenuModel topMenuModel;

    private boolean showGames;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if("topMenu".equals(name)) {
                TopMenuModel top = new TopMenuModel();
                top.setShowRewards(showRewards);
                top.setShowGames(showGames);
                // A missing or null "topMenu" key leaves this model null, and the same holds for
                // drawerModel, so callers need to check both getters.
                topMenuModel = (TopMenuModel)top.parse(reader);
            } else if("drawerMenu".equals(name)) {
                DrawerModel drawer = new DrawerModel();
                drawer.setShowRewards(showRewards);
                drawer.setShowGames(showGames);
                drawerModel = (DrawerModel)drawer.parse(reader);
            } else {
                // Any other key is skipped along with its whole value.
                reader.skipValue();
            }

        }

        reader.endObject();

        return this;
    }


    public DrawerModel getDrawerModel() {
        return drawerModel;
    }


    public TopMenuModel getTopMenuModel() {
        return topMenuModel;
    }

    public void setShowGames(boolean showGames) {
        this.showGames = showGames;
    }

    public void setShowRewards(boolean showRewards) {
        this.showRewards = showRewards;
    }
}
