/*
 * Categorises errors as media, HTTP or any other kind.
 */
package `in`.slike.player.v3core.commoncore

enum class ERROR {
    MEDIA,
    HTTP,
    OTHER
}
