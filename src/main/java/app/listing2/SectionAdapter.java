/*
 * Binds one chip per section in a recycler list. Each chip's title shows the section name and is
 * given the publication's language id. setSelectedSection stores an id and asks for every row to
 * be rebound, and onBindItem compares each section's uid with that stored id on every bind, so a
 * change of selection shows without replacing the list.
 */
package app.listing2;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

/**
 * One chip per section, in the publication's language; the chip of the selected section is
 * shown selected.
 */
public class SectionAdapter<T extends SECTION> extends ItemListAdapter<T> {
    private final PublicationsManager.PubLang lang;
    /**
     * Null until setSelectedSection is called; a null id selects no chip, because
     * equalsIgnoreCase(null) is false.
     */
    private String selectedSectionId;

    public SectionAdapter(int itemLayout, PublicationsManager.PubLang lang) {
        super(itemLayout);
        this.lang = lang;
    }

    /**
     * Sections are matched by uid, ignoring case.
     */
    public void setSelectedSection(String sectionId) {
        this.selectedSectionId = sectionId;
        // Rebinds rows 0 to count-1 so the old chip loses its selected state and the new one gains
        // it; on an empty list the range is empty.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup owner, int viewType, int layoutId) {
        // Every view type builds the same chip holder.
        return new SectionChipHolder(viewType, context, owner);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, T section) {
        super.onBindItem(holder, position, section);
        LanguageFontTextView titleView = ((SectionChipHolder) holder).titleView;
        titleView.setText(section.getSectionName());
        titleView.setLanguage(lang.languageId);
        // A section with a null uid is never shown selected; for example, uid "Sports" matches the
        // selected id "sports".
        holder.getItemView().setSelected(section.getUid() != null && section.getUid().equalsIgnoreCase(selectedSectionId));
    }

    private static class SectionChipHolder extends TypedItemAdapter.TypedViewHolder {
        /**
         * Looked up once per holder; the cast means the item layout's title view must be a
         * LanguageFontTextView.
         */
        private final LanguageFontTextView titleView;

        SectionChipHolder(int type, Context context, ViewGroup parent) {
            super(type, context, parent);
            titleView = (LanguageFontTextView) findView(ViewIds.title);
        }
    }
}
