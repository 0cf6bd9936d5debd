/*
 * Shows one header row whose title view gets a fixed headline and the language id it is rendered
 * in. createViewHolder makes a holder that finds the title view once. After the base binding,
 * bindItemView sets the text and the language on that view.
 */
package app.listing2;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

/**
 * A single header row of the given layout showing one headline in the publication's language.
 */
public class HeaderAdapter extends EmptyStateAdapter {

    private final int languageId;
    private final String headline;

    public HeaderAdapter(int layoutId, int languageId, String headline) {
        super(layoutId);
        this.languageId = languageId;
        this.headline = headline;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder baseHolder, int position) {
        super.bindItemView(baseHolder, position);
        // The cast expects holders made by createViewHolder here. If the title view is null, the
        // row binds without text.
        LanguageFontTextView titleView = ((HeaderViewHolder) baseHolder).titleView;
        if (titleView != null) {
            titleView.setText(headline);
            titleView.setLanguage(languageId);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int itemViewType, int recyclerViewType) {
        return new HeaderViewHolder(itemViewType, context, parent);
    }

    static class HeaderViewHolder extends TypedItemAdapter.TypedViewHolder {
        private final LanguageFontTextView titleView;

        HeaderViewHolder(int itemViewType, Context context, ViewGroup parent) {
            super(itemViewType, context, parent);
            // Looked up by ViewIds.section_title. It may be null, which bindItemView checks.
            titleView = (LanguageFontTextView) findView(ViewIds.section_title);
        }
    }
}
