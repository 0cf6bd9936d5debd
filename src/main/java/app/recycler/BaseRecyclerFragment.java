/*
 * Base fragment for screens built around one RecyclerView held by a BaseRecyclerHolder. bindViews
 * wires item clicks and a scroll listener that calls onResponseFinished, and resetState unwires
 * both; saveState stores the first fully visible position. attachAdapter keeps a
 * RequestRecyclerAdapter, hands it the fragment's request queue and sets it on the view, and
 * regained connectivity is forwarded to it.
 */
package app.recycler;

import android.os.Bundle;
import app.recyclerview.RecyclerViewHelper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.recycler2.RequestRecyclerAdapter;

public abstract class BaseRecyclerFragment<T extends BaseRecyclerFragment.BaseRecyclerHolder> extends BaseFragment<T> implements RecyclerViewHelper.OnRecyclerItemClickListener {
    private RequestRecyclerAdapter adapter;
    public final String firstVisiblePositionKey = "firstVisiblePosition";

    private boolean scrollListenerDisabled;
    /**
     * Both callbacks call onResponseFinished, so it runs on every scroll state change and every
     * scroll step.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onResponseFinished();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onResponseFinished();
        }
    };


    /**
     * Expects a non-null bundle and an existing holder; getInt gives 0 when no position was saved.
     */
    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        RecyclerView rv = getHolder().getRecyclerView();

        int p = savedInstanceState.getInt(firstVisiblePositionKey);

    }

    @Override
    public void saveState(Bundle bundle) {
        // With no holder yet, no position is saved.
        T holder = getHolder();
        if (holder != null) {
            bundle.putInt(firstVisiblePositionKey, RecyclerViewHelper.findFirstCompletelyVisibleItemPosition(holder.getRecyclerView()));
        }
        super.saveState(bundle);
    }


    public RequestRecyclerAdapter getRecyclerAdapter() {
        return adapter;
    }


    public static abstract class BaseRecyclerHolder extends BaseFragment.BaseHolder {

        protected abstract RecyclerView.LayoutManager createLayoutManager();

        private RecyclerView recyclerView;

        /**
         * rvId must name a RecyclerView inside itemView. createLayoutManager runs from this
         * constructor, before a subclass's own fields are initialized, so it must not rely on
         * them.
         */
        public BaseRecyclerHolder(View itemView, int rvId) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(rvId);
            recyclerView.setSaveFromParentEnabled(true);
            recyclerView.setSaveEnabled(true);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(createLayoutManager());
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }
    }


    @Override
    public T getHolder() {
        return super.getHolder();
    }

    /**
     * The cast assumes the view still uses a DefaultItemAnimator; turning off change animations
     * makes updated items rebind in place without a cross-fade.
     */
    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        RecyclerViewHelper.setOnRecyclerItemClickListener(holder.getRecyclerView(), this);
        ((DefaultItemAnimator) holder.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        if (!scrollListenerDisabled) {
            holder.getRecyclerView().addOnScrollListener(scrollListener);
        }
    }

    /**
     * Returns true only when the list can still move up and a smooth scroll to position 0 starts;
     * no holder, no view or already at the top gives false.
     */
    public boolean scrollToTop() {
        if (getHolder() != null && getHolder().getRecyclerView() != null) {
            if (getHolder().getRecyclerView().canScrollVertically(-1)) {
                getHolder().getRecyclerView().smoothScrollToPosition(0);
                return true;
            }
        }
        return false;

    }

    /**
     * The adapter is kept even without a holder, so onActivityCreated can attach it later;
     * setAdapter is skipped when the view already shows this adapter, and null detaches the
     * current one.
     */
    public void attachAdapter(RequestRecyclerAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setRequestManager(getRequestQueue());
        }
        T holder = getHolder();
        if (holder != null && holder.getRecyclerView().getAdapter() != adapter) {
            holder.getRecyclerView().setAdapter(adapter);
        }
    }

    /**
     * Only a regained connection reaches the adapter; losses are not forwarded.
     */
    @Override
    public void onConnectivityChanged(boolean isAvailable) {
        super.onConnectivityChanged(isAvailable);
        if (isAvailable && getRecyclerAdapter() != null) {
            getRecyclerAdapter().onNetworkChanged(isAvailable);
        }
    }

    /**
     * Reattaches the stored adapter before the parent's onActivityCreated runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        onResponseFinished();
        attachAdapter(getRecyclerAdapter());
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Unwires listeners from the current view before the parent resets state; with no holder it
     * goes straight to the parent.
     */
    @Override
    public void resetState() {
        if (getHolder() != null) {
            RecyclerViewHelper.setOnRecyclerItemClickListener(getHolder().getRecyclerView(), null);
            if (!scrollListenerDisabled) {
                getHolder().getRecyclerView().removeOnScrollListener(scrollListener);
            }
        }
        super.resetState();
    }

    @Override
    protected abstract T createHolder(View root);

}
