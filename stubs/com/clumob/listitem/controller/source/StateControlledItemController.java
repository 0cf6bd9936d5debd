package com.clumob.listitem.controller.source;

/**
 * Stand-in for the clumob list-item library's StateControlledItemController (no registry serves that
 * library): an item controller that turns its source's and view holder's calls into the four steps
 * created, attached, detached, destroyed, each taken once and in order.
 */
public abstract class StateControlledItemController implements ItemController {
    private enum State { NEW, CREATED, ATTACHED, DESTROYED }

    private State state = State.NEW;
    private ItemUpdatePublisher itemUpdatePublisher;

    public abstract void created();

    public abstract void attached();

    public abstract void detached();

    public abstract void destroyed();

    public ItemUpdatePublisher getItemUpdatePublisher() {
        return itemUpdatePublisher;
    }

    @Override
    public void onCreate(ItemUpdatePublisher itemUpdatePublisher) {
        this.itemUpdatePublisher = itemUpdatePublisher;
        if (state == State.NEW) {
            state = State.CREATED;
            created();
        }
    }

    @Override
    public void onAttach(Object view) {
        if (state == State.CREATED) {
            state = State.ATTACHED;
            attached();
        }
    }

    @Override
    public void onDetach(Object view) {
        if (state == State.ATTACHED) {
            state = State.CREATED;
            detached();
        }
    }

    @Override
    public void onDestroy() {
        onDetach(null);
        if (state == State.CREATED) {
            state = State.DESTROYED;
            destroyed();
        }
    }
}
