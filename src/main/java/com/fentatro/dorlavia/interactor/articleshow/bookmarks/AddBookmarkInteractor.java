/*
 * Adds an article bookmark only after checking that the article itself can be loaded. addBookmark
 * fetches the bookmark JSON for the article URL, and loadDetail then loads the publication
 * configuration. handlePublicationLoadSuccess fills in a detail URL if none was given and loads
 * the article detail. The bookmark and its JSON are written to the BookmarkStore only when that
 * detail succeeds with story items. The steps are chained with flatMap, and a failure at any step
 * ends the chain with one BookmarkResponse in state NOT_BOOKMARKED that carries a message, instead
 * of an error.
 */
package com.fentatro.dorlavia.interactor.articleshow.bookmarks;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.articleShow.DetailUrls;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkParameters;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkRequest;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.gateway.BookmarkJsonGateway;
import com.fentatro.dorlavia.gateway.store.ArticleAdSlotStore;
import com.fentatro.dorlavia.gateway.store.ArticleDetailStore;
import com.fentatro.dorlavia.gateway.store.BookmarkStore;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;

public class AddBookmarkInteractor {
    private BookmarkStore bookmarkStore;
    private ArticleDetailStore articleDetailStore;
    private PublicationBundleStore publicationBundleStore;
    private ArticleAdSlotStore articleAdSlotStore;
    private final BookmarkJsonGateway bookmarkJsonGateway;
    /**
     * Set to the current wall-clock time in milliseconds each time addBookmark starts.
     */
    private long pageLoadStart = 0;

    public AddBookmarkInteractor(BookmarkStore bookmarkStore,
                                 BookmarkJsonGateway bookmarkJsonGateway,
                                 ArticleDetailStore articleDetailStore,
                                 ArticleAdSlotStore articleAdSlotStore,
                                 PublicationBundleStore publicationBundleStore) {

        this.bookmarkStore = bookmarkStore;
        this.bookmarkJsonGateway = bookmarkJsonGateway;
        this.articleDetailStore = articleDetailStore;
        this.articleAdSlotStore = articleAdSlotStore;
        this.publicationBundleStore = publicationBundleStore;
    }

    /**
     * Maps the bookmark parameters field by field into the store request, and attaches the JSON
     * fetched in the first step, which is the only value not taken from the parameters.
     */
    private BookmarkRequest createBookmarkRequest(BookMarkParameters bookMarkParameters, String json) {
        return BookmarkRequest.builder()
                .setDetailUrl(bookMarkParameters.getArticleUrl())
                .setId(bookMarkParameters.getArticleID())
                .setPublicationInformation(bookMarkParameters.getPublicationInformation())
                .setType(bookMarkParameters.getArticleShowType())
                .setThumbnailUrl(bookMarkParameters.getThumbNailUrl())
                .setJson(json)
                .build();
    }

    /**
     * Rebuilds the store's response, keeping only its success flag, message and state; the article
     * and configuration arguments do not change the result.
     */
    private BookmarkResponse createBookmarkResponseWithEvent(ArticleResponse articleResponse, ConfigurationData configurationData, BookmarkResponse bookmarkResponse) {
        return BookmarkResponse.builder().setSuccess(bookmarkResponse.isSuccess()).setMessage(bookmarkResponse.getMessage())
                .setBookMarkState(bookmarkResponse.getBookMarkState())
                .build();
    }

    /**
     * The JSON is requested for the bookmark parameters' article URL, not the detail parameters'
     * URL, and the two objects are never reconciled.
     */
    private Observable<BookmarkResponse> handleValidResponse(BookMarkParameters bookMarkParameters,final LoadDetailParameters loadDetailParameters) {
        return bookmarkJsonGateway.getBookmarkJsonForUrl(bookMarkParameters.getArticleUrl())
                .flatMap(new Function<ResponseModel<String>, Observable<BookmarkResponse>>() {
                    @Override
                    public Observable<BookmarkResponse> apply(ResponseModel<String> stringResponseModel) throws Exception {
                        return handleResponse(bookMarkParameters,stringResponseModel,loadDetailParameters);
                    }
                });
    }

