/*
 * Process-wide logger that prints to Android logcat only when the level set through
 * setInternalLogLevel is high enough. It starts at NOT_SET, so nothing is printed until the level
 * is raised. Internal-level output is prefixed with the calling file and method, taken from the
 * stack frame just above the logging method. Throwables can also be passed to a RemoteLogger once
 * one has been registered.
 */
package com.ixvevel.colombia.android.internal

object Log {
    enum class INTERNAL_LOG_LEVEL(val value: Int) {
        /**
         * NOT_SET and NONE both have value 0, so either one fails every level check below.
         */
        NOT_SET(0),
        NONE(0),
        DEBUG(1),
        INTERNAL(2);
    }

    private var logLevel = INTERNAL_LOG_LEVEL.NOT_SET
    private var remoteLogger: RemoteLogger? = null

    @JvmStatic
    fun debug(tag: String?, msg: String) {
        if (logLevel.value >= INTERNAL_LOG_LEVEL.DEBUG.value) android.util.Log.d(tag, msg)
    }

    @JvmStatic
    fun internal(msg: String) {
        if (logLevel.value >= INTERNAL_LOG_LEVEL.INTERNAL.value) {
            // Frame 0 is this method itself, so frame 1 is the code that called it.
            val ste = Throwable().stackTrace[1]
            android.util.Log.v("com.ixvevel.colombia.android.internal.Log", ste.fileName + ": " + ste.methodName + " " + msg)
        }
    }

    @JvmStatic
    fun setInternalLogLevel(ill: INTERNAL_LOG_LEVEL) {
        logLevel = ill
    }

    @JvmStatic
    fun setRemoteLogger(remoteLogger: RemoteLogger?) {
        this.remoteLogger = remoteLogger
    }

    @JvmStatic
    fun internal(tag: String?, msg: String) {
        if (logLevel.value >= INTERNAL_LOG_LEVEL.INTERNAL.value) {
            val ste = Throwable().stackTrace[1]
            android.util.Log.v(tag, ste.fileName + ": " + ste.methodName + " " + msg)
        }
    }

    @JvmStatic
    fun debug(tag: String?, msg: String, e: Throwable?) {
        // Matches exact levels rather than comparing values. DEBUG prints through debug and drops
        // e, INTERNAL logs at error level with the caller prefix and forwards e, and NOT_SET or
        // NONE do nothing.
        when (logLevel) {
            INTERNAL_LOG_LEVEL.DEBUG -> debug(tag, msg)
            INTERNAL_LOG_LEVEL.INTERNAL -> {
                val ste = Throwable().stackTrace[1]
                android.util.Log.e(tag, ste.fileName + ": " + ste.methodName + " " + msg, e)
                if (e != null) {
                    remoteLogger?.logException(e)
                }
            }
            else -> {}
        }
    }

    @JvmStatic
    fun internal(tag: String?, msg: String, e: Throwable?) {
        if (logLevel.value >= INTERNAL_LOG_LEVEL.INTERNAL.value) {
            val ste = Throwable().stackTrace[1]
            android.util.Log.e(tag, ste.fileName + ": " + ste.methodName + " " + msg, e)
        }
        // Unlike the print above, forwarding to the remote logger happens at every level,
        // including NOT_SET.
        if (e != null) {
            remoteLogger?.logException(e)
        }
    }
}
