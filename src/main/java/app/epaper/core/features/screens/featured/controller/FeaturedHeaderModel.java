/*
 * Wraps HeaderData as a list item. Its id and its type are both the constant 0, so every header
 * instance reports the same id.
 */
package app.epaper.core.features.screens.featured.controller;

import com.clumob.listitem.controller.source.ItemController;

import app.epaper.core.features.screens.featured.model.HeaderData;

/**
 * The header row of the featured list.
 */
public class FeaturedHeaderModel implements ItemController {
    /**
     * Doubles as the id, and it differs from FeaturedItemModel.TYPE, which is 1.
     */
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
}
