package image

import android.content.Context

/**
 * Turns a campaign's image url into what Glide loads: a drawable bundled with the app when the
 * url is a bare resource name (no scheme), else the url itself; null when there is no url.
 */
object ImageSourceResolver {

    @JvmStatic
    fun resolve(url: String?, context: Context): Any? {
        val source = url?.trim()
        if (source.isNullOrEmpty()) {
            return null
        }
        if (!source.contains(":")) {
            val id = context.resources.getIdentifier(source, "drawable", context.packageName)
            if (id != 0) {
                return id
            }
        }
        return source
    }
}
