/*
 * Specializes ArticleDetailItemController without adding any members; construction hands the item,
 * the navigation object and the events detail straight to the superclass constructor.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class YoutubeItemController extends ArticleDetailItemController {
    public YoutubeItemController(ArticleElementItem item, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail) {
        super(item, articleShowNavigation, articleShowEventsDetail);
    }
}
