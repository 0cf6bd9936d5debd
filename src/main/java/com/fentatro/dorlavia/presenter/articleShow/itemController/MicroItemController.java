/*
 * Item controller that sends a tap analytics event for a micro app element, built from the
 * element's publication information and a label that combines template and click type.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.entity.articleShow.microapp.MicroAppResponse;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class MicroItemController extends ArticleDetailItemController {

    public MicroItemController(ArticleElementItem articleElementItem, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail) {
        super(articleElementItem, articleShowNavigation, articleShowEventsDetail);
    }

    private ArticleGAEventItem getArticleGaEventItem(String label) {
        // Assumes the item is an ArticleElementItem whose element is a MicroAppResponse; any other
        // type throws a ClassCastException.
        MicroAppResponse microAppResponse= (MicroAppResponse) ((ArticleElementItem)getItem()).getArticleElement();
        return ArticleGAEventItem.builder()
                .setEventName("Mapp Entry")
                .setEventAction("ArticleShowTap")
                .setEventLabel(label)
                .setPublicationInformation(microAppResponse.getPublicationInformation())
                .build();
    }

    public void fireGa(int clickType, String template) {
       // The label joins template and click type with a dash; for example, template "card" and
       // clickType 2 give "card-2".
       getArticleShowEventsDetail().gaTrackEvent(getArticleGaEventItem(template+"-"+clickType));
    }
}
