/*
 * Controls a share block inside an article. Attaching marks it visible and detaching marks it
 * invisible, through the ItemVisibilityPublisher chosen by the ShareVisibility qualifier. Share
 * analytics events are built from text the caller supplies plus the publication taken from the
 * item's share parameters.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareParamItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareViewItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.gateway.scopes.ShareVisibility;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class ShareAppItemController extends ArticleDetailItemController {
    private final ItemVisibilityPublisher shareBlockVisibilityPublisher;

    public ShareAppItemController(ArticleElementItem item, @ShareVisibility
    ItemVisibilityPublisher shareBlockVisibilityPublisher,
                                  ArticleShowNavigation navigation, ArticleShowEventsDetail articleShowEventsDetail) {
        super(item,navigation,articleShowEventsDetail);
        this.shareBlockVisibilityPublisher = shareBlockVisibilityPublisher;
    }

    @Override
    public void attached() {
        setVisible();
    }

    @Override
    public void detached() {
        setInVisible();
    }

    private String getPubName(ArticleShareViewItem articleShareViewItem) {
        return articleShareViewItem.getArticleSharePAramItem().getPublicationInformation().getPublicationName();
    }
    /**
     * The event name is preEvents joined directly to the publication name, with no separator
     * added: preEvents Share- and publication Daily give Share-Daily. The action and label are
     * used as given.
     */
    public void sendGAEventsShareViewItemRv(String preEvents, String eventAction, String eventLabel ) {
        getArticleShowEventsDetail().gaTrackEvent(getArticleGaEventItem(preEvents, eventAction, eventLabel));
    }

    public void setInVisible() {
        shareBlockVisibilityPublisher.setInvisible();
    }
    public void setVisible() {
        shareBlockVisibilityPublisher.setVisible();
    }

    /**
     * Exposes the same publisher that attached and detached write to.
     */
    public ItemVisibilityPublisher getShareBlockVisibilityPublisher() {
        return shareBlockVisibilityPublisher;
    }

    private ArticleGAEventItem getArticleGaEventItem(String preEvents,String eventAction, String eventLabel) {
        ArticleShareViewItem articleShareViewItem = getArticleShareViewItem();
        String evenName = preEvents + getPubName(articleShareViewItem);
        ArticleShareParamItem shareParamItem = articleShareViewItem.getArticleSharePAramItem();
        return ArticleGAEventItem.builder().setEventName(evenName).setEventAction(eventAction)
                .setEventLabel(eventLabel).setPublicationInformation(shareParamItem.getPublicationInformation()).build();
    }

    private ArticleShareViewItem getArticleShareViewItem() {
        // Both casts throw ClassCastException unless the item wraps an ArticleShareViewItem.
        ArticleElementItem articleElementItem = (ArticleElementItem) getItem();
        return (ArticleShareViewItem) articleElementItem.getArticleElement();
    }
}
