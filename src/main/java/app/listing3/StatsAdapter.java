/*
 * Renders one header row whose label and left-hand icon are picked from translations by a numeric
 * type. bindItemView looks up the TRANSLATIONS for the adapter's language through ManagersHub and,
 * for the two recognised type values, sets the matching label text and icon.
 */
package app.listing3;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;

/**
 * Header adapter showing a translated label with an icon, chosen by type.
 */
public class StatsAdapter extends EmptyStateAdapter {

    /**
     * Holds the constructor's second argument; the first goes to EmptyStateAdapter. SectionAdapter
     * passes its statsType here.
     */
    private final int type;
    private final PublicationsManager.PubLang language;

    public StatsAdapter(int type, int spanCount, PublicationsManager.PubLang lang) {
        super(type);
        this.type = spanCount;
        this.language = lang;
    }

    private class StatsViewHolder extends TypedItemAdapter.TypedViewHolder {
        private final LanguageFontTextView labelView;

        public StatsViewHolder(int itemViewType,
                               Context context,
                               ViewGroup parent) {
            super(itemViewType, context, parent);
            labelView = (LanguageFontTextView) findView(ViewIds.item_title);
            // With a null language, the label's language is not set.
            if (language != null) {
                labelView.setLanguage(language.languageId);
            }
        }

        public LanguageFontTextView getLabelView() {
            return labelView;
        }
    }

    private void setLabel(LanguageFontTextView textView, String text, int iconRes) {
        textView.setText(text);
        // The icon is placed on the left at its intrinsic size; 0 leaves the other three sides
        // without a drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder baseHolder, int position) {
        super.bindItemView(baseHolder, position);
        // The cast holds because createViewHolder always returns a StatsViewHolder.
        StatsViewHolder holder = (StatsViewHolder) baseHolder;
        // Values 10021 and 10022 pick the first or second stats label with its icon; any other
        // value keeps whatever the base bind left in the label. Both branches need a non-null
        // language and a translations entry for its id.
        if (this.type == 10021) {
            Context context = holder.getItemView().getContext();
            ManagersHub managersHub = ManagersHub.getInstance(context);
            TRANSLATIONS translations = managersHub.getTranslationsById(
                    language.languageId);
            setLabel(holder.getLabelView(),
                    translations.getFirstStatsLabel(), DrawableIds.ic_stats_primary);
        } else if (this.type == 10022) {
            Context context = holder.getItemView().getContext();
            ManagersHub managersHub = ManagersHub.getInstance(context);
            TRANSLATIONS translations = managersHub.getTranslationsById(
                    language.languageId);
            setLabel(holder.getLabelView(),
                    translations.getSecondStatsLabel(), DrawableIds.ic_stats_secondary);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context,
                                                             ViewGroup parent,
                                                             int itemViewType,
                                                             int recyclerViewType) {
        return new StatsViewHolder(itemViewType, context, parent);
    }
}
