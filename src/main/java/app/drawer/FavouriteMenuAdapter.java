package app.drawer;

import app.recycler2.CollapsibleHeaderAdapter;

import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.fragment.home.navigation.DrawerItemAdapter;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.List;

/**
 * The drawer's favourite publications: a header row with the menu item's text and icon that
 * expands to one row per publication.
 */
public class FavouriteMenuAdapter extends CollapsibleHeaderAdapter {

    private final DrawerItemAdapter itemAdapter;

    /**
     * expanded true shows the publications at once; the header's toggle switches them later.
     */
    public FavouriteMenuAdapter(List<APPITEM> items, String title, String sectionName, String iconUrl,
                                PublicationsManager.PubLang pubLang, boolean expanded) {
        super(new DrawerExpandItem(R.layout.navigation_item_layout, title, sectionName, iconUrl, pubLang), expanded);
        itemAdapter = new DrawerItemAdapter(R.layout.list_section);
        itemAdapter.replaceItems(items);
        setTailAdapter(itemAdapter);
    }

    public void setItems(List<APPITEM> items) {
        itemAdapter.replaceItems(items);
    }
}
