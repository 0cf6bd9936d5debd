/*
 * Fetches the Firebase Messaging token and delivers it through a shared PublishSubject. Each
 * getTokenStream call starts a new background fetch and returns the current subject. The
 * completion handler emits on yet another thread, so only subscribers attached before that point
 * see the token. A failed fetch errors the subject, and the next request replaces an errored
 * subject with a fresh one so later callers can try again.
 */
package app.push.payload

import io.reactivex.Observable
import com.google.android.gms.tasks.Task
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.subjects.PublishSubject

object FcmTokenProvider {
    private var tokenSubject: PublishSubject<String> = PublishSubject.create<String>()

    private fun emitError(e: Throwable) {
        synchronized(this) {
            // The hasThrowable check stops a second failure from calling onError twice on the same
            // subject.
            if (!tokenSubject.hasThrowable()) tokenSubject.onError(e)
        }
    }


    private fun requestToken() {
        synchronized(this) {
            // Swapping happens under the lock, so emitError and this replacement never interleave
            // on the field.
            if (tokenSubject.hasThrowable()) tokenSubject = PublishSubject.create<String>()
        }
        Thread { fetchTokenAsync() }.start()
    }

    private fun fetchTokenAsync() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task -> onTokenTaskComplete(task) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onTokenTaskComplete(task: Task<*>) {
        Thread { emitToken(task) }.start()
    }

    private fun emitToken(task: Task<*>) {
        try {
            if (task.isSuccessful()) {
                val token: String? = task.getResult() as String?
                Log.v("APP_FCM", "FCM Token1 received")
                tokenSubject.onNext(token!!)
            } else {
                emitError(task.getException() ?: Exception("FCM token task failed"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emitError(e)
        }
    }

    fun getTokenStream(): Observable<String> {
        requestToken()
        return tokenSubject
    }
}
