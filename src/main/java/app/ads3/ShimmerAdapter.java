/*
 * Shows a single shimmering placeholder row while shimmer is enabled and no row once it is
 * disabled, built from the shimmerLayout resource.
 */
package app.ads3;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvevel.np.shared.utils.ShimmerFrameLayout;

public class ShimmerAdapter extends EmptyStateAdapter {

    private boolean shimmerEnabled;

    public ShimmerAdapter() {
        super(ResourceIds.shimmerLayout);
        shimmerEnabled = true;
    }

    @Override
    protected int getDataCount() {
        // The adapter has exactly one data row while shimmer is on and none once it is off.
        return shimmerEnabled? 1 : 0;
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int typeId, int viewType) {
        return new ShimmerViewHolder(typeId, context, parent);
    }

    /**
     * refreshWhenReady runs after the flag changes, so that the new count of 1 or 0 reaches the
     * list.
     */
    public void setShimmerEnabled(boolean shimmerEnabled) {
        this.shimmerEnabled = shimmerEnabled;
        refreshWhenReady();
    }

    private class ShimmerViewHolder extends TypedItemAdapter.TypedViewHolder {

        private ShimmerFrameLayout shimmerView;

        protected ShimmerViewHolder(int viewId, Context context, ViewGroup parent) {
            super(viewId, context, parent);
            shimmerView = (ShimmerFrameLayout) findView(ViewIds.shimmerFrame);
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            if (shimmerView != null) {
                shimmerView.setDuration(1000);
                shimmerView.setTilt(50F);
                shimmerView.startShimmer();
            }
        }

        @Override
        protected void onDetached() {

            // The animation is stopped before the base detach runs, so a recycled or off-screen
            // row does not keep animating.
            if (shimmerView != null) {
                shimmerView.stopShimmer();
            }
            super.onDetached();
        }
    }
}
