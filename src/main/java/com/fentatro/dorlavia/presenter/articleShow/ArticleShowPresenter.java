/*
 * Turns the Rx streams of an article screen into updates on an ArticleShowViewModel: article
 * detail, bookmarks, you-may-like, around-the-web, micro-app, text-to-speech and next-article
 * data. Each subscribe method attaches a DisposableOnNextObserver whose onNext goes through a
 * static route method to a private process method. The observer is returned so the caller can
 * dispose it. Content lists are built by turning each ArticleElementItem into an item controller
 * from the injected factory map. The detail stream first shows a loading placeholder, is capped at
 * 30 seconds, turns errors into failed responses and is applied only once the busy gateway reports
 * the view free.
 */
package com.fentatro.dorlavia.presenter.articleShow;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.LocationException;
import com.fentatro.dorlavia.entity.articleShow.NextItemInformation;
import com.fentatro.dorlavia.entity.articleShow.aroundtheweb.AroundTheWebResponse;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkResponse;
import com.fentatro.dorlavia.entity.articleShow.detailutil.DetailStringUtils;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleDisplayResponse;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleErrorState;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleVisibility;
import com.fentatro.dorlavia.entity.articleShow.display.EmptyArticleItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.entity.articleShow.microapp.ItemVisible;
import com.fentatro.dorlavia.entity.articleShow.microapp.MicroAppResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEnableStateResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEvents;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponse;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponseWithPosition;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.NewsReadGateway;
import com.fentatro.dorlavia.gateway.ViewBusyGateway;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.presenter.detail.base.ScreenPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A class that observes the results of an observable and peform an action in the @ArticleShowViewModel
 */
public class ArticleShowPresenter extends ScreenPresenter {
  private final ArticleShowNavigation articleShowNavigation;
  /**
   * Keyed by element type; a type with no entry falls back to the DEFAULT_ITEM_CONTROLLER entry,
   * so that key must be present whenever unmapped types can arrive.
   */
  private final Map<ArticleElementType, IArticleDetailItemControllerFactory> itemFactory;
  /**
   * Defers applying detail responses until the view is free; see
   * processArticleDisplayResponseWhenViewIsIdle.
   */
  private final ViewBusyGateway viewBusyGateway;
  /**
   * Marks an article as read when the screen gains focus.
   */
  private final NewsReadGateway newsReadGateway;
  /**
   * Receives the GA event sent when loading you-may-like fails.
   */
  private final ArticleShowEventsDetail articleShowEventsDetail;

  public ArticleShowPresenter(ArticleShowNavigation articleShowNavigation,
      Map<ArticleElementType, IArticleDetailItemControllerFactory> itemFactory,
      ViewBusyGateway viewBusyGateway,
      NewsReadGateway newsReadGateway,
      ArticleShowEventsDetail articleShowEventsDetail) {
    this.articleShowNavigation = articleShowNavigation;
    this.itemFactory = itemFactory;
    this.viewBusyGateway = viewBusyGateway;
    this.newsReadGateway = newsReadGateway;
    this.articleShowEventsDetail = articleShowEventsDetail;
  }


  /**
   * Applies every bookmark emission for as long as the subscription lives; the returned observer
   * is the handle the caller disposes to stop it.
   */
  public Disposable subscribeBookMarkState(final ArticleShowViewModel articleShowViewModel,
      Observable<BookmarkResponse> bookMarkResponseObservable) {
    final DisposableOnNextObserver<BookmarkResponse> onNextObserver =
        new DisposableOnNextObserver<BookmarkResponse>() {
          @Override
          public void onNext(final BookmarkResponse response) {
            routeBookMarkResponse(ArticleShowPresenter.this, articleShowViewModel, response);
          }
        };
    bookMarkResponseObservable.subscribe(onNextObserver);
    return onNextObserver;
  }

