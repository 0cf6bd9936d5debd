/*
 * Maps article element types to the factories that build their item controllers, and provides the
 * publishers and communicators used by article detail items. Each element-type method only returns
 * the factory it receives, so the mapping itself lives in the ItemType annotation on each method.
 * Several element types reuse one factory. The publisher and communicator methods construct a new
 * object per call, and PlayerCommunicator takes the scheduler qualified as the detail main-thread
 * one.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import io.reactivex.Scheduler;

import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.gateway.scopes.ArticleDetailScope;
import com.fentatro.dorlavia.gateway.scopes.ShareVisibility;
import com.fentatro.dorlavia.gateway.scopes.TitleVisibility;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.ScreenMediaControllerCommunicator;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.BackToHomeItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.EmptyTitleBlockItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.FavPubItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ItemVisibilityPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.MicroItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.PubBookmarkItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockClickPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ShareAppItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TextItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleBlockItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleItemVisibilityPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TwitterItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.YouMayLikeItemControllerFactory;

public class ArticleDetailModule {

    /**
     * Tags a provider method with the element type it serves. value names exactly one
     * ArticleElementType, so a factory shared by several types needs one method per type, as with
     * the video and ad factories below.
     */
    @interface ItemType {
        ArticleElementType value();
    }

    /**
     * The TitleVisibility and ShareVisibility qualifiers tell the two visibility publishers apart.
     * The title one has its own TitleItemVisibilityPublisher type, while the share one uses the
     * plain ItemVisibilityPublisher.
     */
    @ArticleDetailScope
    @TitleVisibility
    TitleItemVisibilityPublisher titleBlockVisibilityListener() {
        return new TitleItemVisibilityPublisher();
    }

    @ArticleDetailScope
    @ShareVisibility
    ItemVisibilityPublisher shareBlockVisibilityListener() {
        return new ItemVisibilityPublisher();
    }

    @ArticleDetailScope
    RetryBlockClickPublisher retryClickPublisher(){
        return new RetryBlockClickPublisher();
    }

    /**
     * TITLE_BLOCK_ERROR and SHIMMER_TITLE_BLOCK both resolve to
     * EmptyTitleBlockItemControllerFactory, so the error state and the loading shimmer get the
     * same kind of empty title controller.
     */
    @ItemType(ArticleElementType.TITLE_BLOCK_ERROR)
    IArticleDetailItemControllerFactory titleBlockError(
            EmptyTitleBlockItemControllerFactory factory
    ) {
        return factory;
    }

    @ItemType(ArticleElementType.TITLE_BLOCK)
    IArticleDetailItemControllerFactory titleBlock(
            TitleBlockItemControllerFactory factory
    ) {
        return factory;
    }

    @ItemType(ArticleElementType.FAV_PUBLICATION_STRIP)
    IArticleDetailItemControllerFactory favPubStrip(FavPubItemControllerFactory factory) {
        return factory;
    }


    @ItemType(ArticleElementType.SHIMMER_TITLE_BLOCK)
    IArticleDetailItemControllerFactory titleBlockShimmer(EmptyTitleBlockItemControllerFactory factory) {
        return factory;
    }


    @ItemType(ArticleElementType.MICRO_APP)
    IArticleDetailItemControllerFactory microItemController(MicroItemControllerFactory factory) {
        return factory;
    }

    /**
     * HEADER_VIDEO, VIDEO and YOUTUBE all return VideoItemControllerFactory, so a change to that
     * factory affects all three element types.
     */
    @ItemType(ArticleElementType.HEADER_VIDEO)
    IArticleDetailItemControllerFactory headerVideoItem(VideoItemControllerFactory factory) {
        return factory;
    }


    @ItemType(ArticleElementType.VIDEO)
    IArticleDetailItemControllerFactory video(
            VideoItemControllerFactory videoItemFactory
    ) {
        return videoItemFactory;
    }

    @ItemType(ArticleElementType.YOUTUBE)
    IArticleDetailItemControllerFactory youTube(
            VideoItemControllerFactory videoItemFactory
    ) {
        return videoItemFactory;
    }


    /**
     * TEXT, like TWITTER, YOU_MAY_LIKE_ITEM, SHARE_THE_APP, PUB_BOOKMARK and BACK_HOME below, maps
     * to a factory that no other element type uses here.
     */
    @ItemType(ArticleElementType.TEXT)
    IArticleDetailItemControllerFactory text(TextItemControllerFactory factory) {
        return factory;
    }

    /**
     * Public, unlike the element-type methods; ArticleDetailComponent also exposes this
     * communicator type.
     */
    @ArticleDetailScope
    public ScreenMediaControllerCommunicator screenMediaControllerCommunicator() {
        return new ScreenMediaControllerCommunicator();
    }

    @ItemType(ArticleElementType.TWITTER)
    IArticleDetailItemControllerFactory twitterItemController(
            TwitterItemControllerFactory factory
    ) {
        return factory;
    }


    @ItemType(ArticleElementType.YOU_MAY_LIKE_ITEM)
    IArticleDetailItemControllerFactory youMayLike(YouMayLikeItemControllerFactory factory) {
        return factory;
    }

    @ItemType(ArticleElementType.SHARE_THE_APP)
    IArticleDetailItemControllerFactory shareApp(ShareAppItemControllerFactory factory) {
        return factory;
    }

    /**
     * RETRY_BLOCK here and ERROR further down both map to RetryBlockControllerFactory.
     */
    @ItemType(ArticleElementType.RETRY_BLOCK)
    IArticleDetailItemControllerFactory retryBlock(RetryBlockControllerFactory factory) {
        return factory;
    }

    @ItemType(ArticleElementType.PUB_BOOKMARK)
    IArticleDetailItemControllerFactory pubBookmarkBlock(PubBookmarkItemControllerFactory factory) {
        return factory;
    }


    /**
     * Five ad element types share AdsItemControllerFactory: CTN_BIG, CTN_SMALL,
     * CTN_ATF_50_CONTENT, CTN_ATF_100_CONTENT and DFP. Each method just returns the factory, so no
     * difference between ad sizes is decided by this mapping.
     */
    @ItemType(ArticleElementType.CTN_BIG)
    IArticleDetailItemControllerFactory ctnBigAds(AdsItemControllerFactory factory) {
        return factory;
    }

    @ItemType(ArticleElementType.CTN_SMALL)
    IArticleDetailItemControllerFactory ctnSmallAds(AdsItemControllerFactory factory) {
        return factory;
    }

    @ItemType(ArticleElementType.CTN_ATF_50_CONTENT)
    IArticleDetailItemControllerFactory ctnATFSmall(AdsItemControllerFactory factory) {
        return factory;
    }

    @ItemType(ArticleElementType.CTN_ATF_100_CONTENT)
    IArticleDetailItemControllerFactory ctnATFBig(AdsItemControllerFactory factory) {
        return factory;
    }

    @ItemType(ArticleElementType.DFP)
    IArticleDetailItemControllerFactory dfpAds(AdsItemControllerFactory factory) {
        return factory;
    }

    @ItemType(ArticleElementType.BACK_HOME)
    IArticleDetailItemControllerFactory backToHome(BackToHomeItemControllerFactory factory) {
        return factory;
    }

    @ItemType(ArticleElementType.ERROR)
    IArticleDetailItemControllerFactory errorBlock(RetryBlockControllerFactory factory) {
        return factory;
    }

    /**
     * DEFAULT_ITEM_CONTROLLER is the only element type routed to
     * ArticleDetailItemControllerFactory here.
     */
    @ItemType(ArticleElementType.DEFAULT_ITEM_CONTROLLER)
    IArticleDetailItemControllerFactory defaultItemFactory(ArticleDetailItemControllerFactory factory) {
        return factory;
    }

    public PlayerCommunicator videoListPlayerController(@DetailMainThreadScheduler Scheduler uiThreadScheduler) {
        return new PlayerCommunicator(uiThreadScheduler);
    }
}
