/*
 * Presents a language list with the same binding and view holder creation as ArticleAdapter; the
 * constructor hands the publication language and shared view pool straight to the parent.
 */
package app.city;

import android.content.Context;
import android.view.ViewGroup;

import app.home2.ArticleAdapter;
import app.recycler2.TypedItemAdapter;
import app.viewpool.ViewPool;

import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * Both overrides only delegate to ArticleAdapter, so binding and holder creation behave exactly as
 * in the parent class.
 */
public class LanguageListAdapter extends ArticleAdapter {

    public LanguageListAdapter(PublicationsManager.PubLang pubLang, ViewPool viewPool) {
        super(pubLang, viewPool);
    }

    @Override
    public void bindOtherItem(TypedItemAdapter.TypedViewHolder holder, int position, Object item) {
        // Every non-article item reaching this adapter must be a GenericListItem, because the cast
        // throws ClassCastException for any other type.
        super.bindOtherItem(holder, position, (GenericListItem) item);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int variant, int viewType) {
        return super.createViewHolder(context, viewGroup, variant, viewType);
    }
}
