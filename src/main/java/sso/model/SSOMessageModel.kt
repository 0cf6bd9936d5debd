/*
 * Pairs an SSO message type with an optional message text.
 */
package sso.model

import com.login.nativesso.model.event.SSOMessageType

data class SSOMessageModel(val messageType: SSOMessageType, val message: String?)
