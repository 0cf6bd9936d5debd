/*
 * A full-width list item showing a fixed string in a LanguageFontTextView. The text comes from the
 * constructor, and the font language is always code 1. Binding casts the holder to
 * LanguageTextHolder, so createViewHolder must keep producing that type.
 */
package app.language.select;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;

public class LanguageTextItem extends EmptyStateAdapter {

    /**
     * Always passed to setLanguage at bind time; nothing here changes it.
     */
    private int language = 1;
    private String text;
    public LanguageTextItem(int layout,String text) {
        super(layout);
        this.text=text;
    }

    @Override
    protected int defaultSpanSize(int position, int totalSpan) {
        // Returning the whole span count makes the item fill a full row in a grid layout.
        return totalSpan;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        LanguageTextHolder h = (LanguageTextHolder) holder;
        // The language is set before the text so the string is drawn with that language's font.
        LanguageTextHolder.getTextView(h).setLanguage(language);
        LanguageTextHolder.getTextView(h).setText(text);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layout, int type) {
        return new LanguageTextHolder(layout, context, parent);
    }

    private static class LanguageTextHolder extends TypedItemAdapter.TypedViewHolder {

        private final LanguageFontTextView textView;
        protected LanguageTextHolder(int layout, Context context, ViewGroup parent) {
            super(layout, context, parent);
            textView = (LanguageFontTextView) findView(R.id.text);
        }

        static LanguageFontTextView getTextView(LanguageTextHolder viewHolder) {
            return viewHolder.textView;
        }
    }
}
