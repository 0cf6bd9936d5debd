/*
 * Supplies at most one extra row: a shimmer row while any pending entry is recorded, with a
 * clickable placeholder type chosen when none are. Callers add and remove integer entries through
 * addPending, removePending or removePendingItem, and each of these calls refreshWhenReady. The
 * row count and the view type are both read from the same set. Tapping the placeholder refreshes
 * first and then runs the retry action given at construction.
 */
package app.home2;

import app.resources2.ViewIds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevel.np.shared.utils.ShimmerFrameLayout;

import java.util.HashSet;
import java.util.Set;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;

public class ShimmerPlaceholderAdapter extends EmptyStateAdapter implements View.OnClickListener {

    private Runnable retryAction;
    private Set<Integer> selectedIds = new HashSet<>();
    private final int shimmerViewType;
    private final int itemViewType;
    private boolean shimmerEnabled = true;

    public ShimmerPlaceholderAdapter(int viewType, int itemViewType, Runnable retryAction) {
        super(viewType);
        this.itemViewType = itemViewType;
        this.shimmerViewType = viewType;
        this.retryAction = retryAction;
    }

    @Override
    protected int getDataCount() {
        // There is one row only when shimmer is enabled and at least one entry is pending. For
        // example, enabled with {3} gives 1, and an empty set gives 0.
        return shimmerEnabled && !selectedIds.isEmpty() ? 1 : 0;
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        return selectedIds.isEmpty()? itemViewType: shimmerViewType;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        // Only placeholder rows get this adapter as their click listener; shimmer rows do not
        // respond to taps.
        if (holder instanceof PlaceholderViewHolder) {
            View view = ((PlaceholderViewHolder) holder).getPlaceholderView();
            view.setOnClickListener(this);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup group, int type, int subType) {

        // Any type other than shimmerViewType, including itemViewType, produces a placeholder
        // holder.
        if (type == shimmerViewType) {
            return new ShimmerViewHolder(type,context, group);
        } else {
            return new PlaceholderViewHolder(type,context, group);
        }

    }

    public void addPending(int position) {
        // A duplicate entry is ignored and triggers no refresh. Removal, by contrast, refreshes
        // even when nothing was removed.
        if (!selectedIds.contains(position)) {
            selectedIds.add(position);
            refreshWhenReady();
        }
    }

    public void removePending(int newsNetwork) {
        selectedIds.remove(newsNetwork);
        refreshWhenReady();
    }


    @Override
    public void onClick(View v) {
        refreshWhenReady();
        retryAction.run();
    }

    public void removePendingItem(int id) {
        selectedIds.remove(id);
        refreshWhenReady();
    }

    /**
     * This setter does not refresh by itself; the new value takes effect the next time the row
     * count is read.
     */
    public void setShimmerEnabled(boolean enabled) {
        shimmerEnabled = enabled;
    }

    private static class ShimmerViewHolder extends TypedItemAdapter.TypedViewHolder {

        private ShimmerFrameLayout shimmerView;

        protected ShimmerViewHolder(int type, Context context, ViewGroup group) {
            super(type, context, group);

            shimmerView = (ShimmerFrameLayout) findView(ViewIds.shimmerLayout);
        }

        @Override
        protected void onAttached() {
            super.onAttached();

            // Guarded because the shimmer layout lookup may return null. The animation starts
            // after super.onAttached and is stopped in onDetached before super, so start and stop
            // mirror each other.
            if (shimmerView != null) {
                //start shimmer animation
                shimmerView.setDuration(1000);
                shimmerView.setTilt(50f);
                shimmerView.startShimmer();
            }
        }

        @Override
        protected void onDetached() {
            if (shimmerView != null) {
                //stop animation
                shimmerView.stopShimmer();
            }
            super.onDetached();
        }

    }

    private static class PlaceholderViewHolder extends TypedItemAdapter.TypedViewHolder {

        private View placeholderView;

        protected PlaceholderViewHolder(int type, Context context, ViewGroup group) {
            super(type, context, group);
            placeholderView = findView(ViewIds.placeholderView);
        }

        public View getPlaceholderView() {
            return placeholderView;
        }
    }
}
