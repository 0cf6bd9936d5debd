package app.coroutine

import dd.q_2

import kotlin.coroutines.intrinsics.a_2

import qd.p_2

/**
 * Creates the coroutine on receiver and resumes it at once with q_2.a.
 */
fun <R, T> p_2<R, ResumableCallback<T>, Any?>.startCoroutine(
    receiver: R,
    completion: ResumableCallback<T>
) = a_2.c(a_2.a(this, receiver, completion)).resume(q_2.a as Any?)
