/*
 * Single-thread executor whose one worker comes from MeasurementThreadFactory and exits after a
 * minute idle, since core timeout is allowed; tasks queue without bound and are wrapped as
 * MeasurementFutureTask, which also receives this executor.
 */
package app.measurement;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class MeasurementExecutor extends ThreadPoolExecutor {

  final MeasurementScheduler owner;

  public MeasurementExecutor(MeasurementScheduler owner)
  {
    super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());
    this.owner = owner;
    setThreadFactory(new MeasurementThreadFactory(null));
    allowCoreThreadTimeOut(true);
  }

  @Override
  protected final RunnableFuture newTaskFor(Runnable runnable, Object value)
  {
    return new MeasurementFutureTask(this, runnable, value);
  }
}
