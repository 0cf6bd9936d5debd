/*
 * Receives a finished coroutine's value or thrown exception through one untyped resume.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

interface ResumableCallback<T> {
    val context: CoroutineContext
    fun resume(result: Any?)
}
