package com.clumob.listitem.controller.source;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for the clumob list-item library's ItemControllerSource (no registry serves that library): an
 * ordered set of item controllers that an adapter shows. It tells its observers (the adapter, or a
 * parent source) of each change, framed by UPDATE_BEGINS and UPDATE_ENDS; a max limit hides the items
 * past it.
 */
public abstract class ItemControllerSource<T extends ItemController> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final PublishSubject<SourceUpdateEvent> updates = PublishSubject.create();
    private int maxLimit = -1;
    private int updateDepth;
    private boolean attached;

    protected abstract int computeItemCount();

    public abstract T getItemForPosition(int position);

    public abstract int getItemPosition(T item);

    public T getItem(int position) {
        return getItemForPosition(position);
    }

    public final int getItemCount() {
        int count = computeItemCount();
        return maxLimit < 0 ? count : Math.min(count, maxLimit);
    }

    public boolean hasStableIds() {
        return true;
    }

    public Observable<SourceUpdateEvent> observeAdapterUpdates() {
        return updates;
    }

    public boolean isAttached() {
        return attached;
    }

    /** Called when an adapter or parent source starts showing this source. */
    public void onAttached() {
    }

    /** Called when it stops. */
    public void onDetached() {
    }

    /** Called when the item at this position is bound to a view. */
    public void onItemAttached(int position) {
    }

    public final void attach() {
        if (!attached) {
            attached = true;
            onAttached();
        }
    }

    public final void detach() {
        if (attached) {
            attached = false;
            onDetached();
        }
    }

    public void setMaxLimit(int maxLimit) {
        processWhenSafe(() -> {
            this.maxLimit = maxLimit;
            notifyDataSetChanged();
        });
    }

    public void removeMaxLimit() {
        setMaxLimit(-1);
    }

    /** Runs the change on the main thread, where the adapter reads the source. */
    protected void processWhenSafe(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    protected void beginUpdates() {
        if (updateDepth++ == 0) {
            updates.onNext(new SourceUpdateEvent(SourceUpdateEvent.Type.UPDATE_BEGINS, 0, 0));
        }
    }

    protected void endUpdates() {
        if (updateDepth > 0 && --updateDepth == 0) {
            updates.onNext(new SourceUpdateEvent(SourceUpdateEvent.Type.UPDATE_ENDS, 0, 0));
        }
    }

    protected void notifyItemsInserted(int position, int count) {
        publish(SourceUpdateEvent.Type.ITEMS_INSERTED, position, count);
    }

    protected void notifyItemsRemoved(int position, int count) {
        publish(SourceUpdateEvent.Type.ITEMS_REMOVED, position, count);
    }

    protected void notifyItemsChanged(int position, int count) {
        publish(SourceUpdateEvent.Type.ITEMS_CHANGED, position, count);
    }

    protected void notifyDataSetChanged() {
        publish(SourceUpdateEvent.Type.DATA_SET_CHANGED, 0, 0);
    }

    /** Passes on a change, at its position in this source; with a max limit, as a change of the whole set. */
    void publish(SourceUpdateEvent.Type type, int position, int count) {
        if (maxLimit >= 0 && type != SourceUpdateEvent.Type.ITEMS_CHANGED) {
            type = SourceUpdateEvent.Type.DATA_SET_CHANGED;
        }
        beginUpdates();
        updates.onNext(new SourceUpdateEvent(type, position, count));
        endUpdates();
    }
}
