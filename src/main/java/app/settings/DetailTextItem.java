/*
 * Binds SettingsRow items into rows that have a title, an optional description and a divider, with
 * every text view set to one language id. createViewHolder builds a DetailViewHolder, which looks
 * up its three views once and applies the language. onBindItem then fills those views for each row
 * after the base class bind. A null or empty description hides its view with GONE, so the row
 * collapses, while a hidden divider uses INVISIBLE and keeps its space.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

import app.offline2.SettingsRow;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.resources2.ViewIds;

public class DetailTextItem extends ItemListAdapter<SettingsRow> {

    /**
     * Passed to every holder this adapter creates, so all of its rows share one font language.
     */
    private final int languageId;

    public DetailTextItem(int resId, int languageCode) {
        super(resId);
        this.languageId = languageCode;
    }

    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
        return new DetailViewHolder(layoutId,context,parent,languageId);
    }

    @Override
    public void onBindItem(TypedViewHolder holder, int position, SettingsRow dataItem) {
        // The base bind runs first; the cast below relies on the holder having come from
        // createViewHolder here.
        super.onBindItem(holder, position, dataItem);
        DetailViewHolder titleViewHolder = (DetailViewHolder) holder;
        titleViewHolder.getTitleView().setText(dataItem.title);
        // Rows are recycled, so both branches set the visibility explicitly. Otherwise a row
        // reused after an empty description would stay hidden.
        if(TextUtils.isEmpty(dataItem.description)) {
            titleViewHolder.getDescriptionView().setVisibility(View.GONE);
        } else {
            titleViewHolder.getDescriptionView().setText(dataItem.description);
            titleViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
        }

        // The divider only switches between VISIBLE and INVISIBLE, so the row keeps the same
        // height either way.
        if(dataItem.showDivider)
            titleViewHolder.getDividerView().setVisibility(View.VISIBLE);
        else
            titleViewHolder.getDividerView().setVisibility(View.INVISIBLE);
    }

    private static class DetailViewHolder extends TypedViewHolder {

        private final LanguageFontTextView titleText;
        private final LanguageFontTextView descriptionText;
        private final View dividerLine;

        /**
         * The layout must contain the platform ids title and text1 as language-font text views,
         * plus the divider id; any other view type under those ids fails the cast.
         */
        protected DetailViewHolder(int layoutId, Context context, ViewGroup parent, int languageId) {
            super(layoutId, context, parent);
            titleText = (LanguageFontTextView) findView(android.R.id.title);
            descriptionText = (LanguageFontTextView) findView(android.R.id.text1);
            dividerLine = findView(ViewIds.dividerLine);
            titleText.setLanguage(languageId);
            descriptionText.setLanguage(languageId);
        }

        public View getDividerView() {
            return dividerLine;
        }

        public LanguageFontTextView getDescriptionView() {
            return descriptionText;
        }

        public LanguageFontTextView getTitleView() {
            return titleText;
        }
    }
}
