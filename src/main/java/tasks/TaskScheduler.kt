package tasks

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared background pool of the player code: one-off tasks, repeating tasks and a coroutine
 * dispatcher over the same daemon threads.
 */
object TaskScheduler {

    private val threadCount = AtomicInteger()

    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(4) { runnable ->
        Thread(runnable, "task-scheduler-" + threadCount.incrementAndGet()).apply { isDaemon = true }
    }

    private val coroutineDispatcher: CoroutineDispatcher by lazy { executor.asCoroutineDispatcher() }

    fun execute(task: Runnable) {
        executor.execute(task)
    }

    /** Runs the task after initialDelayMs, then every periodMs until the future is cancelled. */
    fun scheduleRepeating(task: Runnable, initialDelayMs: Long, periodMs: Long): ScheduledFuture<*> =
        executor.scheduleAtFixedRate(task, initialDelayMs, periodMs, TimeUnit.MILLISECONDS)

    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = coroutineDispatcher
}
