/*
 * Carries one news section with its rows of list items, string extras and a position, in a
 * serializable form. Setters fill it; getItemLists returns copies, while pauseItems and
 * resumeItems act on the stored items in place.
 */
package com.ixvevel.np.shared.ui.fragment.news;

import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.sections.SECTION;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SectionInfo implements Serializable {

    public final SECTION section;
    public List<List<GenericListItem>> itemLists;
    public Map<String,String> extras;
    public int position;

    public SectionInfo(SECTION section) {
        this.section = section;
    }

    /**
     * Builds a new outer list and copies each inner list, so callers can add or remove entries
     * without touching the stored lists, though the items themselves are shared. With no lists set
     * it returns an empty list, not null.
     */
    public List<List<GenericListItem>> getItemLists() {
        List<List<GenericListItem>> lists =new ArrayList<>();
        if(this.itemLists!=null){
            for(List<GenericListItem> list:this.itemLists){
                lists.add(new ArrayList<GenericListItem>(list));
            }
        }
        return lists;
    }

    public SECTION getSection() {
        return section;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setItemLists(List<List<GenericListItem>> itemLists) {
        this.itemLists = itemLists;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Calls reset on every item in every inner list; does nothing when no lists are set.
     */
    public void pauseItems(){
        if(itemLists!=null) {
            for (List<GenericListItem> itemList : itemLists) {
                for (GenericListItem item : itemList) {
                    item.reset();
                }
            }
        }
    }

    public void resumeItems(){
        if(itemLists!=null) {
            for (List<GenericListItem> itemList : itemLists) {
                for (GenericListItem item : itemList) {
                    item.release();
                }
            }
        }
    }

}
