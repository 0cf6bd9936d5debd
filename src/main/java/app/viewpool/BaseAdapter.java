package app.viewpool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.prefs.PreferenceStore2;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;

/**
 * A list whose rows can be selected with a tap. The selection is the set of the selected rows'
 * keys, kept in the preference store under the key given at construction, so it outlives the
 * screen and other views can read it.
 */
public abstract class BaseAdapter<T> extends ItemListAdapter<T> {
    private final PreferenceStore2 preferences;
    private final String selectionKey;
    /** Rows are keyed by their holders' getItemKey; any holder of this list gives the same keys. */
    private ItemViewHolder<T> keyHolder;

    public abstract class ItemViewHolder<I extends T> extends TypedItemAdapter.TypedViewHolder {
        private I boundItem;

        /** A tap on the view with toggleViewId, or on the row when the layout lacks it, flips the row. */
        protected ItemViewHolder(int resId, Context context, ViewGroup parent, int toggleViewId) {
            super(resId, context, parent);
            View toggle = findView(toggleViewId);
            (toggle != null ? toggle : getItemView()).setOnClickListener(v -> toggle());
        }

        private void toggle() {
            if (boundItem == null) {
                return;
            }
            boolean selected = !isSelected(getItemKey(boundItem));
            setSelected(getItemKey(boundItem), selected);
            bindItem(boundItem, selected);
        }

        protected void bindItem(I item, boolean selected) {
            this.boundItem = item;
        }

        public I getItem() {
            return boundItem;
        }

        protected String getItemKey(I item) {
            return String.valueOf(item);
        }
    }

    public BaseAdapter(int rowResId, PreferenceStore2 preferences, String selectionKey) {
        super(rowResId);
        this.preferences = preferences;
        this.selectionKey = selectionKey;
    }

    public abstract ItemViewHolder onCreateViewHolder(Context context, ViewGroup parent, int rowType, int rowResId);

    @Override
    @SuppressWarnings("unchecked")
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int position) {
        keyHolder = onCreateViewHolder(context, parent, viewType, viewType);
        return keyHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, T item) {
        ItemViewHolder<T> itemHolder = (ItemViewHolder<T>) holder;
        boolean selected = isSelected(itemHolder.getItemKey(item));
        itemHolder.bindItem(item, selected);
        onBindViewHolder(holder, position, item, selected);
    }

    public void onBindViewHolder(TypedItemAdapter.TypedViewHolder viewHolder, int position, T item, boolean selected) {
    }

    private Set<String> getSelectedKeys() {
        Set<String> keys = preferences.getStringSet(selectionKey, null);
        return keys != null ? keys : new HashSet<String>();
    }

    protected boolean isSelected(String itemKey) {
        return getSelectedKeys().contains(itemKey);
    }

    protected void setSelected(String itemKey, boolean selected) {
        Set<String> keys = new HashSet<>(getSelectedKeys());
        if (selected) {
            keys.add(itemKey);
        } else {
            keys.remove(itemKey);
        }
        preferences.putStringSet(selectionKey, keys);
    }

    /** The rows whose keys are in the stored selection, in list order. */
    public List<T> getSelectedItems() {
        List<T> selected = new ArrayList<>();
        if (getItems() != null) {
            for (T item : getItems()) {
                if (isSelected(keyHolder != null ? keyHolder.getItemKey(item) : String.valueOf(item))) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }
}
