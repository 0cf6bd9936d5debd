/*
 * Drives one article detail screen: it loads the article, feeds the response to the presenter and
 * the related-content loaders, and reacts to title, share, retry, TTS and auto-play signals from
 * the view's publishers. observeData runs one detail load and relays it through a BehaviorSubject,
 * so the detail, you-may-like, around-the-web and micro-app pipelines all share a single load.
 * onResume marks the view model in focus and then sends analytics, because sendAnalytics reports
 * only for a loaded screen that is in focus. onPause clears the focus and the isAnalyticsSent
 * flag, so each new resume reports the screen once more. Every subscription goes through
 * addDisposable so the base controller holds it.
 */
package com.fentatro.dorlavia.viewcontroller.articleshow;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowUtils;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.NextItemInformation;
import com.fentatro.dorlavia.entity.articleShow.NextItemInformationType;
import com.fentatro.dorlavia.entity.articleShow.detailutil.DetailStringUtils;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleDisplayResponse;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleVisibility;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleBbcEventItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleDmpItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAScreenEventItem;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TTSAutoPlayGateway;
import com.fentatro.dorlavia.gateway.scopes.ShareVisibility;
import com.fentatro.dorlavia.gateway.scopes.TitleVisibility;
import com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader.MicroAppLoader;
import com.fentatro.dorlavia.interactor.articleshow.aroundtheweb.AroundTheWebLoader;
import com.fentatro.dorlavia.interactor.articleshow.load.ArticleDetailLoader;
import com.fentatro.dorlavia.interactor.articleshow.nextItemInformation.NextItemInformationInteractor;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.interactor.articleshow.youMayLike.YouMayLikeLoader;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowPresenter;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowViewModel;
import com.fentatro.dorlavia.presenter.articleShow.ScreenState;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ItemVisibilityPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockClickPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleItemVisibilityPublisher;
import com.fentatro.dorlavia.viewcontroller.BaseController;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

public class ArticleShowController extends BaseController<ArticleShowViewModel> {

  private final ArticleShowPresenter articleShowPresenter;
  private final ArticleDetailLoader articleDetailLoader;
  private final YouMayLikeLoader youMayLikeLoader;
  private final AroundTheWebLoader aroundTheWebLoader;
  private final TTSEventState ttsEventState;
  private final NextItemInformationInteractor nextItemInformationInteractor;
  private final TitleItemVisibilityPublisher titleBlockVisibilityPublisher;
  private final ItemVisibilityPublisher shareBlockVisibilityPublisher;
  private final ArticleShowNavigation articleShowNavigation;
  private final ArticleShowEventsDetail articleShowEventsDetail;
  private final AdsGateway adsGateway;
  private final TTSAutoPlayGateway ttsAutoPlayGateway;
  private final ArticleSwipeGateway articleSwipeGateway;
  private final RetryBlockClickPublisher retryBlockClickPublisher;
  private final MicroAppLoader microAppLoader;
  /**
   * Guards sendAnalytics so the screen events go out at most once per focus period; it is set
   * after a report and cleared in onPause.
   */
  private boolean isAnalyticsSent;

  /**
   * Holds the current auto-play command observer so that onPause, or the observer itself, can
   * dispose it. It is null until observeTTSAutoPlayCommand first runs.
   */
  private DisposableOnNextObserver<Boolean> ttsAutoPlayDisposableObsever;

