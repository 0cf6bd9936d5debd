package gateway

import app.info.Location2
import app.info.Response2
import reactive.Stream

interface LocationGateway {
    fun getLocation(): Stream<Response2<Location2>>
}
