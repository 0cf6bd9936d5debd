/*
 * Thread that drops its own priority to Android's background level before it runs the wrapped
 * Runnable.
 */
package app.measurement;

import android.os.Process;

final class MeasurementThread extends Thread {

  MeasurementThread(Runnable runnable, String name)
  {
    super(runnable, name);
  }

  @Override
  public final void run()
  {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    super.run();
  }
}
