package app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;

import app.logging2.RemoteLogger;

public class InputMethodLeakFixer {
  /**
   * Started when the class is first initialised, so its start time is class-load time, not first
   * use.
   */
  private static SessionTracker sessionTracker = SessionTracker.startSession();

  /**
   * Reflectively calls windowDismissed and startGettingWindowFocus on the input method manager
   * for the given activity's window.
   * @param leakedActivity the activity whose window is reported; ignored when null
   */
  public static void clearInputMethodLeak(Activity leakedActivity) {
    if (leakedActivity == null) return;
    try {
      Object inputMethodManager = leakedActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // The token is typed as IBinder so reflection finds the windowDismissed(IBinder) signature,
      // whatever its runtime class.
      ReflectiveInvoker.invokeMethod(inputMethodManager, "windowDismissed",
          new ReflectiveInvoker.TypedArgument(leakedActivity.getWindow().getDecorView().getWindowToken(), IBinder.class)
      );
      // A null value carries no type, so View.class is given to pick the method signature.
      ReflectiveInvoker.invokeMethod(inputMethodManager, "startGettingWindowFocus", new ReflectiveInvoker.TypedArgument(null, View.class));
    } catch (Exception e) {
      RemoteLogger.printException(e);
    }
  }

  public static void finishSession() {
    sessionTracker.endSession();
  }

  public static void recordSessionEvent(String event) {
    sessionTracker.recordEvent(event);
  }
}
