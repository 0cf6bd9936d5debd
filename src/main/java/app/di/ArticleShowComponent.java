/*
 * Declares the article-show dependency graph. Accessor methods expose the objects callers read
 * from it, and the nested Builder collects externally created objects before build() produces the
 * component. TTSServiceImpl, TTSAutoPlayGateway, ArticleSwipeGateway,
 * NextItemInformationInteractor and AdsRefreshGateway appear both as builder inputs and as
 * accessor return types.
 */
package app.di;

import android.content.Context;

import app.articleshow.TTSServiceImpl;
import app.viewpool.ViewPool;
import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import com.fentatro.dorlavia.gateway.gateway.AdsRefreshGateway;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;
import com.fentatro.dorlavia.gateway.gateway.TTSAutoPlayGateway;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.BookmarkInteractorGateway;
import com.fentatro.dorlavia.interactor.articleshow.nextItemInformation.NextItemInformationInteractor;
import com.fentatro.dorlavia.viewbinder.player.video.youtube.YoutubeViewHelper;

import dagger.android.DispatchingAndroidInjector;

public interface ArticleShowComponent {
    DispatchingAndroidInjector<Object> fragmentInjector();

    AppSubcomponents.ComponentBuilder getBuilderFactory();

    BookmarkInteractorGateway getBookmarkInteractorGateway();

    TTSServiceImpl getTTSService();

    TTSAutoPlayGateway getTTSAutoPlayGateway();

    ArticleSwipeGateway getArticleSwipeGateway();

    /**
     * The two BehaviorSubject accessors differ only in their type argument, Boolean versus
     * FontSizeChange. ArticleShowModule has a matching method for each: provideBooleanSubject and
     * provideFontSizeChangeSubject.
     */
    io.reactivex.subjects.BehaviorSubject<Boolean> getBooleanSubject();

    io.reactivex.subjects.BehaviorSubject<FontSizeChange> getFontSizeChangeSubject();

    NextItemInformationInteractor getNextItemInformationInteractor();

    PromoMappDialogNavigationGateway getPromoMappDialogNavigationGateway();

    AdsRefreshGateway getAdsRefreshGateway();

    /**
     * Each setter returns the Builder so calls can be chained, and build() is the final step that
     * yields the component.
     */
    interface Builder {

        Builder setContext(Context context);

        Builder setTTSService(TTSServiceImpl ttsService);

        Builder setTTSAutoPlayGateway(TTSAutoPlayGateway ttsAutoPlayGateway);

        Builder setYoutubeViewHelper(YoutubeViewHelper youtubeViewHelper);

        Builder setNextItemInformationInteractor(NextItemInformationInteractor nextItemInformationInteractor);

        Builder setViewPool(ViewPool viewPool);

        Builder setArticleSwipeGateway(ArticleSwipeGateway articleSwipeGateway);

        Builder setAdsRefreshGateway(AdsRefreshGateway adsRefreshGateway);

        ArticleShowComponent build();
    }
}
