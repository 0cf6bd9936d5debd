/*
 * Controller for a back-to-home element whose one action, sendGAEventsRv, builds an analytics
 * event from the element's publication information and passes it to the events object's
 * gaTrackEvent.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleBackHomeViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class BackToHomeItemController extends ArticleDetailItemController{
    public BackToHomeItemController(ArticleElementItem articleElement, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail) {
        super(articleElement, articleShowNavigation, articleShowEventsDetail);
    }

    /**
     * The event name is the given name with the publication name appended directly, with no
     * separator: "Back_" and "News" give "Back_News". The name and the publication information set
     * on the builder come from the same element.
     */
    private ArticleGAEventItem getArticleGaEventItem(String eventName, String eventAction, String eventLabel) {
        ArticleBackHomeViewItem articleViewItem = getArticleViewItem();
        StringBuilder sb = new StringBuilder();
        sb.append(eventName);
        sb.append(getPubName(articleViewItem));
        return ArticleGAEventItem.builder().setEventName(sb.toString()).setEventAction(eventAction).setEventLabel(eventLabel).setPublicationInformation(articleViewItem.getPublicationInformation()).build();
    }

    private ArticleBackHomeViewItem getArticleViewItem() {
        // Throws ClassCastException if the wrapped element is not an ArticleBackHomeViewItem.
        return (ArticleBackHomeViewItem) ((ArticleElementItem) getItem()).getArticleElement();
    }

    private String getPubName(ArticleBackHomeViewItem articleBackHomeViewItem) {
        // Requires publication information on the element; a null value throws
        // NullPointerException.
        return articleBackHomeViewItem.getPublicationInformation().getPublicationName();
    }

    public void sendGAEventsRv(String eventName, String eventAction, String eventLabel) {
        getArticleShowEventsDetail().gaTrackEvent(getArticleGaEventItem(eventName, eventAction, eventLabel));
    }
}
