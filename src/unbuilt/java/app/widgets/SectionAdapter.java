package app.widgets;

import app.home2.ArticleListAdapter;
import app.viewpool.ViewPool;

import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * Rows of one home section, or of the home widgets, drawn as article list rows.
 */
public class SectionAdapter<T extends GenericListItem> extends ArticleListAdapter<T> {

    public SectionAdapter(PublicationsManager.PubLang pubLang, ViewPool viewPool) {
        super(pubLang, viewPool);
    }
}
