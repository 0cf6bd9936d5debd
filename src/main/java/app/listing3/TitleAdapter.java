/*
 * Shows a single section-title row with an optional divider, driven by text, a language id and a
 * visibility flag held in the adapter. bindItemView applies all three to the holder. setVisible
 * re-binds through refreshWhenReady when the flag changes, while updateText only stores new
 * values.
 */
package app.listing3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

public class TitleAdapter extends EmptyStateAdapter {

    private String text;
    private int languageId;
    /**
     * Controls only the divider; the title itself is always shown.
     */
    private boolean visible;

    public TitleAdapter(String text, int languageId, boolean visible) {
        super(ResourceIds.item_section_title);
        this.text = text;
        this.languageId = languageId;
        this.visible = visible;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder baseHolder, int position) {
        super.bindItemView(baseHolder, position);
        TitleAdapter.TitleViewHolder holder = (TitleAdapter.TitleViewHolder) baseHolder;
        TitleViewHolder.getTitleView(holder).setText(text);
        TitleViewHolder.getTitleView(holder).setLanguage(languageId);
        // When visible is false, the divider is removed from the layout with GONE.
        TitleViewHolder.getDividerView(holder).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context,
                                                             ViewGroup parent,
                                                             int itemViewType,
                                                             int recyclerViewType) {
        return new TitleAdapter.TitleViewHolder(itemViewType, context, parent);
    }

    public void setVisible(boolean visible) {
        // A refresh is requested only when the flag actually changes.
        if (this.visible != visible) {
            this.visible = visible;
            refreshWhenReady();
        }
    }

    public void updateText(String newText, boolean newVisible) {
        // Empty or null text keeps the current title. No refresh is requested, so the new text and
        // flag appear only when the row is next bound.
        if (!TextUtils.isEmpty(newText)) {
            text = newText;
        }
        if (visible != newVisible) {
            visible = newVisible;
        }
    }


    /**
     * Looks up the title and divider views once, when the row is created.
     */
    public static class TitleViewHolder extends TypedItemAdapter.TypedViewHolder {
        private LanguageFontTextView titleView;
        private View dividerView;

        protected TitleViewHolder(int itemViewType, Context context, ViewGroup parent) {
            super(itemViewType, context, parent);
            titleView = (LanguageFontTextView) findView(ViewIds.section_title);
            dividerView = findView(ViewIds.divider);
        }

        public static View getDividerView(TitleAdapter.TitleViewHolder holder) {
            return holder.dividerView;
        }

        public static LanguageFontTextView getTitleView(TitleAdapter.TitleViewHolder holder) {
            return holder.titleView;
        }
    }
}
