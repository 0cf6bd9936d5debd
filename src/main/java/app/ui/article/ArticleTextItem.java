/*
 * Provides a recycler section that shows at most one text row. setTextAndStyle stores the text and
 * style and asks the adapter to refresh. getDataCount reports zero rows for empty text, which
 * hides the section. bindItemView renders style 15 through an image spannable and applies an
 * adjusted 18 sp font size.
 */
package app.ui.article;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.feed.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

public class ArticleTextItem extends EmptyStateAdapter {
    private CharSequence text;
    private int style;

    private int language;

    /**
     * The language is applied to every holder's text view when the holder is created.
     */
    public ArticleTextItem(int viewTypeId, int language) {
        super(viewTypeId);
        this.language = language;
    }


    @Override
    protected int getDataCount() {
        int count = TextUtils.isEmpty(text) ? 0 : 1;
        return count;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        LanguageFontTextView textView = ((TextItemHolder) holder).getTextView();

        // Style 15 renders the text through createImageSpannable with imageSpanIcon; other styles
        // render the plain text.
        if (style == 15) {
            Context ctx = textView.getContext();
            textView.setText(AppUtils.createImageSpannable(ctx, DrawableIds.imageSpanIcon, text));
        } else {
            textView.setText(text);
        }
        textView.setTextSize(AppUtils.getAdjustedFontSize(textView.getContext(), 18.0F));
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int index) {
        return new TextItemHolder(viewType, context, parent);
    }

    /**
     * Sets the text and style and then refreshes, so a null or empty text removes the row.
     */
    public void setTextAndStyle(int style, CharSequence text) {
        this.text = text;
        this.style = style;
        refreshWhenReady();
    }


    private class TextItemHolder extends TypedItemAdapter.TypedViewHolder {
        private LanguageFontTextView textView;

        protected TextItemHolder(int viewTypeId, Context context, ViewGroup parent) {
            super(viewTypeId, context, parent);
            textView = (LanguageFontTextView) findView(ViewIds.textItem);
            textView.setLanguage(language);

        }


        public LanguageFontTextView getTextView() {
            return textView;
        }
    }
}
