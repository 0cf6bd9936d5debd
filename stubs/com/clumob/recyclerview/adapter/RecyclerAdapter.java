package com.clumob.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Scheduler;

import java.util.List;

/**
 * Stand-in for the clumob recycler-view library's adapter over a list of items (no registry serves that
 * library): each item is shown in the view holder that the provider makes, bound while it is on screen.
 * The list is fixed, so the scheduler that would deliver its updates has none to deliver.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RvViewHolder<T>> {

    public interface Provider<T> {
        RvViewHolder<T> provideViewHolder(ViewGroup parent, int viewType);
    }

    private final Provider<T> provider;
    private final List<? extends T> items;

    public RecyclerAdapter(Provider<T> provider, List<? extends T> items, Scheduler scheduler) {
        this.provider = provider;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RvViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return provider.provideViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RvViewHolder<T> holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(RvViewHolder<T> holder) {
        holder.unBind();
    }
}