  public ArticleShowController(
      LoadDetailParameters loadDetailParameters,
      ArticleShowPresenter articleShowPresenter,
      ArticleShowViewModel articleShowViewModel,
      ArticleDetailLoader articleDetailLoader,
      YouMayLikeLoader youMayLikeLoader,
      AroundTheWebLoader aroundTheWebLoader,
      NextItemInformationInteractor nextItemInformationInteractor,
      TTSEventState ttsEventState,
      ConnectionManager connectionManager,
      @TitleVisibility TitleItemVisibilityPublisher titleBlockVisibilityPublisher,
      @ShareVisibility ItemVisibilityPublisher shareBlockVisibilityPublisher,
      RetryBlockClickPublisher retryBlockClickPublisher,
      ArticleShowNavigation articleShowNavigation,
      AdsGateway adsGateway,
      ArticleSwipeGateway articleSwipeGateway,
      TTSAutoPlayGateway ttsAutoPlayGateway,
      ArticleShowEventsDetail articleShowEventsDetail,
      MicroAppLoader microAppLoader) {
    // The parameters passed to the base class come back through getArgs(), which the methods below
    // cast to LoadDetailParameters.
    super(loadDetailParameters, articleShowViewModel, connectionManager);
    this.articleShowPresenter = articleShowPresenter;
    this.articleDetailLoader = articleDetailLoader;
    this.youMayLikeLoader = youMayLikeLoader;
    this.aroundTheWebLoader = aroundTheWebLoader;
    this.ttsEventState = ttsEventState;
    this.nextItemInformationInteractor = nextItemInformationInteractor;
    this.titleBlockVisibilityPublisher = titleBlockVisibilityPublisher;
    this.shareBlockVisibilityPublisher = shareBlockVisibilityPublisher;
    this.articleShowNavigation = articleShowNavigation;
    this.articleShowEventsDetail = articleShowEventsDetail;
    this.adsGateway = adsGateway;
    this.ttsAutoPlayGateway = ttsAutoPlayGateway;
    this.articleSwipeGateway = articleSwipeGateway;
    this.retryBlockClickPublisher = retryBlockClickPublisher;
    this.microAppLoader = microAppLoader;
    isAnalyticsSent = false;
  }

  /**
   * The section name prefers the English name when one is present (see
   * getSectionNameForAnalytics), while the screen path passed in is used unchanged as the
   * analytics text.
   */
  private ArticleGAScreenEventItem createGAEventItem(
      String mScreenPath, PublicationInformation publicationInformation,
      LoadDetailParameters loadDetailParameters) {
    return ArticleGAScreenEventItem.builder()
        .setAnalyticsText(mScreenPath)
        .setSectionName(getSectionNameForAnalytics(loadDetailParameters))
        .setArticleShowType(loadDetailParameters.getArticleShowType())
        .setPublicationInformation(publicationInformation)
        .build();
  }

  private void disposeTTSAutoPlayCommandObserver() {
    // The null check covers an onPause that comes before any onResume has created the observer.
    if (ttsAutoPlayDisposableObsever != null) {
      ttsAutoPlayDisposableObsever.dispose();
    }
  }

  private void handleTTSIconClicks(TTSState ttsState, LoadDetailParameters loadDetailParameters) {
    // PLAYING toggles to stop, while ENABLED and STOP both start playback. Any other state falls
    // through the switch, so the click does nothing.
    switch (ttsState) {
      case PLAYING:
        stopTTS();
        break;
      case ENABLED:
      case STOP:
        playTTS(loadDetailParameters);
        break;
    }
  }

  /**
   * The label begins with the string passed in; sendGAEventsShareWapp passes its action here. For
   * example, "Whatsapp" and the title "T" give "Whatsapp-Article-T".
   */
  private ArticleGAEventItem getArticleGaEventItem(String mScreenPath) {
    String eventName = "Share-" + getPubName();
    String eventAction = "ArticleShare-ArticleStrip";
    String eventLabel =
        mScreenPath + "-" + "Article-" + getViewModel().getItemTitle();
    return ArticleGAEventItem.builder()
        .setEventName(eventName)
        .setEventAction(eventAction)
        .setEventLabel(eventLabel)
        .setPublicationInformation(getViewModel().getPublicationInformation())
        .build();
  }

  private ArticleDmpItem getDmpEventItem(
      PublicationInformation publicationInformation,
      String mScreenPath, boolean isSection, boolean isFromSearch) {
    return ArticleDmpItem.builder()
        .setPublicationInformation(publicationInformation)
        .setAnalyticsText(mScreenPath)
        .setIsFromSearch(isFromSearch)
        .setIsSection(isSection)
        .build();
  }

  private ArticleGAEventItem getArticleGaEventItemDetailLoadFail() {
    return ArticleGAEventItem.builder()
        .setEventName("DetailLoadIssue")
        .setPublicationInformation(getViewModel().getPublicationInformation())
        .build();
  }

