/*
 * Base list item controller for one article element. It packs the element's major type and a minor
 * subtype into one int view type that getType computes lazily and caches until setType resets it;
 * subclasses change that value by overriding getArticleElementMajorType or
 * getArticleElementMinorType. Equality, hashing and the item id all follow the wrapped element,
 * and the navigation and events objects are held for subclasses to use.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.clumob.listitem.controller.source.StateControlledItemController;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class ArticleDetailItemController extends StateControlledItemController {
    private final ArticleElementItem articleElement;
    private final ArticleShowNavigation articleShowNavigation;
    private final ArticleShowEventsDetail articleShowEventsDetail;
    /**
     * -1 marks the view type as not yet computed; any negative value makes getType recompute it.
     */
    private int type = -1;
    private long loadTime;

    public ArticleDetailItemController(ArticleElementItem articleElement, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail) {
        this.articleElement = articleElement;
        this.articleShowNavigation = articleShowNavigation;
        this.articleShowEventsDetail = articleShowEventsDetail;
    }

    /**
     * Reverses majorWithMask plus a minor: for mask 3002, 3002 / 1000 = 3 goes to
     * ArticleElementType.toType and minorFromMask gives 3002 % 1000 = 2. The round trip holds only
     * while the minor value stays between 0 and 999.
     */
    public static ArticleElementType majorFromMask(int mask) {
        return ArticleElementType.toType(mask / 1000);
    }

    public static int majorWithMask(ArticleElementType articleElementType) {
        return articleElementType.ordinal() * 1000;
    }

    public static int minorFromMask(int mask) {
        return mask % 1000;
    }

    @Override
    public void attached() {
    }

    @Override
    public void created() {
    }

    @Override
    public void destroyed() {
    }

    @Override
    public void detached() {
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the other object is this one, or is also an ArticleDetailItemController
        // wrapping the same element reference or an equal non-null element; the concrete subclass
        // is not compared.
        return obj == this || ((obj instanceof ArticleDetailItemController) && (((ArticleDetailItemController) obj).articleElement == this.articleElement || (this.articleElement != null && ((ArticleDetailItemController) obj).articleElement != null && ((ArticleDetailItemController) obj).articleElement.equals(this.articleElement))));
    }

    protected ArticleElementType getArticleElementMajorType() {
        return this.articleElement.getType();
    }

    public int getArticleElementMinorType() {
        return 0;
    }

    public ArticleShowEventsDetail getArticleShowEventsDetail() {
        return this.articleShowEventsDetail;
    }

    public ArticleShowNavigation getArticleShowNavigation() {
        return this.articleShowNavigation;
    }

    @Override
    public long getId() {
        // Needs a non-null element: unlike hashCode there is no null fallback, so a null element
        // throws NullPointerException.
        return (long) this.articleElement.hashCode();
    }

    /**
     * Unchecked cast, so the caller's target type decides; a wrong one throws ClassCastException
     * where the result is assigned.
     */
    public <T> T getItem() {
        return (T) this.articleElement;
    }

    public long getLoadTime() {
        return this.loadTime;
    }

    @Override
    public final int getType() {
        if (this.type < 0) {
            // Example: major ordinal 4 and minor 7 give 4 * 1000 + 7 = 4007. The value stays
            // cached, so later changes to either part show up only after setType(-1).
            this.type = majorWithMask(getArticleElementMajorType()) + getArticleElementMinorType();
        }
        return this.type;
    }

    @Override
    public int hashCode() {
        return this.articleElement == null ? super.hashCode() : this.articleElement.hashCode();
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
