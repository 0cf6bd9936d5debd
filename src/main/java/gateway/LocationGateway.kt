/*
 * Gives the location as an Observable of Response2 wrapping Location2.
 */
package gateway

import app.info.Location2
import app.info.Response2
import io.reactivex.Observable

interface LocationGateway {
    fun getLocation(): Observable<Response2<Location2>>
}
