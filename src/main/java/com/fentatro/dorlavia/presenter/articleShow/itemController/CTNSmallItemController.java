/*
 * Item controller with no behaviour of its own beyond ArticleDetailItemController: its view type
 * is the element's major type ordinal times 1000, because the minor type stays 0.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class CTNSmallItemController extends ArticleDetailItemController {

    public CTNSmallItemController(ArticleElementItem articleElement, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail, AdsGateway adsGateway) {
        super(articleElement, articleShowNavigation, articleShowEventsDetail);
    }
}
