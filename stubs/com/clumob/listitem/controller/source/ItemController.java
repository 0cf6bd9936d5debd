package com.clumob.listitem.controller.source;

/**
 * Stand-in for the clumob list-item library's ItemController (no registry serves that library): the
 * logic of one list item. Its source creates it (with the publisher through which it asks for a rebind)
 * and destroys it; the view holder that shows it attaches and detaches it.
 */
public interface ItemController {

    long getId();

    int getType();

    void onCreate(ItemUpdatePublisher itemUpdatePublisher);

    void onAttach(Object view);

    void onDetach(Object view);

    void onDestroy();
}
