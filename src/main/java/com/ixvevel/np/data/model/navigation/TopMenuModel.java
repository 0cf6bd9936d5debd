/*
 * Parses a JSON array of top menu entries the same way DrawerGroup does: hidden codes are dropped
 * and the rest are sorted by ascending order. After sorting, a list of six to nine entries is
 * padded with placeholder entries whose code is "dummy" until it holds ten. The games and rewards
 * flags must be set before parse, as NavigationModel does.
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

public class TopMenuModel implements IJsonModel {


    /**
     * Null when the array is empty or every entry is hidden; padding never runs in that case.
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
                    return (v.getOrder() - v1.getOrder() > 0) ? 1 : (v.getOrder() == v1.getOrder() ? 0 : -1);
                }
            });
            addDummyItems();
        }
        reader.endArray();
        return this;

    }

    private void addDummyItems() {
        int count = items.size();
        // Padding only applies to 6 to 9 entries: 7 entries get 10 - 7 = 3 dummies, while 5 or 10
        // entries are left as they are.
        if(count>5 && count<10) {
            // pad the menu up to 10 entries
            NavigationMenuItem dummy = createDummyItem();
            int required = 10-count;
            for (int i = 0; i < required; i++) {
                // The same dummy instance is added each time, so changing one padding entry
                // changes them all. Its text, icon and links are null.
                items.add(dummy);
            }
        }
    }

    private NavigationMenuItem createDummyItem() {
        NavigationMenuItem item = new NavigationMenuItem();
        item.setMenuCode("dummy");
        return item;

    }


    public ArrayList<NavigationMenuItem> getItems() {
        return items;
    }

    private boolean isHidden(NavigationMenuItem item) {

        String menuCode = item.getCode();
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


        // With games off, only the "Games" code is hidden here; nothing else is checked after this
        // point.
        if(!showGames) {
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