  private ArticleGAEventItem getGaTapTTS(String eventAction) {
    String eventNamePrefix = getTTSLabel();
    String eventName = "TTS-ArticleShow";
    // The prefix already ends in a dash, so a playing state with section "News" and title "T"
    // gives "TTS-ON-News-T".
    String eventLabel = eventNamePrefix + getViewModel().getSectionName() +
        "-" + getViewModel().getItemTitle();
    return ArticleGAEventItem.builder()
        .setEventAction(eventAction)
        .setEventName(eventName)
        .setEventLabel(eventLabel)
        .setPublicationInformation(getViewModel().getPublicationInformation())
        .build();
  }

  private HashMap<Integer, String> getIntegerStringHashMap(
      LoadDetailParameters loadDetailParameters, String mScreenPath) {
    HashMap<Integer, String> data = new HashMap<>();
    data.put(0, mScreenPath);
    if (!DetailStringUtils.isEmpty(loadDetailParameters.getCtrLabel())) {
      data.put(1, loadDetailParameters.getCtrLabel());
    }
    return data;
  }

  private String getLanguageNameOfArticle(PublicationInformation pubInfo) {
    String lang = pubInfo.getLanguageNameForId();
    PublicationInformation pubs = pubInfo.getSubPublicationInformation();

    PublicationInformation subPublicationInformation = pubs;
    if (subPublicationInformation != null) {
      if (!DetailStringUtils.isEmpty(subPublicationInformation.getLanguageNameForId())) {
        lang = subPublicationInformation.getLanguageNameForId();
      }
    }
    return lang;
  }

  private String getPubName() {
    return getViewModel().getPublicationInformation().getPublicationName();
  }

  private String getScreenPath(ArticleShowViewModel viewModel,
      LoadDetailParameters dataValue, String mScreenPath) {
    // Appends the title and the article id, so "Home/News/Story" with title "T" and id "42"
    // becomes "Home/News/Story/T/42". A non-empty position "3" then adds "/Pos=3".
    mScreenPath =
        mScreenPath + "/" + viewModel.getItemTitle() + "/" + viewModel
            .getArticleId();
    if (!DetailStringUtils.isEmpty(dataValue.getArticlePosition())) {
      mScreenPath = mScreenPath + "/Pos=" +
          dataValue.getArticlePosition();
    }
    return mScreenPath;
  }

  private String getScreenPathName(LoadDetailParameters loadDetailParameters) {
    String mScreenPath;
    String sectionName = loadDetailParameters.getSectionName();
    // The horoscope-widget flag replaces the section name, but this only matters when no explicit
    // screen path is given.
    if (loadDetailParameters.getIsFromHoroscopeWidget()) {
      sectionName = "AstroWidget";
    }
    mScreenPath = loadDetailParameters.getScreenPath();
    // An explicit screen path wins unchanged. Otherwise the path is "Home", or "Home/News" when
    // the section is "News", or "Home/AstroWidget" for the widget.
    if (DetailStringUtils.isEmpty(mScreenPath)) {
      mScreenPath = "Home";
      if (!DetailStringUtils.isEmpty(sectionName)) {
        mScreenPath += "/" + sectionName;
      }
    }
    return mScreenPath;
  }

  private String getSectionNameForAnalytics(LoadDetailParameters loadDetailParameters) {
    // Falls back to the plain section name when the English name is null or empty. The fallback
    // itself may still be null.
    if (loadDetailParameters.getSectionNameEng() != null &&
        !loadDetailParameters.getSectionNameEng().isEmpty()) {
      return loadDetailParameters.getSectionNameEng();
    }
    return loadDetailParameters.getSectionName();
  }

  /**
   * A null TTS state, which a switch on an enum cannot take, yields "TTS-OFF-". Only
   * PLAYING yields "TTS-ON-", and every other state yields "TTS-OFF-".
   */
  private String getTTSLabel() {
    TTSState ttsState = getViewModel().observeTtsStateBehaviorSubject().getValue();
    String ttsEventLabel = "TTS-OFF-";
    if (ttsState == null) {
      return ttsEventLabel;
    }
    switch (ttsState) {
      case PLAYING:
        ttsEventLabel = "TTS-ON-";
        break;
    }
    return ttsEventLabel;
  }

