/*
 * Decides whether to show a bottom prompt and, when it should, fetches its content with a JSON
 * POST request and publishes a DialogResult. loadBreaking and loadSnackBar each submit a request
 * whose parsed response comes back to this object's onResponse or onErrorResponse, which route
 * through handleData to one of two PublishSubjects. The fromBreakingNews flag, set by whichever
 * load method ran last, decides both what content is picked and which subject receives empty
 * results. setSessionCount and setStartTime feed the snack bar path, so they belong before
 * loadSnackBar.
 */
package app.promo;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.BreakingNewsListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.others.BottomSnackBarData;
import com.ixvevel.np.data.model.others.BottomSnackBarParentModel;
import com.ixvevel.np.data.model.others.ContentPromptData;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.BottomPromptStore;
import app.feed.AppUtils;
import app.lifecycle.AppComponent;
import app.logging2.RemoteLogger;
import app.resources2.StringIds;
import app.volley.VolleyRequestHelper;
import network.json.RawJsonPostRequest;

import prompt.ArticleActionSnackbar;
import prompt.BreakingNewsSnackbar;
import prompt.NewsItemSnackbar;
import prompt.PhotoGallerySnackbar;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class BottomSnackBarPresenter
    implements VolleyResponse.ResponseListener<BottomSnackBarParentModel>,
    VolleyResponse.ErrorListener {
  private final int frequency;
  private final Context context;
  private final BottomPromptStore prefs;
  private final Scheduler scheduler;
  private final String title;
  /**
   * Carries breaking-news results; as a PublishSubject it passes on only results emitted after a
   * subscriber has attached.
   */
  private final PublishSubject<DialogResult> breakingSubject = PublishSubject.create();
  /**
   * Carries photo gallery and article results, plus empty results while the snack bar path is
   * active.
   */
  private final PublishSubject<DialogResult> snackBarSubject = PublishSubject.create();
  private long startTime;
  private int maxCount;
  /**
   * Set to true by loadBreaking and reset to false by updateFromFeed during loadSnackBar.
   */
  private boolean fromBreakingNews;
  private ContentPromptData contentPrompt;
  private int sessionCount;

  /**
   * The title comes from a string resource, and the scheduler is the app component's computation
   * scheduler, which both returned observables deliver on.
   */
  BottomSnackBarPresenter(Context context, int frequency) {
    this.context = context;
    this.prefs = BottomPromptStore.getInstance(context);
    this.title = context.getResources().getString(StringIds.bottom_snack_bar_title);
    this.frequency = frequency;
    this.scheduler = AppComponent.from(context).getComputationScheduler();
  }

  private RawJsonPostRequest<BottomSnackBarParentModel> buildRequest(final URLS urls) {
    String root = urls.promptContentApi();
    // Uses the language stored in preferences, not one from the bundle.
    root = root.replaceAll("<langId>", String.valueOf(PublicationsManager.PubLang.fromPreferences(context).languageId));
    root = AppUtils.appendFvParam(root);
    return new RawJsonPostRequest<BottomSnackBarParentModel>(
        BottomSnackBarParentModel.class,
        root, this, this) {
      // Each model this request creates is given the URLS and the resource title right after
      // construction.
      @Override
      protected BottomSnackBarParentModel createModel()
          throws IllegalAccessException, InstantiationException {
        BottomSnackBarParentModel model = super.createModel();
        model.configure(urls, title);
        return model;
      }
    };
  }

  private RawJsonPostRequest<BottomSnackBarParentModel> buildBreakingRequest(
      LangPubBundle requestKey) {
    URLS urls = requestKey.getPublicationBundle().getFeed().getUrls();
    return buildRequest(urls);
  }

  private DialogResult emptyState() {
    return DialogResult.create(null, null, null, Boolean.FALSE);
  }

  // True on the start session and on every session gap after it.
  private boolean shouldShow() {
    // Example: start session 3, gap 2. Frequency 7 walks i through 5 and 7 and matches; frequency
    // 6 stops at 7 and fails. A gap of zero or less skips the loop and leaves i at or below the
    // start session, so only the start session itself returns true.
    int value = contentPrompt.getStartSession();
    boolean result = false;
    if (frequency > value) {
      int diff = contentPrompt.getSessionGap();
      int i = value + diff;
      while (diff > 0 && frequency > i) {
        i += diff;
      }
      result = frequency == i;
    } else if (value == frequency) {
      result = true;
    }
    return result;
  }

  private boolean exceedsSessionCount() {
    // True while the daily occurrence cap is above sessionCount: a cap of 3 passes session counts
    // 0 to 2 and rejects 3.
    return contentPrompt.getMaxOccurrencePerDay() > sessionCount;
  }

  private void handleNewsItem(DorlaViaNewsListItem item) {
    // Items already recorded by UID in BottomPromptStore produce an empty result instead.
    if (!prefs.isRecorded(item.getUID())) {
      emitItem(item, new ArticleActionSnackbar());
    } else {
      emitEmpty();
    }
  }

  private void handleBreakingNews(BreakingNewsListItem item) {
    if (!prefs.isRecorded(item.getItemId())) {
      BreakingNewsSnackbar content = new BreakingNewsSnackbar();
      content.setNewsItem(item);
      // Priority is set to the breaking-news auto-dismiss value read in loadBreaking.
      content.setPriority(maxCount);
      DialogResult dr = DialogResult.create(null, null, content, Boolean.TRUE);
      breakingSubject.onNext(dr);
    } else {
      emitEmpty();
    }
  }

  private void handleSnackBarData(BottomSnackBarData data) {
    DorlaViaNewsListItem photoGallery = data.getPhotoGallery();
    // A photo gallery not yet recorded takes precedence; an article is only considered on the
    // non-breaking path.
    if (photoGallery != null && !prefs.isRecorded(photoGallery.getUID())) {
      handleNewsSnackBar(photoGallery);
    } else if (!fromBreakingNews && data.getArticle() != null) {
      handleNewsItem(data.getArticle());
    } else {
      emitEmpty();
    }
  }

  private void emitEmpty() {
    if (fromBreakingNews) {
      breakingSubject.onNext(emptyState());
    } else {
      snackBarSubject.onNext(emptyState());
    }
  }

  private void handleNewsSnackBar(DorlaViaNewsListItem item) {
    PhotoGallerySnackbar content = new PhotoGallerySnackbar();
    emitItem(item, content);
  }

  private void handleData(BottomSnackBarData data) {
    // On the breaking path, a response without breaking news yields an empty result rather than
    // falling back to other content.
    if (fromBreakingNews && data.getBreakingNews() != null) {
      handleBreakingNews(data.getBreakingNews());
    } else if (!fromBreakingNews) {
      handleSnackBarData(data);
    } else {
      emitEmpty();
    }
  }

  private void emitItem(DorlaViaNewsListItem item, NewsItemSnackbar snackbar) {
    configureItem(item, snackbar);
    DialogResult result =
        DialogResult.create(null, null, snackbar, Boolean.TRUE);
    snackBarSubject.onNext(result);
  }

  private void configureItem(DorlaViaNewsListItem item, NewsItemSnackbar content) {
    content.setNewsItem(item);
    // Display count is the value given to setSessionCount, and priority takes the configured
    // display duration.
    content.setDisplayCount(sessionCount);
    content.setPriority(contentPrompt.getDisplayDuration());
  }

  private void updateFromFeed(MASTERFEED feed) {
    // Runs only from loadSnackBar, so the reset sends later empty results to snackBarSubject.
    fromBreakingNews = false;
    maxCount = feed.getPubConfig().getBreakingNewsAutoDismiss();
    contentPrompt = feed.getPubConfig().getContentPromptData();
  }

  // Blocks until the configured delay after reaching home has passed.
  private void waitInterval() {
    // Example: startTime 4 s ago and a configured 10 s after reaching home gives 10 − 4 = 6, so
    // the thread sleeps 6000 ms; 12 s elapsed gives −2 and no wait. An interrupt is logged and the
    // result is still returned.
    int diff = (int) ((System.currentTimeMillis() - startTime) / 1000L);
    diff = contentPrompt.getTimeAfterReachingHome() - diff;
    if (diff > 0) {
      try {
        Thread.sleep(diff * 1000L);
      } catch (InterruptedException e) {
        RemoteLogger.printException(e);
      }
    }
  }

  @Override
  public void onResponse(VolleyResponse networkResponse,
      BottomSnackBarParentModel response) {
    // A response with no data and any network error both end as an empty result on the current
    // path.
    BottomSnackBarData data = response.getData();
    if (data != null) {
      handleData(data);
    } else {
      emitEmpty();
    }
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    emitEmpty();
  }


  public void setSessionCount(int sessionCount) {
    this.sessionCount = sessionCount;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public Observable<DialogResult> loadBreaking(
      LangPubBundle requestKey, VolleyRequestHelper helper) {
    fromBreakingNews = true;
    // maxCount is read here because handleBreakingNews uses it as the snack bar priority.
    maxCount = requestKey.getPublicationBundle().getFeed().getPubConfig().getBreakingNewsAutoDismiss();
    RawJsonPostRequest<BottomSnackBarParentModel> request = buildBreakingRequest(requestKey);
    request.setCacheType(1);
    helper.submit(request);
    return breakingSubject.observeOn(scheduler);
  }

  public Observable<DialogResult> loadSnackBar(
      LangPubBundle langPubBundle, VolleyRequestHelper helper) {
    // Without content prompt data there are no rules to evaluate, so an empty result is returned
    // at once and no request is sent.
    if (langPubBundle.getPublicationBundle().getFeed().getPubConfig().getContentPromptData() != null) {
      MASTERFEED feed = langPubBundle.getPublicationBundle().getFeed();
      updateFromFeed(feed);
      URLS urls = feed.getUrls();
      // A request goes out only if shouldShow matches this session, the daily cap is not reached
      // and a prompt content URL is configured.
      if (shouldShow() && exceedsSessionCount() && !TextUtils.isEmpty(urls.promptContentApi())) {
        RawJsonPostRequest<BottomSnackBarParentModel> request = buildRequest(urls);
        request.setCacheType(4);
        helper.submit(request);
        // waitInterval blocks the scheduler thread delivering each result, empty ones included.
        return snackBarSubject.observeOn(scheduler).map(new Function<DialogResult, DialogResult>() {
          @Override
          public DialogResult apply(DialogResult result) throws Exception {
            waitInterval();
            return result;
          }
        });
      } else return Observable.just(emptyState());
    } else {
      return Observable.just(emptyState());
    }
  }
}
