/*
 * Opens a classpath resource by path as an uncached stream, or returns null when no resource
 * matches.
 */
package app.resources6

import java.io.InputStream

class ResourceLoader {
    fun openResourceStream(path: String): InputStream? {
        val loader = ResourceLoader::class.java.classLoader ?: return ClassLoader.getSystemResourceAsStream(path)

        val resource = loader.getResource(path) ?: return null
        val urlCxn = resource.openConnection()
        // Disables caching so each call opens its own connection instead of sharing a cached one.
        urlCxn.useCaches = false
        return urlCxn.getInputStream()
    }
}
