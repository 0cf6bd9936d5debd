/*
 * Decides whether to show a promotional dialog, fetches its data, and builds and wires the dialog
 * fragment. setPromoConfig must run first. shouldShowDialog then checks daily session counters and
 * config; on success, loadDialogFromServer stores the fetched MappDialogData in dialogData and
 * emits a TRUE result carrying no content. createDialog later turns that stored data into a
 * MappDialog and, through bindDialog, subscribes to the navigation gateway for dismiss, deeplink
 * and analytics events, each handled on the main thread. The context is kept as the application
 * context so the presenter holds no activity.
 */
package app.promo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.clumob.segment.controller.SegmentInfo;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.entity.mapp.MappEventData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;
import com.fentatro.dorlavia.viewbinder.mapp.MappDialog;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.DeeplinkTransitionActivity;

import app.analytics3.MappDialogRepository;
import app.di.ArticleShowComponent;
import app.feed.AppUtils;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.resources2.StringIds;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class MappDialogPresenter {
  private Context context;
  private Scheduler scheduler;
  private MappDialogData dialogData;
  private LangPubBundle promoConfig;

  MappDialogPresenter(Context context, Scheduler scheduler) {
    this.context = context.getApplicationContext();
    this.scheduler = scheduler;
  }

  /**
   * Emits a single FALSE to each subscriber, so checkSessionThenFetch always proceeds to the
   * server fetch.
   */
  private Observable<Boolean> falseObservable() {
    return Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> e) {
        e.onNext(Boolean.FALSE);
      }
    });
  }

  private Observable<DialogResult> checkSessionThenFetch() {
    // Moves the check, and the fetch that follows it, onto the injected scheduler.
    return falseObservable()
        .subscribeOn(scheduler)
        .flatMap(new Function<Boolean, ObservableSource<DialogResult>>() {
          @Override
          public ObservableSource<DialogResult> apply(Boolean sessionActive) throws Exception {
            if (sessionActive) {
              return emptyResult();
            }
            return loadDialogFromServer();
          }
        });
  }

  // Fills the language id and screen density into the promo feed URL.
  private String buildDeeplink() {
    // Returns null when there is no config or no promo URL is configured; loadDialogFromServer
    // treats that as no dialog.
    if (promoConfig == null) return null;
    URLS urls = promoConfig.getPublicationBundle().getFeed().getUrls();
    String root = urls.promoMappUrl();
    if (TextUtils.isEmpty(root)) return null;
    // The language id comes from the bundle's language, whereas the analytics calls read the
    // publication language from preferences.
    root = root.replace("<langId>", "" + promoConfig.getLanguageBundle().getLanguageId());
    root = root.replace("<resolution>", AppUtils.getDensityBucket(context));
    root = AppUtils.appendFvParam(root);
    return root;
  }

  private Observable<DialogResult> emptyResult() {
    return Observable.just(DialogResult.create(null, null, null, Boolean.FALSE));
  }

  private Observer<MappWidgetItem> navigateDeeplinkObserver(
      final DialogFragment dialog) {
    return new DisposableOnNextObserver<MappWidgetItem>() {
      @Override
      public void onNext(MappWidgetItem mappWidgetItem) {
        if (mappWidgetItem != null) {
          // getQuizDeeplink receives both the primary and alternate deeplink; an empty result or a
          // missing dialog skips navigation.
          String deeplink = AppUtils.getQuizDeeplink(
              MappDialogPresenter.this.context,
              mappWidgetItem.getDeeplink(), mappWidgetItem.getAlternateDeeplink());
          if (!TextUtils.isEmpty(deeplink) && dialog != null) {
            // Navigation and dismissal happen only while the fragment is attached to a live
            // activity, since both need that activity.
            if (dialog.isAdded() && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
              startDeeplinkActivity(dialog.getActivity(), null, deeplink, "",
                  PublicationsManager.PubLang.fromPreferences(dialog.getActivity()).shortName,
                  PublicationsManager.PubLang.fromPreferences(dialog.getActivity()).languageId,
                  "", "Home");
              try {
                // dismissAllowingStateLoss avoids an exception if the host activity has already
                // saved its state; anything else thrown is logged.
                dialog.dismissAllowingStateLoss();
              } catch (Exception e) {
                RemoteLogger.printException(e);
              }
            }
          }
        }
        // dispose is called after the first item, whether or not it navigated.
        dispose();
      }
    };
  }


  private Observer<Boolean> dismissObserver(final DialogFragment dialog) {
    return new DisposableOnNextObserver<Boolean>() {
      @Override
      public void onNext(Boolean isSuccess) {
        if (dialog != null && dialog.isAdded()) {
          try {
            dialog.dismissAllowingStateLoss();
          } catch (Exception e) {
            RemoteLogger.printException(e);
          }
        }
        // The event is tracked even when the dialog was already gone, with the positive or
        // negative label picked from isSuccess.
        AnalyticsEvents.trackEvent(
            MappDialogPresenter.this.context,
            PublicationsManager.PubLang.fromPreferences(
                MappDialogPresenter.this.context),
            MappDialogPresenter.this.context.getResources().getString(StringIds.mapp_alert_category),
            MappDialogPresenter.this.context.getResources().getString(isSuccess ? StringIds.mapp_alert_positive_label : StringIds.mapp_alert_negative_label)
                + "-" + AppUtils.getCurrentLanguageName(MappDialogPresenter.this.context));
        dispose();
      }
    };
  }

  private Observer<MappEventData> analyticsObserver() {
    return new DisposableOnNextObserver<MappEventData>() {
      @Override
      public void onNext(MappEventData eventData) {
        if (eventData != null && eventData.getMappWidgetItem() != null) {
          AnalyticsEvents.trackEvent(
              MappDialogPresenter.this.context,
              PublicationsManager.PubLang.fromPreferences(
                  MappDialogPresenter.this.context),

              "AlertTap",
              eventData.getMappWidgetItem().getGaLabel() + "-" + eventData.getPosition());
        }
        dispose();
      }
    };
  }

  private Observable<DialogResult> trueResult() {
    return Observable.just(DialogResult.create(null, null, null, Boolean.TRUE));
  }

  private void bindDialog(ArticleShowComponent component, final DialogFragment dialog) {
    // The streams are observed on the main thread because two of the handlers touch the fragment
    // or start an activity.
    component
        .getPromoMappDialogNavigationGateway()
        .navigateDismiss()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(dismissObserver(dialog));

    component
        .getPromoMappDialogNavigationGateway()
        .navigateToDeepLink()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(navigateDeeplinkObserver(dialog));

    component
        .getPromoMappDialogNavigationGateway()
        .observeAnalyticsData()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(analyticsObserver());

    dialog.getLifecycle().addObserver(new LifecycleEventObserver() {
      @Override
      public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The Dialog exists only after the fragment has created it, so the cancel listener is
        // attached on ON_START and again on every later start.
        if (event != Lifecycle.Event.ON_START || dialog.getDialog() == null) return;
        dialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialogInterface) {
            // Forwards to the fragment's onCancel so its own cancel handling still runs, then logs
            // a negative-label event.
            dialog.onCancel(dialogInterface);
            AnalyticsEvents.trackEvent(MappDialogPresenter.this.context, PublicationsManager.PubLang.fromPreferences(MappDialogPresenter.this.context),
                MappDialogPresenter.this.context.getResources().getString(StringIds.mapp_alert_category), MappDialogPresenter.this.context.getResources().getString(StringIds.mapp_alert_negative_label)
                    + "-"
                    + AppUtils.getCurrentLanguageName(MappDialogPresenter.this.context));
          }
        });
      }
    });
  }

  private Observable<DialogResult> loadDialogFromServer() {
    // buildDeeplink is called twice, once to test and once to fetch; both calls read the same
    // config.
    if (!TextUtils.isEmpty(buildDeeplink())) {
      return MappDialogRepository.getInstance(context).fetchDialog(buildDeeplink())
          .subscribeOn(scheduler)
          .flatMap(new Function<MappDialogData, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(MappDialogData mappDialogData) throws Exception {
              if (mappDialogData == null) return emptyResult();
              // The fetched data is kept in dialogData for createDialog; the emitted result
              // carries only the TRUE flag.
              MappDialogPresenter.this.dialogData = mappDialogData;
              return trueResult();
            }
          })
          .switchIfEmpty(emptyResult());
    }
    return emptyResult();
  }

  private void logDialogView() {
    AnalyticsEvents.trackEvent(context, PublicationsManager.PubLang.fromPreferences(context),
        "AlertView", AppUtils.getCurrentLanguageName(context));
  }

  public Observable<DialogResult> shouldShowDialog() {
    PreferenceStore2 cache = SharedCacheHolder.createTracker(context);
    int sessionCount = cache.readInt("session_count_daily");
    // Clearing the shown flag when the daily count is 1 or less lets the dialog qualify again once
    // the count reaches the configured threshold.
    if (sessionCount <= 1) {
      cache.putBoolean("promo_mapp_last_shown", false);
    }
    boolean lastShown = cache.getBoolean("promo_mapp_last_shown", false);
    if (promoConfig != null) {
      PUBCONFIG config = promoConfig.getPublicationBundle().getFeed().getPubConfig();
      // Example: with a threshold of 3, the dialog qualifies from the third counted session on,
      // provided the promo is enabled and the dialog has not been flagged as shown.
      if (!lastShown && config.isMappPromoEnabled()
          && sessionCount >= config.getMappSessionCount()) {
        String date = AppUtils.getCurrentDate();
        String firstSessionDate = cache.readString("first_session_date");
        // On the first session date the fetch goes through checkSessionThenFetch, which ends in
        // the same server fetch on the injected scheduler.
        if (date.equalsIgnoreCase(firstSessionDate)) {
          return checkSessionThenFetch();
        }
        return loadDialogFromServer();
      }
    }
    return emptyResult();
  }

  public DialogFragment createDialog(ArticleShowComponent component) {
    // Returns null until loadDialogFromServer has stored data, and also when building or binding
    // the dialog throws.
    if (dialogData == null) return null;
    try {
      MappDialog dialog = MappDialog.instance(new SegmentInfo<>(0, dialogData));
      // Retaining the instance keeps the fragment across configuration changes.
      dialog.setRetainInstance(true);
      bindDialog(component, dialog);
      logDialogView();
      return dialog;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public void startDeeplinkActivity(Context mContext, Uri uri,
      String deepLink, String message,
      String pubDomain, int pubID, String section, String title
  ) {
    try {
      // Exceptions such as a failed activity start are printed and swallowed, so callers get no
      // error.
      Intent detailIntent = new Intent(mContext, DeeplinkTransitionActivity.class);
      if (uri != null) {
        detailIntent.setData(uri);
      }
      // The title is put under both "video_title" and "title", and "isFromMain" is always true.
      detailIntent.putExtra("video_title", title);
      detailIntent.putExtra("deepLink", deepLink);
      detailIntent.putExtra("message", message);
      detailIntent.putExtra("sectionname", section);
      detailIntent.putExtra("pubID", pubDomain);
      detailIntent.putExtra("langID", pubID);
      detailIntent.putExtra("title", title);
      detailIntent.putExtra("isFromMain", true);
      mContext.startActivity(detailIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setPromoConfig(LangPubBundle promoConfig) {
    this.promoConfig = promoConfig;

  }
}
