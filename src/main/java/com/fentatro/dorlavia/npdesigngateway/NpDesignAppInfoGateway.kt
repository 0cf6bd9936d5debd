package com.fentatro.dorlavia.npdesigngateway

import io.reactivex.Observable

/**
 * The app's default language, its user agent, and where failed image loads are reported.
 */
interface NpDesignAppInfoGateway {
    fun observeDefaultLanguage(): Observable<Int>
    fun getUserAgent(): String
    fun logImageFailedError(url: String, exception: Any)
}
