package app.epaper.core.features.screens.featured.controller;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.listitem.controller.source.ItemUpdatePublisher;

import app.epaper.core.features.screens.featured.model.HeaderData;

/**
 * The header row of the featured list.
 */
public class FeaturedHeaderModel implements ItemController {
    public static final int TYPE = 0;

    private final HeaderData headerData;

    public FeaturedHeaderModel(HeaderData headerData) {
        this.headerData = headerData;
    }

    public HeaderData getHeaderData() {
        return headerData;
    }

    @Override
    public long getId() {
        return TYPE;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void onCreate(ItemUpdatePublisher itemUpdatePublisher) {
    }

    @Override
    public void onAttach(Object view) {
    }

    @Override
    public void onDetach(Object view) {
    }

    @Override
    public void onDestroy() {
    }
}
