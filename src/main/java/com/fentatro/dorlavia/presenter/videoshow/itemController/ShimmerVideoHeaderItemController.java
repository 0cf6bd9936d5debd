/*
 * Holds a header placeholder entry in the video list and carries dependencies that callers read
 * through getters: a swipe gateway, side-card visibility from the list arguments, and an
 * observable for showing a dummy card. The four-argument constructor delegates to the one-argument
 * constructor with SHIMMER_VIDEO_HEADER and then stores these dependencies. When the one-argument
 * constructor is called directly, all of them stay null.
 */
package com.fentatro.dorlavia.presenter.videoshow.itemController;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.SideCardVisibility;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItemObject;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;

import java.util.Random;

public class ShimmerVideoHeaderItemController extends VideoBaseItemController {

    private TimesPointGateway gateway;
    private VideoListArgs args;
    private BehaviorSubject<Boolean> showDummyCardBehaviour;
    private ArticleSwipeGateway articleSwipeGateway;

    public ShimmerVideoHeaderItemController(VideoListViewType type) {
        super(createItem(type));
    }

    /**
     * Static because it runs inside the super(...) call, before the instance exists; each call
     * builds a new VideoListItem with a random identifier and an empty anonymous item object.
     */
    protected static VideoListItem createItem(VideoListViewType type) {
        return VideoListItem.builder()
                .setVideoListViewType(type)
                .setIdentifier("" + new Random().nextInt())
                .setVideoItemObject(new VideoItemObject() {
                })
                .build();
    }

    public ArticleSwipeGateway getArticleSwipeGateway() {
        return articleSwipeGateway;
    }



    /**
     * Throws NullPointerException on an instance built with the one-argument constructor, since
     * args is then null.
     */
    public SideCardVisibility getSideCardVisibility(){
        return args.getSideCardVisibility();
    }

    /**
     * Hands out the subject typed only as Observable; it is null when the one-argument constructor
     * was used.
     */
    public Observable<Boolean> observeDummyCardBehaviour(){
        return this.showDummyCardBehaviour;
    }

    public ShimmerVideoHeaderItemController(TimesPointGateway gateway, VideoListArgs args, BehaviorSubject<Boolean> showDummyCardBehaviour, ArticleSwipeGateway articleSwipeGateway){
        this(VideoListViewType.SHIMMER_VIDEO_HEADER);
        this.gateway = gateway;
        this.args = args;
        this.showDummyCardBehaviour = showDummyCardBehaviour;
        this.articleSwipeGateway= articleSwipeGateway;
    }

}
