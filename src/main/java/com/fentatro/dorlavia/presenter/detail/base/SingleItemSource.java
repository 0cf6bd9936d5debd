/*
 * Presents at most one ItemController as a list source: the count is 1 when a controller is set
 * and 0 otherwise, and every position maps to that controller. While attached, it listens on a
 * private ItemUpdatePublisher that it hands to the controller. It reports a change at position 0
 * whenever that exact controller instance is published. Replacing or clearing the controller goes
 * through setItem, which turns each transition into an insert, change or remove notification.
 */
package com.fentatro.dorlavia.presenter.detail.base;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.listitem.controller.source.ItemControllerSource;
import com.clumob.listitem.controller.source.ItemUpdatePublisher;

public class SingleItemSource<P extends ItemController> extends ItemControllerSource<P> {
    P controller;
    private ItemUpdatePublisher itemUpdatePublisher=new ItemUpdatePublisher();
    private Disposable updateDisposable;
    @Override
    protected int computeItemCount() {
        return controller!=null?1:0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onAttached() {
        // The subscription is made before onCreate, so the source is already listening when the
        // controller first receives the publisher. The identity check ignores updates published
        // for any other controller.
        updateDisposable = itemUpdatePublisher.observeEventUpdates().subscribe(new Consumer<ItemController>() {
            @Override
            public void accept(ItemController item) throws Exception {
                if(SingleItemSource.this.controller==item) {
                    beginUpdates();
                    notifyItemsChanged(0, 1);
                    endUpdates();
                }
            }
        });
        if(controller!=null)
        controller.onCreate(itemUpdatePublisher);
    }

    @Override
    public void onDetached() {
        if(updateDisposable!=null) {
            updateDisposable.dispose();
            updateDisposable=null;
        }
        if(controller!=null)
        controller.onDestroy();
    }

    @Override
    public void onItemAttached(int position) {

    }

    @Override
    public int getItemPosition(P item) {
        return 0;
    }

    public P getItem() {
        return controller;
    }

    @Override
    public P getItem(int position) {
        return controller;
    }

    public void setItem(final P controller){
        processWhenSafe(new Runnable() {
            @Override
            public void run() {
                // Transitions: null to a controller notifies an insert at 0, one controller to
                // another a change at 0, and a controller to null a removal at 0. Null to null
                // changes neither the state nor the notifications, though the update batch still
                // opens and closes.
                beginUpdates();
                if(controller!=null) {
                    ItemController prevController = SingleItemSource.this.controller;
                    if(prevController!=null) {
                        SingleItemSource.this.controller=controller;
                        notifyItemsChanged(0, 1);
                    } else {
                        SingleItemSource.this.controller=controller;
                        notifyItemsInserted(0,1);

                    }
                } else {
                    ItemController prevController = SingleItemSource.this.controller;
                    if(prevController!=null) {
                        SingleItemSource.this.controller=null;
                        notifyItemsRemoved(0,1);
                    }
                }
                endUpdates();
            }
        });

    }

    /**
     * Returns early when nothing is set, so no empty update batch is scheduled through setItem.
     */
    public void removeItem(){
         if(controller!=null) {
             setItem(null);
         }
    }
    @Override
    public P getItemForPosition(int position) {
        return controller;
    }
}
