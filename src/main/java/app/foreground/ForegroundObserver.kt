/*
 * Tracks the whole app moving between foreground and background, and copies that state into the
 * StreamLoader singleton's ready flag.
 */
package app.foreground

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import `in`.slike.player.v3core.StreamLoader

class ForegroundObserver : LifecycleObserver {

    fun registerObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    //background
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.d("hut", "onEnterBackground: ")
        // ON_STOP from ProcessLifecycleOwner fires when no activity is started, and the flag stays
        // true until the next ON_START.
        StreamLoader.getInstance().ready = true
    }

    //foreground
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Log.d("hut", "onEnterForeground: ")
        StreamLoader.getInstance().ready = false
    }

}
