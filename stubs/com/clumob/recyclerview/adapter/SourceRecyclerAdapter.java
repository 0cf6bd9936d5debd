package com.clumob.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.listitem.controller.source.ItemControllerSource;
import com.clumob.listitem.controller.source.SourceUpdateEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the clumob recycler-view library's adapter over an item source (no registry serves that
 * library): shows the source's item controllers in the view holders that the provider makes, follows
 * the source's changes, and tells the bound holders when the screen comes into or goes out of focus.
 * The source is attached while a RecyclerView shows the adapter.
 */
public class SourceRecyclerAdapter<T extends ItemController> extends RecyclerView.Adapter<RvViewHolder> {
    private final ViewHolderProvider viewHolderProvider;
    private final ItemControllerSource<T> source;
    private final Observable<Boolean> screenVisibility;
    private final Set<RvViewHolder> boundHolders = new LinkedHashSet<>();
    private CompositeDisposable disposables;
    private boolean screenInFocus;
    private Scheduler updateScheduler;

    public SourceRecyclerAdapter(ViewHolderProvider viewHolderProvider, ItemControllerSource<T> source,
            Observable<Boolean> screenVisibility) {
        this.viewHolderProvider = viewHolderProvider;
        this.source = source;
        this.screenVisibility = screenVisibility;
        super.setHasStableIds(source.hasStableIds());
    }

    /** The form whose source updates are delivered on this scheduler, with no screen visibility to follow. */
    public SourceRecyclerAdapter(ViewHolderProvider viewHolderProvider, ItemControllerSource<T> source,
            Scheduler updateScheduler) {
        this(viewHolderProvider, source, (Observable<Boolean>) null);
        this.updateScheduler = updateScheduler;
    }

    public ItemControllerSource<T> getSource() {
        return source;
    }

    public T getItem(int position) {
        return source.getItemForPosition(position);
    }

    @Override
    public int getItemCount() {
        return source.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return source.getItemForPosition(position).getType();
    }

    @Override
    public long getItemId(int position) {
        return source.getItemForPosition(position).getId();
    }

    @Override
    public RvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderProvider.provideViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RvViewHolder holder, int position) {
        holder.bind(source.getItemForPosition(position));
        boundHolders.add(holder);
        holder.setScreenInFocus(screenInFocus);
        source.onItemAttached(position);
    }

    @Override
    public void onViewRecycled(RvViewHolder holder) {
        boundHolders.remove(holder);
        holder.unBind();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        disposables = new CompositeDisposable();
        disposables.add((updateScheduler == null ? source.observeAdapterUpdates()
                : source.observeAdapterUpdates().observeOn(updateScheduler)).subscribe(this::onSourceUpdate));
        if (screenVisibility != null) {
            disposables.add(screenVisibility.subscribe(this::setScreenInFocus));
        }
        source.attach();
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The holders still shown are unbound in onViewRecycled, as the list recycles their views
        // right after this call: unbound here first, they met the list's detach listeners with no controller.
        disposables.dispose();
        source.detach();
    }

    private void setScreenInFocus(boolean inFocus) {
        screenInFocus = inFocus;
        for (RvViewHolder holder : boundHolders) {
            holder.setScreenInFocus(inFocus);
        }
    }

    private void onSourceUpdate(SourceUpdateEvent event) {
        switch (event.getType()) {
            case ITEMS_INSERTED:
                notifyItemRangeInserted(event.getPosition(), event.getItemCount());
                break;
            case ITEMS_REMOVED:
                notifyItemRangeRemoved(event.getPosition(), event.getItemCount());
                break;
            case ITEMS_CHANGED:
                notifyItemRangeChanged(event.getPosition(), event.getItemCount());
                break;
            case DATA_SET_CHANGED:
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
