/*
 * A "select all" row for one language's publications, paired with a FavoritePubsAdapter that lists
 * them. The selection is stored in preferences under "tmpselectedPubs", with keys in the form
 * "languageCode:engName:pid". This row reads that set to show a count and a checkbox, which is
 * checked only when every adapter item's key is present. Toggling the checkbox adds or removes all
 * of this language's keys, mirrors the change in StringQueue, notifies the listener, and refreshes
 * this row and every adapter row. setAdapter must be called before the row is bound or toggled,
 * because those paths read the adapter's items.
 */
package app.language.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.publication.LANGUAGE;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.prefs.PreferenceStore2;
import app.feed.TextStyles;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import news.app.SharedCacheHolder;

public class PubSelectAllItem extends EmptyStateAdapter implements CompoundButton.OnCheckedChangeListener, FavoritePubsAdapter.FavoriteChangeListener {
    private final LANGUAGE language;
    /**
     * The key set for the adapter's items is built once, the first time it is needed. Later
     * changes to the adapter's items are not reflected.
     */
    private Set<String> selectedKeys;
    private final PreferenceStore2 preferences;
    private FavoritePubsAdapter adapter;
    private PubSelectionListener selectionListener;
    public PubSelectAllItem(Context context, LANGUAGE language) {
        super(R.layout.language_pub_select_all_item);
        this.language = language;
        preferences = SharedCacheHolder.createTracker(context);
    }

    /**
     * Returns null and caches nothing when the adapter has no items, so a later call tries again.
     * For example, language 2 with an item named "X" and pid 7 yields "2:X:7".
     */
    private Set<String> getSelectedKeys(){
        if(selectedKeys==null){
            Set<String> selectionKeys = new HashSet<>();
            int languageCode = language.getLanguageCode();
            List<APPITEM> items = adapter.getItems();
            if (items == null || items.isEmpty())
                return null;
            for (APPITEM item : items) {
                selectionKeys.add(languageCode + ":" + item.getEngName() + ":"+ item.getPid());
            }
            selectedKeys = selectionKeys;
        }
        return selectedKeys;
    }

    @Override
    protected int defaultSpanSize(int position, int totalSpan) {
        return totalSpan;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        PubSelectAllHolder h = (PubSelectAllHolder) holder;
        boolean allSelected = areAllSelected();

        // The listener is detached before setChecked so that showing the stored state does not
        // fire onCheckedChanged and rewrite preferences. It is reattached at the end.
        PubSelectAllHolder.getCheckBox(h).setOnCheckedChangeListener(null);

        PubSelectAllHolder.getCheckBox(h).setChecked(allSelected);
        PubSelectAllHolder.getTitleView(h).setText(getSelectedCountText());

        // INVISIBLE hides the subtitle but keeps its space, so the row height stays the same.
        if (allSelected) {
            PubSelectAllHolder.getSubtitleView(h).setVisibility(View.INVISIBLE);
        } else {
            PubSelectAllHolder.getSubtitleView(h).setVisibility(View.VISIBLE);
        }

        PubSelectAllHolder.getCheckBox(h).setOnCheckedChangeListener(this);
    }

    @Override
    public void onChanged() {
        // Any change notice ends the same way as a toggle does, with refreshWhenReady.
        refreshWhenReady();
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layout, int type) {
        return new PubSelectAllHolder(layout, context, parent, language.getLanguageCode());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Set<String> selectedKeys = preferences.getStringSet("tmpselectedPubs", new HashSet<>());

        // The stored set is edited as a copy, and the whole set is written back further down.
        Set<String> selectedPubKeys = new HashSet<>(selectedKeys);

        if (isChecked) {
            List<APPITEM> items = adapter.getItems();
            if (items != null && !items.isEmpty()) {
                for (APPITEM item : items) {
                    // Each item's key is also added to StringQueue, in the same format that
                    // getSelectedKeys builds.
                    StringQueue.getInstance().add(language.getLanguageCode() + ":" + item.getEngName() + ":" + item.getPid());
                }
                selectedPubKeys.addAll(getSelectedKeys());
            }
        } else {
            // Null when the adapter is empty; in that case nothing is removed.
            Set<String> languageKeys = getSelectedKeys();
            if (languageKeys != null) {
                for (String selectedKey : languageKeys) {
                    StringQueue.getInstance().remove(selectedKey);
                }
                selectedPubKeys.removeAll(languageKeys);
            }
            selectedPubKeys = new HashSet<>(selectedPubKeys);
        }

        if (selectionListener != null) {
            // The English name is preferred and the native name is the fallback. If both are
            // empty, the listener is not called.
            if (!TextUtils.isEmpty(language.getLanguageNameEng())) {
                selectionListener.onSelectionChanged(language.getLanguageNameEng(), isChecked);
            } else if (!TextUtils.isEmpty(language.getLanguageName())) {
                selectionListener.onSelectionChanged(language.getLanguageName(), isChecked);
            }
        }

        preferences.putStringSet("tmpselectedPubs", selectedPubKeys);

        refreshWhenReady();
        // Every adapter row is rebound so that each one shows the bulk change.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());//notify all indiividual item to refresh their selection view
    }

