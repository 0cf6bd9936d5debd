/*
 * Mutable state for one ad position: the index it was created with, the latest ItemResponse, the
 * single Item picked from it, and display flags set by the caller. Setting a response re-picks the
 * item at once.
 */
package app.ads2;

import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.List;

public class ItemSelection {
    private Item item;
    private boolean valid;
    private ItemResponse response;
    private int index;
    private boolean flagF;
    private boolean flagE;
    private boolean flagG;
    /**
     * Starts true, unlike the other flags.
     */
    private boolean flagI = true;
    private boolean flagH;
    private boolean backFill;
    private boolean carousel;
    private boolean displayed;
    private boolean blurredEnabled;
    private boolean expanded;

    public ItemSelection(int index) {
        this.index = index;
    }

    /**
     * Paid items win; organic items are used only when the paid list is null or empty. Only the
     * first element is taken, so a paid list whose first entry is null yields null without falling
     * back. Example: no paid items and organic [a, b] gives a.
     */
    private Item pickItem(ItemResponse response) {
        if (response != null) {
            List<Item> items = response.getPaidItems();

            if (items == null || items.size() == 0) {
                items = response.getOrganicItems();
            }
            if (items != null && items.size() > 0 &&
                    items.get(0) != null) {
                return items.get(0);
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    public Item getItem() {
        return item;
    }

    public ItemResponse getResponse() {
        return response;
    }

    public boolean isFlagH() {
        return flagH;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isFlagG() {
        return flagG;
    }

    /**
     * setFlagF and setValid return this for chaining; the other setters return nothing.
     */
    public ItemSelection setFlagF(boolean flagF) {
        this.flagF = flagF;
        return this;
    }

    public void setFlagH(boolean flagH) {
        this.flagH = flagH;
    }

    public void setFlagE(boolean flagE) {
        this.flagE = flagE;
    }

    public ItemSelection setValid(boolean valid) {
        this.valid = valid;
        return this;
    }


    /**
     * Passing null clears both the response and the item.
     */
    public ItemSelection setResponse(ItemResponse response) {
        this.response = response;
        this.item = pickItem(response);
        return this;
    }

    public void setFlagG(boolean flagG) {
        this.flagG = flagG;
    }

    public void setBackFill(boolean backFill) {
        this.backFill = backFill;
    }

    /**
     * Writes the same field as setBackFill.
     */
    public void setBackFillRequest(boolean backFillRequest) {
        setBackFill(backFillRequest);
    }

    public void setCarousel(boolean carousel) {
        this.carousel = carousel;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    /**
     * Set from the ad settings; a blurred ad is drawn over its own image as background.
     */
    public void setBlurredEnabled(boolean blurredEnabled) {
        this.blurredEnabled = blurredEnabled;
    }

    /**
     * Reads the flag written by setBlurredEnabled.
     */
    public boolean isBackgroundEnabled() {
        return blurredEnabled;
    }

    /**
     * Slide (detail pager) and photo modes show a valid item in the expanded big layout.
     */
    public void setSlideMode(boolean slideMode) {
        this.expanded = slideMode;
    }

    /**
     * Photo mode and slide mode share the expanded flag, so the last call wins.
     */
    public void setPhotoMode(boolean photoMode) {
        setSlideMode(photoMode);
    }

    public boolean isExpanded() {
        return expanded;
    }
}
