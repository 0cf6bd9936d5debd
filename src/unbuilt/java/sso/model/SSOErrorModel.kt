package sso.model

import com.login.nativesso.model.event.SSORequestType
import app.user.ApiError

/**
 * Pairs a request type with its error; exceptionDTO may be null.
 */
data class SSOErrorModel(val requestType: SSORequestType, val exceptionDTO: ApiError?)
