/*
 * Forwards player and ad events to JourneyManager without blocking the caller or letting its
 * errors escape. Each send method launches its own coroutine on one shared IO scope and drops any
 * failure inside it. The setup methods (initialize, setMediaInfo, setAdt, setSessionValue) instead
 * call JourneyManager directly on the caller's thread.
 */
package `in`.slike.player.v3core

import kotlinx.coroutines.Dispatchers
import app.journey.JourneyManager
import `in`.slike.player.v3core.commoncore.ERROR
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KMMCommunication {

    companion object {

        private val tag = "KMMCommunication"

        /**
         * One scope is shared by every sender and is never cancelled, so sends outlive their
         * callers. IO jobs may run in parallel, so two sends made back to back can reach
         * JourneyManager in either order.
         */
        private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

        @JvmStatic
        fun sendAdStatus(jCode: Int) {
            // The outer catch covers only ExceptionInInitializerError raised while launching.
            // Errors inside the coroutine are handled by runCatching instead.
            try {
                scope.launch {
                    // runCatching turns any exception from the send into a Result whose success
                    // and failure handlers are empty, so failures vanish silently.
                    runCatching {
                        JourneyManager.sendCode(jCode)
                    }.onSuccess {
                    }.onFailure {
                    }
                }
            } catch (e: ExceptionInInitializerError) {
            }
        }

        fun sendAdStatus(jCode: Int, hashMap: HashMap<String, String>) {
            try {
                scope.launch {
                    runCatching {
                        JourneyManager.sendCodeWithData(jCode, hashMap)
                    }.onSuccess {
                    }.onFailure {
                    }
                }
            } catch (e: ExceptionInInitializerError) {
            }
        }

        /**
         * This makes the same call as sendAdStatus(jCode), so ad errors are reported as a plain
         * code with no error detail.
         */
        fun sendAdError(jCode: Int) {
            try {
                scope.launch {
                    runCatching {
                        JourneyManager.sendCode(jCode)
                    }.onSuccess {
                    }.onFailure {
                    }
                }
            } catch (e: ExceptionInInitializerError) {
            }
        }

        @JvmStatic
        fun sendMediaError(jCode: Int, error: ERROR) {
            try {
                scope.launch {
                    runCatching {
                        JourneyManager.sendErrorCode(jCode, error)
                    }.onSuccess {
                    }.onFailure {
                    }
                }
            } catch (e: ExceptionInInitializerError) {
            }
        }

        @JvmStatic
        fun sendMediaStatusCode(jCode: Int) {
            sendMediaStatus(jCode)
        }


        @JvmStatic
        fun sendMediaStatus(jCode: Int, staticData: String = "") {

            try {
                scope.launch {
                    runCatching {
                        JourneyManager.sendCodeWithStaticData(jCode, staticData)
                    }.onSuccess {
                    }.onFailure {
                    }
                }
            } catch (e: ExceptionInInitializerError) {
            }
        }


        /**
         * The map goes to sendCodeWithMap, whereas the map overload of sendAdStatus uses
         * sendCodeWithData.
         */
        fun sendMediaStatus(jCode: Int, hashMap: HashMap<String, String>) {
            try {
                scope.launch {
                    runCatching {
                        JourneyManager.sendCodeWithMap(jCode, hashMap)
                    }.onSuccess {
                    }.onFailure {
                    }
                }
            } catch (e: ExceptionInInitializerError) {
            }
        }

        /**
         * This runs synchronously, so the value is handed over before the method returns.
         */
        @JvmStatic
        fun setAdt(adt: String) {
            JourneyManager.setAdt(adt)
        }

        /**
         * Despite the name, this launches a send through sendLastCode, like the send methods.
         */
        @JvmStatic
        fun setHashmapData(hashMap: HashMap<String, String>) {
            try {
                scope.launch {
                    runCatching {
                        JourneyManager.sendLastCode(hashMap)
                    }.onSuccess {
                    }.onFailure {
                    }
                }
            } catch (e: ExceptionInInitializerError) {
            }
        }

        @JvmStatic
        fun setSessionValue(ss: String) {
            JourneyManager.setSs(ss)
        }


        /**
         * Nothing catches errors here, so exceptions from init reach the caller.
         */
        @JvmStatic
        fun initialize(baseUrl: String, lts: String, apiKey: String, canSendData: Boolean) {
            JourneyManager.init(baseUrl, lts, apiKey, canSendData)
        }

        @JvmStatic
        fun setMediaInfo(lts: String, mediaId: String, canSendData: Boolean) {
            JourneyManager.initMedia(lts, mediaId, canSendData)
        }
    }

}
