/*
 * Supplies a header row whose title comes from the translations at construction and whose subtitle
 * is set later through setDescription. createViewHolder builds the holder that looks up both text
 * views and sets their languages. bindItemView casts to that holder to fill in the texts, so it
 * only works with holders made by createViewHolder.
 */
package ui.subscription;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;

import app.feed.TextStyles;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;

public class LanguageHeaderItem extends EmptyStateAdapter {
    private final String headerText;
    private final int languageId;
    /**
     * Stays null until setDescription is called, and bindItemView passes it on as is.
     */
    private String description;

    public LanguageHeaderItem(TRANSLATIONS translations, int languageId, int layoutId) {
        super(layoutId);
        headerText = translations.getSsoSignUpViaMobile();
        this.languageId = languageId;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder vh, int position) {
        super.bindItemView(vh, position);
        final LanguageHeaderViewHolder languageHeaderViewHolder = (LanguageHeaderViewHolder) vh;
        LanguageHeaderViewHolder.getTitleView(languageHeaderViewHolder).setText(headerText);
        LanguageHeaderViewHolder.getSubtitleView(languageHeaderViewHolder).setText(description);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layout, int viewType) {
        return new LanguageHeaderViewHolder(layout, context, parent, languageId);
    }

    public void setDescription(String description) {
        this.description = description;
        // Asks the base adapter to refresh so a bound row can show the new text.
        refreshWhenReady();
    }

    private static class LanguageHeaderViewHolder extends TypedItemAdapter.TypedViewHolder {
        private final LanguageFontTextView titleView;
        private final LanguageFontTextView subtitleView;

        protected LanguageHeaderViewHolder(int layout, Context context, ViewGroup parent, int languageId) {
            super(layout, context, parent);
            titleView = (LanguageFontTextView) findView(2131363611);
            subtitleView = (LanguageFontTextView) findView(2131363492);
            titleView.setLanguage(languageId);
            // The subtitle takes its language from TextStyles.getConstantOne rather than the
            // header's languageId.
            subtitleView.setLanguage(TextStyles.getConstantOne());
        }

        /**
         * Static accessors used by the outer class's bindItemView.
         */
        static LanguageFontTextView getSubtitleView(LanguageHeaderViewHolder holder) {
            return holder.subtitleView;
        }

        static LanguageFontTextView getTitleView(LanguageHeaderViewHolder holder) {
            return holder.titleView;
        }
    }
}