    /**
     * A failed JSON fetch stops the chain before any configuration or detail loading, and reports
     * NOT_BOOKMARKED with the exception's message.
     */
    private Observable<BookmarkResponse> handleResponse(BookMarkParameters bookMarkParameters, ResponseModel<String> stringResponseModel,LoadDetailParameters loadDetailParameters) {
        if (stringResponseModel.isSuccess())
            return loadDetail(loadDetailParameters,bookMarkParameters,stringResponseModel.getData());
        return Observable.just(BookmarkResponse.createResponse(false, BookMarkState.NOT_BOOKMARKED, stringResponseModel.getException().getMessage()));
    }


    /**
     * Records the start time, then returns the chain; every step after the JSON fetch runs inside
     * flatMap, so it happens only when the JSON result arrives.
     */
    public Observable<BookmarkResponse> addBookmark(final BookMarkParameters bookMarkParameters, final LoadDetailParameters loadDetailParameters) {
        pageLoadStart = System.currentTimeMillis();
       return  handleValidResponse(bookMarkParameters,loadDetailParameters);
    }


    /**
     * Loads the configuration for the publication named in the detail parameters; the JSON string
     * is carried unchanged to the eventual store request.
     */
    public Observable<BookmarkResponse> loadDetail(LoadDetailParameters loadDetailParameters,
                                                          final BookMarkParameters bookMarkParameters,
                                                        final String bookmarkJsonResponse) {
        return publicationBundleStore.loadConfigurations(loadDetailParameters.getPublicationInformation())
                .flatMap(new Function<ResponseModel<ConfigurationData>, ObservableSource<BookmarkResponse>>() {
                    @Override
                    public ObservableSource<BookmarkResponse> apply(ResponseModel<ConfigurationData> configurationDataResponseModel) throws Exception {
                        return handlePublicationLoadResponse(configurationDataResponseModel, loadDetailParameters,bookMarkParameters,bookmarkJsonResponse);
                    }
                });
    }

    private ObservableSource<BookmarkResponse> handlePublicationLoadResponse(ResponseModel<ConfigurationData> configurationDataResponseModel, LoadDetailParameters loadDetailParameters,BookMarkParameters bookMarkParameters,String bookmarkJsonResponse) {
        if (configurationDataResponseModel.isSuccess())
            return handlePublicationLoadSuccess(loadDetailParameters, configurationDataResponseModel.getData(),bookMarkParameters,bookmarkJsonResponse);
        // A failed configuration load reports a fixed message and drops the underlying exception.
        return Observable.just(BookmarkResponse.createResponse(false, BookMarkState.NOT_BOOKMARKED, "Publication Load Failed"));
    }

    /**
     * bookmarkStore.addBookmark is called only after the article detail has loaded with story
     * items, so a failed or empty detail leaves the store untouched.
     */
    private Observable<BookmarkResponse> handlePublicationLoadSuccess(LoadDetailParameters loadDetailParameters, ConfigurationData configurationData,BookMarkParameters bookMarkParameters, String json) {
        // Replaces the local parameters with a copy that has a detail URL only when none was
        // given; otherwise the same object is used.
        loadDetailParameters = createParametersWithDetailUrl(loadDetailParameters, configurationData);
        // Captured by both anonymous functions below.
        final ConfigurationData configurationDataNew = configurationData;
        return articleDetailStore.loadDetail(loadDetailParameters).flatMap(new Function<ResponseModel<ArticleResponse>, ObservableSource<BookmarkResponse>>() {
            @Override
            public ObservableSource<BookmarkResponse> apply(ResponseModel<ArticleResponse> articleModel) throws Exception {
                // On failure or zero story items the store is skipped, and handleArticleResponse
                // gets a successful NOT_BOOKMARKED response. A failed load then reports the
                // article exception, while an empty story list reaches processIfStoryAvailable and
                // reports "Empty Story". Because the || short-circuits, getData() is read only on
                // success.
                if (!articleModel.isSuccess() || articleModel.getData().getStoryItems().size() == 0)
                    return Observable.just(handleArticleResponse(articleModel, configurationDataNew, BookmarkResponse.createResponse(true, BookMarkState.NOT_BOOKMARKED, "")));
                // zip pairs the single article result with the store's first response, so it emits
                // one combined result once the store has emitted.
                return Observable.zip(Observable.just(articleModel), bookmarkStore.addBookmark(createBookmarkRequest(bookMarkParameters,json)), new BiFunction<ResponseModel<ArticleResponse>, BookmarkResponse, BookmarkResponse>() {
                    @Override
                    public BookmarkResponse apply(ResponseModel<ArticleResponse> articleResponseResponseModel, BookmarkResponse bookmarkResponse) throws Exception {
                        return handleArticleResponse(articleResponseResponseModel, configurationDataNew, bookmarkResponse);
                    }
                });
            }
        });
    }

