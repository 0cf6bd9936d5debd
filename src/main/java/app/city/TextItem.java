/*
 * Shows one row of HTML-formatted text that appears only while a non-empty string is set. setText
 * stores the string, updates the flag that controls the row count, and asks the list to refresh,
 * and binding renders the stored string into the holder's text view.
 */
package app.city;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

import androidx.core.text.HtmlCompat;

import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

public class TextItem extends EmptyStateAdapter {

    /**
     * The flag alone decides whether the row exists; text can keep an older value after the flag
     * turns false.
     */
    private boolean hasText = false;
    private String text;

    public TextItem() {
        super(ResourceIds.TEXT_ITEM);
    }

    @Override
    protected int getDataCount() {
        // With no text the row count is zero, so the row is removed from the list.
        return hasText ? super.getDataCount() : 0;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int n) {
        super.bindItemView(holder, n);
        TextViewHolder titleHolder = (TextViewHolder) holder;
        if (!TextUtils.isEmpty(text)) {
            // Legacy HTML mode turns markup such as <b>Hi</b> into bold styled text instead of
            // showing the tags.
            titleHolder.textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int variant, int viewType) {
        return new TextViewHolder(variant, context, viewGroup);
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            hasText = true;
        }
        // TextUtils.isEmpty treats null and "" alike. For example, setText("<b>Hi</b>") sets the
        // flag, and a later setText("") clears it and hides the row while the stored text stays
        // "<b>Hi</b>".
        if (TextUtils.isEmpty(text)) hasText = false;
        refreshWhenReady();
    }

    private class TextViewHolder extends TypedItemAdapter.TypedViewHolder {

        private LanguageFontTextView textView;

        public TextViewHolder(int variant, Context context, ViewGroup parent) {
            super(variant, context, parent);
            textView = (LanguageFontTextView) findView(ViewIds.TEXT_CONTENT);
        }

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int direction) {
            // Zero insets let the text sit flush against its neighbours in any layout direction.
            outRect.set(0, 0, 0, 0);
        }
    }
}
