/*
 * Wraps a paper's header data as one list row.
 */
package shared.epaper.core.feature.view.paperboy.item;

import com.clumob.listitem.controller.source.ItemController;

import shared.epaper.core.feature.view.paperboy.state.model.ListHeaderData;

/**
 * The header card of one paper in the all e-papers list.
 */
public class ListHeader implements ItemController {
    public static final int TYPE = 1009;

    private final ListHeaderData data;

    public ListHeader(ListHeaderData data) {
        this.data = data;
    }

    public ListHeaderData getData() {
        return data;
    }

    @Override
    public long getId() {
        // The id is the title's hash, or TYPE for a null title; two papers with the same name get
        // the same id.
        return data.getTitle() == null ? TYPE : data.getTitle().hashCode();
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
