/*
 * Shows a header row with text in the publication's language when header text is set, and no row
 * otherwise. The language id taken from the PubLang at construction is applied to each holder's
 * LanguageFontTextView as it is created, and bindItemView then fills in the stored text.
 */
package ui.section;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class LanguageHeaderAdapter extends EmptyStateAdapter {

    private int language;
    private String headerText;

    public LanguageHeaderAdapter(PublicationsManager.PubLang language) {
        super(ResourceIds.item_language_header);
        // Only the numeric language id is kept.
        this.language = language.languageId;
    }

    @Override
    protected int getDataCount() {
        // Null and empty text both give a count of zero, so the header disappears.
        if(!TextUtils.isEmpty(headerText))
            return 1;
        return 0;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        LanguageHeaderHolder titleHolder = (LanguageHeaderHolder) holder;
        LanguageHeaderHolder.getTextView(titleHolder).setText(headerText);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int type, int viewType) {
        return new LanguageHeaderHolder(type, context, parent, language);
    }

    public void setHeaderText(String headerText) {
        // Does not notify observers itself; a change made after the rows are displayed appears
        // only once something else refreshes the adapter.
        this.headerText = headerText;
    }

    public static class LanguageHeaderHolder extends TypedItemAdapter.TypedViewHolder {
        private final LanguageFontTextView textView;

        protected LanguageHeaderHolder(int resource, Context context, ViewGroup parent, int language) {
            super(resource, context, parent);
            textView = (LanguageFontTextView) findView(ViewIds.header_text);

            textView.setLanguage(language);
        }

        static LanguageFontTextView getTextView(LanguageHeaderHolder myViewHolder) {
            return myViewHolder.textView;
        }

        @Override
        public void overrideSpacingForDirection(Rect out, RecyclerView.LayoutManager layoutManager, int direction) {
            // Removes all spacing around the header.
            out.set(0, 0, 0, 0);
        }
    }
}
