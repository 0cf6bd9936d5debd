/*
 * Borrows MenuSectionAdapter's row holder and binding code for its cells but leaves out that
 * adapter's divider handling. The only state it adds is languageId, which every bind reads.
 */
package app.drawer;

import android.content.Context;
import android.view.ViewGroup;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;

import com.ixvevel.np.data.model.navigation.NavigationMenuItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.List;

/**
 * The home screen's top menu grid: one cell per menu item, in the selected publication's language
 * until setLanguageId changes it.
 */
public class MenuAdapter extends ItemListAdapter<NavigationMenuItem> {

    private int languageId;

    public MenuAdapter(int layoutId, Context context, PublicationsManager.PubLang pubLang) {
        super(layoutId);
        // The int is copied once, and pubLang must be non-null. Later changes to pubLang are not
        // seen; only setLanguageId updates the value.
        this.languageId = pubLang.languageId;
    }

    public void setItems(List<NavigationMenuItem> items) {
        replaceItems(items);
    }

    public void setLanguageId(int languageId) {
        // Skips the full refresh when the language is unchanged. Otherwise every visible cell
        // rebinds so its title takes the new language.
        if (this.languageId != languageId) {
            this.languageId = languageId;
            notifyDataSetChanged();
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int position) {
        return new MenuSectionAdapter.MenuItemHolder(viewType, context, parent);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, NavigationMenuItem item) {
        super.onBindItem(holder, position, item);
        // The cast holds because createViewHolder always builds a MenuItemHolder. If
        // getRequestManager returns null, bindMenuItem hides the icon.
        MenuSectionAdapter.bindMenuItem((MenuSectionAdapter.MenuItemHolder) holder, item, languageId, getRequestManager());
    }
}
