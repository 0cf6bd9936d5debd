/*
 * Declares the article detail scope's entry points: a builder whose build() yields the component,
 * which then exposes the segment factory and the screen media controller communicator.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.gateway.scopes.ArticleDetailScope;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.ScreenMediaControllerCommunicator;
import com.fentatro.dorlavia.viewholder.articleshow.ArticleShowSegmentFactory;

@ArticleDetailScope
public interface ArticleDetailComponent {

    interface Builder {
        ArticleDetailComponent build();
    }

    ArticleShowSegmentFactory articleShowSegmentFactory();

    ScreenMediaControllerCommunicator screenMediaControllerCommunicator();
}
