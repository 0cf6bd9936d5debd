/*
 * Parses a JSON array of navigation menu entries into a list sorted by ascending order. Entries
 * whose menu code is hidden, either by fixed rules or by the games and rewards flags, are left
 * out. The flags must be set before parse, as DrawerModel does, because isHidden reads them during
 * parsing.
 */
package com.ixvevel.np.data.model.navigation;

import android.util.JsonReader;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;

public class DrawerGroup implements IJsonModel {


    /**
     * Stays null when the array is empty or every entry is hidden.
     */
    ArrayList<NavigationMenuItem> items;
    private boolean showGames;
    private boolean showRewards;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginArray();
        ArrayList<NavigationMenuItem> list = new ArrayList<>();
        while (reader.hasNext()) {
            NavigationMenuItem item = (NavigationMenuItem)new NavigationMenuItem().parse(reader);
            if(!isHidden(item)) {
                list.add(item);
            }

        }
        if(list.size()>0) {
            items = list;
            Collections.sort(list, new Comparator<NavigationMenuItem>() {
                @Override
                public int compare(NavigationMenuItem v, NavigationMenuItem v1)
                {
                    // Sorts ascending by order: orders 3 and 1 give 1, so the entry with order 1
                    // comes first. Equal orders give 0 and keep their parsed order, since
                    // Collections.sort is stable.
                    return (v.getOrder() - v1.getOrder() > 0) ? 1 : (v.getOrder() == v1.getOrder() ? 0 : -1);
                }
            });
        }
        reader.endArray();

        return this;
    }


    public ArrayList<NavigationMenuItem> getItems() {
        return items;
    }

    private boolean isHidden(NavigationMenuItem item) {

        String menuCode = item.getCode();

        // Codes are compared ignoring case, and two codes are always hidden whatever the flags
        // say.
        if("e-Paper".equalsIgnoreCase(menuCode)) {
            return true;
        }

        if("BrainBaazi".equalsIgnoreCase(menuCode)) {
            return true;
        }
        if(!showRewards) {
            if("Refer & Win".equalsIgnoreCase(menuCode)) {
                return true;
            }
            if("My Rewards".equalsIgnoreCase(menuCode)) {
                return true;
            }
        }

        if(!showGames) {
            // With games off, only the "Games" code is hidden here; with games on, nothing else is
            // checked.
            return "Games".equalsIgnoreCase(menuCode);
        }
        return false;
    }

    public void setShowGames(boolean showGames) {
        this.showGames = showGames;
    }


    public void setShowRewards(boolean showRewards) {
        this.showRewards = showRewards;
    }
}
