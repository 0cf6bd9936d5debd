/*
 * Fetches a notification resource for a project and saves the response body to a private app file.
 * initialize stores the project id, sets up two subscriptions and then signals initSubject. That
 * signal triggers the GET on the network scheduler, and any body is passed through responseSubject
 * to be written to disk. The order matters: responseSubject is a PublishSubject, so the writer
 * must be subscribed before the request emits. successSubject receives true after every request
 * that does not throw.
 */
package com.seldelix.gatewayimpl

import io.reactivex.Scheduler
import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.subjects.BehaviorSubject
import gateway.NotificationGateway
import gateway.PreferenceGateway
import gateway.ResourceGateway
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.io.OutputStreamWriter
import util.logging.Logger
import app.growth.network.HttpClient
import app.growth.network.OkHttpNetworkClient
import observer.EventObserver

class NotificationGatewayImpl(private val networkScheduler: Scheduler,
                              private val backgroundThreadScheduler: Scheduler,
                              private val context: Context,
                              private val resourceGateway: ResourceGateway,
                              private val preferenceGateway: PreferenceGateway) : NotificationGateway {

    private val initSubject: BehaviorSubject<Any> = BehaviorSubject.create()
    private val successSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val responseSubject: PublishSubject<String> = PublishSubject.create()
    private val networkClient: HttpClient = OkHttpNetworkClient()
    /**
     * Fills the single placeholder of the notification URL template and stays empty until
     * initialize sets it.
     */
    private var projectId = ""


    override fun initialize(projectId: String) {
        this.projectId = projectId
        observeInit()
        observeResponse()
        // Sent only after both subscriptions exist, so a body produced by this request has a
        // subscriber ready to write it.
        initSubject.onNext(Any())
    }

    @SuppressLint("CheckResult")
    fun observeInit() {
        Logger.debug("NotificationPermission", "initObserver: ")
        // subscribe on the background scheduler, run the request on the network scheduler
        initSubject.subscribeOn(backgroundThreadScheduler)
                .observeOn(networkScheduler)
                .subscribe(createInitObserver())
    }

    private fun createInitObserver(): EventObserver<Any> {
        return object : EventObserver<Any>() {
            override fun onError(e: Throwable) {

            }

            override fun onNext(t: Any) {
                makeNetworkRequest()
                // dispose() follows the first request, so this observer does not act on later
                // signals.
                dispose()
            }

            override fun onComplete() {

            }
        }
    }

    private fun observeResponse() {
        // subscribeOn only changes where this subscription is made. The file write runs on the
        // thread that calls responseSubject.onNext, which is the network scheduler thread in
        // makeNetworkRequest.
        responseSubject.subscribeOn(backgroundThreadScheduler)
                .subscribe(object : EventObserver<String>() {

                    override fun onNext(data: String) {
                        writeResponseFile(data, context)
                        dispose()
                    }

                })
    }


    private fun makeNetworkRequest() {
        try {
            val url = String.format(resourceGateway.getNotificationUrlTemplate(), projectId)
            val response = networkClient.get(url, context)
            if (Logger.isEnabled()) {
                Logger.debug("NotificationPermission", "makeNetworkRequest: response  is $response")
            }
            // With a null body no file is written, yet successSubject still receives true.
            response.response?.let {
                responseSubject.onNext(it)
            }
            successSubject.onNext(true)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("NotificationPermission", "networkLayer: response failure:")
        }
    }


    private fun writeResponseFile(data: String, context: Context) {
        try {
            // MODE_PRIVATE replaces any earlier contents, so the file holds only the latest body.
            // use closes the writer even if write throws.
            val outputStreamWriter = OutputStreamWriter(context.openFileOutput("grx_notification_api_response.txt", Context.MODE_PRIVATE))
            outputStreamWriter.use { it.write(data) }
        } catch (e: IOException) {
            if (Logger.isEnabled()) {
                Logger.error("Exception", "File write failed: $e")
            }
        }
    }

}
