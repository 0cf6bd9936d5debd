package com.fentatro.dorlavia.npdesigngateway

import Lc.e_2

/**
 * userAgent may be null, and failure logging accepts a null url or exception.
 */
interface NpDesignAppInfoGateway {
    fun observeDefaultLanguage(): e_2<Int>
    val userAgent: String?
    fun logImageFailedError(url: String?, exception: Any?)
}
