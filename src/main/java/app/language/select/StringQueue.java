/*
 * Process-wide, lazily created holder of an ordered string list that allows duplicates; getItems
 * returns the live list, and clear empties it and drops the instance so the next getInstance
 * builds a new one.
 */
package app.language.select;

import java.util.ArrayList;

public class StringQueue {

    public static StringQueue instance;
    private ArrayList<String> items;

    private StringQueue() {
        items = new ArrayList<>();
    }

    public static StringQueue getInstance() {
        if (instance == null) {
            instance = new StringQueue();
        }

        return instance;
    }

    public void add(String item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
        instance = null;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public void remove(String item) {
        items.remove(item);
    }
}
