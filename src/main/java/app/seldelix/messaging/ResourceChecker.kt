package app.seldelix.messaging

import android.content.Context
import android.content.res.Resources
import push.options.PushConfigOptions

/**
 * Checks that a push project's notification icons are resources of this app, since a notification
 * cannot be posted without a valid small icon.
 */
class ResourceChecker(private val context: Context) {

    fun hasValidIcons(options: PushConfigOptions): Boolean =
        isResource(options.smallIcon) && (options.largeIcon == 0 || isResource(options.largeIcon))

    private fun isResource(id: Int): Boolean = try {
        id != 0 && context.resources.getResourceName(id) != null
    } catch (e: Resources.NotFoundException) {
        false
    }
}
