/*
 * Pairs a "select all" header with a favorite-publications list for one language. The header is
 * both the list's change listener and holds the list through setAdapter, so each row bind notifies
 * it. Items arrive through setItems, which replaces rows directly, or through setPubList, which
 * goes through updateItems so the saved ids are reloaded first. Both paths keep only top
 * publishers.
 */
package app.language.select;

import android.content.Context;

import app.recycler2.HeadTailAdapter;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.publication.LANGUAGE;

import java.util.ArrayList;
import java.util.List;

public class FavoritePubsPage extends HeadTailAdapter {

    private final LANGUAGE language;

    public FavoritePubsPage(Context context, final LANGUAGE language, PubSelectAllItem.PubSelectionListener listener) {
        this.language = language;
        final PubSelectAllItem pubSelectAllItem = new PubSelectAllItem(context, language);
        pubSelectAllItem.setSelectionListener(listener);
        setHeadAdapter(pubSelectAllItem);

        FavoritePubsAdapter tail = new FavoritePubsAdapter(2131558782, context, pubSelectAllItem);
        setTailAdapter(tail);
        pubSelectAllItem.setAdapter(tail);
    }

    /**
     * Keeps items whose isTopPublisher is true, in their original order; null or empty input
     * yields a new empty list.
     */
    private ArrayList<APPITEM> filterEnabled(List<APPITEM> items) {
        ArrayList<APPITEM> lst = new ArrayList<>();
        if (!(items == null || items.isEmpty())) {
            for (APPITEM item : items) {
                if (item.isTopPublisher()) {
                    lst.add(item);
                }
            }
        }
        return lst;
    }

    public void setItems(List<APPITEM> items) {
        ((FavoritePubsAdapter) getTailAdapter()).replaceItems(filterEnabled(items));
    }

    public List<APPITEM> getSelectedItems() {
        return ((FavoritePubsAdapter) getTailAdapter()).getSelectedItems();
    }

    public LANGUAGE getLanguage() {
        return language;
    }

    public int getLanguageCode() {
        return language.getLanguageCode();
    }

    /**
     * A null model or a null publisher list leaves the current rows untouched.
     */
    public void setPubList(PubListModel pubListModel) {
        if (pubListModel != null && pubListModel.getPublishers() != null) {
            ((FavoritePubsAdapter) getTailAdapter()).updateItems(filterEnabled(filterEnabled(pubListModel.getPublishers())));
        }
    }
}
