/*
 * Process-wide holder for the widget's list items. getInstance creates the single instance lazily
 * on first call. setItems keeps the caller's list by reference, and getItems returns that same
 * list, or null until one is set.
 */
package widget2;

import com.ixvevel.np.data.model.common.GenericListItem;

import java.util.ArrayList;

public class WidgetDataStore {

    private static WidgetDataStore instance;
    private ArrayList<GenericListItem> items;

    private WidgetDataStore() {}

    public static WidgetDataStore getInstance() {
        if (instance == null) {
            instance = new WidgetDataStore();
        }
        return instance;
    }

    public ArrayList<GenericListItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<GenericListItem> items) {
        this.items = items;
    }
}