  public Disposable subscribeDetailResponse(
      final ArticleShowViewModel articleShowViewModel,
      Observable<ResponseModel<ArticleDisplayResponse>> detailResponseObservable,
      final LoadDetailParameters loadDetailParameters) {
    // Runs before subscribing, so the placeholder is set before any response can arrive; on an
    // already LOADED screen this only updates the publication information.
    showLoadingState(articleShowViewModel, loadDetailParameters);

    final DisposableOnNextObserver<ResponseModel<ArticleDisplayResponse>> onNextObserver =
        new DisposableOnNextObserver<ResponseModel<ArticleDisplayResponse>>() {
          @Override
          public void onNext(final ResponseModel<ArticleDisplayResponse> displayResponseModel) {
            routeArticleDisplayResponseWhenViewIsIdle(ArticleShowPresenter.this, articleShowViewModel,
                displayResponseModel, loadDetailParameters);
          }
        };
    // If the source emits nothing for 30 seconds, first item or between items, it errors with a
    // timeout. onErrorReturn turns that or any other error into one failed ResponseModel, so the
    // observer sees a failed response rather than an error, and the stream then completes.
    Observable<ResponseModel<ArticleDisplayResponse>> timeLimitedObservable =
        detailResponseObservable.timeout(30, TimeUnit.SECONDS)
            .onErrorReturn(new Function<Throwable, ResponseModel<ArticleDisplayResponse>>() {
              @Override
              public ResponseModel<ArticleDisplayResponse> apply(Throwable throwable) throws Exception {
                // The original throwable is passed on, so the error view and the stored load
                // exception see the real cause.
                return ResponseModel.createResponse(false, null,
                    throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
              }
            });
    // Only the time-limited stream is subscribed, so the timeout and error conversion always apply
    // to detail responses.
    timeLimitedObservable.subscribe(onNextObserver);
    return onNextObserver;
  }

  /**
   * Handles only the first micro-app emission, because the observer disposes itself right after
   * routing it.
   */
  public Disposable subscribeMicroApp(final ArticleShowViewModel articleShowViewModel,
      Observable<ItemVisible<MicroAppResponse>> microAppResponseObservable,
      final PublicationInformation publicationInformation) {
    final DisposableOnNextObserver<ItemVisible<MicroAppResponse>> onNextObserver =
        new DisposableOnNextObserver<ItemVisible<MicroAppResponse>>() {
          @Override
          public void onNext(ItemVisible<MicroAppResponse> itemVisible) {
            routeMicroAppResponse(ArticleShowPresenter.this, articleShowViewModel, itemVisible,
                publicationInformation);
            // Disposing inside onNext stops later emissions from being routed.
            dispose();
          }
        };
    microAppResponseObservable.subscribe(onNextObserver);
    return onNextObserver;
  }


  /**
   * One-shot like the micro-app subscription: only the first you-may-like response is routed
   * before the observer disposes itself.
   */
  public Disposable subscribeYouMayLikeResponse(
      final ArticleShowViewModel articleShowViewModel,
      Observable<ResponseModel<YouMayLikeResponse>> youMayLikeResponseObservable) {
    final DisposableOnNextObserver<ResponseModel<YouMayLikeResponse>> onNextObserver =
        new DisposableOnNextObserver<ResponseModel<YouMayLikeResponse>>() {
          @Override
          public void onNext(ResponseModel<YouMayLikeResponse> youMayLikeResponse) {
            routeYouMayLikeResponse(ArticleShowPresenter.this, articleShowViewModel, youMayLikeResponse);
            dispose();
          }
        };
    youMayLikeResponseObservable.subscribe(onNextObserver);
    return onNextObserver;
  }

  /**
   * The static route methods take the presenter explicitly and only forward to the matching
   * private process method; the anonymous observers call them with ArticleShowPresenter.this.
   */
  static void routeAroundTheWebResponse(ArticleShowPresenter articleShowPresenter,
      ArticleShowViewModel articleShowViewModel, ResponseModel<AroundTheWebResponse> aroundTheWebResponse) {
    articleShowPresenter.processAroundTheWebResponse(articleShowViewModel, aroundTheWebResponse);
  }

  static void routeTTSEvents(ArticleShowPresenter articleShowPresenter, TTSEvents ttsEvents,
      ArticleShowViewModel articleShowViewModel, String articleId) {
    articleShowPresenter.processTTSEvents(ttsEvents, articleShowViewModel, articleId);
  }

  static void routeArticleDisplayResponse(ArticleShowPresenter articleShowPresenter,
      ArticleShowViewModel articleShowViewModel,
      ResponseModel<ArticleDisplayResponse> displayResponseModel,
      LoadDetailParameters loadDetailParameters) {
    articleShowPresenter
        .processArticleDisplayResponse(articleShowViewModel, displayResponseModel,
            loadDetailParameters);
  }

  static void routeYouMayLikeResponse(ArticleShowPresenter articleShowPresenter,
      ArticleShowViewModel articleShowViewModel,
      ResponseModel<YouMayLikeResponse> youMayLikeResponse) {
    articleShowPresenter
        .processYouMayLikeResponse(articleShowViewModel, youMayLikeResponse);
  }

  static void routeMicroAppResponse(
      ArticleShowPresenter articleShowPresenter,
      ArticleShowViewModel articleShowViewModel,
      ItemVisible<MicroAppResponse> itemVisible,
      PublicationInformation publicationInformation) {
    articleShowPresenter
        .processsMicroAppResponse(articleShowViewModel, itemVisible,
            publicationInformation);
  }

  static void routeBookMarkResponse(
      ArticleShowPresenter articleShowPresenter,
      ArticleShowViewModel articleShowViewModel, BookmarkResponse response) {

    articleShowPresenter
        .processBookMark(articleShowViewModel, response);
  }

  /**
   * Entry point from the detail observer; the work is handed to the busy gateway instead of being
   * done inside onNext.
   */
  static void routeArticleDisplayResponseWhenViewIsIdle(
      ArticleShowPresenter articleShowPresenter,
      ArticleShowViewModel articleShowViewModel,
      ResponseModel<ArticleDisplayResponse> displayResponseModel,
      LoadDetailParameters loadDetailParameters) {
    articleShowPresenter
        .processArticleDisplayResponseWhenViewIsIdle(articleShowViewModel, displayResponseModel,
            loadDetailParameters);
  }

  private void processArticleDisplayResponseWhenViewIsIdle(
      final ArticleShowViewModel articleShowViewModel,
      final ResponseModel<ArticleDisplayResponse> displayResponseModel,
      final LoadDetailParameters loadDetailParameters) {
    // Queues the update until the view is free; the final response and parameters are captured by
    // the Runnable, which re-enters through routeArticleDisplayResponse.
    viewBusyGateway.postWhenViewFree(new Runnable() {
      @Override
      public void run() {
        routeArticleDisplayResponse(ArticleShowPresenter.this, articleShowViewModel,
            displayResponseModel, loadDetailParameters);
      }
    });
  }


  private void processAroundTheWebResponse(ArticleShowViewModel articleShowViewModel,
      ResponseModel<AroundTheWebResponse> aroundTheWebResponse) {
    // A failed around-the-web response leaves the view model untouched.
    if (aroundTheWebResponse.isSuccess()) {
      articleShowViewModel.setAroundTheWebData(createItemSource(aroundTheWebResponse.getData().getDataList()));
    }
  }

  /**
   * Success replaces the content; failure only shows an error view while the screen is not LOADED,
   * so content already shown is kept when a later response fails.
   */
  private void processArticleDisplayResponse(ArticleShowViewModel articleShowViewModel,
      ResponseModel<ArticleDisplayResponse> displayResponseModel,
      LoadDetailParameters loadDetailParameters) {
    if (displayResponseModel.isSuccess()) {
      ArticleDisplayResponse response = displayResponseModel.getData();
      // Copies tracking and share fields from the response first, then sets the item list and the
      // optional end-of-page ad.
      updateViewModelForGa(articleShowViewModel, response);
      articleShowViewModel.setData(createItemSource(response.getArticleElementItems()));
      processEndOFPageAdResponse(articleShowViewModel, response.getEndOfPageArticleItem());
    } else if (articleShowViewModel.getScreenState() != ScreenState.LOADED) {
      // If not displaying any data already then show an error state
      updateViewModelForLoadErrorGa(articleShowViewModel, loadDetailParameters);
      // A LocationException selects the data-restriction error view; any other failure, including
      // one with a null exception, goes to the generic error view, which also stores the
      // exception.
      if(displayResponseModel.getException()!=null && displayResponseModel.getException() instanceof LocationException)
      {
        showLocationErrorState(articleShowViewModel,loadDetailParameters);
      }
      else {
        showErrorState(articleShowViewModel, displayResponseModel.getException(), loadDetailParameters);
      }
    }
  }

  /**
   * The end-of-page ad is optional; a null item leaves the view model's ad unchanged.
   */
  private void processEndOFPageAdResponse(ArticleShowViewModel articleShowViewModel,
      ArticleElementItem endOfPageItem) {
    if (endOfPageItem != null) {
      articleShowViewModel.setEndOfPAgeAd(createArticleDetailItemController(endOfPageItem));
    }
  }

  private void processTTSEvents(TTSEvents ttsEvents, ArticleShowViewModel articleShowViewModel,
      String articleId) {
    // Reads the current TTS state from the behavior subject; while it has no value yet or is
    // DISABLED, every event is ignored.
    TTSState behaviorSubject = articleShowViewModel.observeTtsStateBehaviorSubject().getValue();
    if (behaviorSubject != null && behaviorSubject != TTSState.DISABLED) {
      // Example: an event with ID "A12" on article "a12" applies that event's state, since the
      // match ignores case; on article "B7" it forces STOP. An event with an empty ID changes
      // nothing unless its own state is STOP.
      if (!ttsEvents.getID().equals("")) {
        // events carrying an ID are matched against this article's ID
        filterTTSEventOnID(ttsEvents, articleShowViewModel, articleId);
      } else if (ttsEvents.getTtsState() == TTSState.STOP) {
        processTTSResponse(articleShowViewModel, TTSState.STOP);
      }
    }
  }

  /**
   * Skips the setter when the state already matches the subject's current value, so repeated
   * events do not push the same state again.
   */
  private void processTTSResponse(ArticleShowViewModel articleShowViewModel, TTSState ttsState) {
    TTSState behavior = articleShowViewModel.observeTtsStateBehaviorSubject().getValue();
    if (behavior != ttsState) {
      articleShowViewModel.setTTSState(ttsState);
    }
  }

  private void processYouMayLikeResponse(ArticleShowViewModel articleShowViewModel,
      ResponseModel<YouMayLikeResponse> youMayLikeResponse) {
    // On failure no item list is set and only the RetryError GA event is reported.
    if (youMayLikeResponse.isSuccess()) {
      articleShowViewModel.setYouMayLikeData(createItemSource(youMayLikeResponse.getData(), articleShowViewModel));
    } else {
      sendYouMayLikeFailEvent(articleShowViewModel);
    }
  }

  private void processsMicroAppResponse(ArticleShowViewModel articleShowViewModel,
      ItemVisible<MicroAppResponse> itemVisible, PublicationInformation publicationInformation) {
    // A result marked not visible is dropped without touching the view model.
    if (itemVisible.isVisible()) {
      articleShowViewModel.setMicroAppData(crateMicroAppArticleShowelement(itemVisible.getItem(), publicationInformation));
    }
  }

  private void processBookMark(ArticleShowViewModel articleShowViewModel, BookmarkResponse response) {
    // The bookmark state is written only when it changes, but the response message is shown for
    // every emission.
    if (articleShowViewModel.getBookMarkState() != response.getBookMarkState()) {
      articleShowViewModel.setBookMarkState(response.getBookMarkState());
    }
    articleShowViewModel.showMessage(response.getMessage());
  }

  private void filterTTSEventOnID(TTSEvents ttsEvents, ArticleShowViewModel articleShowViewModel,
      String articleId) {
    // An event for another article forces STOP here instead of being ignored, so a state change
    // elsewhere stops this article's TTS state.
    if (ttsEvents.getID().equalsIgnoreCase(articleId)) {
      processTTSResponse(articleShowViewModel, ttsEvents.getTtsState());
    } else {
      processTTSResponse(articleShowViewModel, TTSState.STOP);
    }

  }

  /**
   * Stores the failure cause and then swaps the content for a single generic error item.
   */
  private void showErrorState(ArticleShowViewModel articleShowViewModel,
      Exception exception, LoadDetailParameters loadDetailParameters) {
    articleShowViewModel.setLoadErrorException(exception);
    // The flag only moves from false to true here; once set it stays set.
    if (!articleShowViewModel.getVolleyErrorLogSentObserver()) {
      articleShowViewModel.setVolleyErrorLogSentObserverState(true);
    }
    // The error view replaces the list and moves the screen state to FAILED_ERROR.
    articleShowViewModel.setErrorView(createErrorView(loadDetailParameters), ScreenState.FAILED_ERROR);
  }

  private void showLoadingState(ArticleShowViewModel articleShowViewModel,
      LoadDetailParameters loadDetailParameters) {
    List<ArticleDetailItemController> itemControllers;
    // Only a screen with no loaded content gets the shimmer placeholder, so a reload keeps the
    // current article visible.
    if (articleShowViewModel.getScreenState() != ScreenState.LOADED) {
      itemControllers = createShimmerItems(loadDetailParameters);
      articleShowViewModel.setLoadingData(itemControllers);
    }
    // Publication information is set on every load, even when the placeholder is skipped.
    articleShowViewModel.setPublicationInformation(loadDetailParameters.getPublicationInformation());
  }

  /**
   * Fills the GA fields from the request parameters when there is no response data. The title is
   * set only when empty and the URL only when null, so values already present survive; the ID,
   * section, category and screen path are always overwritten.
   */
  private void updateViewModelForLoadErrorGa(ArticleShowViewModel articleShowViewModel,
      LoadDetailParameters loadDetailParameters) {
    articleShowViewModel.setPublicationInformation(loadDetailParameters.getPublicationInformation());
    if (DetailStringUtils.isEmpty(articleShowViewModel.getItemTitle())) {
      articleShowViewModel.setItemTitle(loadDetailParameters.getTitle());
    }
    articleShowViewModel.setArticleId(loadDetailParameters.getArticleID());
    articleShowViewModel.setSectionName(loadDetailParameters.getSectionName());
    // The category is the enum constant name of the requested show type.
    articleShowViewModel.setArticleCategeory(
        loadDetailParameters.getArticleShowType().name());
    if (articleShowViewModel.getArticleUrl() == null) {
      articleShowViewModel.setArticleUrl(loadDetailParameters.getArticleUrl());
    }
    articleShowViewModel.setScreenPath(loadDetailParameters.getScreenPath());
  }

  /**
   * Overwrites every GA field from the response; the category, URLs and screen path come from its
   * share parameter item, so that item must be non-null.
   */
  private void updateViewModelForGa(ArticleShowViewModel articleShowViewModel,
      ArticleDisplayResponse response) {
    articleShowViewModel.setPublicationInformation(response.getPublicationInformation());
    articleShowViewModel.setGenre(response.getGenre());
    articleShowViewModel.setItemTitle(response.getHeadline());
    articleShowViewModel.setArticleId(response.getID());
    articleShowViewModel.setTrackingUrl(response.getTrackingUrl());
    articleShowViewModel.setTrackingCode(response.getTrackingCode());
    articleShowViewModel.setSectionName(response.getSectionName());
    articleShowViewModel.setArticleCategeory(
        response.getArticleShareParamItem().getCategeoryType());
    articleShowViewModel.setArticleUrl(response.getArticleShareParamItem().getDetailUrl());
    articleShowViewModel.setMicronUrl(response.getArticleShareParamItem().getMicronUrl());
    articleShowViewModel.setScreenPath(response.getArticleShareParamItem().getNavigationScreen());
    articleShowViewModel.setWebUrl(response.getWebURl());
  }

  /**
   * Uses FAILED_DATA_RESTRICTION instead of FAILED_ERROR and, unlike showErrorState, stores no
   * exception.
   */
  private void showLocationErrorState(ArticleShowViewModel articleShowViewModel,
                            LoadDetailParameters loadDetailParameters) {
    articleShowViewModel.setErrorView(createLocationErrorView(loadDetailParameters), ScreenState.FAILED_DATA_RESTRICTION);
  }

  /**
   * Rebuilds the micro-app response with the same fields plus the given publication information,
   * then wraps it as a single MICRO_APP element whose language ID is converted with
   * Integer.valueOf.
   */
  private List<ArticleDetailItemController> crateMicroAppArticleShowelement(
      MicroAppResponse microAppResponse, PublicationInformation publicationInformation) {
    ArrayList<ArticleDetailItemController> itemControllers = new ArrayList<>();
    microAppResponse = MicroAppResponse.builder()
        .setTitle(microAppResponse.getTitle())
        .setTitleColor(microAppResponse.getTitleColor())
        .setGradientStartColor(microAppResponse.getGradientStartColor())
        .setGradientEndColor(microAppResponse.getGradientEndColor())
        .setMicroAppItems(microAppResponse.getMicroAppItems())
        .setPublicationInformation(publicationInformation)
        .build();
    itemControllers.add(createArticleDetailItemController(
        ArticleElementItem.createResponse(ArticleElementType.MICRO_APP, microAppResponse,
            Integer.valueOf(publicationInformation.getLanguageID()))));
    return itemControllers;
  }

  /**
   * The placeholder is one LOADING element built from an empty item in the request's language.
   */
  private List<ArticleDetailItemController> createShimmerItems(
      LoadDetailParameters loadDetailParameters) {
    List<ArticleDetailItemController> articleDetailItemControls = new ArrayList<>();
    articleDetailItemControls.add(
        createArticleDetailItemController(
            createEmptyItem(ArticleElementType.LOADING, loadDetailParameters.getLanguageID())));
    return articleDetailItemControls;
  }

  /**
   * Looks up the factory by the item's type and falls back to the DEFAULT_ITEM_CONTROLLER factory;
   * if neither is mapped, the create call throws a NullPointerException.
   */
  private ArticleDetailItemController createArticleDetailItemController(ArticleElementItem item) {
    ArticleElementType articleElementType = item.getType();
    IArticleDetailItemControllerFactory articleDetailItemFactory =
        itemFactory.get(articleElementType);
    if (articleDetailItemFactory == null) {
      articleDetailItemFactory = itemFactory.get(ArticleElementType.DEFAULT_ITEM_CONTROLLER);
    }
    return articleDetailItemFactory.create(item);
  }

  /**
   * Wraps a single ERROR element that carries the load parameters, with the location flag off.
   */
  private List<ArticleDetailItemController> createErrorView(LoadDetailParameters loadDetailParameters) {
    List<ArticleDetailItemController> articleDetailItemController = new ArrayList<>();
    articleDetailItemController.add(
        createArticleDetailItemController(createNormalErrorItem(ArticleElementType.ERROR, loadDetailParameters)));
    return articleDetailItemController;
  }

  private ArticleElementItem createNormalErrorItem(ArticleElementType errorType,
      LoadDetailParameters loadDetailParameters) {
    return ArticleElementItem.createResponse(errorType,
        ArticleErrorState.builder()
            .setLoadDetailParameters(loadDetailParameters)
            .setLocationError(false).build(),
        loadDetailParameters.getLanguageID());
  }

  /**
   * Overload that builds the empty item from the load parameters; the shimmer path uses the
   * language-code overload instead.
   */
  private ArticleElementItem createEmptyItem(ArticleElementType errorType,
      LoadDetailParameters loadDetailParameters) {
    return ArticleElementItem.createResponse(errorType, EmptyArticleItem.createItem(loadDetailParameters),
        loadDetailParameters.getLanguageID());
  }

  /**
   * Same as createNormalErrorItem except for the location flag, which is the only difference
   * between the two error items.
   */
  private ArticleElementItem createLocationErrorItem(ArticleElementType errorType,
                                                   LoadDetailParameters loadDetailParameters) {
    return ArticleElementItem.createResponse(errorType,
            ArticleErrorState.builder()
                    .setLoadDetailParameters(loadDetailParameters)
                    .setLocationError(true).build(),
            loadDetailParameters.getLanguageID());
  }

  private List<ArticleDetailItemController> createLocationErrorView(LoadDetailParameters loadDetailParameters) {
    List<ArticleDetailItemController> articleDetailItemController = new ArrayList<>();
    articleDetailItemController.add(
            createArticleDetailItemController(createLocationErrorItem(ArticleElementType.ERROR, loadDetailParameters)));
    return articleDetailItemController;
  }


  private ArticleElementItem createEmptyItem(ArticleElementType errorType,
      int languageCode) {
    return ArticleElementItem.createResponse(errorType, EmptyArticleItem.createItem(), languageCode);
  }

  /**
   * Maps the elements one to one and keeps their order; an empty list gives an empty result, and a
   * null list throws in the loop.
   */
  private List<ArticleDetailItemController> createItemSource(
      ArrayList<ArticleElementItem> articleElementItems) {
    List<ArticleDetailItemController> articleDetailItemControllers = new ArrayList<>();
    for (ArticleElementItem item : articleElementItems) {
      articleDetailItemControllers.add(createArticleDetailItemController(item));
    }
    return articleDetailItemControllers;
  }

  /**
   * Keeps two counters: one for the index in the full list and one for the index among
   * you-may-like entries only. Only you-may-like entries are rewrapped with both counters and the
   * view model's language code; other entries keep their original item.
   */
  private List<ArticleDetailItemController> createItemSource(
      YouMayLikeResponse youMayLikeResponse, ArticleShowViewModel articleShowViewModel) {
    List<ArticleDetailItemController> articleDetailItemControllers = new ArrayList<>();
    int position = 0;
    int youMayLikePosition = 0;
    // Example: for entries [other, you-may-like, other, you-may-like], the first you-may-like gets
    // position 1 and you-may-like position 0, and the second gets position 3 and you-may-like
    // position 1.
    for (ArticleElementItem item : youMayLikeResponse.getDataList()) {
      if (item.getType() == ArticleElementType.YOU_MAY_LIKE_ITEM) {
        articleDetailItemControllers.add(
            createArticleDetailItemController(ArticleElementItem.createResponse(item.getType(),
                YouMayLikeResponseWithPosition
                        .createResponse(position, youMayLikeResponse, youMayLikePosition),
                Integer.valueOf(articleShowViewModel.getLangCode()))));
        // Advanced only for you-may-like entries.
        youMayLikePosition++;
      } else {
        articleDetailItemControllers.add(createArticleDetailItemController(item));
      }
      // Advanced for every entry, so it always equals the entry's index in the full list.
      position++;
    }
    return articleDetailItemControllers;
  }

  /**
   * Builds the GA event from the view model's publication information with a fixed name, action
   * and label.
   */
  private void sendYouMayLikeFailEvent(ArticleShowViewModel articleShowViewModel) {
    ArticleGAEventItem.Builder builder = ArticleGAEventItem.builder();
    builder.setPublicationInformation(articleShowViewModel.getPublicationInformation());
    builder.setEventName("RetryError");
    builder.setEventAction("blank");
    builder.setEventLabel("Article");
    articleShowEventsDetail.gaTrackEvent(builder.build());
  }

  public void autoPlayTTS(ArticleShowViewModel articleShowViewModel) {
    articleShowViewModel.autoPlayTTS();
  }

  public void doNotAutoPlayTTS(ArticleShowViewModel articleShowViewModel) {
    articleShowViewModel.doNotAutoPlayTTS();
  }

  public void hideNextArticleInfo(ArticleShowViewModel articleShowViewModel) {
    articleShowViewModel.hideNextArticleInfo();
  }

  public void hideTopPlayBar(ArticleShowViewModel articleShowViewModel) {
    articleShowViewModel.hideTopPlayBar();
  }

  public void resetNextArticleDialogVisibility(ArticleShowViewModel articleShowViewModel) {
    articleShowViewModel.resetNextArticlePromptDisplayStatus();
  }

  public void setArticleTitleVisibilityBehaviorSubject(ArticleShowViewModel articleShowViewModel,
      ArticleTitleVisibility articleTitleVisibility) {
    articleShowViewModel.setArticleTitleVisibilityBehaviorSubject(articleTitleVisibility);
  }

  /**
   * Marks the article read using the ID held by the view model, which the display-response and
   * load-error paths set.
   */
  public void setInFocus(ArticleShowViewModel articleShowViewModel) {
    articleShowViewModel.setInfocus();
    newsReadGateway.markNewsAsRead(articleShowViewModel.getArticleId());
  }

  public void setOutOfFocus(ArticleShowViewModel articleShowViewModel) {
    articleShowViewModel.setOutOfFocus();
  }

  /**
   * An emission is applied only when the view model reports that the prompt is not displayed and
   * the response succeeded; failed responses are dropped, and resetNextArticleDialogVisibility
   * resets the displayed status.
   */
  public Disposable showNextArticlePrompt(final ArticleShowViewModel articleShowViewModel,
      Observable<ResponseModel<NextItemInformation>> nextArticleItemObservable) {
    DisposableOnNextObserver<ResponseModel<NextItemInformation>> disposableOnNextObserver =
        new DisposableOnNextObserver<ResponseModel<NextItemInformation>>() {
          @Override
          public void onNext(ResponseModel<NextItemInformation> responseModel) {
            if (!articleShowViewModel.isNextArticlePromptDisplayed()) {
              if (responseModel.isSuccess()) {
                articleShowViewModel.showNextArticlePrompt(responseModel.getData());
              }
            }
          }
        };
    nextArticleItemObservable.subscribe(disposableOnNextObserver);
    return disposableOnNextObserver;
  }

  public void showTopPlayBar(ArticleShowViewModel articleShowViewModel) {
    articleShowViewModel.showTopPlayBar();
  }

  /**
   * Applies every around-the-web emission until disposed, unlike the one-shot micro-app and
   * you-may-like subscriptions.
   */
  public Disposable subscribeAroundTheWebResponse(final ArticleShowViewModel articleShowViewModel,
      Observable<ResponseModel<AroundTheWebResponse>> aroundTheWebResponse) {
    final DisposableOnNextObserver<ResponseModel<AroundTheWebResponse>> onNextObserver =
        new DisposableOnNextObserver<ResponseModel<AroundTheWebResponse>>() {
          @Override
          public void onNext(ResponseModel<AroundTheWebResponse> responseModel) {
            routeAroundTheWebResponse(ArticleShowPresenter.this, articleShowViewModel, responseModel);
          }
        };
    aroundTheWebResponse.subscribe(onNextObserver);
    return onNextObserver;
  }

  /**
   * Example: subscribed with language code 1, a response for language 1 with TTS enabled sets
   * ENABLED, while a response for language 2 is ignored.
   */
  public Disposable subscribeTTSEnableState(final ArticleShowViewModel articleShowViewModel,
      Observable<TTSEnableStateResponse> enableStateResponseObservable, final int languageCode) {
    final DisposableOnNextObserver<TTSEnableStateResponse> onNextObserver =
        new DisposableOnNextObserver<TTSEnableStateResponse>() {
          @Override
          public void onNext(TTSEnableStateResponse ttsEnableStateResponse) {
            if (languageCode == ttsEnableStateResponse.getLanguageCode()) {
              articleShowViewModel.setTTSState(
                  ttsEnableStateResponse.getIsTTSEnabled() ? TTSState.ENABLED : TTSState.DISABLED);
            }
          }
        };
    enableStateResponseObservable.subscribe(onNextObserver);
    return onNextObserver;
  }

  public Disposable subscribeTTSEvents(final ArticleShowViewModel articleShowViewModel,
      Observable<TTSEvents> ttsEventsObservable, final String articleID) {
    final DisposableOnNextObserver<TTSEvents> onNextObserver =
        new DisposableOnNextObserver<TTSEvents>() {
          @Override
          public void onNext(TTSEvents ttsEvents) {
            routeTTSEvents(ArticleShowPresenter.this, ttsEvents, articleShowViewModel, articleID);
          }
        };
    // distinctUntilChanged drops an event equal, by TTSEvents equals, to the one just before it,
    // so the same event repeated in a row is processed once.
    ttsEventsObservable.distinctUntilChanged().subscribe(onNextObserver);
    return onNextObserver;
  }
}
