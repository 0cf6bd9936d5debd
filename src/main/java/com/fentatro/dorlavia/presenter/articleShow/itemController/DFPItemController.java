/*
 * Item controller for one article element that adds no behaviour of its own; everything it does
 * comes from ArticleDetailItemController.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class DFPItemController extends ArticleDetailItemController {

    /**
     * Passes the item, navigation and events detail straight to the superclass.
     */
    public DFPItemController(ArticleElementItem articleElementItem, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail) {
        super(articleElementItem, articleShowNavigation, articleShowEventsDetail);
    }
}
