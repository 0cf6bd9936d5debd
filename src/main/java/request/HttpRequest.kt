package request

import app.network.client.NetworkClient
import backoff.BackoffPolicy
import com.dravenix.netkit.entity.HttpMethod
import com.dravenix.netkit.exception.HttpException
import com.ixvevel.np.core.application.BaseApplication
import response.HttpResponse
import response.ResponseListener
import java.util.UUID

/**
 * One call of the network kit: url, method, headers and body. execute and enqueue hand it to the
 * kit's NetworkClient, which retries a failed status twice and then tells the listener.
 */
class HttpRequest(val requestUrl: String, val method: HttpMethod) {

    /** The id that the request is tracked under; its call's tag is made from it. */
    val requestId: String = UUID.randomUUID().toString()
    var body: String? = null
    val headers: MutableMap<String, String> = HashMap()
    /** Null keeps the client's own timeouts. */
    var backoffConfig: BackoffPolicy? = null
    private var listener: ResponseListener? = null

    fun execute(listener: ResponseListener) = enqueue(listener)

    fun enqueue(listener: ResponseListener) {
        this.listener = listener
        client.execute(this, 2)
    }

    fun onSuccess(response: HttpResponse) {
        listener?.onSuccess(response)
    }

    fun onError(exception: HttpException) {
        listener?.onError(exception)
    }

    companion object {
        private val client: NetworkClient by lazy { NetworkClient(BaseApplication.getAppContext()) }
    }
}
