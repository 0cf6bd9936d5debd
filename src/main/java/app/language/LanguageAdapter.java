/*
 * Shows a list row whose text is the "change language" label in the language this adapter was
 * given. The inner view holder sets the row's text view to that language once, when the holder is
 * created. bindItemView then looks up that language's translations through ManagersHub and writes
 * the label into the text view.
 */
package app.language;

import com.ixvevel.np.data.model.master.TRANSLATIONS;
import app.feed.AppUtils;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class LanguageAdapter extends EmptyStateAdapter {

    private final int viewType2;
    /**
     * Read by both the view holder constructor and bindItemView, so each row's font language and
     * label text come from this one value.
     */
    private PublicationsManager.PubLang language;

    public LanguageAdapter(int model, int viewType, PublicationsManager.PubLang language) {
        super(model);
        this.viewType2 = viewType;
        this.language = language;
    }

    @Override
    public void bindItemView(final RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        // The cast holds because createViewHolder below is the only place that builds holders for
        // this adapter, and it always returns a LanguageViewHolder.
        LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
        ManagersHub dataManager = ManagersHub.getInstance(languageHolder.languageView.getContext());
        // The translations lookup uses the code AppUtils returns for this language id, not the raw
        // id, so the label comes from whatever language code that helper resolves.
        int defaultLang = AppUtils.getLanguageCodeOrDefault(languageHolder.languageView.getContext(), language.languageId);
        TRANSLATIONS translations = dataManager.getTranslationsById(defaultLang);
        languageHolder.languageView.setText(translations.getChangeLanguage());
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int position) {
        return new LanguageViewHolder(viewType, context, parent);
    }

    /**
     * Non-static so that the constructor can read the enclosing adapter's language field.
     */
    private class LanguageViewHolder extends TypedItemAdapter.TypedViewHolder {

        private final LanguageFontTextView languageView;

        public LanguageViewHolder(int typeId, Context context, ViewGroup parent) {
            super(typeId, context, parent);
            languageView = (LanguageFontTextView) findView(ViewIds.languageText);
            languageView.setLanguage(language.languageId);
        }
    }
}
