/*
 * Adds a single placeholder row that plays a shimmer animation while content is loading. Changing
 * the visible flag switches the row count between one and zero and asks the list to refresh. The
 * view holder starts the animation when its view is attached and stops it when the view is
 * detached, so only rows on screen animate.
 */
package app.city;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvevel.np.shared.utils.ShimmerFrameLayout;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

public class ShimmerItem extends EmptyStateAdapter {

    /**
     * Starts visible, so the placeholder shows until a caller passes false to setVisible.
     */
    private boolean visible = true;

    public ShimmerItem() {
        super(ResourceIds.SHIMMER_ITEM);
    }


    @Override
    protected int getDataCount() {
        // The count is fixed at one rather than taken from the parent, so the row needs no backing
        // data.
        return visible ? 1 : 0;
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int variant, int viewType) {
        return new ShimmerItem.ShimmerViewHolder(variant,context,viewGroup);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // The refresh makes the list read the new count and add or remove the row.
        refreshWhenReady();
    }


    private class ShimmerViewHolder extends TypedItemAdapter.TypedViewHolder {

        private ShimmerFrameLayout shimmerLayout;

        protected ShimmerViewHolder(int variant, Context context, ViewGroup parent) {
            super(variant, context, parent);
            shimmerLayout = (ShimmerFrameLayout) findView(ViewIds.SHIMMER_LAYOUT);
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            // The guard leaves the row as a static view when the layout has no view under
            // SHIMMER_LAYOUT.
            if(shimmerLayout != null){
                shimmerLayout.setDuration(1000);
                shimmerLayout.setTilt(50.0f);
                shimmerLayout.startShimmer();
            }
        }

        @Override
        protected void onDetached() {
            if(shimmerLayout != null){
                // Stopping before the parent's detach handling keeps a recycled or off-screen row
                // from animating.
                shimmerLayout.stopShimmer();
            }
            super.onDetached();
        }
    }
}