  private void observeAroundTheWeb(Observable<ResponseModel<ArticleDisplayResponse>> mainObservable) {
    // The around-the-web loader builds on the shared detail observable, so it starts from the same
    // response as the main detail.
    addDisposable(articleShowPresenter.subscribeAroundTheWebResponse(getViewModel(),
        aroundTheWebLoader.loadAroundTheWeb(mainObservable)));
  }

  private void observeData() {
    LoadDetailParameters loadDetailParameters = (LoadDetailParameters) getArgs();
    // Each call starts a new load. observeRetryClick calls this again on every retry click.
    Observable<ResponseModel<ArticleDisplayResponse>> loadDetail = articleDetailLoader
        .loadDetail(loadDetailParameters);
    // The subject relays the single detail load to four consumers. Because a BehaviorSubject
    // replays its latest item, consumers that subscribe after the load has emitted still get the
    // response. An error is replayed to later consumers in the same way.
    BehaviorSubject<ResponseModel<ArticleDisplayResponse>> articleDetailSubject =
        BehaviorSubject.create();
    // Subscribing the load to the subject first, and the consumers afterwards, is safe only
    // because of that replay.
    addDisposable(loadDetail.subscribe(articleDetailSubject::onNext, articleDetailSubject::onError,
        articleDetailSubject::onComplete));
    addDisposable(articleShowPresenter.subscribeDetailResponse(
        getViewModel(), articleDetailSubject, loadDetailParameters));
    observeYouMayLikeData(articleDetailSubject);
    observeAroundTheWeb(articleDetailSubject);
    observeMicroApp(articleDetailSubject);
  }

  private void observeMicroApp(Observable<ResponseModel<ArticleDisplayResponse>> mainObservable) {
    List<ArticleDetailItemController> items = getViewModel().observeMicroApp().getValue();
    // Micro-app items are loaded only while the view model has none. On a retry after they were
    // filled, the existing items are kept and no new micro-app request is made.
    if (items == null || items.isEmpty()) {
      LoadDetailParameters loadDetailParameters = (LoadDetailParameters) getArgs();
      PublicationInformation publicationInformation = loadDetailParameters.
          getPublicationInformation();
      addDisposable(articleShowPresenter.subscribeMicroApp(getViewModel(),
          microAppLoader.loadMicroApp(mainObservable), publicationInformation));
    }
  }

  private void observeRetryClick() {
    // Every click emission reruns the whole observeData pipeline, including a fresh detail load.
    addDisposable(retryBlockClickPublisher.observeRetryClick().subscribeWith(
        new DisposableOnNextObserver<Boolean>() {
          @Override
          public void onNext(Boolean clicked) {
            observeData();
          }
        }));
  }

  private void observeTTSAutoPlayCommand() {
    // Only the first auto-play command is handled; the observer disposes itself afterwards.
    ttsAutoPlayDisposableObsever = new DisposableOnNextObserver<Boolean>() {
      @Override
      public void onNext(Boolean autoPlay) {
        // The value is unboxed here, so the presenter either starts TTS playback or records that
        // it must not.
        if (autoPlay) {
          articleShowPresenter.autoPlayTTS(getViewModel());
        } else {
          articleShowPresenter.doNotAutoPlayTTS(getViewModel());
        }
        disposeTTSAutoPlayCommandObserver();
      }
    };
    // A new observer is created on each resume. The field always refers to the latest one, which
    // is the one onPause disposes.
    addDisposable(ttsAutoPlayGateway.getTtsAutoPlay().subscribeWith(ttsAutoPlayDisposableObsever));
  }

  private void observeTitleBlockVisibility() {
    addDisposable(titleBlockVisibilityPublisher.observeVisibility().subscribeWith(
        new DisposableOnNextObserver<ArticleTitleVisibility>() {
          @Override
          public void onNext(ArticleTitleVisibility item) {
            // The title block's visibility drives the top play bar, and the header title gets the
            // inverse flag.
            processTitleBlockVisiblity(item.isVisible());
            updateArticleHeaderItemTitleObject(item);
          }
        }));

  }

