/*
 * Holds the display state of one article screen. A presenter in the same package writes it through
 * package-private setters, and views read it through public observe methods and getters. setData,
 * setErrorView and setLoadingData each set screenState before emitting the main list. autoPlayTTS
 * reads that state: a request made before LOADED is kept in ttsAutoPlayRequired and replayed when
 * setData runs. The next-article prompt pairs a plain flag with an emitted NextItem. Load timing
 * keeps two timestamps, each captured only once.
 */
package com.fentatro.dorlavia.presenter.articleShow;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.NextItem;
import com.fentatro.dorlavia.entity.articleShow.NextItemInformation;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleVisibility;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.presenter.detail.base.ScreenViewModel;

import java.util.List;

/**
 * Screen state for one article. Lists, the play bar, TTS and the next-item prompt are emitted
 * through BehaviorSubject fields. Tracking and URL data are plain fields.
 */
public class ArticleShowViewModel extends ScreenViewModel {
    private final BehaviorSubject<List<ArticleDetailItemController>> listBehaviorSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<ArticleDetailItemController>> youMayLikeBehaviorSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<ArticleDetailItemController>> microAppBehaviorSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<ArticleDetailItemController>> aroundTheWebBehaviorSubject = BehaviorSubject.create();
    private final BehaviorSubject<ArticleDetailItemController> endOfPageAdBehaviorSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> topPlayBarSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> ttsAutoPlay = BehaviorSubject.create();
    private final BehaviorSubject<NextItem> nextItemInformationSubject = BehaviorSubject.create();
    private final BehaviorSubject<TTSState> ttsStateBehaviorSubject = BehaviorSubject.create();
    private final BehaviorSubject<ArticleTitleVisibility> articleTitleVisibilityBehaviorSubject = BehaviorSubject.create();
    /**
     * Stays null until setData, setErrorView or setLoadingData runs, so getScreenState can return
     * null early on.
     */
    private ScreenState screenState;
    private PublicationInformation publicationInformation;
    private Exception loadErrorException;
    /**
     * Starts as NOT_BOOKMARKED until setBookMarkState replaces it.
     */
    private BookMarkState bookMarkState = BookMarkState.NOT_BOOKMARKED;
    private String webUrl, micronUrl, itemTitle, screenPath, sectionName, genre;
    private String articleUrl, articleId, trackingCode, trackingUrl, articleCategeory;
    /**
     * Zero means "not captured yet". The setters rely on this value to record only the first call.
     */
    private long startTime, listLoadTime;
    private boolean isTopPlayBarVisible, isNextArticlePromptDisplayed;
    /**
     * Holds a TTS autoplay request made while the screen was not yet LOADED. setData emits it once
     * the list arrives.
     */
    private boolean ttsAutoPlayRequired;
    private boolean isTtsStartedByTap;
    private boolean isNeedToHandleBackPressed;
    /**
     * Created with false so that isInFocus, which unboxes getValue(), returns false before any
     * focus change instead of meeting a missing value.
     */
    private final BehaviorSubject<Boolean> screenFocusObserver = BehaviorSubject.createDefault(false);
    /**
     * Also starts at false, so getVolleyErrorLogSentObserver can unbox getValue() before the first
     * call to setVolleyErrorLogSentObserverState.
     */
    private final BehaviorSubject<Boolean> volleyErrorLogSentObserver = BehaviorSubject.createDefault(false);

    public ArticleShowViewModel() {

    }

    public int getLangCode() {
        // Falls back to 1 while setPublicationInformation has not supplied a value.
        return publicationInformation != null ? publicationInformation.getLanguageID() : 1;
    }

    void setData(List<ArticleDetailItemController> controllers) {
        // The state becomes LOADED first, so any autoPlayTTS call made after this emits at once
        // instead of deferring.
        screenState = ScreenState.LOADED;
        // Each load emits the pending autoplay flag, true or false, before it emits the list.
        ttsAutoPlay.onNext(ttsAutoPlayRequired);
        listBehaviorSubject.onNext(controllers);
    }

