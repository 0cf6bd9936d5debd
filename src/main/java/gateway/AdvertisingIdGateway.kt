/*
 * Gives the advertising id as an Observable of Response2 carrying a String.
 */
package gateway

import app.info.Response2
import io.reactivex.Observable

interface AdvertisingIdGateway {
    fun getAdvertisingId(): Observable<Response2<String>>
}
