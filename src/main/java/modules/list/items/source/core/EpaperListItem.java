package modules.list.items.source.core;

import com.clumob.listitem.controller.source.ArraySource;
import com.clumob.listitem.controller.source.ItemController;

import java.util.List;

/**
 * The rows of an e-paper list (headers and editions), as the list's adapter shows them.
 */
public class EpaperListItem extends ArraySource<ItemController> {

    public EpaperListItem(List<? extends ItemController> items) {
        setItems(items);
    }
}
