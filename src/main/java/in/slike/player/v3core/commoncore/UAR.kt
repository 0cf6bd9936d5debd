/*
 * Lists three states, each carrying the string code stored in its type.
 */
package `in`.slike.player.v3core.commoncore

enum class UAR(val type: String) {
    NOT_REQUIRED("1"), REQUIRED("2"), CLICK_RECEIVED("3")
}
