/*
 * Names each new MeasurementThread "measurement-N", with N taken from one static counter shared by
 * every factory instance, so the first thread made is "measurement-1".
 */
package app.measurement;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class MeasurementThreadFactory implements ThreadFactory {

  private static final AtomicInteger threadCount = new AtomicInteger();

  MeasurementThreadFactory(ThreadHook hook) {}

  @Override
  public final Thread newThread(Runnable runnable)
  {
    return new MeasurementThread(runnable, "measurement-" + threadCount.incrementAndGet());
  }
}
