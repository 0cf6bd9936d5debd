/*
 * Binds a list of LANGUAGE records into rows that show a sample of each language's alphabet, drawn
 * in that language's font, beside its localized name. Each row is colored as selected or
 * unselected. The selection comes only from the set of string codes passed to setSelectedCodes,
 * which replaces the set and rebinds every row. onBindItem then converts each item's integer code
 * with String.valueOf and checks it against that set.
 */
package app.language.select;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.publication.LANGUAGE;

import java.util.LinkedHashSet;
import java.util.Set;

import app.feed.AppUtils;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;

public class LanguageListAdapter extends ItemListAdapter<LANGUAGE> {
    /**
     * Starts empty, so every row draws as unselected until setSelectedCodes is called. Entries
     * must be decimal strings such as "1" to match an int code of 1.
     */
    private Set<String> selectedCodes = new LinkedHashSet<>();

    LanguageListAdapter() {
        super(R.layout.language_item_view);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, LANGUAGE lang) {
        LanguageViewHolder vh = (LanguageViewHolder) holder;
        // The font language is set before the text, so the alphabet sample is drawn with the font
        // for that language code.
        vh.titleView.setLanguage(lang.getLanguageCode());
        vh.titleView.setText(lang.getAlphabet());
        vh.nameView.setText(lang.getLocalizedName());
        updateItemStyle(vh, lang.getLanguageCode());
    }

    @Override
    public LanguageViewHolder createViewHolder(Context context, ViewGroup parent, int layout, int type) {
        return new LanguageViewHolder(layout, context, parent);
    }

    private void updateItemStyle(LanguageViewHolder vh, int languageCode) {
        Context context = vh.nameView.getContext();
        // Both branches set the background and both text colors, so a recycled holder never keeps
        // the previous row's styling.
        if (selectedCodes.contains(String.valueOf(languageCode))) {
            //Update to selected view
            vh.titleView.setBackgroundDrawable(AppUtils.getDrawableCompat(context.getResources(), R.drawable.rect_filled_pink));
            vh.titleView.setTextColor(AppUtils.getColorCompat(context, R.color.colorPrimaryDay));
            vh.nameView.setTextColor(AppUtils.getColorCompat(context, R.color.colorPrimaryText));
        } else {
            //Update to normal text style
            vh.titleView.setBackgroundDrawable(AppUtils.getDrawableCompat(context.getResources(), R.drawable.rect_border_pink_light));
            vh.titleView.setTextColor(AppUtils.getColorCompat(context, R.color.secondaryTextColor));
            vh.nameView.setTextColor(AppUtils.getColorCompat(context, R.color.secondaryTextColor));
        }
    }

    private static class LanguageViewHolder extends TypedItemAdapter.TypedViewHolder {

        /**
         * These initializers run after the superclass constructor returns, so findView can only
         * rely on state that super has already set up.
         */
        LanguageFontTextView titleView = (LanguageFontTextView) findView(R.id.title);
        TextView nameView = (TextView) findView(R.id.name);

        LanguageViewHolder(int layout, Context context, ViewGroup parent) {
            super(layout, context, parent);
        }
    }

    /**
     * Keeps the caller's set by reference, so later edits to that set show up on the next rebind.
     * notifyDataSetChanged restyles the visible rows now.
     */
    public void setSelectedCodes(Set<String> selectedCodes) {
        this.selectedCodes = selectedCodes;
        notifyDataSetChanged();
    }
}
