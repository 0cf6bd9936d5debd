/*
 * Supplies display text for SSO message types and error models; either result may be null.
 */
package app.login.callback

import com.login.nativesso.model.event.SSOMessageType
import sso.model.SSOErrorModel

interface SsoMessageProvider {

    fun getMessage(messageType: SSOMessageType): String?

    fun getErrorMessage(errorModel: SSOErrorModel): String?

}
