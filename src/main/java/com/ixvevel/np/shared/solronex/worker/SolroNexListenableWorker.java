/*
 * Shows a sticky notification through SolroNexHelper as WorkManager work that completes
 * asynchronously. Settings come from the work's input data. startWork succeeds at once when no API
 * URL was given; otherwise it starts the helper. Either the helper's stop request or the worker's
 * onStopped ends in releaseHelper, which stops the helper. Only the stop-request path and the
 * empty-URL path complete the future with success.
 */
package com.ixvevel.np.shared.solronex.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import solronex.SolroNexHelper;

import app.logging2.RemoteLogger;

import com.ixvevel.np.shared.solronex.model.SolroNexData;

public class SolroNexListenableWorker extends ListenableWorker {

  private SolroNexHelper helper;
  /**
   * Field initialisers run after the superclass constructor returns, so the input data is already
   * available here. A missing key gives null.
   */
  private final String apiUrl = getInputData().getString("KEY_INTENT_STICKY_NOTIFICATION_API_URL");
  /**
   * When a key is absent, the swipe time defaults to 7 and both flags default to false.
   */
  private final int swipeTime = getInputData().getInt("KEY_INTENT_STICKY_NOTIFICATION_SWIPE_TIME", 7);
  private final boolean swipeCancelable = getInputData().getBoolean(
      "KEY_INTENT_STICKY_NOTIFICATION_SWIPE_CANCELABLE", false);
  private final boolean showNewNotification = getInputData().getBoolean(
      "KEY_INTENT_IS_NEW_STICKY_NOTIFICATION_TO_SHOW", false);

  public SolroNexListenableWorker(@NonNull Context context,
      @NonNull WorkerParameters workerParams) {
    super(context, workerParams);
  }

  private SolroNexData createNotificationData() {
    return new SolroNexData(apiUrl, swipeTime, swipeCancelable);
  }

  private void releaseHelper() {
    RemoteLogger.debug("SolroNexListenableWorker", "onStopped");
    if (helper != null) {
      helper.stop();
      helper = null;
    }
  }

  @Override
  public void onStopped() {
    releaseHelper();
    super.onStopped();
  }

  @Override
  public com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result> startWork() {
    RemoteLogger.debug("SolroNexListenableWorker", "startWork");
    return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<ListenableWorker.Result>() {
      @Override
      public Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        RemoteLogger.debug("SolroNexListenableWorker", "attachCompleter");
        // TextUtils.isEmpty covers both a missing and an empty URL. The work then succeeds without
        // creating a helper, so releaseHelper later finds nothing to stop.
        if (TextUtils.isEmpty(apiUrl)) {
          RemoteLogger.debug("SolroNexListenableWorker", "ApiUrl is null");
          completer.set(ListenableWorker.Result.success());
        } else {
          RemoteLogger.debug("SolroNexListenableWorker",
              "initialising SolroNexHelper");
          helper = new SolroNexHelper(createNotificationData(), showNewNotification,
              new SolroNexHelper.Callback() {

                @Override
                public void onStopRequested() {
                  RemoteLogger.debug("SolroNexListenableWorker", "stopHelperParent");
                  releaseHelper();
                  // Reports success whatever the helper did; the helper has already been stopped
                  // and cleared at this point.
                  completer.set(ListenableWorker.Result.success());
                }
              });
          // Called after the field is assigned, so releaseHelper can find the helper even if the
          // callback fires during start.
          helper.start(getApplicationContext());
        }
        return "SolroNexListenableWorker";
      }
    });
  }
}
