package app.login.callback

import app.user.ApiError
import app.user.ResultDTO

/**
 * Result callback: onSuccess receives the result, onFailure receives the error.
 */
interface SsoResultListener {

    fun onSuccess(dto : ResultDTO)

    fun onFailure(dto : ApiError)

}
