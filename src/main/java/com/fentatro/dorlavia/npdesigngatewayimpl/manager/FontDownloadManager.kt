/*
 * Downloads fonts one at a time from the Google Play services font provider. downloadFont gives
 * each caller a BehaviorSubject that is shared per pending name, and queues the name. A single Rx
 * chain takes names from the queue, asks fontCacheGateway for each one, and on the main scheduler
 * either delivers the result or sends a provider request. handleResponse then emits the outcome,
 * drops the subject and signals processNextItem so the chain moves to the next name.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl.manager

import io.reactivex.Observable
import io.reactivex.Scheduler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

import io.reactivex.subjects.BehaviorSubject

import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache
import com.fentatro.dorlavia.npdesigngatewayimpl.R
import com.fentatro.dorlavia.npdesignkitcomponent.utils.downloadName
import com.fentatro.dorlavia.npdesignkitcomponent.utils.NpViewUtils

import io.reactivex.subjects.PublishSubject

import java.util.HashMap
import java.util.concurrent.LinkedBlockingDeque

class FontDownloadManager constructor(
    private val context: Context,
    @BackgroundThreadScheduler val backgroundThreadScheduler: Scheduler,
    @MainThreadScheduler val mainThreadScheduler: Scheduler,
    private val fontCacheGateway: FetchFontFromCache
) {

    private val PROVIDER_AUTHORITY = "com.google.android.gms.fonts"
    private val PROVIDER_PACKAGE = "com.google.android.gms"

    /**
     * Holds pending requests by font name. An entry lives from downloadFont until handleResponse,
     * so repeat calls in between share one subject.
     */
    private val fontObserverHashMap = HashMap<String, BehaviorSubject<FontObject>>()
    /**
     * This is a blocking deque, so the chain's take waits on the background scheduler until a name
     * is queued.
     */
    private val fontRequestQueue = LinkedBlockingDeque<String>()


    private var mBackgroundThreadHandler: Handler? = null
    private var mMainThreadHandler: Handler? = null

    /**
     * Each emission resubscribes the chain through repeatWhen, which pulls the next queued name.
     */
    private val processNextItem = PublishSubject.create<Int>()

    /**
     * Set when the chain is subscribed and never cleared in this class, so at most one chain runs
     * per instance.
     */
    private var downloadChainStarted = false

    private fun getBackgroundThreadHandler(): Handler {
        if (mBackgroundThreadHandler == null) {
            // Created on first use and then reused, so all provider callbacks run on this one
            // thread.
            val handlerThread = HandlerThread("fonts")
            handlerThread.start()
            mBackgroundThreadHandler = Handler(handlerThread.looper)
        }
        return mBackgroundThreadHandler!!
    }

    private fun getMainThreadHandler(): Handler {
        if (mMainThreadHandler == null) {
            mMainThreadHandler = Handler(Looper.getMainLooper())
        }
        return mMainThreadHandler!!
    }

    /**
     * The queue is still empty at this point, so this call starts nothing; the chain begins with
     * the first downloadFont.
     */
    init {
        startDownload()
    }

    private fun makeDownloadRequest(
        context: Context,
        fontName: String
    ): FontRequest {
        val request = FontRequest(
            PROVIDER_AUTHORITY,
            PROVIDER_PACKAGE,
            fontName.downloadName,
            R.array.com_google_android_gms_fonts_certs
        )
        // Callbacks arrive on the fonts thread and are posted to the main looper, so
        // handleResponse runs on the main thread for both success and failure. The caller ignores
        // the returned request.
        FontsContractCompat.requestFont(context, request, object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRequestFailed(reason: Int) {
                super.onTypefaceRequestFailed(reason)
                val mainHandler = getMainThreadHandler()
                mainHandler.post {
                    handleResponse(FontObject(fontName, null, true))
                    NpViewUtils.log("Font Downloaded Failure for $fontName")
                }
            }

            override fun onTypefaceRetrieved(typeface: Typeface) {
                super.onTypefaceRetrieved(typeface)
                val mainHandler = getMainThreadHandler()
                mainHandler.post {
                    handleResponse(FontObject(fontName, typeface, false))
                    NpViewUtils.log("Font Downloaded Success for $fontName")
                }
            }

        }, getBackgroundThreadHandler())
        return request
    }

    @SuppressLint("CheckResult")
    @Synchronized
    private fun startDownload() {
        if (!downloadChainStarted && !fontRequestQueue.isEmpty()) {
            downloadChainStarted = true
            Observable.fromCallable {
                fontRequestQueue.take()
            }.subscribeOn(backgroundThreadScheduler)
                .flatMap {
                    fontCacheGateway.requestFont(it)
                }
                // take the next queued font once the current response has been handled
                .repeatWhen { processNextItem }
                .observeOn(mainThreadScheduler)
                .subscribe {
                    // A flagged result goes to the provider, whose callback later calls
                    // handleResponse; any other result is delivered here. Either way
                    // processNextItem fires only after handleResponse, so requests run one after
                    // another.
                    if (it.typefaceUnavailable) {
                        NpViewUtils.log("Font request sent for ${it.fontName}")
                        makeDownloadRequest(context, it.fontName)
                    } else {
                        NpViewUtils.log("Font returned from cache for ${it.fontName}")
                        handleResponse(it)
                    }
                }
        }
    }

    @Synchronized
    fun downloadFont(fontName: String): Observable<FontObject> {
        return if (fontObserverHashMap.contains(fontName)) {
            NpViewUtils.log(" font request already present -> $fontName")
            fontObserverHashMap[fontName]!!
        } else {
            val observer = BehaviorSubject.create<FontObject>()
            fontObserverHashMap[fontName] = observer
            fontRequestQueue.add(fontName)
            NpViewUtils.log(" font request added -> $fontName")
            startDownload()
            observer
        }
    }

    @Synchronized
    fun handleResponse(fontObject: FontObject) {
        // Failed downloads carry a null typeface, so they are delivered but not cached, and a
        // later request for that name tries again.
        if (fontObject.mTypeface != null) {
            FontCacheManager.updateFontCache(fontObject.fontName, fontObject)
            NpViewUtils.log("Font added in cache for ${fontObject.fontName}")
        }
        // The subject is removed after it emits. As a BehaviorSubject it still replays this value
        // to late subscribers that hold it, while the next downloadFont for the name starts a
        // fresh request.
        fontObserverHashMap[fontObject.fontName]?.onNext(fontObject)
        fontObserverHashMap.remove(fontObject.fontName)
        processNextItem.onNext(0)
    }

}
