package app.carousel;

import java.util.List;

import app.home2.ArticleAdapter;
import app.viewpool.ViewPool;

import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * The rows a news list keeps below its pages (the cached carousel row); they bind as article list
 * rows.
 */
public class CacheAdapter<T extends GenericListItem> extends ArticleAdapter<T> {

    public CacheAdapter(PublicationsManager.PubLang language, ViewPool viewPool) {
        super(language, viewPool);
    }

    /** A null list empties the adapter. */
    public void setItemList(List<T> items) {
        replaceItems(items);
    }
}