    /**
     * Success requires both the article load and the store write to succeed; otherwise the
     * messages from both sides are merged into one NOT_BOOKMARKED response.
     */
    private BookmarkResponse handleArticleResponse(ResponseModel<ArticleResponse> articleResponseResponseModel, ConfigurationData configurationData, BookmarkResponse bookmarkResponse) {
        if (articleResponseResponseModel.isSuccess() && bookmarkResponse.isSuccess())
            return processIfStoryAvailable(articleResponseResponseModel, configurationData, bookmarkResponse);
        String exceptionMessage = createExceptionMessage(articleResponseResponseModel.getException(), bookmarkResponse);
        return BookmarkResponse.createResponse(false, BookMarkState.NOT_BOOKMARKED, exceptionMessage);
    }


    private BookmarkResponse processIfStoryAvailable(ResponseModel<ArticleResponse> articleResponseModel, ConfigurationData configurationData, BookmarkResponse bookmarkResponse) {
        ArticleResponse articleResponse = articleResponseModel.getData();
        // An article with no story items still ends as a failed, unbookmarked response, even when
        // the store write succeeded.
        if (articleResponse.getStoryItems().size() > 0)
            return createBookmarkResponseWithEvent(articleResponse, configurationData, bookmarkResponse);
        return BookmarkResponse.createResponse(false, BookMarkState.NOT_BOOKMARKED, "Empty Story");
    }

    /**
     * Example: article exception "timeout" and store failure "disk full" give "Article Response
     * Exception: timeout BookmarkResponse Failure: disk full". With no exception, only the second
     * part is returned, starting with a space. If there is no exception message and the store
     * succeeded, the result is an empty string.
     */
    private String createExceptionMessage(Exception exception, BookmarkResponse bookmarkResponse) {
        String exceptionMessage = "";
        if (exception != null && exception.getMessage() != null)
            exceptionMessage = "Article Response Exception: " + exception.getMessage();
        if (!bookmarkResponse.isSuccess())
            exceptionMessage = exceptionMessage + " BookmarkResponse Failure: " + bookmarkResponse.getMessage();
        return exceptionMessage;
    }

    /**
     * A non-null URL is kept as is, even an empty one; only null triggers building a URL from the
     * configuration.
     */
    private LoadDetailParameters createParametersWithDetailUrl(LoadDetailParameters loadDetailParameters, ConfigurationData configurationData) {
        if (loadDetailParameters.getArticleUrl() != null)
            return loadDetailParameters;
        String detailUrl = getDetailUrl(loadDetailParameters, configurationData);
        return loadDetailParameters.toBuilder()
                .setArticleUrl(detailUrl)
                .build();
    }

    private String getDetailUrl(LoadDetailParameters detailParameters, ConfigurationData publicationData) {
        // String.replace swaps every "<msid>" in the built feed URL for the article ID.
        return createDetailFeed(detailParameters, publicationData.getUrls()).replace("<msid>", detailParameters.getArticleID());
    }

    private String createDetailFeed(LoadDetailParameters detailParameters, DetailUrls detailUrls) {

        // The base host is the host map entry under key "t", and it is prefixed to whichever feed
        // path matches the show type.
        String baseUrl = detailUrls.getHostMap().get("t");
        String feedUrl = "";

        if (detailParameters.getArticleShowType() == ArticleShowType.article) {
            feedUrl = baseUrl + detailUrls.getDetailFeedUrl();
        } else if (detailParameters.getArticleShowType() == ArticleShowType.photo) {
            feedUrl = baseUrl + detailUrls.getPhotoStoryFeedUrl();
        } else {
            feedUrl = baseUrl + detailUrls.getMovieFeedUrl();
        }
        return feedUrl;
    }

}
