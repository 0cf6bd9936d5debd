package app.logging

import android.util.Log

/**
 * All members live in the companion object, so logging needs no Logger instance.
 */
class Logger {
    companion object {

        /**
         * Global flag to enable or disable logging
         * */
        private var isEnabled: Boolean = false

        /**
         * Returns true if logging is enabled
         * */
        val isLoggingEnabled: Boolean
            get() = isEnabled

        /**
         * Logs messages to console at error level
         * @param tag the tag of the log, like the class name
         * @param message the message to be logged
         * */
        @JvmStatic
        fun logError(tag: String, message: String) {
            // Goes through the enabled check, so nothing is written while logging is disabled.
            logErrorIfEnabled(tag, message)
        }

        /**
         * Logs messages to console at debug level, when logging is enabled
         * */
        @JvmStatic
        fun log(tag: String, message: String) {
            logIfEnabled(tag, message)
        }

        fun logIfEnabled(tag: String, message: String) {
            if (isLoggingEnabled) Log.d(tag, message)
        }

        /**
         * Logs [message] at error level when logging is enabled; [ex] is not written to the log
         * */
        fun logErrorIfEnabled(tag: String, message: String, ex: Throwable? = null) {
            if (isLoggingEnabled) Log.e(tag, message)
        }

    }
}
