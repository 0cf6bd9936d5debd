/*
 * Settles a WorkManager worker's settable result future with a fixed outcome, failure or retry,
 * through public wrappers over private helpers. Each returns the future's set() result, so false
 * means an earlier call already completed the future and the new outcome was dropped.
 */
package tracking

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

object ConstraintsTracking {

    val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

    /**
     * Completes the future with Result.failure(). false means it was already completed.
     */
    fun matchesFirstConstraint(constraints: SettableFuture<ListenableWorker.Result>): Boolean {
        return checkFirstConstraint(constraints)
    }

    /**
     * Completes the future with Result.retry(), which asks WorkManager to run the work again;
     * false if the future was already completed.
     */
    fun matchesSecondConstraint(constraints: SettableFuture<ListenableWorker.Result>): Boolean {
        return checkSecondConstraint(constraints)
    }

    private fun checkFirstConstraint(constraints: SettableFuture<ListenableWorker.Result>): Boolean {
        return constraints.set(ListenableWorker.Result.failure())
    }

    private fun checkSecondConstraint(constraints: SettableFuture<ListenableWorker.Result>): Boolean {
        return constraints.set(ListenableWorker.Result.retry())
    }
}
