package com.clumob.listitem.controller.source;

/**
 * Stand-in for the clumob list-item library's ItemController (no registry serves that library): the
 * logic of one list item. Its source creates it (with the publisher through which it asks for a rebind)
 * and destroys it; the view holder that shows it attaches and detaches it. An item with no state of
 * its own needs none of these steps.
 */
public interface ItemController {

    long getId();

    int getType();

    default void onCreate(ItemUpdatePublisher itemUpdatePublisher) {
    }

    default void onAttach(Object view) {
    }

    default void onDetach(Object view) {
    }

    default void onDestroy() {
    }
}