    void setErrorView(List<ArticleDetailItemController> controllers,
                      ScreenState screenStates) {
        // The caller chooses the state, for example FAILED_ERROR or FAILED_DATA_RESTRICTION. No
        // autoplay value is emitted here, so a pending request stays stored.
        this.screenState = screenStates;
        listBehaviorSubject.onNext(controllers);
    }

    void setLoadingData(List<ArticleDetailItemController> controllers) {
        // With LOADING set, autoPlayTTS only records its request until setData runs.
        screenState = ScreenState.LOADING;
        listBehaviorSubject.onNext(controllers);
    }

    void setYouMayLikeData(List<ArticleDetailItemController> controllers) {
        youMayLikeBehaviorSubject.onNext(controllers);
    }

    void setMicroAppData(List<ArticleDetailItemController> controllers) {
        microAppBehaviorSubject.onNext(controllers);
    }

    void setAroundTheWebData(List<ArticleDetailItemController> controllers) {
        aroundTheWebBehaviorSubject.onNext(controllers);
    }

    void setEndOfPAgeAd(ArticleDetailItemController controller) {
        endOfPageAdBehaviorSubject.onNext(controller);
    }

    void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    void setMicronUrl(String micronUrl) {
        this.micronUrl = micronUrl;
    }

    void setArticleTitleVisibilityBehaviorSubject(ArticleTitleVisibility articleTitleVisibility) {
        articleTitleVisibilityBehaviorSubject.onNext(articleTitleVisibility);
    }

    public BehaviorSubject<ArticleTitleVisibility> getArticleTitleVisibilityBehaviorSubject() {
        return articleTitleVisibilityBehaviorSubject;
    }

    public BehaviorSubject<List<ArticleDetailItemController>> observeData() {
        return listBehaviorSubject;
    }

    public BehaviorSubject<List<ArticleDetailItemController>> observeYouMayLikeData() {
        return youMayLikeBehaviorSubject;
    }

    public BehaviorSubject<List<ArticleDetailItemController>> observeMicroApp() {
        return microAppBehaviorSubject;
    }

    public BehaviorSubject<List<ArticleDetailItemController>> observeAroundTheWebData() {
        return aroundTheWebBehaviorSubject;
    }

    public BehaviorSubject<ArticleDetailItemController> observeEndOfPageData() {
        return endOfPageAdBehaviorSubject;
    }

