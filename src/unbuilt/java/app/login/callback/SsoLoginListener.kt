package app.login.callback

import com.login.nativesso.model.event.SSOLoginType
import app.user.ApiError
import app.user.UserProfile

/**
 * Outcomes of a login attempt; onLoginFailed carries the login type, onLoginError does not.
 */
interface SsoLoginListener {

    fun onUserDetailReceived(userDetail: UserProfile, loginType: SSOLoginType)

    fun onLoginError(exceptionDTO: ApiError)

    fun onLoginStarted(loginType: SSOLoginType)

    fun onLoginFailed(exceptionDTO: ApiError, loginType: SSOLoginType)

}
