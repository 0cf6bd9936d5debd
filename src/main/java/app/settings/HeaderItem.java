package app.settings;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

import app.recycler2.TypedItemAdapter;

/**
 * One row that heads a group of settings with its title, in the language given. The layout shows
 * the title in a LanguageFontTextView with the platform id title.
 */
public class HeaderItem extends TypedItemAdapter<String> {

    private final String title;
    private final int languageId;

    public HeaderItem(int layoutId, String title, int languageId) {
        super(layoutId);
        this.title = title;
        this.languageId = languageId;
    }

    @Override
    protected int getDataCount() {
        return 1;
    }

    @Override
    public String getItemAt(int position) {
        return title;
    }

    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
        TypedViewHolder holder = new TypedViewHolder(layoutId, context, parent);
        ((LanguageFontTextView) holder.findView(android.R.id.title)).setLanguage(languageId);
        return holder;
    }

    @Override
    protected void onBindItem(TypedViewHolder holder, int position, String item) {
        ((LanguageFontTextView) holder.findView(android.R.id.title)).setText(item);
    }
}
