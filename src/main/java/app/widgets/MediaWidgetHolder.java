package app.widgets;

import android.content.Context;
import android.view.ViewGroup;

import app.recycler2.TypedItemAdapter;
import app.viewpool.ViewPool;

import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * The row of a media widget (list template 78). It inflates the view type's layout and keeps the
 * source tag that its deep links carry.
 */
public class MediaWidgetHolder extends TypedItemAdapter.TypedViewHolder {
    private String sourceTag;

    public MediaWidgetHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang language, ViewPool pool) {
        super(viewType, context, parent, pool);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
