/*
 * Callbacks that track SSO screens: events raised on a screen, when each screen is shown or
 * hidden, when SsoLoginActivity attaches, and when the flow finishes.
 */
package app.login.callback

import com.login.nativesso.activity.SsoLoginActivity
import com.login.nativesso.model.event.SSOEventType
import com.login.nativesso.model.event.SSOScreenType

interface SsoScreenListener {

    fun onScreenEvent(screenType: SSOScreenType, event: SSOEventType)

    fun onScreenShown(screenType: SSOScreenType)

    fun onScreenHidden(screenType: SSOScreenType)

    fun onActivityAttached(activity: SsoLoginActivity)

    fun onFinished()

}