    public Observable<Boolean> observeScreenFocus() {
        return screenFocusObserver;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public long getListLoadTime() {
        // Gives the elapsed milliseconds between the two captured times. For example, a startTime
        // of 1000 and a listLoadTime of 1450 return 450. With neither captured, it returns 0.
        return listLoadTime - startTime;
    }

    public void setStartTime() {
        // Only the first call records a time. Later calls keep the original start.
        if (startTime == 0) startTime = System.currentTimeMillis();
    }

    public void setListLoadTime() {
        // Like setStartTime, this captures only once, so repeated list loads do not move the end
        // time.
        if (listLoadTime == 0) listLoadTime = System.currentTimeMillis();
    }

    void setTTSState(TTSState ttsState) {
        ttsStateBehaviorSubject.onNext(ttsState);
    }

    public BehaviorSubject<TTSState> observeTtsStateBehaviorSubject() {
        return ttsStateBehaviorSubject;
    }

    /**
     * Stores the flag that isNeedToHandleBackPressed returns later. It does not touch the TTS
     * subjects.
     */
    public void markTTSPlayPause(boolean isNeedToHandleBackPress) {
        this.isNeedToHandleBackPressed = isNeedToHandleBackPress;
    }

    public boolean isNeedToHandleBackPressed() {
        return isNeedToHandleBackPressed;
    }

    public BehaviorSubject<Boolean> observeTopPlayBarBehaviour() {
        return topPlayBarSubject;
    }

    void showTopPlayBar() {
        // The boolean mirrors the last value emitted, so isTopPlayBarVisible can answer without
        // subscribing.
        isTopPlayBarVisible = true;
        topPlayBarSubject.onNext(true);
    }

    void hideTopPlayBar() {
        isTopPlayBarVisible = false;
        topPlayBarSubject.onNext(false);
    }

    void autoPlayTTS() {
        // If the screen is LOADED, true is emitted now. If the state is null, LOADING or a
        // failure, the request is stored instead. For example, autoPlayTTS followed by
        // setLoadingData and then setData emits true only during setData.
        if (screenState == ScreenState.LOADED) {
            ttsAutoPlay.onNext(true);
        } else {
            ttsAutoPlayRequired = true;
        }
    }

    void doNotAutoPlayTTS() {
        // Clears any stored request as well as emitting false, so a later setData also emits
        // false.
        ttsAutoPlayRequired = false;
        ttsAutoPlay.onNext(false);
    }

    public BehaviorSubject<Boolean> observerTTSAutoPlay() {
        return ttsAutoPlay;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public boolean isTopPlayBarVisible() {
        return isTopPlayBarVisible;
    }

    void setScreenPath(String screenPath) {
        this.screenPath = screenPath;
    }

    public String getScreenPath() {
        return screenPath;
    }

    public boolean isInFocus() {
        // Unboxes the latest focus value, which the subject's default of false always provides.
        return screenFocusObserver.getValue();
    }

    void setInfocus() {
        screenFocusObserver.onNext(true);
    }

    void setOutOfFocus() {
        screenFocusObserver.onNext(false);
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getMicronUrl() {
        return micronUrl;
    }


    void showMessage(String message) {
    }

    public boolean getVolleyErrorLogSentObserver() {
        return volleyErrorLogSentObserver.getValue();
    }

    public Observable<Boolean> observeVolleyErrorLogSentState() {
        return volleyErrorLogSentObserver;
    }

    public void setVolleyErrorLogSentObserverState(boolean bool) {
        volleyErrorLogSentObserver.onNext(bool);
    }

    public boolean isNextArticlePromptDisplayed() {
        return isNextArticlePromptDisplayed;
    }

    public BehaviorSubject<NextItem> observeNextItemInformationSubject() {
        return nextItemInformationSubject;
    }

    void showNextArticlePrompt(NextItemInformation nextItemInformation) {
        // The flag stays true after hideNextArticleInfo. Only resetNextArticlePromptDisplayStatus
        // clears it.
        isNextArticlePromptDisplayed = true;
        NextItem nextItem = NextItem.builder().setNextItemInformation(nextItemInformation).setVisible(true).build();
        nextItemInformationSubject.onNext(nextItem);

    }

    void hideNextArticleInfo() {
        // The hidden item is built without next-item information. Subscribers get only the
        // visibility change.
        NextItem nextItem = NextItem.builder().setVisible(false).build();
        nextItemInformationSubject.onNext(nextItem);
    }

    void resetNextArticlePromptDisplayStatus() {
        // This is the only place the prompt flag returns to false.
        isNextArticlePromptDisplayed = false;
    }

    public ScreenState getScreenState() {
        return screenState;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public PublicationInformation getPublicationInformation() {
        return publicationInformation;
    }

    public void setPublicationInformation(PublicationInformation publicationInformation) {
        this.publicationInformation = publicationInformation;
    }

    public Exception getLoadErrorException() {
        return loadErrorException;
    }

    public void setLoadErrorException(Exception loadErrorException) {
        this.loadErrorException = loadErrorException;
    }

    public boolean isTtsStartedByTap() {
        return isTtsStartedByTap;
    }

    public void setTtsStartedByTap(boolean ttsStartedByTap) {
        isTtsStartedByTap = ttsStartedByTap;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public BookMarkState getBookMarkState() {
        return bookMarkState;
    }

    void setBookMarkState(BookMarkState bookMarkState) {
        this.bookMarkState = bookMarkState;
    }

    public String getArticleCategeory() {
        return articleCategeory;
    }

    public void setArticleCategeory(String articleCategeory) {
        this.articleCategeory = articleCategeory;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }


}
