package com.fentatro.dorlavia.npdesigngateway

import io.reactivex.Observable

/**
 * userAgent may be null, and failure logging accepts a null url or exception.
 */
interface NpDesignAppInfoGateway {
    fun observeDefaultLanguage(): Observable<Int>
    val userAgent: String?
    fun logImageFailedError(url: String?, exception: Any?)
}