    /**
     * Counts stored keys whose first colon-separated field equals this language code, skipping
     * empty keys. For example, {"2:A:1","2:B:3","5:C:9"} with code 2 counts 2, which is then
     * formatted with the total item count into the language's select text.
     */
    private String getSelectedCountText() {
        Set<String> selectedKeys = preferences.getStringSet("tmpselectedPubs", null);
        String languageStr = String.valueOf(language.getLanguageCode());
        int selectPubs = 0;
        if (selectedKeys != null && !selectedKeys.isEmpty()) {
            for (String selectedKey : selectedKeys) {
                if (TextUtils.isEmpty(selectedKey)) {
                    continue;
                }
                String[] split = selectedKey.split(":");
                if (!split[0].equals(languageStr)) {
                    continue;
                }
                selectPubs++;
            }
        }
        // Unlike getSelectedKeys, this expects getItems() to return a non-null list.
        return String.format(language.getSelectText(), selectPubs,adapter.getItems().size());
    }

    /**
     * Returns false when nothing is stored or the adapter is empty. Keys from other languages do
     * not matter, because only containment is checked.
     */
    private boolean areAllSelected() {
        Set<String> selectedKeys = preferences.getStringSet("tmpselectedPubs", null);
        Set<String> selectionKeys = getSelectedKeys();
        if (selectedKeys == null || selectionKeys == null)
            return false;
        return selectedKeys.containsAll(selectionKeys);
    }

    public void setSelectionListener(PubSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setAdapter(FavoritePubsAdapter adapter) {
        this.adapter = adapter;
    }

    private static class PubSelectAllHolder extends TypedItemAdapter.TypedViewHolder {
        private final LanguageFontTextView titleView;
        private final LanguageFontTextView subtitleView;
        private final CheckBox checkBox;
        private final View rowView;

        protected PubSelectAllHolder(int layout, Context context, ViewGroup parent, int languageCode) {
            super(layout, context, parent);
            titleView = (LanguageFontTextView) findView(R.id.name);
            subtitleView = (LanguageFontTextView) findView(R.id.select_all_subtitle);
            checkBox = (CheckBox) findView(R.id.checkbox_pub);
            rowView = findView(R.id.item_row);
            // The subtitle uses a fixed language from TextStyles, while the title uses this row's
            // language code.
            subtitleView.setLanguage(TextStyles.getConstantOne());
            titleView.setLanguage(languageCode);
        }

        private void onRowClick(View row) {
            // A click anywhere on the row clicks the checkbox, which toggles it and fires
            // onCheckedChanged just like a direct tap.
            checkBox.performClick();
        }

        @Override
        protected void onAttached() {
            rowView.setOnClickListener(this::onRowClick);
            super.onAttached();
        }

        static CheckBox getCheckBox(PubSelectAllHolder viewHolder) {
            return viewHolder.checkBox;
        }

        static LanguageFontTextView getSubtitleView(PubSelectAllHolder viewHolder) {
            return viewHolder.subtitleView;
        }

        static LanguageFontTextView getTitleView(PubSelectAllHolder viewHolder) {
            return viewHolder.titleView;
        }
    }

    public interface PubSelectionListener {
        void onSelectionChanged(String pubname, boolean selected);
    }
}
