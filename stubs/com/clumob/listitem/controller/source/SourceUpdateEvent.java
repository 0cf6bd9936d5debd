package com.clumob.listitem.controller.source;

/**
 * Stand-in for the clumob list-item library's SourceUpdateEvent (no registry serves that library): one
 * change of an item source, as its adapter and parent sources receive it.
 */
public class SourceUpdateEvent {

    public enum Type {
        UPDATE_BEGINS, ITEMS_INSERTED, ITEMS_REMOVED, ITEMS_CHANGED, DATA_SET_CHANGED, UPDATE_ENDS
    }

    private final Type type;
    private final int position;
    private final int itemCount;

    public SourceUpdateEvent(Type type, int position, int itemCount) {
        this.type = type;
        this.position = position;
        this.itemCount = itemCount;
    }

    public Type getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getItemCount() {
        return itemCount;
    }
}