  private void observeVolleyErrorLogSent() {
    addDisposable(getViewModel().observeVolleyErrorLogSentState().subscribeWith(
        new DisposableOnNextObserver<Boolean>() {
          @Override
          public void onNext(Boolean isSent) {
            // A failed-load event is sent only when the error log is marked sent and the screen is
            // in focus, so hidden pages don't report.
            if (isSent) {
              if (getViewModel().isInFocus()) {
                sendDetailLoadFailEvent();
              }
            }
          }
        }));
  }

  private void observeYouMayLikeData(Observable<ResponseModel<ArticleDisplayResponse>> mainObservable) {
    List<ArticleDetailItemController> items = getViewModel().observeYouMayLikeData().getValue();
    // As with micro-apps, you-may-like data is requested only while the view model holds no items,
    // so a retry keeps an already filled list.
    if (items == null || items.isEmpty()) {
      addDisposable(articleShowPresenter.subscribeYouMayLikeResponse(getViewModel(),
          youMayLikeLoader.loadYouMayLikeData(mainObservable)));
    }
  }

  private void observerShareBlockVisibility() {
    addDisposable(shareBlockVisibilityPublisher.observeVisibility().subscribeWith(
        new DisposableOnNextObserver<Boolean>() {
          @Override
          public void onNext(Boolean isVisible) {
            // Only a true value does anything. Each visible emission loads the next item again and
            // adds another prompt subscription.
            processShareBlockVisibility(isVisible);
          }
        }));
  }

  private void observerTTSState() {
    LoadDetailParameters loadDetailParams = (LoadDetailParameters) getArgs();
    String articleId = loadDetailParams.getArticleID();
    // The TTS event subscription is created first but registered last; both it and the
    // enable-state subscription end up in the disposables.
    Disposable ttsSubscription = articleShowPresenter.subscribeTTSEvents(getViewModel(),
        ttsEventState.ttsEventObserver(), articleId);
    // The same language code decides whether TTS is enabled and is also passed to the presenter
    // with that state.
    int langCode = ArticleShowUtils.getLangCode(loadDetailParams.getPublicationInformation());
    addDisposable(articleShowPresenter.subscribeTTSEnableState(getViewModel(),
        ttsEventState.isTTSEnabled(langCode), langCode));
    addDisposable(ttsSubscription);
  }

  private void pauseTTSPlayback() {
    // Stops playback only if it is running, so a back press on a silent screen sends no stop
    // command.
    if (getViewModel().observeTtsStateBehaviorSubject().getValue() == TTSState.PLAYING) {
      stopTTS();
    }
  }

  private void playTTS(LoadDetailParameters loadDetailParameters) {
    ttsEventState.playTTS(loadDetailParameters);
  }

  private void processShareBlockVisibility(Boolean isVisible) {
    if (isVisible) {
      addDisposable(articleShowPresenter.showNextArticlePrompt(getViewModel(),
          nextItemInformationInteractor.loadNextItem()));
    }
  }

  private void processTitleBlockVisiblity(Boolean item) {
      // A visible title block hides the top play bar; when the title scrolls away, the bar is
      // shown.
      if (item) {
          articleShowPresenter.hideTopPlayBar(getViewModel());
      } else {
          articleShowPresenter.showTopPlayBar(getViewModel());
      }
  }

  private void sendApsalarEvents() {
    // Sends nothing until the screen state is LOADED. Whenever a sub-publication exists, its
    // language replaces the main one.
    if (ScreenState.LOADED.equals(getViewModel().getScreenState())) {
      PublicationInformation langPub = getViewModel().getPublicationInformation();
      String lang = langPub.getLanguageNameForId();
      PublicationInformation pubs = langPub.getSubPublicationInformation();
      if (pubs != null) {
        lang = pubs.getLanguageNameForId();
      }
      LoadDetailParameters loadDetailParameters = (LoadDetailParameters) getArgs();
      // The section name and id are joined with no separator. For example, language "English",
      // section "News" and id "12" give "English.article.read.News12". A second, fixed event is
      // sent with it.
      articleShowEventsDetail.apsalarTrackEvent(lang + ".article.read."
          + loadDetailParameters.getSectionName() +
          loadDetailParameters.getSectionId());
      articleShowEventsDetail.apsalarTrackEvent("all.article.read");
    }
  }

