package app.login.callback

import dto.ApiError
import dto.ResultDTO

/**
 * Result callback: onSuccess receives the result, onFailure receives the error.
 */
interface SsoResultListener {

    fun onSuccess(dto : ResultDTO)

    fun onFailure(dto : ApiError)

}
