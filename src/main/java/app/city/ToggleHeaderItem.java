/*
 * Adds a header row that is hidden at first and appears only after setVisible(true), with holders
 * built the same way as in the parent adapter.
 */
package app.city;

import android.content.Context;
import android.view.ViewGroup;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;

public class ToggleHeaderItem extends EmptyStateAdapter {

    private boolean visible = false;

    public ToggleHeaderItem() {
        super(ResourceIds.TOGGLE_HEADER_ITEM);
    }

    @Override
    protected int getDataCount() {
        // When the header is visible, the row count comes from the parent; when it is hidden, the
        // count is zero.
        return visible ? super.getDataCount() : 0;
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int variant, int viewType) {
        return super.createViewHolder(context, viewGroup, variant, viewType);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // The refresh makes the list apply the new count.
        refreshWhenReady();
    }
}
