/*
 * Runs a Runnable on the context's main looper, now or after a delay, building a fresh Handler on
 * every call.
 */
package app.threading

import android.content.Context
import android.os.Handler

class MainThread {
    companion object{
        fun post(context: Context, runnable: Runnable) {
            Handler(context.mainLooper).post(runnable)
        }

        fun postDelayed(context: Context, ms: Long, runnable: Runnable) {
            // The runnable runs on the main thread no sooner than ms milliseconds from now.
            Handler(context.mainLooper).postDelayed(runnable, ms)
        }
    }
}