  private void sendBBCTrackingHit() {
    ArticleShowViewModel viewModel = getViewModel();
    // Sends the hit only when both the tracking code and the tracking URL are non-empty. The
    // method is called only from sendAnalytics, so it runs at most once per focus period.
    if (!(DetailStringUtils.isEmpty(viewModel.getTrackingCode())) &&
        !(DetailStringUtils.isEmpty(viewModel.getTrackingUrl()))) {
      ArticleBbcEventItem bbcEventItem = ArticleBbcEventItem.builder()
          .setArticleItemTitle(viewModel.getItemTitle())
          .setTrackingCode(viewModel.getTrackingCode())
          .setTrackingUrl(viewModel.getTrackingUrl())
          .setPublicationInformation(viewModel.getPublicationInformation()).build();
      articleShowEventsDetail.bbcTrackScreenEvent(bbcEventItem);
    }
  }

  private void sendDetailLoadFailEvent() {
    articleShowEventsDetail.gaArticleDetailLoadFailedEvent(
        getArticleGaEventItemDetailLoadFail(),
        getViewModel().getScreenPath(), getViewModel().getLoadErrorException());
  }

  private void stopTTS() {
    ttsEventState.stopTTS();
  }

  private void updateArticleHeaderItemTitleObject(ArticleTitleVisibility articleTitleVisibility) {
    // Builds a new item with the same title object but the opposite flag, so a visible title block
    // makes the header title hidden and the reverse.
    ArticleTitleVisibility articleTitleVisibilityCpy = ArticleTitleVisibility.builder()
        .setArticleTitleItem(articleTitleVisibility.getArticleTitleItem())
        .setVisible(!articleTitleVisibility.isVisible())
        .build();
    articleShowPresenter
        .setArticleTitleVisibilityBehaviorSubject(getViewModel(), articleTitleVisibilityCpy);
  }

  public void doNotAutoPlayNext() {
    ttsAutoPlayGateway.doNotAutoPlayNext();
  }

  @Override
  protected void fetchData() {
    // Loading always goes through observeData, the same path a retry click uses.
    observeData();
  }

  public ArticleShowEventsDetail getArticleShowEventsDetail() {
    return articleShowEventsDetail;
  }

  public ArticleShowNavigation getArticleShowNavigation() {
    return articleShowNavigation;
  }

  public void handleEventsTTSTap(String action) {
    getArticleShowEventsDetail().gaTrackEvent(getGaTapTTS(action));
  }

  public void handleTTSClick(LoadDetailParameters loadDetailParameters) {
    // A click before any TTS state has been published is ignored.
    TTSState ttsState = getViewModel().observeTtsStateBehaviorSubject().getValue();
    if (ttsState != null) {
      handleTTSIconClicks(ttsState, loadDetailParameters);
    }
  }

  public void hideNextArticleInfo() {
    articleShowPresenter.hideNextArticleInfo(getViewModel());
  }

  public void nextItemInformationClick() {
    NextItemInformation nextItemInformation =
        getViewModel().observeNextItemInformationSubject().getValue().getNextItemInformation();
    if (nextItemInformation != null) {
      // For a TTS-type next item, auto-play is requested before the swipe is issued.
      if (nextItemInformation.getNextItemInformationType() == NextItemInformationType.TTS) {
        ttsAutoPlayGateway.autoPlayNext();
      }
      articleSwipeGateway.swipeToNext(true);
    }
  }

  @Override
  public void onBackPressed() {
    // Playback is stopped before the base class handles the back press.
    pauseTTSPlayback();
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    // The base teardown runs first, and the TTS event state is disposed after it.
    super.onDestroy();
    ttsEventState.dispose();
  }

