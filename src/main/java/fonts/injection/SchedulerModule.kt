/*
 * Supplies RxJava schedulers marked by qualifier annotations: one backed by a two-thread pool for
 * background work, and the Android main-thread scheduler.
 */
package fonts.injection

import io.reactivex.Scheduler
import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler
import java.util.concurrent.Executors

class SchedulerModule {
    @BackgroundThreadScheduler
    fun backgroundScheduler(): Scheduler{
        // Each call creates a new pool with two fixed threads.
        val thread = Executors.newFixedThreadPool(2)
        return io.reactivex.schedulers.Schedulers.from(thread)
    }

    @MainThreadScheduler
    fun mainThreadScheduler():Scheduler{
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    }
}
