package app.listing;

import app.home2.ArticleListAdapter;
import app.viewpool.ViewPool;

import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.List;

/**
 * Article rows for the bundled sample list: no ads, widgets or session limits, only the items.
 */
public class DummyListAdapter extends ArticleListAdapter<GenericListItem> {

    public DummyListAdapter(PublicationsManager.PubLang language, ViewPool viewPool) {
        super(language, viewPool);
    }

    /**
     * Sample rows request no native ads.
     */
    public void setup() {
        setCtnEnabled(false);
        setAdCache(null);
    }

    public void setItems(List<GenericListItem> items) {
        replaceItems(items);
    }
}
