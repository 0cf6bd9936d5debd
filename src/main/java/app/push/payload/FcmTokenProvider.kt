package app.push.payload

import io.reactivex.Observable
import com.google.android.gms.tasks.Task
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.subjects.PublishSubject

object FcmTokenProvider {
    private val tokenSubject: PublishSubject<String> = PublishSubject.create<String>()


    private fun requestToken() {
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
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTokenStream(): Observable<String> {
        requestToken()
        return tokenSubject
    }
}