  @Override
  public void onPause() {
    // Disposing the auto-play observer here means a command that arrives while the screen is
    // paused is not handled.
    disposeTTSAutoPlayCommandObserver();
      articleShowPresenter.setOutOfFocus(getViewModel());
      // Clearing the flag lets the next onResume report the screen again.
      isAnalyticsSent = false;
      super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
      // Focus must be set before sendAnalytics and the error-log observer run, because both check
      // isInFocus.
      articleShowPresenter.setInFocus(getViewModel());
    observeVolleyErrorLogSent();
    sendAnalytics();
    sendApsalarEvents();
    observeTitleBlockVisibility();
    observerShareBlockVisibility();
    observerTTSState();
    observeRetryClick();
    observeTTSAutoPlayCommand();
    startReading();
  }

  @Override
  public void onStop() {
    // Resets the next-article dialog's visibility before the base stop.
    articleShowPresenter.resetNextArticleDialogVisibility(getViewModel());
    super.onStop();
  }

  public void sendAnalytics() {
    ArticleShowViewModel viewModel = getViewModel();
    if (isAnalyticsSent) {
      return;
    }
    // Both conditions are needed. If the content loads while the screen is out of focus, nothing
    // is sent and the flag stays false, so a later resume can report it.
    if (ScreenState.LOADED.equals(viewModel.getScreenState()) && viewModel.isInFocus()) {
      LoadDetailParameters dataValue = (LoadDetailParameters) getArgs();
      PublicationInformation publicationInformation = viewModel.getPublicationInformation();
      String mScreenPath = getScreenPathName(dataValue);
      String cityName = dataValue.getLocalCityInformation();
      // A non-empty city name extends the base path, for example "Home/News/CITYLOCAL=Pune". Every
      // path below, including the section path, then contains it.
      if (!DetailStringUtils.isEmpty(cityName)) {
        mScreenPath += "/CITYLOCAL=" + cityName;
      }
      String mScreenPathFinal = "";
      // The GA type text, when present, is the last segment. Otherwise the article show type is
      // used, so "Home/News" becomes "Home/News/" followed by that type.
      if (dataValue.getGaTypeText() != null) {
        mScreenPathFinal = mScreenPath + "/" + dataValue.getGaTypeText();
      } else {
        mScreenPathFinal = mScreenPath + "/" + dataValue.getArticleShowType();
      }
      String genre = viewModel.getGenre();
      // The section path starts from the base path without the type segment and appends the genre
      // only when one is set.
      String mScreenPathSection = mScreenPath;
      if (!DetailStringUtils.isEmpty(genre)) {
        mScreenPathSection += ("/" + genre);
      }
      String language = publicationInformation.getLanguageNameForId();
      String screenPath = getScreenPath(viewModel, dataValue, mScreenPathFinal);
      // The GA screen event adds the title, id and position (getScreenPath). The other screen
      // event adds only the title to the same typed path.
      articleShowEventsDetail
          .gaTrackScreenEvent(createGAEventItem(screenPath, publicationInformation, dataValue));
      articleShowEventsDetail
          .appseeTrackScreenEvent(mScreenPathFinal + "/" + viewModel.getItemTitle());
      boolean isFromSearch = dataValue.getIsFromSearch();
      articleShowEventsDetail.dmpTrackEvent(getDmpEventItem(publicationInformation,
          mScreenPathSection, false, isFromSearch));
      // A second DMP event with a "lang:" prefix is sent only when the publication has a language
      // name.
      if (!DetailStringUtils.isEmpty(language)) {
        articleShowEventsDetail.dmpTrackEvent(getDmpEventItem(publicationInformation,
            "lang:" + language, false, isFromSearch));
      }
      // The flag is set before the BBC hit, so both the hit and the screen events are limited to
      // once per focus period.
      isAnalyticsSent = true;
      sendBBCTrackingHit();
    }
  }

  public void sendGAEventsShareWapp(String action) {
    getArticleShowEventsDetail().gaTrackEvent(getArticleGaEventItem(action));
  }

  public void sendNextItemGaEvent(NextItemInformationType type, String item) {
  }

  public void setTTSPlaying(boolean isTTSPlaying) {
    // Passes the playing flag straight to the view model.
    getViewModel().markTTSPlayPause(isTTSPlaying);
  }

  public void startReading() {
  }

  public void playTTS() {
    // Plays TTS for the parameters this controller was built with, unlike handleTTSClick, which
    // takes them from the caller.
    playTTS((LoadDetailParameters) getArgs());
  }
}
