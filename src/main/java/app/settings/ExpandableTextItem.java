/*
 * Shows one fixed text in a single row that exists only while the item is expanded. getDataCount
 * reports 1 when expanded and 0 otherwise, and the base adapter draws its rows from that count.
 * setExpanded flips the flag and asks the base class for a refresh. bindItemView writes the same
 * stored text into whichever holder it is given.
 */
package app.settings;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter.BaseViewHolder;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

public class ExpandableTextItem extends EmptyStateAdapter {

    private final String text;
    private final int languageId;
    /**
     * Starts false, so a new item shows no row until setExpanded(true).
     */
    private boolean expanded;

    public ExpandableTextItem(int languageId, String directoryText) {
        super(ResourceIds.expandableLayout);
        this.text = directoryText;
        this.languageId = languageId;
    }

    @Override
    protected int getDataCount() {
        // A count of zero removes the row entirely when collapsed.
        return expanded ? 1 : 0;
    }

    @Override
    public void bindItemView(BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        ExpandableViewHolder viewHolder = (ExpandableViewHolder) holder;
        viewHolder.getTitleView().setText(text);
    }

    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
        return new ExpandableViewHolder(layoutId,context,parent,languageId);
    }

    public void setExpanded(boolean expand) {
        // A call that repeats the current state returns early and requests no refresh.
        if(expand == expanded)
            return;
        expanded = expand;
        refreshWhenReady();
    }

    private static class ExpandableViewHolder extends TypedViewHolder {

        private final LanguageFontTextView titleText;

        protected ExpandableViewHolder(int layoutId, Context context, ViewGroup parent, int languageId) {
            super(layoutId, context, parent);
            // The title view is looked up once per holder and given the language before any text
            // is set.
            titleText= (LanguageFontTextView) findView(ViewIds.expandableTitle);
            titleText.setLanguage(languageId);
        }

        public LanguageFontTextView getTitleView() {
            return titleText;
        }
    }
}
