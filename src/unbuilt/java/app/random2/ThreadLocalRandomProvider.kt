package app.random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Supplies the calling thread's [ThreadLocalRandom] instance.
 */
class ThreadLocalRandomProvider : ud.a_2() {
    override fun c(): Random {
        // Each thread gets its own generator, so do not share the returned instance across
        // threads.
        return ThreadLocalRandom.current()
    }
}
