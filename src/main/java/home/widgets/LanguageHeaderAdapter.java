/*
 * Shows one header row whose title is the translated header text for the adapter's publication
 * language. The holder applies the language font once, when it is created. Each bind looks up the
 * translation through ManagersHub and sets the title text.
 */
package home.widgets;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class LanguageHeaderAdapter extends EmptyStateAdapter {
    
    private PublicationsManager.PubLang language;

    public LanguageHeaderAdapter(PublicationsManager.PubLang language) {
        super(ResourceIds.L);
        this.language = language;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
        super.bindItemView(baseViewHolder, position);
        // The null check guards only the cast and the text lookup; the parent bind has already run
        // with the same holder.
        if(baseViewHolder!=null) {
            ((HeaderViewHolder) baseViewHolder).titleView.setText(ManagersHub.getInstance(((HeaderViewHolder) baseViewHolder).titleView.getContext()).getTranslationsById(language.languageId).getHeaderTitle());
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType, int groupId) {
        // The holder gets the adapter's language, so the font matches the translated text bound
        // later.
        return new HeaderViewHolder(viewType,context, viewGroup, language);
    }

    public static class HeaderViewHolder extends TypedItemAdapter.TypedViewHolder{
        private LanguageFontTextView titleView;
        protected HeaderViewHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang language) {
            super(viewType, context, parent);
            // The title view is found once here and reused on every bind.
            titleView = (LanguageFontTextView) findView(ViewIds.bd);
            titleView.setLanguage(language.languageId);
        }
    }
}
