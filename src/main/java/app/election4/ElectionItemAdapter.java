/*
 * Shows election sections as plain title rows within the home list adapter framework, which calls
 * createOtherViewHolder and bindOtherItem for this adapter's rows. Each row's title is the
 * section's display name.
 */
package app.election4;

import app.election.SectionInfo2;

import android.content.Context;
import android.view.ViewGroup;

import app.home2.HomeListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class ElectionItemAdapter<T extends SectionInfo2> extends HomeListAdapter<T> {
    public ElectionItemAdapter(int viewType, PublicationsManager.PubLang pubLang, ViewPool viewPool) {
        super(viewType, pubLang, viewPool);
    }

    @Override
    public void bindOtherItem(TypedItemAdapter.TypedViewHolder holder, int cols, T item) {
        // A null item leaves the row's title unchanged.
        if (item != null) {
            (ElectionItemViewHolder.getTitleView((ElectionItemViewHolder) holder)).setText(item.getDisplayName());
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createOtherViewHolder(Context context, ViewGroup viewGroup, int cols, int viewType) {

        return new ElectionItemViewHolder<>(cols, context, viewGroup);

    }

    @Override
    protected String getListName() {
        return "";
    }

    public static class ElectionItemViewHolder<T> extends TypedItemAdapter.TypedViewHolder {
        /**
         * The field initializer runs after the super constructor returns, so the lookup happens
         * once the base holder is built.
         */
        private LanguageFontTextView titleView = (LanguageFontTextView) findView(ViewIds.itemTitle);

        protected ElectionItemViewHolder(int cols, Context context, ViewGroup parent) {
            super(cols, context, parent);
        }

        /**
         * Static accessor the adapter uses to reach the private title view.
         */
        static LanguageFontTextView getTitleView(ElectionItemViewHolder holder) {
            return holder.titleView;
        }
    }
}
