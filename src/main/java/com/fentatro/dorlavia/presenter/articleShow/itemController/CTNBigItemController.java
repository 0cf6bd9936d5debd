/*
 * Item controller with no behaviour of its own beyond ArticleDetailItemController, so its view
 * type is the element's major type ordinal times 1000, with minor type 0.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class CTNBigItemController extends ArticleDetailItemController {
    public CTNBigItemController(ArticleElementItem articleElement, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail) {
        super(articleElement, articleShowNavigation, articleShowEventsDetail);
    }
}
