/*
 * Binds language name strings to list rows, showing each with its first letter upper-cased, and
 * styles every row's text with one language id. The id is read when a row holder is created, so
 * setSelectedLanguage must run before rows are first made; later changes do not restyle holders
 * that already exist.
 */
package app.city;

import android.content.Context;
import android.view.ViewGroup;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

import java.util.ArrayList;
import java.util.List;

public class LanguageListAdapter2 extends ItemListAdapter {
    private ArrayList<String> languageNames;
    private int selectedLanguage;

    public LanguageListAdapter2(int activeLayout) {
        super(activeLayout);
    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, Object itemCollections) {
        super.onBindItem(holder, position, itemCollections);

        LanguageListViewHolder languageListViewHolder = (LanguageListViewHolder) holder;
        // languageNames is set only by replaceItems, so binding must not happen before the first
        // replaceItems call.
        String languageName = languageNames.get(position);
        // Names longer than one character get their first letter upper-cased in the default
        // locale, so "english" shows as "English"; a one-letter or empty name is shown unchanged.
        if (languageName.length() > 1) {
            LanguageListViewHolder.getTextView(languageListViewHolder).setText(languageName.substring(0, 1).toUpperCase() + languageName.substring(1));
        }else
        LanguageListViewHolder.getTextView(languageListViewHolder).setText(languageName);


    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int viewCode) {
        return new LanguageListViewHolder(viewType, context, parent);
    }

    @Override
    public void replaceItems(List list) {

        // Keeps the same list object as the source for onBindItem, so the caller must pass an
        // ArrayList of strings or the cast fails.
        this.languageNames = (ArrayList<String>) list;
        super.replaceItems(list);
    }

    public void setSelectedLanguage(int languageId) {

        selectedLanguage = languageId;
    }

    private class LanguageListViewHolder extends TypedItemAdapter.TypedViewHolder {

        private LanguageFontTextView textView;

        static LanguageFontTextView getTextView(LanguageListViewHolder holder) {
            return holder.textView;
        }

        protected LanguageListViewHolder(int id, Context context, ViewGroup parent) {
            super(id, context, parent);
            textView = (LanguageFontTextView) findView(ViewIds.language_name);
            // Language id read from the outer adapter at creation time.
            textView.setLanguage(getSelectedLanguage(LanguageListAdapter2.this));
        }
    }

    static int getSelectedLanguage(LanguageListAdapter2 adapter) {
        return adapter.selectedLanguage;
    }
}
