package fonts.injection

import Lc.j_2
import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler
import java.util.concurrent.Executors

class SchedulerModule {
    @BackgroundThreadScheduler
    fun backgroundScheduler(): j_2{
        // Each call creates a new two-thread pool.
        val thread = Executors.newFixedThreadPool(2)
        return ad.a_2.b(thread)
    }

    @MainThreadScheduler
    fun mainThreadScheduler():j_2{
        return Nc.a_2.a()
    }
}
