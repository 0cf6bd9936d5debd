package com.fentatro.dorlavia.viewholder.articleshow;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowViewModel;
import com.fentatro.dorlavia.viewcontroller.articleshow.ArticleShowController;
import com.fentatro.dorlavia.viewcontroller.articleshow.ArticleShowControllerFactory;

/**
 * The controller is created once, in the constructor, from newsListFragment.getParams(). The screen
 * factory goes to super unchanged, so screens are built from it later.
 */
public class ArticleShowSegment extends Segment<ArticleShowViewModel, ArticleShowController> {

    public ArticleShowSegment(
            SegmentInfo<LoadDetailParameters, SegmentParcelable> newsListFragment,
            ArticleShowControllerFactory articleShowControllerFactory,
            ArticleShowScreenFactory articleShowScreenFactory
    ) {
        super(
                newsListFragment,
                articleShowControllerFactory.create(newsListFragment.getParams()),
                articleShowScreenFactory
        );
    }
}
