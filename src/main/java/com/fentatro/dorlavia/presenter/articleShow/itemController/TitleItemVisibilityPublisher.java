/*
 * Shares title-block visibility across controllers. Each TitleBlockItemController reports its
 * attach and detach here. Observers then receive the latest report, with its visible flag
 * recomputed from whether any controller is still attached.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleVisibility;

import java.util.HashSet;
import java.util.Set;

public class TitleItemVisibilityPublisher {


    private final BehaviorSubject<ArticleTitleVisibility> visibilityPublisher = BehaviorSubject.create();

    /**
     * Holds the attached controllers themselves, not a number. Attaching the same controller twice
     * keeps a single entry.
     */
    private final Set<Object> attachedCount = new HashSet<>();



    public BehaviorSubject<ArticleTitleVisibility> getVisibilityPublisher() {
        return visibilityPublisher;
    }

    public Observable<ArticleTitleVisibility> observeVisibility()
    {
        return visibilityPublisher.map(new Function<ArticleTitleVisibility, ArticleTitleVisibility>() {
            @Override
            public ArticleTitleVisibility apply(ArticleTitleVisibility articleTitleVisibility) throws Exception {
                // The flag is computed when each value is delivered. A new subscriber that
                // receives the replayed last value therefore sees the current set.
                return articleTitleVisibility.toBuilder().setVisible(!attachedCount.isEmpty()).build();
            }
        });
    }

    void onAttach(ArticleTitleVisibility articleTitleVisibility, TitleBlockItemController titleBlockItemController) {
        // The controller is added before emitting, so the mapped flag already counts it.
        attachedCount.add( titleBlockItemController);
        visibilityPublisher.onNext(articleTitleVisibility);

    }

    void onDettached(ArticleTitleVisibility articleTitleVisibility, TitleBlockItemController titleBlockItemController) {
        // While another controller is still attached, the emitted flag stays true.
        attachedCount.remove( titleBlockItemController);
        visibilityPublisher.onNext(articleTitleVisibility);

    }
}
