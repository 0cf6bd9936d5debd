package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

/**
 * Creates the coroutine on receiver and resumes it at once with Unit.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: ResumableCallback<T>
) = createCoroutineUnintercepted(receiver, Continuation<T>(completion.context) { completion.resume(it.getOrElse { e -> e }) }).intercepted().resume(Unit)
