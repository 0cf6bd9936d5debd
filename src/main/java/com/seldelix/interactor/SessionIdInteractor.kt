/*
 * Keeps the current session id used for event building and decides when a session starts. Both
 * checkAppLaunch and getSessionId can create a session. That stores a new id in preferences and
 * stamps the refresh time, and once per pending cycle it emits a SessionProjectId through the
 * gate. resetSession and checkSessionTimeout re-arm that cycle. Expiry compares the milliseconds
 * elapsed since the last refresh with the stored duration in minutes.
 */
package com.seldelix.interactor

import app.events.SessionProjectGate
import gateway.ClockAndIdProvider
import gateway.PreferenceGateway
import app.info.SessionProjectId
import util.logging.Logger

class SessionIdInteractor(
    preferenceGateway: PreferenceGateway,
    sessionIdCreationCommunicator: SessionProjectGate,
    grxApplicationLifecycleInteractor: AppLifecycleInteractor,
    randomUniqueIDGateway: ClockAndIdProvider
) {
    private val preferenceGateway: PreferenceGateway
    private val sessionIdCommunicator: SessionProjectGate
    private val lifecycleInteractor: AppLifecycleInteractor
    private var sessionId: String
    private val randomUniqueIdGateway: ClockAndIdProvider
    /**
     * Starting at -1 makes the first expiry check true, so the first ensureSession or getSessionId
     * call starts a new session even when a stored id was loaded.
     */
    private var sessionRefreshTime: Long = -1
    private var lastActivityTime: Long = 0
    private var sessionStartSeconds: Long = 0
    /**
     * True means the next new session emits its app launch notification; sendAppLaunchEvent clears
     * it and resetSession sets it again.
     */
    private var sessionStartPending = true

    init {
        this.preferenceGateway = preferenceGateway
        sessionId = preferenceGateway.getSessionId()
        sessionIdCommunicator = sessionIdCreationCommunicator
        lifecycleInteractor = grxApplicationLifecycleInteractor
        randomUniqueIdGateway = randomUniqueIDGateway
        if (Logger.isEnabled()) Logger.debug("SeldeLixEvent", "sessionId Class: ${hashCode()}")
    }

    private fun ensureSession(projectID: String) {
        Logger.debug("SeldeLixEvent", "sessionId local: $sessionId currentSessionId : $sessionStartSeconds")
        // sessionStartSeconds is 0 after construction or after resetSession, so a new session is
        // forced at that point even if the id is still fresh.
        if (sessionId.isEmpty() || isSessionExpired() || sessionStartSeconds == 0L) {
            createNewSession(projectID)
        }
    }

    private fun createNewSession(projectId: String) {
        generateSessionId()
        updateSessionRefreshTime()
        sendAppLaunchEvent(projectId)
    }

    private fun isSessionExpired(): Boolean {
        // Example: a duration of 30 gives 30*60*1000 = 1,800,000 ms. A gap of 1,800,001 ms since
        // the last refresh counts as expired; a gap of 1,800,000 does not.
        val isExpired =
            System.currentTimeMillis() - sessionRefreshTime > (preferenceGateway.getSessionDuration() * 60 * 1000)
        if (Logger.isEnabled()) Logger.debug(
            "SeldeLixEvent",
            "session expired: " + isExpired + ", current gap: " + ((System.currentTimeMillis() - sessionRefreshTime) / (60 * 1000)) + ", expected " + preferenceGateway.getSessionDuration() + ", appForeground : " + lifecycleInteractor.isForeground() + ", currentSessionId : " + sessionStartSeconds
        )
        return isExpired
    }

    private fun sendAppLaunchEvent(projectId: String) {
        val sessionProjectIdModel =
            SessionProjectId.newBuilder().setProjectId(projectId).setSessionId(sessionId).build()
        Logger.debug("SeldeLixEvent", "generated  app launch event $sessionId")
        // A session created while this flag is already false gets a new id but emits nothing. For
        // example, getSessionId can do this after expiry.
        if (sessionStartPending) {
            sessionStartPending = false
            sessionIdCommunicator.emitSessionProjectId(sessionProjectIdModel)
        }
    }

    private fun updateSessionRefreshTime() {
        sessionRefreshTime = randomUniqueIdGateway.getCurrentTimeMillis()
    }

    private fun generateSessionId() {
        sessionId = randomUniqueIdGateway.createUuid("")
        sessionStartSeconds = System.currentTimeMillis() / 1000
        Logger.debug("SeldeLix", "saving session id : $sessionId")
        preferenceGateway.setSessionId(sessionId)
    }

    fun checkAppLaunch(projectID: String) {
        if (sessionStartPending) {
            if (Logger.isEnabled()) Logger.debug(
                "check App Launch",
                "app foreground " + lifecycleInteractor.isForeground() + " thread : " + Thread.currentThread()
                    .getName() + " , " + lifecycleInteractor + " "
            )
            // In the background nothing happens and the flag stays set, so a later call made in
            // the foreground can still start the session.
            if (lifecycleInteractor.isForeground()) {
                ensureSession(projectID)
            }
        }
    }

    fun checkSessionTimeout() {
        // A value of 0 or below, as before setLastActivityTime is first called, skips the timeout
        // check.
        if (lastActivityTime <= 0) {
            return
        }
        if (System.currentTimeMillis() - lastActivityTime > preferenceGateway.getSessionDuration() * 60 * 1000) {
            resetSession()
        }
    }

    fun resetSession() {
        sessionStartSeconds = 0
        sessionStartPending = true
    }

    fun getSessionId(projectID: String): String {
        Logger.debug("SeldeLixEvent", "sessionId local: $sessionId")
        if (sessionId.isEmpty()) {
            sessionId = preferenceGateway.getSessionId()
            Logger.debug("SeldeLixEvent", "sessionId from preference: $sessionId")
        }
        if (sessionId.isEmpty() || isSessionExpired()) {
            createNewSession(projectID)
        } else {
            // A still-valid session is extended, because each read moves the refresh time forward.
            updateSessionRefreshTime()
        }
        return sessionId
    }

    fun setLastActivityTime(lastActivityTime: Long) {
        this.lastActivityTime = lastActivityTime
    }
}
